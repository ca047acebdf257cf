package com.qianfanyun.base.business.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Opens the system's picker for images and videos and hands the picked files, as local paths, to
 * PictureSelector's listener.
 */
public class PictureSelectActivity extends Activity {

    static final String MAX_COUNT = "max_count";

    private int maxCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        maxCount = getIntent().getIntExtra(MAX_COUNT, 1);
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
        startActivityForResult(Intent.createChooser(pick, getIntent().getStringExtra(Intent.EXTRA_TITLE)), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        List<Uri> uris = new ArrayList<>();
        if (resultCode == RESULT_OK && data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<FileEntity> files = new ArrayList<>();
        for (Uri uri : uris.subList(0, Math.min(uris.size(), maxCount))) {
            String type = "file".equals(uri.getScheme()) ? null : getContentResolver().getType(uri);
            String path = "file".equals(uri.getScheme()) ? uri.getPath() : copy(uri);
            if (path == null) {
                continue;
            }
            FileEntity file = new FileEntity();
            file.setPath(path);
            boolean video = type != null ? type.startsWith("video") : path.toLowerCase().endsWith(".mp4");
            file.setType(video ? 2 : 0);
            files.add(file);
        }
        if (!files.isEmpty() && PictureSelector.listener != null) {
            PictureSelector.listener.onResult(files);
        }
        PictureSelector.listener = null;
        finish();
    }

    private String copy(Uri uri) {
        String type = getContentResolver().getType(uri);
        File target = new File(getCacheDir(), System.nanoTime() + (type != null && type.startsWith("video") ? ".mp4" : ".jpg"));
        try (InputStream in = getContentResolver().openInputStream(uri); FileOutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return target.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
