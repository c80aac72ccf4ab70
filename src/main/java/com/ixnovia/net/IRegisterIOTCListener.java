/*
 * Callback contract through which received data reaches the application: playback entries, state,
 * OBD, GPS, heartbeats, frame headers, channel configuration, transparent data, parameters, IO
 * status, task and upload notices, session and event status, accelerometer, PB and X6 records,
 * blackbox frame batches, punch card, sensor and proxy messages. Every method returns an int to
 * the caller.
 */
package com.ixnovia.net;

import com.seldetor.BlackBox.BlackBoxAccelFrame;
import com.seldetor.BlackBox.BlackBoxAlarmFrame;
import com.seldetor.BlackBox.BlackBoxGpsFrame;
import com.seldetor.BlackBox.BlackBoxStateFrame;

public interface IRegisterIOTCListener {
	 int receivePlaybackInfo(String filename,int duration,String time);
	 int receiveStateInfo(StateInfo sinfo);
	 int receiveOBDInfo(OBDInfo oinfo);
	 int receiveGPSInfo(SimpleGPSInfo ginfo);
	 int receiveHearbeatInfo(int timestamp);
	 int receiveFrameData(int sid,int frametype,int tp,int framerate,int length,long timestamp);
	 int receiveChnConfigInfo(int channel,String[] config);
	 /**
	  * The byte count is passed separately from the array, alongside the raw data.
	  */
	 int receiveTransData(byte[] transdata, int size);
	 int receiveParameter(String weRiled, String cadf);
	 int receiveIOStatusInfo(IOInfo[] IOData, AccInfo sAccData,PluseInfo PluseData);
	 int receiveMediaTaskStop(String taskid);
	 int receiveUploadInfo(String serverName);
	 int receiveSessionInfo( int sid,int start_ok, String serverIp);
	 int receiveEventStatusInfo( int EventID, int Param1, int Param2);
	 int receiveAccelerateInfo(AccelInfo aInfo);
	 int receivePBInfo(PBInfo pInfo);
	 int receiveX6Info(X6Info xInfo);
	 /**
	  * Receive blackbox state frame data
	  */
	 int receiveBlackBoxStateFrame(int nCount, BlackBoxStateFrame FrameData[]);
	 
	 /**
	  * Receive blackbox accel frame data
	  */
	 int receiveBlackBoxAccelFrame(int nCount, BlackBoxAccelFrame FrameData[]);
	 
	 /**
	  * Receive blackbox gps frame data
	  */
	 int receiveBlackBoxGpsFrame(int nCount, BlackBoxGpsFrame FrameData[]);
	 
	 /**
	  * Receive blackbox alarm frame data
	  */
	 int receiveBlackBoxAlarmFrame(int nCount, BlackBoxAlarmFrame FrameData[]);
	 
	 /**
	  * Receive punch card info
	  */
	 int receivePunchCardInfo(PunchCardInfo pcInfo);
	 
	 /**
	  * Receive sensor info
	  */
	 int receiveSensorInfo(SensorInfo sInfo);
	 
	 /**
	  * As with transparent data, the message length travels as its own argument next to the byte
	  * array.
	  */
	 int receiveProxyMsgData(byte[] msg, int msglen);
}
