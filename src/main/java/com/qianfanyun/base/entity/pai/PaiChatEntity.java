package com.qianfanyun.base.entity.pai;

/**
 * The answer to a greeting: the chat message to send on to the other user.
 */
public class PaiChatEntity {

    /**
     * Only message has a getter. uid is read as a public field.
     */
    public static class PaiChatData {
        public int uid;
        public String message;

        public String getMessage() {
            return message;
        }
    }
}
