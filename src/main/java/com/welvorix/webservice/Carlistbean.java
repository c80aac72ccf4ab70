/*
 * Holds one page of the vehicle-list reply that GetCarlistbean in HttpServer builds with Gson from
 * the decoded, gunzipped JSON, so field names must match the JSON keys exactly. The top level
 * carries the message fields, Param carries the status code, paging values and the vehicle list,
 * and Carindos holds one vehicle record. GetCarlistbean checks Param's ERRORCODE before returning
 * the object, and it also keeps the object in a field.
 */
package com.welvorix.webservice;

import java.util.Arrays;
import java.util.List;

public class Carlistbean {

	public int MSGTYPE;
	public int TRANSNO;
	public Param PARAM;

	public int getMSGTYPE() {
		return MSGTYPE;
	}

	public void setMSGTYPE(int mSGTYPE) {
		MSGTYPE = mSGTYPE;
	}

	public int getTRANSNO() {
		return TRANSNO;
	}

	public void setTRANSNO(int tRANSNO) {
		TRANSNO = tRANSNO;
	}

	public Param getPARAM() {
		return PARAM;
	}

	public void setPARAM(Param pARAM) {
		PARAM = pARAM;
	}

	@Override
	public String toString() {
		return "Carinfosbean [MSGTYPE=" + MSGTYPE + ", TRANSNO=" + TRANSNO + ", PARAM=" + PARAM + "]";
	}

	/**
	 * The request that produces this object sends START as PAGEINDEX together with PAGESIZE.
	 * Whatever the reply puts under these keys lands in PAGEINDEX and CARINFOCOUNT. No check ties
	 * CARINFOCOUNT to the size of CARINFOS.
	 */
	public static class Param {
		/**
		 * Stays null when the reply has no CARINFOS key; the logging loop in GetCarlistbean then
		 * throws, and that method returns null.
		 */
		public List<Carindos> CARINFOS;
		/**
		 * Zero here is the only value for which GetCarlistbean returns this object rather than
		 * null.
		 */
		public int ERRORCODE;
		public int PAGEINDEX;
		public int CARINFOCOUNT;

		public List<Carindos> getCARINFOS() {
			return CARINFOS;
		}

		public void setCARINFOS(List<Carindos> cARINFOS) {
			CARINFOS = cARINFOS;
		}

		public int getERRORCODE() {
			return ERRORCODE;
		}

		public void setERRORCODE(int eRRORCODE) {
			ERRORCODE = eRRORCODE;
		}

		public int getPAGEINDEX() {
			return PAGEINDEX;
		}

		public void setPAGEINDEX(int pAGEINDEX) {
			PAGEINDEX = pAGEINDEX;
		}

		public int getCARINFOCOUNT() {
			return CARINFOCOUNT;
		}

		public void setCARINFOCOUNT(int cARINFOCOUNT) {
			CARINFOCOUNT = cARINFOCOUNT;
		}

		@Override
		public String toString() {
			return "Param [CARINFOS=" + CARINFOS + ", ERRORCODE=" + ERRORCODE + ", PAGEINDEX=" + PAGEINDEX
					+ ", CARINFOCOUNT=" + CARINFOCOUNT + "]";
		}

		/**
		 * One vehicle record. GetCarlistbean logs VEHICLELICENSE for every record it receives.
		 */
		public static class Carindos {
			public String TYPENAME;
			public String UAPPORT;
			/**
			 * These are JSON arrays in the reply, so Gson needs array fields here; a single string
			 * under either key would make parsing fail.
			 */
			public String[] NAME;
			public String[] MANUALLIST;
			public int GROUPID;
			public int VEHICLEID;
			public String VEHICLELICENSE;
			public int PLATECOLORID;
			/**
			 * UAPIP and UAPPORT are kept as strings exactly as the reply gives them, with no
			 * parsing into numbers.
			 */
			public String UAPIP;
			public int CHANNELNUM;
			public String PLATECOLOR;

			public int VIDEOPORT;
			public String VEHICLETYPEID;

			public String getTYPENAME() {
				return TYPENAME;
			}

			public void setTYPENAME(String tYPENAME) {
				TYPENAME = tYPENAME;
			}

			public String getUAPPORT() {
				return UAPPORT;
			}

			public void setUAPPORT(String uAPPORT) {
				UAPPORT = uAPPORT;
			}

			public String[] getNAME() {
				return NAME;
			}

			public void setNAME(String[] nAME) {
				NAME = nAME;
			}

			public String[] getMANUALLIST() {
				return MANUALLIST;
			}

			public void setMANUALLIST(String[] mANUALLIST) {
				MANUALLIST = mANUALLIST;
			}

			public int getGROUPID() {
				return GROUPID;
			}

			public void setGROUPID(int gROUPID) {
				GROUPID = gROUPID;
			}

			public int getVEHICLEID() {
				return VEHICLEID;
			}

			public void setVEHICLEID(int vEHICLEID) {
				VEHICLEID = vEHICLEID;
			}

			public String getVEHICLELICENSE() {
				return VEHICLELICENSE;
			}

			public void setVEHICLELICENSE(String vEHICLELICENSE) {
				VEHICLELICENSE = vEHICLELICENSE;
			}

			public int getPLATECOLORID() {
				return PLATECOLORID;
			}

			public void setPLATECOLORID(int pLATECOLORID) {
				PLATECOLORID = pLATECOLORID;
			}

			public String getUAPIP() {
				return UAPIP;
			}

			public void setUAPIP(String uAPIP) {
				UAPIP = uAPIP;
			}

			public int getCHANNELNUM() {
				return CHANNELNUM;
			}

			public void setCHANNELNUM(int cHANNELNUM) {
				CHANNELNUM = cHANNELNUM;
			}

			public String getPLATECOLOR() {
				return PLATECOLOR;
			}

			public void setPLATECOLOR(String pLATECOLOR) {
				PLATECOLOR = pLATECOLOR;
			}

			public int getVIDEOPORT() {
				return VIDEOPORT;
			}

			public void setVIDEOPORT(int vIDEOPORT) {
				VIDEOPORT = vIDEOPORT;
			}

			public String getVEHICLETYPEID() {
				return VEHICLETYPEID;
			}

			public void setVEHICLETYPEID(String vEHICLETYPEID) {
				VEHICLETYPEID = vEHICLETYPEID;
			}

			@Override
			public String toString() {
				// Arrays.toString prints the array contents, and prints "null" for a missing
				// array, instead of the array's identity hash.
				return "Carindos [TYPENAME=" + TYPENAME + ", UAPPORT=" + UAPPORT + ", NAME=" + Arrays.toString(NAME)
						+ ", MANUALLIST=" + Arrays.toString(MANUALLIST) + ", GROUPID=" + GROUPID + ", VEHICLEID="
						+ VEHICLEID + ", VEHICLELICENSE=" + VEHICLELICENSE + ", PLATECOLORID=" + PLATECOLORID
						+ ", UAPIP=" + UAPIP + ", CHANNELNUM=" + CHANNELNUM + ", PLATECOLOR=" + PLATECOLOR
						+ ", VIDEOPORT=" + VIDEOPORT + ", VEHICLETYPEID=" + VEHICLETYPEID + "]";
			}

		}
	}

}
