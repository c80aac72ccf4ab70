/*
 * Models a routing message as a tree of plain objects. The top object carries a message type, a
 * transaction number and one Param. Param carries an error code and a list of Buslinelist entries,
 * and each Buslinelist carries a line's settings and a list of Sitelist points. Every level
 * exposes its data twice, as public fields and as matching getters and setters, and both read and
 * write the same field. Each toString prints its own fields and then calls into the level below,
 * so printing the top object renders the whole tree.
 */
package com.welvorix.webservice;

import java.util.List;

/**
 * Plain data with no validation and no behaviour beyond accessors and toString; any code holding a
 * reference can change the public fields.
 */
public class Routbean {

    /**
     * Both ints default to 0 when never set, so an unfilled message prints MSGTYPE=0, TRANSNO=0.
     */
    public int MSGTYPE;
    public int TRANSNO;
    /**
     * May be null; toString then prints PARAM=null rather than failing, because string
     * concatenation renders a null reference as null.
     */
    public Param PARAM;

    public int getMSGTYPE() {
        return MSGTYPE;
    }

    public void setMSGTYPE(int MSGTYPE) {
        this.MSGTYPE = MSGTYPE;
    }

    public int getTRANSNO() {
        return TRANSNO;
    }

    public void setTRANSNO(int TRANSNO) {
        this.TRANSNO = TRANSNO;
    }

    public Param getPARAM() {
        return PARAM;
    }

    public void setPARAM(Param PARAM) {
        this.PARAM = PARAM;
    }

    @Override
    public String toString() {
        // With MSGTYPE 5, TRANSNO 7 and no PARAM, this returns Routbean{MSGTYPE=5, TRANSNO=7,
        // PARAM=null}; a PARAM that is set is rendered through Param.toString.
        return "Routbean{" +
                "MSGTYPE=" + MSGTYPE +
                ", TRANSNO=" + TRANSNO +
                ", PARAM=" + PARAM +
                '}';
    }

    /**
     * Static nested class, so it can be created without an enclosing Routbean and attached later
     * through setPARAM.
     */
    public static class Param {

        public int ERRORCODE;
        /**
         * The getter and setter hand over the same list reference with no copy, so adding to a
         * returned list changes this Param.
         */
        public List<Buslinelist> BUSLINELIST;

        public int getERRORCODE() {
            return ERRORCODE;
        }

        /**
         * Stores any int without checking; reading ERRORCODE back from a freshly created Param
         * gives 0.
         */
        public void setERRORCODE(int ERRORCODE) {
            this.ERRORCODE = ERRORCODE;
        }

        public List<Buslinelist> getBUSLINELIST() {
            return BUSLINELIST;
        }

        public void setBUSLINELIST(List<Buslinelist> BUSLINELIST) {
            this.BUSLINELIST = BUSLINELIST;
        }

        @Override
        public String toString() {
            // A standard List renders as [a, b] using each Buslinelist's toString, while a null
            // list prints as null.
            return "Param{" +
                    "ERRORCODE=" + ERRORCODE +
                    ", BUSLINELIST=" + BUSLINELIST +
                    '}';
        }

        /**
         * One line entry; the integer flag fields hold whatever codes the sender supplies, since
         * nothing here checks them against the values noted beside them.
         */
        public static class Buslinelist {

            public int ID;
            public int SENDTYPE;//拐点下发模式(1或2) 1 只下发拐点 2 下发完整路线
            public String LINECODE;
            public String LINENAME;
            public int ISANNULUS;//是否封闭 1 封闭 0
            public int SCHEDULEMODE;//拐点高亮模式 1 根据gps自动切换 2根据司机操作切换
            public int ISOPERATIONS;//1 进出场 0 非进出场
            public int ISLONGTRANSPORT;//0 否 1 是
            public int GROUPID;
            public String REMARK;
            public int LIMITSPEED;//密集路段限制速度（送上来始终是波峰到本拐点之间的最高限制速度 ）
            public double LINELENGTH;//线路长度
            /**
             * Ordered list of Sitelist points; like BUSLINELIST, it is shared by reference through
             * its getter and setter.
             */
            public List<Sitelist> SITELIST;

            public int getID() {
                return ID;
            }

            public void setID(int ID) {
                this.ID = ID;
            }

            public int getSENDTYPE() {
                return SENDTYPE;
            }

            public void setSENDTYPE(int SENDTYPE) {
                this.SENDTYPE = SENDTYPE;
            }

            public String getLINECODE() {
                return LINECODE;
            }

            public void setLINECODE(String LINECODE) {
                this.LINECODE = LINECODE;
            }

            public String getLINENAME() {
                return LINENAME;
            }

            public void setLINENAME(String LINENAME) {
                this.LINENAME = LINENAME;
            }

            public int getISANNULUS() {
                return ISANNULUS;
            }

            public void setISANNULUS(int ISANNULUS) {
                this.ISANNULUS = ISANNULUS;
            }

            public int getSCHEDULEMODE() {
                return SCHEDULEMODE;
            }

            public void setSCHEDULEMODE(int SCHEDULEMODE) {
                this.SCHEDULEMODE = SCHEDULEMODE;
            }

            public int getISOPERATIONS() {
                return ISOPERATIONS;
            }

            public void setISOPERATIONS(int ISOPERATIONS) {
                this.ISOPERATIONS = ISOPERATIONS;
            }

