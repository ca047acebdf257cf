package profile;

/**
 * One profile field (type) changed to value.
 */
public class ProfileEvent {
    /**
     * Public and mutable: one receiver's change is seen by every receiver of the same object.
     */
    public int type;
    public String value;

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }
}
