/*
 * Builds a picker request through chained setters, then opens the system content picker over the
 * top screen and returns what was picked as FileEntity paths. Only maxCount and singleMode change
 * behaviour; each other setter returns the same instance unchanged, so call chains keep working.
 * forResult adds a PickFragment with no view to the top FragmentActivity. That fragment launches
 * the picker in onCreate, collects the returned URIs in onActivityResult, removes itself and then
 * calls the listener. Each getInstance call makes a fresh selector, so settings never carry over
 * from one pick to the next.
 */
package com.qianfanyun.base.business.photo;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qianfanyun.base.entity.photo.FileEntity;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks photos (and videos) with the system picker over the top screen and hands them back as {@link FileEntity}
 * paths. The in-app picker's camera and look settings are taken and not used by the system picker.
 */
public class PictureSelector {

    public interface OnResultCallbackListener {
        void onResult(List<FileEntity> result);
    }

    /**
     * Upper limit on the files returned, 9 by default; a value of 1 or less also turns off
     * multi-select in the picker request.
     */
    private int maxCount = 9;
    private boolean singleMode;

    public static PictureSelector getInstance() {
        return new PictureSelector();
    }

    public PictureSelector setCameraMode(int cameraMode) {
        return this;
    }

    public PictureSelector setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PictureSelector setCrop(boolean crop) {
        return this;
    }

    public PictureSelector setThemeColor(int color) {
        return this;
    }

    public PictureSelector setTitleStyle(int style) {
        return this;
    }

    public PictureSelector setTextStyle(int style) {
        return this;
    }

    public PictureSelector setShowTakePhoto(boolean showTakePhoto) {
        return this;
    }

    public PictureSelector setSingleMode(boolean singleMode) {
        this.singleMode = singleMode;
        return this;
    }

    public PictureSelector setPhotoFirst(boolean photoFirst) {
        return this;
    }

    /**
     * Opens the picker over the top screen; the listener gets the picked files, and is not called when
     * nothing was picked.
     */
    public void forResult(OnResultCallbackListener listener) {
        // With no FragmentActivity on top there is nowhere to attach the fragment, so the call
        // returns here and the listener is never called.
        Activity top = ActivityUtils.getTopActivity();
        if (!(top instanceof FragmentActivity)) {
            return;
        }
        // The selector and listener must be set on the fragment before the commit, because
        // onCreate reads selector as soon as commitNow attaches the fragment.
        PickFragment fragment = new PickFragment();
        fragment.selector = this;
        fragment.listener = listener;
        ((FragmentActivity) top).getSupportFragmentManager().beginTransaction().add(fragment, "PictureSelector")
                .commitNow();
    }

    /**
     * A fragment without a view that starts the system picker and receives its result.
     */
    public static class PickFragment extends Fragment {

        PictureSelector selector;
        OnResultCallbackListener listener;

        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Multi-select is requested only when single mode is off and maxCount is above 1:
            // maxCount 9 without single mode allows several picks, and maxCount 1 allows one.
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"})
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !selector.singleMode && selector.maxCount > 1);
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            List<FileEntity> result = new ArrayList<>();
            if (resultCode == Activity.RESULT_OK && data != null) {
                ClipData clip = data.getClipData();
                // Several picks arrive as ClipData and a single pick only through getData; when
                // neither is present the count is 0 and the list stays empty.
                int count = clip != null ? clip.getItemCount() : data.getData() != null ? 1 : 0;
                // The picker can return more than allowed, so the loop stops at maxCount: 12
                // picked with maxCount 9 gives the first 9.
                for (int i = 0; i < count && result.size() < selector.maxCount; i++) {
                    FileEntity file = new FileEntity();
                    // The path holds the URI's string form, such as a content URI, not a
                    // file-system path.
                    file.setPath(String.valueOf(clip != null ? clip.getItemAt(i).getUri() : data.getData()));
                    result.add(file);
                }
            }
            // The fragment removes itself on every result, including a cancel, before any listener
            // call, so it never stays attached after the picker closes.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!result.isEmpty()) {
                listener.onResult(result);
            }
        }
    }

    public PictureSelector setShowOriginal(boolean showOriginal) {
        return this;
    }

    public PictureSelector setCameraTitle(String title) {
        return this;
    }

    public PictureSelector setVideoTitle(String title) {
        return this;
    }

    public PictureSelector setPublishTitle(String title) {
        return this;
    }
}
