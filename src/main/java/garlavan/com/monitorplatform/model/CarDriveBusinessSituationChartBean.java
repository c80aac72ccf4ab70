/*
 * Holds a nested chart result: a message, a result code and a status wrap one object, and that
 * object splits its figures into a distance side and a time side. Each side has five numbered
 * levels, and every level carries a percentage, a data value and an area label. The time side uses
 * its own X-suffixed level classes, so its levels are distinct types from the distance ones even
 * where their fields match. Nothing here sums percentages, checks that levels are present or links
 * the two sides. Percent is a double at distance level 3 and at time level 4, and a String
 * everywhere else.
 */
package garlavan.com.monitorplatform.model;

public class CarDriveBusinessSituationChartBean {

    /**
     * Free-text message paired with the two codes below; it is null until set.
     */
    private String msg;
    /**
     * The only carrier of chart data, and null until setObj is called, so readers must check it
     * before calling getDistance or getTime.
     */
    private ObjBean obj;
    /**
     * resultCode and status are primitives, so an instance never given them reads 0 for both,
     * which cannot be told apart from a real 0.
     */
    private int resultCode;
    private int status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Pairs the distance breakdown with the time breakdown. Either one may be null on its own,
     * since nothing ties them together.
     */
    public static class ObjBean {

        private DistanceBean distance;
        private TimeBean time;

        public DistanceBean getDistance() {
            return distance;
        }

        public void setDistance(DistanceBean distance) {
            this.distance = distance;
        }

        public TimeBean getTime() {
            return time;
        }

        public void setTime(TimeBean time) {
            this.time = time;
        }

        /**
         * The five distance levels are separate fields rather than a list, so code that walks the
         * levels must call each getter by name and cannot loop by index.
         */
        public static class DistanceBean {

            /**
             * Each level field stays null when its level was never set; a missing level is not
             * replaced by an empty bean.
             */
            private DriveLevel1Bean driveLevel1;
            private DriveLevel2Bean driveLevel2;
            private DriveLevel3Bean driveLevel3;
            private DriveLevel4Bean driveLevel4;
            private DriveLevel5Bean driveLevel5;

            public DriveLevel1Bean getDriveLevel1() {
                return driveLevel1;
            }

            public void setDriveLevel1(DriveLevel1Bean driveLevel1) {
                this.driveLevel1 = driveLevel1;
            }

            public DriveLevel4Bean getDriveLevel4() {
                return driveLevel4;
            }

            public void setDriveLevel4(DriveLevel4Bean driveLevel4) {
                this.driveLevel4 = driveLevel4;
            }

            public DriveLevel5Bean getDriveLevel5() {
                return driveLevel5;
            }

            public void setDriveLevel5(DriveLevel5Bean driveLevel5) {
                this.driveLevel5 = driveLevel5;
            }

            public DriveLevel2Bean getDriveLevel2() {
                return driveLevel2;
            }

            public void setDriveLevel2(DriveLevel2Bean driveLevel2) {
                this.driveLevel2 = driveLevel2;
            }

            public DriveLevel3Bean getDriveLevel3() {
                return driveLevel3;
            }

            public void setDriveLevel3(DriveLevel3Bean driveLevel3) {
                this.driveLevel3 = driveLevel3;
            }

            /**
             * Distance level 1 keeps percentage, data value and area label all as strings with no
             * parsing, so a value such as "12.5" stays text until a caller converts it.
             */
            public static class DriveLevel1Bean {

                private String percent1;
                private String driveMileageData1;
                private String driveMileageArea1;

                public String getPercent1() {
                    return percent1;
                }

                public void setPercent1(String percent1) {
                    this.percent1 = percent1;
                }

                public String getDriveMileageArea1() {
                    return driveMileageArea1;
                }

                public void setDriveMileageArea1(String driveMileageArea1) {
                    this.driveMileageArea1 = driveMileageArea1;
                }

                public String getDriveMileageData1() {
                    return driveMileageData1;
                }

                public void setDriveMileageData1(String driveMileageData1) {
                    this.driveMileageData1 = driveMileageData1;
                }
            }

            /**
             * Distance level 2 has the same three fields with the suffix 2, stored as given with
             * no range or format check.
             */
            public static class DriveLevel2Bean {

                private String percent2;
                private String driveMileageData2;
                private String driveMileageArea2;

                public String getDriveMileageData2() {
                    return driveMileageData2;
                }

                public void setDriveMileageData2(String driveMileageData2) {
                    this.driveMileageData2 = driveMileageData2;
                }

