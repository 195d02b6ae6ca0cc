/*
 * Holds one parcel's tracking result: an int state, express_name, a logisticCode string, and a
 * list of TracesBean steps. Each step is a station text and a time string, kept as received.
 */
package com.pririren.singemall.ui.mine.myorder.traceinfo;

import java.util.List;

/** Parcel tracking; state 0-2 in transit, 3 signed, 4 problem. */
public class TraceInfoModel {
    /**
     * state is a primitive int, so an unset value reads 0 and falls in the in-transit range named
     * above.
     */
    private int state;
    private String express_name;
    private String logisticCode;
    /**
     * traces stays null until set. The getter returns the stored list itself, in the order it was
     * set.
     */
    private List<TracesBean> traces;

    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getExpress_name() { return express_name; }
    public void setExpress_name(String express_name) { this.express_name = express_name; }
    public String getLogisticCode() { return logisticCode; }
    public void setLogisticCode(String logisticCode) { this.logisticCode = logisticCode; }
    public List<TracesBean> getTraces() { return traces; }
    public void setTraces(List<TracesBean> traces) { this.traces = traces; }

    public static class TracesBean {
        private String acceptStation;
        private String acceptTime;

        public String getAcceptStation() { return acceptStation; }
        public void setAcceptStation(String acceptStation) { this.acceptStation = acceptStation; }
        public String getAcceptTime() { return acceptTime; }
        public void setAcceptTime(String acceptTime) { this.acceptTime = acceptTime; }
    }
}
