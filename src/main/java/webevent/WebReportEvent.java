package webevent;

public class WebReportEvent {
    private String tag;
    private int reportType;
    private String pid;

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
