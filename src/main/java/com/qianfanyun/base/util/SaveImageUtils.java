package com.qianfanyun.base.util;

public class SaveImageUtils {
    public static void saveImage(String imageUrl, SaveImageListenerCallBack callBack) {
    }

    public interface SaveImageListenerCallBack {
        void onSuccess(String imageDir);

        void onError(String error);
    }
}
