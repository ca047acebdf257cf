/*
 * Holds a tag, an int reportType and a pid string, which the constructor takes in that order; the
 * getters only read them back.
 */
package webevent;

public class WebReportEvent {
    private String tag;
    private int reportType;
    private String pid;

    public WebReportEvent(String tag, int reportType, String pid) {
        this.tag = tag;
        this.reportType = reportType;
        this.pid = pid;
    }

    public String getTag() {
        return tag;
    }

    public int getReportType() {
        return reportType;
    }

    public String getPid() {
        return pid;
    }
}
