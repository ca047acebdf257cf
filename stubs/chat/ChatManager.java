package chat;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chat library's conversation store (the chat service is not part of this program): the
 * conversations held in this process.
 */
public class ChatManager {

    private static final ChatManager INSTANCE = new ChatManager();
    private final List<Object> conversations = new ArrayList<>();

    public static ChatManager getInstance() {
        return INSTANCE;
    }

    public List<Object> getConversations() {
        return conversations;
    }
}
