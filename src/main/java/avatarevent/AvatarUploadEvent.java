/*
 * Mutable carrier of an avatar upload's outcome: where it was started from, whether it succeeded,
 * and the uploaded file's key. Fields stay null and false until set.
 */
package avatarevent;

/**
 * Posted by UpLoadService when an avatar upload ends.
 */
public class AvatarUploadEvent {

    private String fromType;
    private boolean success;
    private String fileKey;

    public String getFromType() {
        return fromType;
    }

    public void setFromType(String fromType) {
        this.fromType = fromType;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }
}
