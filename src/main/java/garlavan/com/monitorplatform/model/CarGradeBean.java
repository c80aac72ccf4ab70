/*
 * Nests one vehicle's grading as CarGradeBean.DataBean.ListBean; the two outer classes hold no
 * fields and only give the row type its name path. Every value in a row, including counts, ranks
 * and distance, is a String. Callers must parse a value before comparing or summing it, and must
 * handle null or non-numeric text themselves. Each prefix (phone, tired, overSpeed, road,
 * collision) has a Num field and a matching Rank field.
 */
package garlavan.com.monitorplatform.model;

public class CarGradeBean {

    /**
     * Has no fields of its own.
     */
    public static class DataBean {

        /** One vehicle's monthly grade: counts, ranks among carCount vehicles, trend colour. */
        public static class ListBean {

            /**
             * truckId, licensePlate and truckCode are independent strings; nothing in this class
             * ties one to another.
             */
            private String truckId;
            private String teamName;
            private String licensePlate;
            private String truckCode;
            /** green, yellow, orange, red or black */
            private String trend;
            /**
             * Both are strings: for example, currentRank "3" with carCount "50" is third of fifty.
             * Parse them before comparing, since as text "10" sorts before "9".
             */
            private String currentRank;
            private String carCount;
            /**
             * Monthly totals that sit next to the per-prefix counts below; the unit of
             * driveDistance is not stated in this class.
             */
            private String accidentNum;
            private String riskEventCount;
            private String driveDistance;
            /**
             * Counts per prefix; each pairs with the Rank field of the same prefix further down,
             * such as tiredNum with tiredRank.
             */
            private String phoneNum;
            private String tiredNum;
            private String overSpeedNum;
            private String roadNum;
            private String collisionNum;
            /**
             * Ranks per prefix, kept as strings like currentRank; a missing value stays null, so
             * it must not be parsed without a check.
             */
            private String phoneRank;
            private String tiredRank;
            private String overSpeedRank;
            private String roadRank;
            private String collisionRank;

            public String getTruckId() {
                return truckId;
            }

            public void setTruckId(String truckId) {
                this.truckId = truckId;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public String getLicensePlate() {
                return licensePlate;
            }

            public void setLicensePlate(String licensePlate) {
                this.licensePlate = licensePlate;
            }

            public String getTruckCode() {
                return truckCode;
            }

            public void setTruckCode(String truckCode) {
                this.truckCode = truckCode;
            }

            /**
             * Returns the colour word as received; it is not checked against the five listed
             * values, so any other text passes through.
             */
            public String getTrend() {
                return trend;
            }

            public void setTrend(String trend) {
                this.trend = trend;
            }

            public String getCurrentRank() {
                return currentRank;
            }

            public void setCurrentRank(String currentRank) {
                this.currentRank = currentRank;
            }

            public String getCarCount() {
                return carCount;
            }

            public void setCarCount(String carCount) {
                this.carCount = carCount;
            }

            public String getAccidentNum() {
                return accidentNum;
            }

            public void setAccidentNum(String accidentNum) {
                this.accidentNum = accidentNum;
            }

            public String getRiskEventCount() {
                return riskEventCount;
            }

            public void setRiskEventCount(String riskEventCount) {
                this.riskEventCount = riskEventCount;
            }

            public String getDriveDistance() {
                return driveDistance;
            }

            public void setDriveDistance(String driveDistance) {
                this.driveDistance = driveDistance;
            }

            public String getPhoneNum() {
                return phoneNum;
            }

            public void setPhoneNum(String phoneNum) {
                this.phoneNum = phoneNum;
            }

            public String getTiredNum() {
                return tiredNum;
            }

            public void setTiredNum(String tiredNum) {
                this.tiredNum = tiredNum;
            }

            public String getOverSpeedNum() {
                return overSpeedNum;
            }

            public void setOverSpeedNum(String overSpeedNum) {
                this.overSpeedNum = overSpeedNum;
            }

            public String getRoadNum() {
                return roadNum;
            }

            public void setRoadNum(String roadNum) {
                this.roadNum = roadNum;
            }

            public String getCollisionNum() {
                return collisionNum;
            }

            public void setCollisionNum(String collisionNum) {
                this.collisionNum = collisionNum;
            }

            public String getPhoneRank() {
                return phoneRank;
            }

            public void setPhoneRank(String phoneRank) {
                this.phoneRank = phoneRank;
            }

            public String getTiredRank() {
                return tiredRank;
            }

            public void setTiredRank(String tiredRank) {
                this.tiredRank = tiredRank;
            }

            public String getOverSpeedRank() {
                return overSpeedRank;
            }

            public void setOverSpeedRank(String overSpeedRank) {
                this.overSpeedRank = overSpeedRank;
            }

            public String getRoadRank() {
                return roadRank;
            }

            public void setRoadRank(String roadRank) {
                this.roadRank = roadRank;
            }

            public String getCollisionRank() {
                return collisionRank;
            }

            public void setCollisionRank(String collisionRank) {
                this.collisionRank = collisionRank;
            }
        }
    }
}
