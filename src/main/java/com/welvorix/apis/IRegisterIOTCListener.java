package com.welvorix.apis;

/**
 * Callback contract for messages delivered through WelvorixAPIs.CommandCallback.
 */
public interface IRegisterIOTCListener
{
	/**
	 * Called on the native callback thread under the WelvorixAPIs lock; resultSize gives the valid
	 * byte count in resultbuf, and resultType holds one of the message codes.
	 */
	public abstract void receviceSessionInfo(int resultType, byte[] resultbuf, int resultSize);
}
