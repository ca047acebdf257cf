package share;

import android.content.Context;
import android.graphics.Bitmap;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;

/**
 * The post's share sheet.
 */
public class ShareHelper {
    public ShareHelper(Context context) {
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
    }

    public void showWithExtras(boolean showExtras, boolean locked, ShareEntity shareEntity,
                               LocalShareEntity localShareEntity, Bitmap bitmap) {
    }

    public void perform(int action) {
    }

    public void setLikeState(int likeState) {
    }

    public void setLikeStatus(int likeStatus) {
    }
}