            public int getISLONGTRANSPORT() {
                return ISLONGTRANSPORT;
            }

            public void setISLONGTRANSPORT(int ISLONGTRANSPORT) {
                this.ISLONGTRANSPORT = ISLONGTRANSPORT;
            }

            public int getGROUPID() {
                return GROUPID;
            }

            public void setGROUPID(int GROUPID) {
                this.GROUPID = GROUPID;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            public int getLIMITSPEED() {
                return LIMITSPEED;
            }

            public void setLIMITSPEED(int LIMITSPEED) {
                this.LIMITSPEED = LIMITSPEED;
            }

            public double getLINELENGTH() {
                return LINELENGTH;
            }

            public void setLINELENGTH(double LINELENGTH) {
                this.LINELENGTH = LINELENGTH;
            }

            public List<Sitelist> getSITELIST() {
                return SITELIST;
            }

            /**
             * Passing null clears the points; toString then shows SITELIST=null.
             */
            public void setSITELIST(List<Sitelist> SITELIST) {
                this.SITELIST = SITELIST;
            }

            @Override
            public String toString() {
                // String fields are wrapped in single quotes and the others are not, so a null
                // LINECODE prints LINECODE='null' while an unset ID prints ID=0; LINELENGTH uses
                // double form, for example 12.0.
                return "Buslinelist{" +
                        "ID=" + ID +
                        ", SENDTYPE=" + SENDTYPE +
                        ", LINECODE='" + LINECODE + '\'' +
                        ", LINENAME='" + LINENAME + '\'' +
                        ", ISANNULUS=" + ISANNULUS +
                        ", SCHEDULEMODE=" + SCHEDULEMODE +
                        ", ISOPERATIONS=" + ISOPERATIONS +
                        ", ISLONGTRANSPORT=" + ISLONGTRANSPORT +
                        ", GROUPID=" + GROUPID +
                        ", REMARK='" + REMARK + '\'' +
                        ", LIMITSPEED=" + LIMITSPEED +
                        ", LINELENGTH=" + LINELENGTH +
                        ", SITELIST=" + SITELIST +
                        '}';
            }

            /**
             * One point on a line, with coordinates held as doubles and radius, distance and
             * direction as ints; no unit or range is enforced.
             */
            public static class Sitelist {

                public String SITECODE;
                public String SITENAME;
                public double LONGITUDE;
                public double LATITUDE;
                /**
                 * Ints default to 0, so an unset radius, distance or direction cannot be told
                 * apart from an explicit zero.
                 */
                public int RADIUS;
                public int DISTANCE;//与上一个拐点之间的距离
                public int DIRECTION;
                public int SITENUM;//第几个拐点
                public String REMARK;

                /**
                 * Accessors are declared in the reverse of the field order, while toString follows
                 * the field order, so match entries by name when editing.
                 */
                public String getREMARK() {
                    return REMARK;
                }

                public void setREMARK(String REMARK) {
                    this.REMARK = REMARK;
                }

                public int getSITENUM() {
                    return SITENUM;
                }

                public void setSITENUM(int SITENUM) {
                    this.SITENUM = SITENUM;
                }

                public int getDIRECTION() {
                    return DIRECTION;
                }

                public void setDIRECTION(int DIRECTION) {
                    this.DIRECTION = DIRECTION;
                }

                public int getDISTANCE() {
                    return DISTANCE;
                }

                public void setDISTANCE(int DISTANCE) {
                    this.DISTANCE = DISTANCE;
                }

                public int getRADIUS() {
                    return RADIUS;
                }

                public void setRADIUS(int RADIUS) {
                    this.RADIUS = RADIUS;
                }

                public double getLATITUDE() {
                    return LATITUDE;
                }

                public void setLATITUDE(double LATITUDE) {
                    this.LATITUDE = LATITUDE;
                }

                public double getLONGITUDE() {
                    return LONGITUDE;
                }

                public void setLONGITUDE(double LONGITUDE) {
                    this.LONGITUDE = LONGITUDE;
                }

                public String getSITECODE() {
                    return SITECODE;
                }

                public void setSITECODE(String SITECODE) {
                    this.SITECODE = SITECODE;
                }

                public String getSITENAME() {
                    return SITENAME;
                }

                public void setSITENAME(String SITENAME) {
                    this.SITENAME = SITENAME;
                }

                @Override
                public String toString() {
                    // Example: SITECODE A1, LONGITUDE 113.5, LATITUDE 22.5, SITENUM 3 and all
                    // other fields unset gives Sitelist{SITECODE='A1', SITENAME='null',
                    // LONGITUDE=113.5, LATITUDE=22.5, RADIUS=0, DISTANCE=0, DIRECTION=0,
                    // SITENUM=3, REMARK='null'}.
                    return "Sitelist{" +
                            "SITECODE='" + SITECODE + '\'' +
                            ", SITENAME='" + SITENAME + '\'' +
                            ", LONGITUDE=" + LONGITUDE +
                            ", LATITUDE=" + LATITUDE +
                            ", RADIUS=" + RADIUS +
                            ", DISTANCE=" + DISTANCE +
                            ", DIRECTION=" + DIRECTION +
                            ", SITENUM=" + SITENUM +
                            ", REMARK='" + REMARK + '\'' +
                            '}';
                }
            }
        }
    }
}
