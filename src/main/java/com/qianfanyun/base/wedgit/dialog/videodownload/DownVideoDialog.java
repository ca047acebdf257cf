/*
 * show stores the video URL and then shows the fragment, and onCreateDialog reads that URL. The
 * download is queued as soon as the dialog is built, not when the user confirms. The returned
 * dialog only announces that saving has started.
 */
package com.qianfanyun.base.wedgit.dialog.videodownload;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Saves a video to the device's movies folder through the system's download service.
 */
public class DownVideoDialog extends DialogFragment {
    private String videoUrl;

    /**
     * The URL has to be stored before super.show, because onCreateDialog parses it.
     */
    public void show(FragmentManager manager, String videoUrl) {
        this.videoUrl = videoUrl;
        super.show(manager, "DownVideoDialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The saved file is named after the last path segment, without the query:
        // "…/v/clip.mp4?s=1" becomes "clip.mp4".
        Uri uri = Uri.parse(videoUrl);
        DownloadManager.Request request = new DownloadManager.Request(uri)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_MOVIES, uri.getLastPathSegment())
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The download keeps running in the system service whether or not this message is
        // dismissed.
        return new AlertDialog.Builder(requireContext()).setMessage("视频已开始保存到相册")
                .setPositiveButton("确定", null).create();
    }
}
