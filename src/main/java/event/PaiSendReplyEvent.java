/*
 * Holds one private tag string, which is read only through getTag.
 */
package event;

public class PaiSendReplyEvent {
    private String tag;

    public String getTag() {
        return tag;
    }
}
