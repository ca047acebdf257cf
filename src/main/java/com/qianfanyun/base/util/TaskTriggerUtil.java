/*
 * A single shared instance whose trigger call takes a context and a type and changes nothing.
 */
package com.qianfanyun.base.util;

import android.content.Context;

public class TaskTriggerUtil {
    public static final TaskTriggerUtil INSTANCE = new TaskTriggerUtil();

    public void trigger(Context context, int type) {
    }
}
