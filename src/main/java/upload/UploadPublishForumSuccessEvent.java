package upload;

public class UploadPublishForumSuccessEvent {
    private int tid;
    private String title;
    private int fid;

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
