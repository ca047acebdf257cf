/*
 * Carries tid, title and fid, which the constructor sets in that order. No setter exists, so the
 * getters only read back the values the event was made with.
 */
package upload;

public class UploadPublishForumSuccessEvent {
    private int tid;
    private String title;
    private int fid;

    public UploadPublishForumSuccessEvent(int tid, String title, int fid) {
        this.tid = tid;
        this.title = title;
        this.fid = fid;
    }

    public int getTid() {
        return tid;
    }

    public String getTitle() {
        return title;
    }

    public int getFid() {
        return fid;
    }
}
