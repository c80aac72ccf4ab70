package com.ixnovia.net;

/** The pulse counters, as IRegisterIOTCListener.receiveIOStatusInfo hands them on. */
public class PluseInfo {
}
