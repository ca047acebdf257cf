package com.qianfan.qfim.core;

import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the IM library (the chat service is not part of this program): a message sent is kept in this
 * process's outbox and reported as sent.
 */
public class ImCore {
    public static final List<QfMessage> OUTBOX = new ArrayList<>();

    public static void sendMessage(QfMessage message, ImSendMessageStatusListener listener) {
        OUTBOX.add(message);
        listener.sendSuccess(message);
    }

    public interface ImSendMessageStatusListener {
        void sendSuccess(@NotNull QfMessage message);

        void sendFailure(@NotNull QfMessage message, int code, @NotNull String reason);
    }
}
