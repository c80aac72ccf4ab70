/*
 * Carries one risk warning from the accident warning reply: its colour level, the factor text, the
 * event type names and a start time. It is Serializable, so it can travel in an Intent or a
 * Bundle.
 */
package garlavan.com.monitorplatform.model;

import java.io.Serializable;
import java.util.List;

/**
 * One vehicle risk warning around an accident (AccidentWarningBean.truckRiskList).
 */
public class TruckRiskListBean implements Serializable {

    // "1" red, "2" orange, "3" yellow
    private String riskLevel;
    /**
     * Free text as the server sends it.
     */
    private String triggeringRiskFactors;
    /**
     * Null when the reply omits the array.
     */
    private List<String> eventTypes;
    /**
     * Kept as text and never parsed here.
     */
    private String startTime;

    public String getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(String riskLevel) {
        this.riskLevel = riskLevel;
    }

    public String getTriggeringRiskFactors() {
        return triggeringRiskFactors;
    }

    public void setTriggeringRiskFactors(String triggeringRiskFactors) {
        this.triggeringRiskFactors = triggeringRiskFactors;
    }

    public List<String> getEventTypes() {
        return eventTypes;
    }

    public void setEventTypes(List<String> eventTypes) {
        this.eventTypes = eventTypes;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }
}
