package com.ixnovia.net;

/** The ACC (ignition) state, as IRegisterIOTCListener.receiveIOStatusInfo hands it on. */
public class AccInfo {
}
