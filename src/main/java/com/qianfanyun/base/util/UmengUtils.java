package com.qianfanyun.base.util;

import android.content.Context;
import com.qianfanyun.base.entity.umeng.event.UmengContentDetailEntity;

public class UmengUtils {
    public static void sendContentDetailEvent(Context context, UmengContentDetailEntity entity) {
    }
}
