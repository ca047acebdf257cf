/*
 * show accepts an activity, an image path and share data, but its body is empty.
 */
package net.duohuo.magapp.dzrw.wedgit.cropscreenshare;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.webview.ShareEntity;

public class CropScreenShareDialog {
    public void show(BaseActivity activity, String imagePath, ShareEntity shareEntity) {
    }
}
