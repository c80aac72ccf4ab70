/*
 * Holds a nested risk-statistics result: an envelope of message text, two int codes and one obj
 * payload, whose ObjBean groups eight category beans. OverSpeedMapBean, TotalEventMapBean,
 * TiredMapBean, PhoneMapBean, AttentionMapBean and CollisionMapBean share one nine-field shape of
 * counts, percentages, text chain percentages and three String lists. CarRoadMapBean drops
 * hundredPercent and keeps hundredCurrentCount as text, and CourrentMapBean holds five plain
 * numbers. No method computes or checks anything: each setter stores its argument and each getter
 * returns it. A reader walks getObj() and then a category getter, null-checking each step.
 */
package garlavan.com.monitorplatform.model;

import java.util.List;

/**
 * No logic ties msg, resultCode and status to obj; a caller decides from the codes whether obj is
 * worth reading, and obj may be null in any case.
 */
public class RiskManageMentServiceCntBean {

    /**
     * Null until setMsg is called; nothing here supplies a default text.
     */
    private String msg;
    /**
     * This is the only path to every category bean; when it was never set, getObj() returns null
     * and a chained call such as getObj().getTiredMap() throws NullPointerException.
     */
    private ObjBean obj;
    /**
     * Primitive int, so an unset code reads as 0 and cannot be told apart from an explicit 0.
     */
    private int resultCode;
    /**
     * Kept separate from resultCode; nothing in the class relates the two or restricts either to
     * particular values.
     */
    private int status;

    /**
     * Returns the stored text or null; no fallback message is produced here.
     */
    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ObjBean getObj() {
        // Returns the stored reference itself, so changes made through it are seen by every holder
        // of this envelope.
        return obj;
    }

    /**
     * Replaces the whole payload at once; the previous ObjBean, if any, is dropped from this
     * envelope rather than merged.
     */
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
     * Static nested type, so it can be built with new RiskManageMentServiceCntBean.ObjBean()
     * without an outer instance; its eight fields are independent and any of them may be null.
     */
    public static class ObjBean {

        private AttentionMapBean attentionMap;
        private CarRoadMapBean carRoadMap;
        private CollisionMapBean collisionMap;
        /**
         * Unlike its seven siblings, this field's type carries five totals and no month or risk
         * lists, so code looping over categories cannot treat it like the others.
         */
        private CourrentMapBean courrentMap;
        private OverSpeedMapBean overSpeedMap;
        private PhoneMapBean phoneMap;
        private TiredMapBean tiredMap;
        /**
         * Uses the same nine field names as the per-category beans but holds its two percentages
         * as int rather than double.
         */
        private TotalEventMapBean totalEventMap;


        /**
         * These accessors only store and return references; a getter returns null for any category
         * whose setter was never called.
         */
        public CollisionMapBean getCollisionMap() {
            return collisionMap;
        }

        public void setCollisionMap(CollisionMapBean collisionMap) {
            this.collisionMap = collisionMap;
        }

        /**
         * Returns TotalEventMapBean, whose percentages are int, unlike the double percentages of
         * the other list-bearing beans.
         */
        public TotalEventMapBean getTotalEventMap() {
            return totalEventMap;
        }

        public void setTotalEventMap(TotalEventMapBean totalEventMap) {
            this.totalEventMap = totalEventMap;
        }

        public CarRoadMapBean getCarRoadMap() {
            return carRoadMap;
        }

        public void setCarRoadMap(CarRoadMapBean carRoadMap) {
            this.carRoadMap = carRoadMap;
        }

        /**
         * Returns the five-total bean, not one with month and risk lists, so it needs separate
         * handling from the other category getters.
         */
        public CourrentMapBean getCourrentMap() {
            return courrentMap;
        }

        public void setCourrentMap(CourrentMapBean courrentMap) {
            this.courrentMap = courrentMap;
        }

        public AttentionMapBean getAttentionMap() {
            return attentionMap;
        }

        public void setAttentionMap(AttentionMapBean attentionMap) {
            this.attentionMap = attentionMap;
        }

        public PhoneMapBean getPhoneMap() {
            return phoneMap;
        }

        public void setPhoneMap(PhoneMapBean phoneMap) {
            this.phoneMap = phoneMap;
        }

        public TiredMapBean getTiredMap() {
            return tiredMap;
        }

        public void setTiredMap(TiredMapBean tiredMap) {
            this.tiredMap = tiredMap;
        }

        public OverSpeedMapBean getOverSpeedMap() {
            return overSpeedMap;
        }

        public void setOverSpeedMap(OverSpeedMapBean overSpeedMap) {
            this.overSpeedMap = overSpeedMap;
        }


        /**
         * Nine fields: two counts and two percentages as double, two chain percentages as String,
         * and three String lists; TiredMapBean, PhoneMapBean, AttentionMapBean and
         * CollisionMapBean repeat this exact layout without a shared supertype.
         */
        public static class OverSpeedMapBean {

