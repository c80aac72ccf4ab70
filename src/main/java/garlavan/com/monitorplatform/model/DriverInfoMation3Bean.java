/*
 * Holds one response made of a text message, two integer codes and a nested ObjBean, which in turn
 * groups eight separately typed beans that each carry the same eight String fields. The whole tree
 * is plain mutable state: each setter stores the value it is given and each getter returns the
 * stored reference, with no validation, conversion or copying in between. A caller fills it from
 * the top down, setting obj after building its parts, and reads it by walking getObj() and then
 * one of the eight getters. Any level left unset reads back as null.
 */
package garlavan.com.monitorplatform.model;

/**
 * No constructor is declared, so only the implicit no-argument one exists. A fresh instance has
 * msg and obj null and both int fields at 0 until a setter runs.
 */
public class DriverInfoMation3Bean {

    /**
     * Free text with no format enforced here; null stays null.
     */
    private String msg;
    /**
     * The only link to the nested data. When it is null, a chained call such as
     * getObj().getTwoFour() throws NullPointerException, so readers check it first.
     */
    private ObjBean obj;
    /**
     * A primitive int, so an absent value cannot be told apart from an explicit 0: both read back
     * as 0.
     */
    private int resultCode;
    /**
     * Also an int that defaults to 0, with no range check, so a negative or any other value is
     * stored as given.
     */
    private int status;

    /**
     * Returns the exact String passed to setMsg, or null before any call.
     */
    public String getMsg() {
        return msg;
    }

    /**
     * Overwrites any earlier message; calling it twice keeps only the last value.
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored ObjBean itself, so changes made through the returned object are seen by
     * every later getObj() caller on this instance.
     */
    public ObjBean getObj() {
        return obj;
    }

    /**
     * Stores the reference without copying, so later edits to the passed ObjBean show up here.
     * Passing null detaches all nested data.
     */
    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public int getResultCode() {
        return resultCode;
    }

    /**
     * Accepts the full int range. For example, setResultCode(-1) followed by getResultCode()
     * yields -1 unchanged.
     */
    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Independent of resultCode: setting one never touches the other.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * A static nested class, so it can be built on its own as new DriverInfoMation3Bean.ObjBean()
     * without an enclosing instance. It holds eight slots, one per nested type declared below.
     */
    public static class ObjBean {
        /**
         * Every slot starts null and is filled only by its own setter. The eight types share
         * identical fields but are distinct classes, so an EightTenBean cannot be stored in, say,
         * the fiveSeven slot.
         */
        private EightTenBean eightTen;
        private ElevenThirteenBean elevenThirteen;
        private FiveSevenBean fiveSeven;
        private FourteenSixteenBean fourteenSixteen;
        private SeventeenNineteenBean seventeenNineteen;
        private TwentyThreeOneBean twentyThreeOne;
        private TwentyTwentyTwoBean twentyTwentyTwo;
        private TwoFourBean twoFour;
        /**
         * The getter and setter pairs below are not in field order; each pair reads and writes
         * only its own field.
         */
        public FiveSevenBean getFiveSeven() {
            return fiveSeven;
        }

        /**
         * Replaces the whole FiveSevenBean reference rather than merging fields into an existing
         * one.
         */
        public void setFiveSeven(FiveSevenBean fiveSeven) {
            this.fiveSeven = fiveSeven;
        }

        public TwentyTwentyTwoBean getTwentyTwentyTwo() {
            return twentyTwentyTwo;
        }

        public void setTwentyTwentyTwo(TwentyTwentyTwoBean twentyTwentyTwo) {
            this.twentyTwentyTwo = twentyTwentyTwo;
        }

        /**
         * Returns null until setTwoFour has been called with a non-null bean.
         */
        public TwoFourBean getTwoFour() {
            return twoFour;
        }

        public void setTwoFour(TwoFourBean twoFour) {
            this.twoFour = twoFour;
        }
        public ElevenThirteenBean getElevenThirteen() {
            return elevenThirteen;
        }

        public void setElevenThirteen(ElevenThirteenBean elevenThirteen) {
            this.elevenThirteen = elevenThirteen;
        }
        public EightTenBean getEightTen() {
            return eightTen;
        }

        public void setEightTen(EightTenBean eightTen) {
            this.eightTen = eightTen;
        }
        public SeventeenNineteenBean getSeventeenNineteen() {
            return seventeenNineteen;
        }

        public void setSeventeenNineteen(SeventeenNineteenBean seventeenNineteen) {
            this.seventeenNineteen = seventeenNineteen;
        }
        public TwentyThreeOneBean getTwentyThreeOne() {
            return twentyThreeOne;
        }

        /**
         * One object may be passed to several setters. If the same bean sits in two slots, editing
         * it changes what both getters return.
         */
        public void setTwentyThreeOne(TwentyThreeOneBean twentyThreeOne) {
            this.twentyThreeOne = twentyThreeOne;
        }
        public FourteenSixteenBean getFourteenSixteen() {
            return fourteenSixteen;
        }

