package event;

/**
 * Posted when a user's nickname changed.
 */
public class NicknameChangedEvent {
    public String nickname;

    /**
     * Null until a sender assigns the public field.
     */
    public String getNickname() {
        return nickname;
    }
}
