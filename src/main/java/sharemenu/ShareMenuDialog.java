package sharemenu;

import android.content.Context;
import com.qianfanyun.base.wedgit.share.ShareMenuListener;
import webview.IWebview;

/**
 * The post page's menu: collect, poster, order, jump to a page, refresh ...
 */
public class ShareMenuDialog {
    public void setWebview(IWebview webview) {
    }

    public void setListener(ShareMenuListener listener) {
    }

    public static class Builder {

        public Builder(Context context, int type) {
        }

        public Builder setShowPoster(boolean value) {
            return this;
        }

        public Builder setSinglePage(boolean value) {
            return this;
        }

        public Builder setShowForum(boolean value) {
            return this;
        }

        public Builder setShowDelete(boolean value) {
            return this;
        }

        public Builder setShowFavorite(boolean value) {
            return this;
        }

        public Builder setShowReply(boolean value) {
            return this;
        }

        public Builder setShowJumpPage(boolean value) {
            return this;
        }

        public Builder setShowRefresh(boolean value) {
            return this;
        }

        public Builder setShowCopyLink(boolean value) {
            return this;
        }

        public Builder setShowReverse(boolean value) {
            return this;
        }

        public Builder setShowOnlyAuthor(boolean value) {
            return this;
        }

        public Builder setShowReport(boolean value) {
            return this;
        }

        public Builder setShowCollect(boolean value) {
            return this;
        }

        public Builder setShowBrowser(boolean value) {
            return this;
        }

        public ShareMenuDialog build() {
            return new ShareMenuDialog();
        }

        public ShareMenuDialog buildLocked(boolean locked) {
            return new ShareMenuDialog();
        }
    }
}
