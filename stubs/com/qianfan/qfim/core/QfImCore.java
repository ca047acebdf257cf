package com.qianfan.qfim.core;

/**
 * Stand-in for the IM SDK's core: the chat service is not part of this program, so it holds no data to clear.
 */
public class QfImCore {

    public static void clearAll() {
    }
}
