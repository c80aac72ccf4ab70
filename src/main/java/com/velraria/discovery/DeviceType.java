/*
 * Four device constants, each holding a numeric code; toString returns that code as text rather
 * than the constant name.
 */
package com.velraria.discovery;

public enum DeviceType {

	/**
     * DEVICETYPE_PC - 0
     * DEVICETYPE_DVR - 1
     * DEVICETYPE_IPC - 2
     * DEVICETYPE_NVR - 3
	 */

	DEVICETYPE_PC(        0   ),  
	DEVICETYPE_DVR(       1   ),
	DEVICETYPE_IPC(       2   ), 
	DEVICETYPE_NVR(       3   );           
	 
	private int nCode;  
	  
	private DeviceType( int _nCode) {  
	    this.nCode = _nCode;  
	}  

	@Override
    public String toString() {  
        // For example, DEVICETYPE_NVR prints as "3".
        return String.valueOf ( this.nCode );  
    }
}
