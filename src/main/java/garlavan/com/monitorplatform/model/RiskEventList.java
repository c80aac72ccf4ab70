package garlavan.com.monitorplatform.model;

/**
 * Risk event rows of a vehicle (see TruckRiskEventBean.resultList).
 */
public class RiskEventList {

    /**
     * One risk event row. Same record as EventDetailsVo (id, riskName, riskType, happenTime,
     * speedOverTime, percentage, description), so it reuses it.
     */
    public static class RiskEventBean extends EventDetailsVo {
    }
}
