/*
 * Models a nested record: a top-level message, result code and status, plus one ObjBean holding
 * six slot records of different classes, each with the same eight string figures for distance and
 * per-hundred counts. Within ObjBean, a slot getter returns a record, and that record's figure
 * getters return the stored text; no step computes, converts or validates anything. Every figure
 * stays text, so arithmetic needs a parse first, and any link in the chain may be null until it
 * has been set. The only order the code needs is setting a value before reading it.
 */
package garlavan.com.monitorplatform.model;

/**
 * <p/>
 * 主页司机画像评级数据.
 */

public class DriverInfoMation5Bean {
    /**
     * Free-form text; as an object field it stays null until something assigns it, so reads of it
     * need a null check.
     */
    private String msg;
    /**
     * Primitive int, so it defaults to 0, and an unset code cannot be told apart from a code of 0;
     * nothing in this class links it to status.
     */
    private int resultCode;
    /**
     * Holds all six slot records; it is null until assigned, so a chain such as
     * obj.getFiveSeven().getDriveDistance() needs a null check at each step.
     */
    private ObjBean obj;
    /**
     * Also a primitive int defaulting to 0; it is kept apart from resultCode and is not derived
     * from it.
     */
    private int status;

    /**
     * Static nested, so it holds no reference to an enclosing instance and can be built alone as
     * new DriverInfoMation5Bean.ObjBean(). Each of its six fields has its own class, yet all of
     * those classes carry the same eight string figures, so a helper written for FiveSevenBean
     * will not accept an EightTenBean; shared handling needs one method per type.
     */
    public static class ObjBean {
        /**
         * Because the declared types differ, the compiler rejects assigning, say, a TwoFourBean to
         * fiveSeven; each slot takes only its own class.
         */
        private FiveSevenBean fiveSeven;
        private TwentyTwentyTwoBean twentyTwentyTwo;
        private TwoFourBean twoFour;
        private ElevenThirteenBean elevenThirteen;
        private EightTenBean eightTen;
        private TwentyThreeOneBean twentyThreeOne;

        /**
         * Returns the stored reference, not a copy, so setting a figure on the returned object
         * changes what later calls here see.
         */
        public FiveSevenBean getFiveSeven() {
            return fiveSeven;
        }

        /**
         * No null check: passing null clears the slot, and a later getFiveSeven() then returns
         * null.
         */
        public void setFiveSeven(FiveSevenBean fiveSeven) {
            this.fiveSeven = fiveSeven;
        }

        /**
         * Works like getFiveSeven: it returns null until setTwentyTwentyTwo has stored a value.
         */
        public TwentyTwentyTwoBean getTwentyTwentyTwo() {
            return twentyTwentyTwo;
        }

        /**
         * Replaces the whole record; figures held by the previous object are not merged into the
         * new one.
         */
        public void setTwentyTwentyTwo(TwentyTwentyTwoBean twentyTwentyTwo) {
            this.twentyTwentyTwo = twentyTwentyTwo;
        }

        /**
         * The returned TwoFourBean is shared with this ObjBean, so edits made through it show up
         * here.
         */
        public TwoFourBean getTwoFour() {
            return twoFour;
        }

        public void setTwoFour(TwoFourBean twoFour) {
            this.twoFour = twoFour;
        }

        /**
         * Null until setElevenThirteen is called, so callers that read its figures must check it
         * first.
         */
        public ElevenThirteenBean getElevenThirteen() {
            return elevenThirteen;
        }

        public void setElevenThirteen(ElevenThirteenBean elevenThirteen) {
            this.elevenThirteen = elevenThirteen;
        }

        /**
         * Returns whatever was last passed to setEightTen, including null.
         */
        public EightTenBean getEightTen() {
            return eightTen;
        }

        public void setEightTen(EightTenBean eightTen) {
            this.eightTen = eightTen;
        }

        /**
         * Returns the last value given to setTwentyThreeOne; the same object may also be held
         * elsewhere, since nothing here copies it.
         */
        public TwentyThreeOneBean getTwentyThreeOne() {
            return twentyThreeOne;
        }

        public void setTwentyThreeOne(TwentyThreeOneBean twentyThreeOne) {
            this.twentyThreeOne = twentyThreeOne;
        }

