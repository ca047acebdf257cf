package com.qianfan.qfim.db.dbhelper.model.im;

/**
 * Stand-in for the IM library's message: who it goes to and its text.
 */
public class QfMessage {
    public final int toUid;
    public final String content;

    public QfMessage(int toUid, String content) {
        this.toUid = toUid;
        this.content = content;
    }
}
