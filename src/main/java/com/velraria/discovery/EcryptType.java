/*
 * Three encryption-type constants, each holding a numeric code; toString yields that code as text,
 * so ECRYPTTYPE_WE_WPA prints "2".
 */
package com.velraria.discovery;

public enum EcryptType {

	/**
     * ECRYPTTYPE_WE_NO - 0
     * ECRYPTTYPE_WE_WEP - 1
     * ECRYPTTYPE_WE_WPA - 2
	 */

	ECRYPTTYPE_WE_NO(         0   ),
	ECRYPTTYPE_WE_WEP(        1   ),
	ECRYPTTYPE_WE_WPA(        2   );
	 
	private int nCode;
	  
	private EcryptType( int _nCode) {
	    this.nCode = _nCode;  
	}  

	@Override
    public String toString() {
        return String.valueOf ( this.nCode );  
    } 
}
