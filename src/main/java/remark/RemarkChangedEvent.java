package remark;

/**
 * Posted when the remark name the user gave another user changed.
 */
public class RemarkChangedEvent {
    /**
     * Null until the poster sets it. Nothing here checks it.
     */
    public String remark;

    public String getRemark() {
        return remark;
    }
}
