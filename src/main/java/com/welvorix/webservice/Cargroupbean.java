/*
 * Holds the car-group reply that GetCarGroups in HttpServer fills by passing the decoded,
 * gunzipped JSON text to Gson, so each public field name must match its JSON key exactly. The top
 * level carries the message fields, Param carries the status code and the group list, and
 * Grouplist describes one group.
 */
package com.welvorix.webservice;

import java.util.List;

public class Cargroupbean {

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
		return "Carlistbean [MSGTYPE=" + MSGTYPE + ", TRANSNO=" + TRANSNO + ", PARAM=" + PARAM + "]";
	}
	/**
	 * GetCarGroups reads ERRORCODE here and returns null when it is nonzero, even after an HTTP
	 * 200 reply.
	 */
	public static  class Param {
		public int ERRORCODE;
		/**
		 * Stays null when the reply has no GROUPLIST key; the logging loop in GetCarGroups then
		 * throws, which makes that method return null.
		 */
		public List<Grouplist> GROUPLIST;

		public int getERRORCODE() {
			return ERRORCODE;
		}

		public void setERRORCODE(int eRRORCODE) {
			ERRORCODE = eRRORCODE;
		}

		public List<Grouplist> getGROUPLIST() {
			return GROUPLIST;
		}

		public void setGROUPLIST(List<Grouplist> gROUPLIST) {
			GROUPLIST = gROUPLIST;
		}

		@Override
		public String toString() {
			return "Param [ERRORCODE=" + ERRORCODE + ", GROUPLIST=" + GROUPLIST + "]";
		}

		/**
		 * One entry of GROUPLIST; GetCarGroups logs GROUPNAME for each entry.
		 */
		public static class Grouplist {
			public int GROUPTYPE;
			public int GROUPID;
			public int PARENTID;
			public String GROUPNAME;

			public int getGROUPTYPE() {
				return GROUPTYPE;
			}

			public void setGROUPTYPE(int gROUPTYPE) {
				GROUPTYPE = gROUPTYPE;
			}

			public int getGROUPID() {
				return GROUPID;
			}

			public void setGROUPID(int gROUPID) {
				GROUPID = gROUPID;
			}

			public int getPARENTID() {
				return PARENTID;
			}

			public void setPARENTID(int pARENTID) {
				PARENTID = pARENTID;
			}

			public String getGROUPNAME() {
				return GROUPNAME;
			}

			public void setGROUPNAME(String gROUPNAME) {
				GROUPNAME = gROUPNAME;
			}

			@Override
			public String toString() {
				return "Grouplist [GROUPTYPE=" + GROUPTYPE + ", GROUPID=" + GROUPID + ", PARENTID=" + PARENTID
						+ ", GROUPNAME=" + GROUPNAME + "]";
			}

		}
	}

}
