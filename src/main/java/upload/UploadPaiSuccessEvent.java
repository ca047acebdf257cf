package upload;

public class UploadPaiSuccessEvent {
    private int sideId;

    public int getSideId() {
        return sideId;
    }
}
