package chat;

/**
 * Stand-in for the IM's local chat store (messages and sessions): the chat service is not part of this program, so
 * there is no chat data to clear.
 */
public class ChatDataManager {

    public static void clearChatMessages() {
    }

    public static void clearChatSessions() {
    }
}
