package com.ixnovia.net;

/** One IO line's state, as IRegisterIOTCListener.receiveIOStatusInfo hands it on. */
public class IOInfo {
}
