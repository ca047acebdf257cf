/*
 * Holds one int, sideId, which is set at construction and read back through getSideId.
 */
package upload;

public class UploadPaiSuccessEvent {
    private int sideId;

    public UploadPaiSuccessEvent(int sideId) {
        this.sideId = sideId;
    }

    public int getSideId() {
        return sideId;
    }
}