                public String getPercent2() {
                    return percent2;
                }

                public void setPercent2(String percent2) {
                    this.percent2 = percent2;
                }

                public String getDriveMileageArea2() {
                    return driveMileageArea2;
                }

                public void setDriveMileageArea2(String driveMileageArea2) {
                    this.driveMileageArea2 = driveMileageArea2;
                }
            }

            /**
             * Distance level 3 is the only distance level whose percent is a primitive double, so
             * it reads 0.0 when unset instead of null.
             */
            public static class DriveLevel3Bean {

                private double percent3;
                private String driveMileageData3;
                private String driveMileageArea3;

                public String getDriveMileageData3() {
                    return driveMileageData3;
                }

                public void setDriveMileageData3(String driveMileageData3) {
                    this.driveMileageData3 = driveMileageData3;
                }

                /**
                 * Returns a double, whereas getPercent1, getPercent2, getPercent4 and getPercent5
                 * on the other distance levels return String. Code formatting all five must
                 * convert this one separately; for example, String.valueOf(12.5) gives "12.5".
                 */
                public double getPercent3() {
                    return percent3;
                }

                public void setPercent3(double percent3) {
                    this.percent3 = percent3;
                }

                public String getDriveMileageArea3() {
                    return driveMileageArea3;
                }

                public void setDriveMileageArea3(String driveMileageArea3) {
                    this.driveMileageArea3 = driveMileageArea3;
                }
            }

            /**
             * Distance level 4 keeps its percent as a String, unlike distance level 3 and unlike
             * time level 4.
             */
            public static class DriveLevel4Bean {

                private String percent4;
                private String driveMileageData4;
                private String driveMileageArea4;

                public String getDriveMileageData4() {
                    return driveMileageData4;
                }

                public void setDriveMileageData4(String driveMileageData4) {
                    this.driveMileageData4 = driveMileageData4;
                }

                public String getPercent4() {
                    return percent4;
                }

                public void setPercent4(String percent4) {
                    this.percent4 = percent4;
                }

                public String getDriveMileageArea4() {
                    return driveMileageArea4;
                }

                public void setDriveMileageArea4(String driveMileageArea4) {
                    this.driveMileageArea4 = driveMileageArea4;
                }
            }

            /**
             * Distance level 5 is string-typed throughout, like distance levels 1, 2 and 4.
             */
            public static class DriveLevel5Bean {

                private String percent5;
                private String driveMileageData5;
                private String driveMileageArea5;

                public String getDriveMileageArea5() {
                    return driveMileageArea5;
                }

                public void setDriveMileageArea5(String driveMileageArea5) {
                    this.driveMileageArea5 = driveMileageArea5;
                }

                public String getDriveMileageData5() {
                    return driveMileageData5;
                }

                public void setDriveMileageData5(String driveMileageData5) {
                    this.driveMileageData5 = driveMileageData5;
                }

                public String getPercent5() {
                    return percent5;
                }

                public void setPercent5(String percent5) {
                    this.percent5 = percent5;
                }
            }
        }

        /**
         * Time-side counterpart of DistanceBean with five levels of its own X-suffixed types. A
         * distance-level object cannot be passed to these setters even though the field names
         * match.
         */
        public static class TimeBean {

            /**
             * Each time level field is null until its setter is called.
             */
            private DriveLevel1BeanX driveLevel1;
            private DriveLevel2BeanX driveLevel2;
            private DriveLevel3BeanX driveLevel3;
            private DriveLevel4BeanX driveLevel4;
            private DriveLevel5BeanX driveLevel5;

            public DriveLevel1BeanX getDriveLevel1() {
                return driveLevel1;
            }

            public void setDriveLevel1(DriveLevel1BeanX driveLevel1) {
                this.driveLevel1 = driveLevel1;
            }

            public DriveLevel4BeanX getDriveLevel4() {
                return driveLevel4;
            }

            public void setDriveLevel4(DriveLevel4BeanX driveLevel4) {
                this.driveLevel4 = driveLevel4;
            }

            public DriveLevel5BeanX getDriveLevel5() {
                return driveLevel5;
            }

            public void setDriveLevel5(DriveLevel5BeanX driveLevel5) {
                this.driveLevel5 = driveLevel5;
            }

            public DriveLevel2BeanX getDriveLevel2() {
                return driveLevel2;
            }

            public void setDriveLevel2(DriveLevel2BeanX driveLevel2) {
                this.driveLevel2 = driveLevel2;
            }

