package com.qianfanyun.base.util;

/**
 * Stand-in for opening a WeChat mini program: WeChat's SDK and app are not part of this program, so nothing opens.
 */
public class MiniProgramLauncher {

    public static void open(String pid, String path) {
    }
}
