/*
 * Describes one remote file. RemoteFileManager reads FileTime at fixed character offsets and ORs
 * lAT into its per-second alarm table, and Print logs every field under the caller's tag.
 */
package com.ixnovia.net;

import android.util.Log;

public class RemoteFileInfo {
	public String name;
	public int nFileSize;
	public String FileTime;
	public int nFileType;
	public int nChannel;	
	public int bLocked;
	public long lAT;
	
	public void Print(String TAG){
		Log.v(TAG,"FileTime =" + FileTime);
		Log.v(TAG,"name =" + name);
		Log.v(TAG,"nFileSize =" + nFileSize);
		Log.v(TAG,"nChannel =" + nChannel);
		Log.v(TAG,"nFileType =" + nFileType);
		Log.v(TAG,"lAT =" + lAT);
		Log.v(TAG,"bLocked =" + bLocked);
	}	

}
