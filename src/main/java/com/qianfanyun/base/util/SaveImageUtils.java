/*
 * Fetches an image with ApiClient's OkHttp client and writes it under a timestamped name into the
 * public Pictures folder. It then reports the folder path, or one of two fixed error messages.
 */
package com.qianfanyun.base.util;

import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import apiclient.ApiClient;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Saves an image from its URL into the pictures folder; the callback runs on the main thread.
 */
public class SaveImageUtils {
    public static void saveImage(String imageUrl, SaveImageListenerCallBack callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        Request request;
        try {
            // Request.Builder.url throws on a malformed URL. That error is reported at once on the
            // caller's thread rather than posted to the main thread.
            request = new Request.Builder().url(imageUrl).build();
        } catch (Exception e) {
            callBack.onError("图片地址错误");
            return;
        }
        ApiClient.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callBack.onError("图片保存失败"));
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                String name = Uri.parse(imageUrl).getLastPathSegment();
                File file = new File(dir, System.currentTimeMillis() + "_" + (name == null ? "image" : name));
                // Closing the Response in try-with-resources frees its body on every path.
                try (Response body = response) {
                    if (!body.isSuccessful() || (!dir.exists() && !dir.mkdirs())) {
                        throw new IOException("not saved");
                    }
                    try (OutputStream out = new FileOutputStream(file)) {
                        // bytes() holds the whole image in memory before writing it.
                        out.write(body.body().bytes());
                    }
                    // Success reports the folder, not the saved file.
                    main.post(() -> callBack.onSuccess(dir.getPath()));
                } catch (IOException e) {
                    main.post(() -> callBack.onError("图片保存失败"));
                }
            }
        });
    }

    public interface SaveImageListenerCallBack {
        void onSuccess(String imageDir);

        void onError(String error);
    }
}
