/*
 * Holds four integer fields and an address string.
 */
package com.ixnovia.net;

public class ServerState {
	public int nM;
	public int nE;
	public int nCPT;
	public int nCS;
	public String addr;
}