            /**
             * Held as text rather than a number, unlike percent; nothing here parses it, so a
             * caller needing arithmetic must parse it and handle null or non-numeric content.
             */
            private String chainPercent;
            /**
             * A count kept as double, so a whole value prints with a fraction:
             * String.valueOf(12.0) gives "12.0", not "12".
             */
            private double currentCount;
            private String hundredChainPercent;
            private double hundredCurrentCount;
            private double hundredPercent;
            /**
             * Numbers, if any, arrive here as text; each element must be parsed before arithmetic,
             * and the list itself is null until set.
             */
            private List<String> hundredRisk;
            /**
             * Nothing ties the length of month to riskCount or hundredRisk; any index alignment
             * between these three lists must be kept by whoever fills them.
             */
            private List<String> month;
            private double percent;
            private List<String> riskCount;

            public double getHundredPercent() {
                return hundredPercent;
            }

            public void setHundredPercent(double hundredPercent) {
                this.hundredPercent = hundredPercent;
            }

            public double getCurrentCount() {
                return currentCount;
            }

            /**
             * Takes any double, negatives and NaN included; no range check is made before storing.
             */
            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            public void setHundredCurrentCount(double hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            /**
             * Stores the caller's list object itself; later additions or removals on that list
             * show through getHundredRisk.
             */
            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            /**
             * Returns the stored list or null; iterating it without a null check throws
             * NullPointerException when riskCount was never set.
             */
            public List<String> getRiskCount() {
                return riskCount;
            }

            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }

        /**
         * Has the same nine field names as OverSpeedMapBean, but percent and hundredPercent are
         * int, so this class cannot stand in where a double-typed sibling is expected.
         */
        public static class TotalEventMapBean {

            private String chainPercent;
            private double currentCount;
            private String hundredChainPercent;
            private double hundredCurrentCount;
            /**
             * Whole numbers only: a double such as 37.5 needs an explicit cast to be stored, and
             * (int) 37.5 gives 37.
             */
            private int hundredPercent;
            private List<String> hundredRisk;
            private List<String> month;
            /**
             * Arithmetic on this int stays integral: with percent 45, percent / 100 gives 0,
             * whereas percent / 100.0 gives 0.45.
             */
            private int percent;
            private List<String> riskCount;

            /**
             * Returns int; assigning the result to a double widens it implicitly, so 37 becomes
             * 37.0 with no loss.
             */
            public int getHundredPercent() {
                return hundredPercent;
            }

            public void setHundredPercent(int hundredPercent) {
                this.hundredPercent = hundredPercent;
            }