            public DriveLevel3BeanX getDriveLevel3() {
                return driveLevel3;
            }

            public void setDriveLevel3(DriveLevel3BeanX driveLevel3) {
                this.driveLevel3 = driveLevel3;
            }

            /**
             * Time level 1 has the same three string fields as distance level 1 but is a separate
             * class, so the two sides can change independently.
             */
            public static class DriveLevel1BeanX {

                private String percent1;
                private String driveMileageData1;
                private String driveMileageArea1;

                public String getPercent1() {
                    return percent1;
                }

                public void setPercent1(String percent1) {
                    this.percent1 = percent1;
                }

                public String getDriveMileageArea1() {
                    return driveMileageArea1;
                }

                public void setDriveMileageArea1(String driveMileageArea1) {
                    this.driveMileageArea1 = driveMileageArea1;
                }

                public String getDriveMileageData1() {
                    return driveMileageData1;
                }

                public void setDriveMileageData1(String driveMileageData1) {
                    this.driveMileageData1 = driveMileageData1;
                }
            }

            /**
             * Time level 2 stores all three values as strings, exactly as given.
             */
            public static class DriveLevel2BeanX {

                private String percent2;
                private String driveMileageData2;
                private String driveMileageArea2;

                public String getDriveMileageData2() {
                    return driveMileageData2;
                }

                public void setDriveMileageData2(String driveMileageData2) {
                    this.driveMileageData2 = driveMileageData2;
                }

                public String getPercent2() {
                    return percent2;
                }

                public void setPercent2(String percent2) {
                    this.percent2 = percent2;
                }

                public String getDriveMileageArea2() {
                    return driveMileageArea2;
                }

                public void setDriveMileageArea2(String driveMileageArea2) {
                    this.driveMileageArea2 = driveMileageArea2;
                }
            }

            /**
             * Time level 3 keeps its percent as a String while distance level 3 uses a double, so
             * copying level 3 from one side to the other needs a conversion.
             */
            public static class DriveLevel3BeanX {

                private String percent3;
                private String driveMileageData3;
                private String driveMileageArea3;

                public String getDriveMileageData3() {
                    return driveMileageData3;
                }

                public void setDriveMileageData3(String driveMileageData3) {
                    this.driveMileageData3 = driveMileageData3;
                }

                public String getPercent3() {
                    return percent3;
                }

                public void setPercent3(String percent3) {
                    this.percent3 = percent3;
                }

                public String getDriveMileageArea3() {
                    return driveMileageArea3;
                }

                public void setDriveMileageArea3(String driveMileageArea3) {
                    this.driveMileageArea3 = driveMileageArea3;
                }
            }

            /**
             * Time level 4 is the only time level with a double percent, which defaults to 0.0
             * when unset.
             */
            public static class DriveLevel4BeanX {

                private double percent4;
                private String driveMileageData4;
                private String driveMileageArea4;

                public String getDriveMileageData4() {
                    return driveMileageData4;
                }

                public void setDriveMileageData4(String driveMileageData4) {
                    this.driveMileageData4 = driveMileageData4;
                }

                /**
                 * Returns a primitive double, so an absent percent reads as 0.0 rather than null.
                 * Compare getPercent4 on distance level 4, which returns a String that may be
                 * null.
                 */
                public double getPercent4() {
                    return percent4;
                }

                public void setPercent4(double percent4) {
                    this.percent4 = percent4;
                }

                public String getDriveMileageArea4() {
                    return driveMileageArea4;
                }

                public void setDriveMileageArea4(String driveMileageArea4) {
                    this.driveMileageArea4 = driveMileageArea4;
                }
            }

            /**
             * Time level 5 stores all three values as strings, like time levels 1, 2 and 3.
             */
            public static class DriveLevel5BeanX {

                private String percent5;
                private String driveMileageData5;
                private String driveMileageArea5;

                public String getDriveMileageArea5() {
                    return driveMileageArea5;
                }

                public void setDriveMileageArea5(String driveMileageArea5) {
                    this.driveMileageArea5 = driveMileageArea5;
                }

                public String getDriveMileageData5() {
                    return driveMileageData5;
                }

                public void setDriveMileageData5(String driveMileageData5) {
                    this.driveMileageData5 = driveMileageData5;
                }

                public String getPercent5() {
                    return percent5;
                }

                public void setPercent5(String percent5) {
                    this.percent5 = percent5;
                }
            }
        }
    }
}
