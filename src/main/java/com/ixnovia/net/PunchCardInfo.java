package com.ixnovia.net;

/** A driver's card punch, as IRegisterIOTCListener.receivePunchCardInfo hands it on. */
public class PunchCardInfo {
}
