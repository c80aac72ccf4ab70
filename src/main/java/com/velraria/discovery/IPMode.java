/*
 * Two IP-mode constants with codes 0 and 1; toString returns the code, so IPMODE_DHCP prints "1".
 */
package com.velraria.discovery;

public enum IPMode {

	/**
     * IPMODE_STATIC - 0
     * IPMODE_DHCP - 1
	 */

	IPMODE_STATIC(            0   ),
	IPMODE_DHCP(              1   );
	 
	private int nCode;
	  
	private IPMode( int _nCode) {
	    this.nCode = _nCode;  
	}  

	@Override
    public String toString() {
        return String.valueOf ( this.nCode );  
    }
}
