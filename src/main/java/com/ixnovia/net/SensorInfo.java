package com.ixnovia.net;

/** A sensor reading, as IRegisterIOTCListener.receiveSensorInfo hands it on. */
public class SensorInfo {
}
