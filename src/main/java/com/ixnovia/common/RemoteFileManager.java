/*
 * Collects remote file records and merges them into alarm-type time intervals within one day.
 * sort() parses each record's FileTime into start and end seconds, ORs its lAT bits into a table
 * with one slot per second, then scans bits 0 to 31 for runs of set slots, emitting one
 * REIAlarmInfo per run, latest start first.
 */
package com.ixnovia.common;

import android.util.Log;

import com.ixnovia.net.RemoteFileInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RemoteFileManager {
	private static final String TAG = "RemoteFileManager";
	private List<RemoteFileInfo> alist;

	public RemoteFileManager(){
		alist = new ArrayList<RemoteFileInfo>();
	}
	
	public void addRemoteFileInfo(RemoteFileInfo[] aInfos){
		int i ;
		for(i = 0 ;i < aInfos.length ;i++){
			addRemoteFileInfo(aInfos[i]);
		}
	}
	public void addRemoteFileInfo(RemoteFileInfo info){
		// RemoteFileInfo does not override equals, so only the same object is skipped; two records
		// with equal fields are both kept.
		if(!alist.contains(info)){
			alist.add(info);
		}
	}
	
	/**
	 * Overlapping files add their bits, so each alarm type keeps the whole time of its files.
	 */
	public REIAlarmInfo[] sort(){		
		// one slot per second of the day, holding the alarm type bits
		long[] alarm = new long[86400];
		for(int i=0;i < alarm.length;i++){
			alarm[i] = 0;
		}

		for(RemoteFileInfo rfi : alist){
			rfi.Print(TAG);
			int[] start = {0};
			int[] end = {0};
			getTime(rfi.FileTime,start,end);
			int s = start[0];
			int e = end[0];

			// End is exclusive: 10:00:00 to 10:00:05 marks slots 36000 to 36004, and if e is not
			// above s nothing is marked.
			for(int i = s;i < e;i ++){
				alarm[i] |= rfi.lAT;
			}
		}

		List<REIAlarmInfo> l = new ArrayList<REIAlarmInfo>();

		for(int i = 0; i < 32; i++){
			REIAlarmInfo ai = null;
			for(int j = 0; j < alarm.length; j ++){
				long temp = alarm[j];
				if(((temp >> i) & 1) == 1 && ai == null){
					ai = new REIAlarmInfo();
					ai.start = j;
					String time = String.format("%02d:%02d:%02d", j/3600,j%3600/60,j%60);
					ai.starttime = time;
					ai.type = 1 << i;
				}
				
				if(((temp >> i) & 1) == 0 && ai != null){
					ai.end = j;
					// Example: a run set from 36000 and cleared at 36005 gives du 5, formatted as
					// 00:00:05.
					int du = j - ai.start;
					String dur = String.format("%02d:%02d:%02d", du/3600,du%3600/60,du%60);
					ai.duration = dur;
					String time = String.format("%02d:%02d:%02d", j/3600,j%3600/60,j%60);
					ai.endtime = time;
					l.add(ai);
					ai = null;
				}
			}
		}

		Collections.sort(l, new Comparator<REIAlarmInfo>(){
			public int compare(REIAlarmInfo a1, REIAlarmInfo a2) {
				return a2.start - a1.start;
			}   
		});

		int num =  l.size();

		return l.toArray(new REIAlarmInfo[num]);
	}

	/**
	 * Reads HHmmss at character offsets 8 to 13 for the start and 23 to 28 for the end, returning
	 * both through one-element arrays; shorter strings or non-digits there throw. Example: 103015
	 * gives 37815.
	 */
	void getTime(String filetime,int[] start,int[] end){

		int hour = Integer.valueOf(filetime.substring(8,10));
		int min = Integer.valueOf(filetime.substring(10,12));
		int sec = Integer.valueOf(filetime.substring(12,14));

		int hour1 = Integer.valueOf(filetime.substring(23,25));
		int min1 = Integer.valueOf(filetime.substring(25,27));
		int sec1 = Integer.valueOf(filetime.substring(27,29));	
		
		start[0] = hour*3600 + min*60 + sec;
		end[0] = hour1*3600 + min1*60 + sec1;
	}


	public class REIAlarmInfo{
		public int type;
		public String starttime;
		public String endtime;
		public String duration;
		public int start;
		public int end;

		public void print(){
			Log.v(TAG,"starttime =" + starttime);
			Log.v(TAG,"endtime =" + endtime);
			Log.v(TAG,"duration =" + duration);
			Log.v(TAG,"type =" + type);
		}
	}

}
