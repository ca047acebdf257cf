/*
 * setData and show take a poster image path, share data and an activity, but their bodies are
 * empty.
 */
package net.duohuo.magapp.dzrw.wedgit.postview;

import android.app.Activity;
import com.qianfanyun.base.entity.webview.ShareEntity;

public class NewSharePosterView {
    public void setData(String imagePath, ShareEntity shareEntity, boolean mode) {
    }

    public void show(Activity activity) {
    }
}
