/*
 * Deletes file trees, and downloads URLs into a folder with one shared OkHttp client, retrying on
 * failure and posting results to the main thread. A download reuses an existing file when replace
 * is false.
 */
package com.qianfanyun.base.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import callback.DownloadCallback;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class FileUtils {

    private static final OkHttpClient client = new OkHttpClient();

    /** Deletes a folder with everything in it. */
    public static void deleteDir(String path) {
        delete(new File(path));
    }

    /**
     * Children are deleted first because File.delete() fails on a non-empty folder. A plain file
     * has a null listFiles() and is deleted alone, and a failed delete goes unreported.
     */
    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Downloads url into dir (replacing a file of the same name when replace is set, else keeping it), trying up to
     * maxRetry times; the callback gets the file's path on the main thread.
     */
    public static void downloadFile(Context context, boolean replace, String url, int maxRetry, String dir,
                                    DownloadCallback<String> callback) {
        Handler main = new Handler(Looper.getMainLooper());
        File target = new File(dir, Integer.toHexString(url.hashCode()) + "_" + fileName(url));
        if (!replace && target.exists()) {
            main.post(() -> callback.onSuccess(target.getPath()));
            return;
        }
        Request request = new Request.Builder().url(url).build();
        client.newCall(request).enqueue(new Callback() {
            // One counter lives in the reused callback. With maxRetry 3 it makes three attempts,
            // and onError gets 3 after tries++ reaches 4; maxRetry 0 or 1 makes a single attempt.
            int tries = 1;

            @Override
            public void onFailure(Call call, IOException e) {
                if (tries++ < maxRetry) {
                    client.newCall(request).enqueue(this);
                } else {
                    main.post(() -> callback.onError(request, e, tries - 1));
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (InputStream in = response.body().byteStream()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    target.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(target)) {
                        byte[] buffer = new byte[8192];
                        // read() returns -1 at the end of the stream, which ends the loop.
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    main.post(() -> callback.onSuccess(target.getPath()));
                } catch (IOException e) {
                    // Errors, including a non-success status, reuse the retry path, and each retry
                    // rewrites the file from the start.
                    onFailure(call, e);
                }
            }
        });
    }

    private static String fileName(String url) {
        String name = url.split("\\?")[0];
        return name.substring(name.lastIndexOf('/') + 1);
    }
}
