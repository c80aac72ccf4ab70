/*
 * Pairs a channel number with a file path, with no behaviour.
 */
package com.ixnovia.net;

public class BitmapFileInfo {
	public int nChannel;
	public String FilePath;
}
