/*
 * Holds a target type and a target id, each read through its getter.
 */
package events;

public class PacketReceivedEvent {
    private int targetType;
    private int targetId;

    public int getTargetType() {
        return targetType;
    }

    public int getTargetId() {
        return targetId;
    }
}