        /**
         * Holds eight figures as strings exactly as given; nothing parses, rounds or validates
         * them, so the sample values listed below stay text such as "0.5" until a caller converts
         * them.
         */
        public static class FourteenSixteenBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String  driveDistance;
            /**
             * The sample value 0.5 becomes the double 0.5 only through a call such as
             * Double.parseDouble, which throws NumberFormatException on non-numeric text and
             * NullPointerException while the field is still null.
             */
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            /**
             * Text, not a number: joining two of these with + concatenates them, so "0.0" + "0.0"
             * gives "0.00.0" rather than 0.0.
             */
            private String importHundredRisk;
            private String  hundredAttentionNumber;
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            /**
             * Returns the raw string with no unit conversion; the sample value is 0.0.
             */
            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            /**
             * Stores the text as given, so "0.5" and "0.50" stay different strings and compare
             * unequal with equals, even though both parse to 0.5.
             */
            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            /**
             * No setter in this record reads another field, so calling them in any order leaves
             * the same end state.
             */
            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }

        /**
         * Record held by ObjBean's twentyThreeOne field; its eight fields match the other slot
         * records one for one, but as a separate type it cannot stand in for them.
         */
        public static class TwentyThreeOneBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String driveDistance;
            /**
             * With the sample values, parsing overspeed, phone and attention at 0.5 each and
             * adding them gives 1.5; the strings must be parsed before any such sum.
             */
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String importHundredRisk;
            private String hundredAttentionNumber;
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            /**
             * Null until setDriveDistance is called, because String fields start out null.
             */
            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            /**
             * Overwrites without checking, so a later call replaces the earlier text without any
             * signal.
             */
            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }

        /**
         * Record held by ObjBean's eightTen field, with the same eight string figures as the other
         * slot records.
         */
        public static class EightTenBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String driveDistance;
            /**
             * Sample value 0.5; like every figure here, null or empty text is accepted and passed
             * through unchanged.
             */
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String importHundredRisk;
            private String hundredAttentionNumber;
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            /**
             * Returns the stored text; turning it into a number is left to the caller.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Holds this record's value only; the same figure in other slots lives in separate
             * objects and does not change with it.
             */
            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }

        /**
         * Record held by ObjBean's elevenThirteen field; the same eight figures as in the other
         * slot records, kept as text.
         */
        public static class ElevenThirteenBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String driveDistance;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String importHundredRisk;
            private String hundredAttentionNumber;
            /**
             * Sample value 0.0; parsing gives 0.0, and multiplying it by any parsed distance still
             * gives 0.0.
             */
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            /**
             * Replaces the stored text outright; the previous value is not kept anywhere in this
             * object.
             */
            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }

        /**
         * Record held by ObjBean's twoFour field; it shares its field names with the other slot
         * classes but not their type.
         */
        public static class TwoFourBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String driveDistance;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String importHundredRisk;
            private String hundredAttentionNumber;
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            /**
             * Returns the text set last, or null if setImportHundredRisk has never been called.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }

        /**
         * Record held by ObjBean's twentyTwentyTwo field, with the same eight string figures and
         * plain accessors as the other slot records.
         */
        public static class TwentyTwentyTwoBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String driveDistance;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String importHundredRisk;
            private String hundredAttentionNumber;
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            /**
             * Null until set; the sample value 0.0 arrives as the text "0.0", not as a double.
             */
            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }

        /**
         * Record held by ObjBean's fiveSeven field; ObjBean.getFiveSeven returns this object
         * directly, so changes made here show up there.
         */
        public static class FiveSevenBean {
            /**
             * driveDistance : 0.0
             * hundredOverspeedNumber : 0.5
             * hundredPhoneNumber : 0.5
             * importHundredRisk : 0.0
             * hundredAttentionNumber : 0.5
             * hundredCollisionNumber : 0.0
             * hundredTiredNumber : 0.0
             * hundredCarroadNumber : 0.0
             */

            private String driveDistance;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String importHundredRisk;
            /**
             * Sample value 0.5; as a string it keeps whatever precision the setter was given.
             */
            private String hundredAttentionNumber;
            private String hundredCollisionNumber;
            private String hundredTiredNumber;
            private String hundredCarroadNumber;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredOverspeedNumber() {
                return hundredOverspeedNumber;
            }

            public void setHundredOverspeedNumber(String hundredOverspeedNumber) {
                this.hundredOverspeedNumber = hundredOverspeedNumber;
            }

            public String getHundredPhoneNumber() {
                return hundredPhoneNumber;
            }

            public void setHundredPhoneNumber(String hundredPhoneNumber) {
                this.hundredPhoneNumber = hundredPhoneNumber;
            }

            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Returns the stored text unchanged; null means the figure was never set on this
             * record.
             */
            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            /**
             * Stores the reference it is given; String is immutable, so the caller cannot later
             * change the stored text through that reference.
             */
            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }
        }
    }
}