            /**
             * currentCount is double here even though percent is int, so one bean mixes both
             * numeric types.
             */
            public double getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            public void setHundredCurrentCount(double hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            public int getPercent() {
                return percent;
            }

            public void setPercent(int percent) {
                this.percent = percent;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            public List<String> getRiskCount() {
                return riskCount;
            }

            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }

        /**
         * Matches OverSpeedMapBean field for field, including every type, yet is unrelated to it
         * by type, so code handling both needs one version per class.
         */
        public static class TiredMapBean {

            private String chainPercent;
            private double currentCount;
            private String hundredChainPercent;
            private double hundredCurrentCount;
            private double hundredPercent;
            private List<String> hundredRisk;
            private List<String> month;
            private double percent;
            private List<String> riskCount;

            public double getHundredPercent() {
                return hundredPercent;
            }

            public void setHundredPercent(double hundredPercent) {
                this.hundredPercent = hundredPercent;
            }

            public double getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            /**
             * Returns the chain percentage as the same String that was stored, or null when it is
             * unset.
             */
            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            public void setHundredCurrentCount(double hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            /**
             * Returns the month list by reference; callers that modify it change this bean's
             * contents too.
             */
            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            public List<String> getRiskCount() {
                return riskCount;
            }

            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }

        /**
         * Another copy of the OverSpeedMapBean layout; a field added to one of these copies has to
         * be added to each of the others separately to keep them alike.
         */
        public static class PhoneMapBean {

            private String chainPercent;
            private double currentCount;
            private String hundredChainPercent;
            private double hundredCurrentCount;
            private double hundredPercent;
            private List<String> hundredRisk;
            private List<String> month;
            private double percent;
            private List<String> riskCount;

            public double getHundredPercent() {
                return hundredPercent;
            }

            public void setHundredPercent(double hundredPercent) {
                this.hundredPercent = hundredPercent;
            }

            public double getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            public void setHundredCurrentCount(double hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            public List<String> getRiskCount() {
                return riskCount;
            }

            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }

        /**
         * Same layout and types as OverSpeedMapBean; the three lists are stored by reference and
         * may be null.
         */
        public static class AttentionMapBean {

            private String chainPercent;
            private double currentCount;
            private String hundredChainPercent;
            private double hundredCurrentCount;
            private double hundredPercent;
            private List<String> hundredRisk;
            private List<String> month;
            private double percent;
            private List<String> riskCount;

            public double getHundredPercent() {
                return hundredPercent;
            }

            public void setHundredPercent(double hundredPercent) {
                this.hundredPercent = hundredPercent;
            }

            public double getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            public void setHundredCurrentCount(double hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            /**
             * Returned by reference; sorting or clearing it in place alters what this bean reports
             * afterwards.
             */
            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            public List<String> getRiskCount() {
                return riskCount;
            }

            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }

        /**
         * Five numeric totals with no lists, percentages or chain text; accidentNum is int while
         * the other four are double.
         */
        public static class CourrentMapBean {

            /**
             * The one int here; with the doubles beside it, a sum such as accidentNum + eventNum
             * is computed in double.
             */
            private int accidentNum;
            private double eventNum;
            /**
             * Shares its name with the List<String> hundredRisk of the sibling beans but is a
             * single double here, so the two cannot be handled by common code.
             */
            private double hundredRisk;
            private double importantRiskEventNum;
            private double redWarnNum;

            public double getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(double hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            /**
             * redWarnNum and importantRiskEventNum are doubles, so counts set as whole numbers
             * come back as, for example, 4.0.
             */
            public double getRedWarnNum() {
                return redWarnNum;
            }

            public void setRedWarnNum(double redWarnNum) {
                this.redWarnNum = redWarnNum;
            }

            public double getImportantRiskEventNum() {
                return importantRiskEventNum;
            }

            public void setImportantRiskEventNum(double importantRiskEventNum) {
                this.importantRiskEventNum = importantRiskEventNum;
            }

            public int getAccidentNum() {
                return accidentNum;
            }

            public void setAccidentNum(int accidentNum) {
                this.accidentNum = accidentNum;
            }

            public double getEventNum() {
                return eventNum;
            }

            public void setEventNum(double eventNum) {
                this.eventNum = eventNum;
            }
        }

        /**
         * Eight fields: it has no hundredPercent, and its hundredCurrentCount is a String where
         * the sibling beans use double.
         */
        public static class CarRoadMapBean {

            private String chainPercent;
            private double currentCount;
            private String hundredChainPercent;
            /**
             * Text here rather than double; arithmetic needs Double.parseDouble, which gives 3.5
             * for "3.5" but throws NullPointerException on null and NumberFormatException on
             * non-numeric text.
             */
            private String hundredCurrentCount;
            private List<String> hundredRisk;
            private List<String> month;
            /**
             * Among the fields CarRoadMapBean shares with OverSpeedMapBean, only
             * hundredCurrentCount differs in type; percent stays double.
             */
            private double percent;
            private List<String> riskCount;

            public String getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            /**
             * Stores the text unchanged; no trimming or numeric check is applied.
             */
            public void setHundredCurrentCount(String hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public double getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            public List<String> getRiskCount() {
                return riskCount;
            }

            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }

        /**
         * Same layout and types as OverSpeedMapBean, with chain percentages as text and counts as
         * double.
         */
        public static class CollisionMapBean {

            private String chainPercent;
            private double currentCount;
            private String hundredChainPercent;
            private double hundredCurrentCount;
            private double hundredPercent;
            private List<String> hundredRisk;
            private List<String> month;
            /**
             * percent and hundredPercent are double here, so with percent 45 the expression
             * percent / 100 gives 0.45, unlike the int fields of TotalEventMapBean.
             */
            private double percent;
            private List<String> riskCount;

            public double getHundredPercent() {
                return hundredPercent;
            }

            public void setHundredPercent(double hundredPercent) {
                this.hundredPercent = hundredPercent;
            }

            public double getCurrentCount() {
                return currentCount;
            }

            public void setCurrentCount(double currentCount) {
                this.currentCount = currentCount;
            }

            public String getChainPercent() {
                return chainPercent;
            }

            public void setChainPercent(String chainPercent) {
                this.chainPercent = chainPercent;
            }

            public double getHundredCurrentCount() {
                return hundredCurrentCount;
            }

            public void setHundredCurrentCount(double hundredCurrentCount) {
                this.hundredCurrentCount = hundredCurrentCount;
            }

            /**
             * Returns the stored double unchanged; no rounding or scaling is applied.
             */
            public double getPercent() {
                return percent;
            }

            public void setPercent(double percent) {
                this.percent = percent;
            }

            public String getHundredChainPercent() {
                return hundredChainPercent;
            }

            public void setHundredChainPercent(String hundredChainPercent) {
                this.hundredChainPercent = hundredChainPercent;
            }

            public List<String> getHundredRisk() {
                return hundredRisk;
            }

            public void setHundredRisk(List<String> hundredRisk) {
                this.hundredRisk = hundredRisk;
            }

            public List<String> getMonth() {
                return month;
            }

            public void setMonth(List<String> month) {
                this.month = month;
            }

            public List<String> getRiskCount() {
                return riskCount;
            }

            /**
             * Stores the list reference as given, null included; getRiskCount then returns that
             * same object.
             */
            public void setRiskCount(List<String> riskCount) {
                this.riskCount = riskCount;
            }
        }
    }
}
