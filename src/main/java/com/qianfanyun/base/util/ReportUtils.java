package com.qianfanyun.base.util;

import android.content.Context;

public class ReportUtils {
    public static void report(Context context, int tid, int type, int pid) {
    }
}
