/*
 * State report made of a count byte and an array of LongInfo items.
 */
package com.seldetor.BlackBox;

public class StateInfo
{
	public byte cItemCount;
	public LongInfo[] LongList;
}