        public void setFourteenSixteen(FourteenSixteenBean fourteenSixteen) {
            this.fourteenSixteen = fourteenSixteen;
        }
        /**
         * Eight String fields with plain accessors. No field is computed from another, so
         * importHundredRisk is not derived from the per-hundred counts here and must be set on its
         * own.
         */
        public static class EightTenBean {
            /**
             * Stored as text, so numeric use needs parsing by the caller. For example, "12.5" has
             * to go through Double.parseDouble, which throws NumberFormatException for "" or
             * "abc".
             */
            private String driveDistance;
            /**
             * Text comparison does not follow numeric order: "10".compareTo("9") is negative, so
             * sorting these fields as Strings puts 10 before 9.
             */
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            /**
             * Like the other fields, it accepts any String, including null and empty; nothing here
             * checks that it parses as a number.
             */
            private String importHundredRisk;

            /**
             * Returns the stored String unchanged, with no trimming or default. An unset field
             * gives null rather than "0".
             */
            public String getDriveDistance() {
                return driveDistance;
            }

            /**
             * Overwrites the previous value. Because Strings are immutable, the caller cannot
             * alter the stored value afterwards through the argument.
             */
            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
            }

            /**
             * Keeps whatever text the caller supplied, so "3" and "3.0" are stored and returned as
             * different strings even though they parse to the same number.
             */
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Returns exactly what setImportHundredRisk last received, including an empty String
             * if that was passed.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Field for field the same shape as EightTenBean, but a separate type. Code that handles
         * one cannot accept the other without a shared supertype, and none of these classes
         * declares one.
         */
        public static class ElevenThirteenBean {
            /**
             * Independent of the driveDistance in every sibling bean; setting one does not change
             * the others.
             */
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Mirrors the EightTenBean getter; each nested bean keeps its own copy of this field.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Same eight String fields as its siblings, reached through ObjBean.getFiveSeven(). A null
         * from that getter means the slot was never set.
         */
        public static class FiveSevenBean {
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * A plain read of the stored reference; no fallback to another bean's value when this
             * one is null.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Another bean with the same field set. Copying between two of these types has to go field
         * by field, since no constructor or method here does it.
         */
        public static class FourteenSixteenBean {
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Returns null for a bean created but never given this field, even if its other fields
             * are set.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Reached through getSeventeenNineteen(). Fields default to null, so a partly filled bean
         * mixes null and set values.
         */
        public static class SeventeenNineteenBean {
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Reads only this instance's field; the other seven beans are never consulted.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Reached through getTwentyThreeOne(). No equals or hashCode is declared, so two instances
         * with equal field values still compare unequal with equals.
         */
        public static class TwentyThreeOneBean {
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Same behaviour as in the sibling beans: the stored reference, or null if never set.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Reached through getTwentyTwentyTwo(). toString is inherited from Object, so printing an
         * instance shows the class name and hash code rather than field values.
         */
        public static class TwentyTwentyTwoBean {
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Returns the stored String as is; callers that treat it as a number must handle null
             * and parse failures themselves.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }

        /**
         * Reached through getTwoFour(); it has the same eight fields, each stored and returned as
         * given.
         */
        public static class TwoFourBean {
            private String driveDistance;
            private String hundredAttentionNumber;
            private String hundredCarroadNumber;
            private String hundredCollisionNumber;
            private String hundredOverspeedNumber;
            private String hundredPhoneNumber;
            private String hundredTiredNumber;
            /**
             * As in every sibling bean, nothing ties this field's value to the counts declared
             * above it.
             */
            private String importHundredRisk;

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getHundredAttentionNumber() {
                return hundredAttentionNumber;
            }

            public void setHundredAttentionNumber(String hundredAttentionNumber) {
                this.hundredAttentionNumber = hundredAttentionNumber;
            }

            public String getHundredCarroadNumber() {
                return hundredCarroadNumber;
            }

            public void setHundredCarroadNumber(String hundredCarroadNumber) {
                this.hundredCarroadNumber = hundredCarroadNumber;
            }

            public String getHundredCollisionNumber() {
                return hundredCollisionNumber;
            }

            public void setHundredCollisionNumber(String hundredCollisionNumber) {
                this.hundredCollisionNumber = hundredCollisionNumber;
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

            public String getHundredTiredNumber() {
                return hundredTiredNumber;
            }

            public void setHundredTiredNumber(String hundredTiredNumber) {
                this.hundredTiredNumber = hundredTiredNumber;
            }

            /**
             * Returns the String last set, or null if setImportHundredRisk was never called.
             */
            public String getImportHundredRisk() {
                return importHundredRisk;
            }

            /**
             * Passing null clears the value. An empty String is stored as is and stays distinct
             * from null.
             */
            public void setImportHundredRisk(String importHundredRisk) {
                this.importHundredRisk = importHundredRisk;
            }
        }
    }
}
