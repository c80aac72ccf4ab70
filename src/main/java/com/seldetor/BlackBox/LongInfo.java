/*
 * One state item: an int value carried alongside byte fields cNegative, cUnit and cType.
 */
package com.seldetor.BlackBox;

public class LongInfo
{
	public byte cNegative;
	public int  lValue;
	public byte cUnit;
	public byte cType;
}
