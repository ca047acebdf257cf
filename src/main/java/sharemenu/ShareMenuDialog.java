package sharemenu;

import android.content.Context;
import com.qianfanyun.base.wedgit.share.ShareMenuListener;
import java.util.ArrayList;
import java.util.List;
import webview.IWebview;

/**
 * The post page's menu: which actions the share sheet's action row offers (edit, delete, collect, only the author,
 * order, jump to a page, report, copy link, refresh) and the listener told of the ones picked. A locked menu offers
 * none.
 */
public class ShareMenuDialog {
    /**
     * Filled only by Builder.add, in build's order. It stays empty for a locked menu.
     */
    private final List<Integer> actions = new ArrayList<>();
    /**
     * May stay null, and ShareHelper then falls back to a new ShareMenuListener.
     */
    private ShareMenuListener listener;

    /** None of the row's actions runs in the page: they act on the post and tell the listener. */
    public void setWebview(IWebview webview) {
    }

    public void setListener(ShareMenuListener listener) {
        this.listener = listener;
    }

    public ShareMenuListener getListener() {
        return listener;
    }

    /** The action codes of the sheet's action row (those of ShareManagerAdapter), in the order shown. */
    public List<Integer> getActions() {
        // This is the live list, not a copy. ShareHelper reads it directly, and changes made
        // through it change the menu.
        return actions;
    }

    public static class Builder {
        /**
         * Off by default: the forum extra, delete and single-page mode.
         */
        private boolean singlePage, showForum, showDelete;
        /**
         * On by default, each of these adds its action unless turned off.
         */
        private boolean showJumpPage = true, showRefresh = true, showCopyLink = true, showReverse = true,
                showOnlyAuthor = true, showReport = true, showCollect = true;

        public Builder(Context context, int type) {
        }

        /** The sheet has no poster item: the poster is made from the page (onShareWeb). */
        public Builder setShowPoster(boolean value) {
            return this;
        }

        public Builder setSinglePage(boolean value) {
            singlePage = value;
            return this;
        }

        public Builder setShowForum(boolean value) {
            showForum = value;
            return this;
        }

        public Builder setShowDelete(boolean value) {
            showDelete = value;
            return this;
        }

        /** The sheet has no favourite-count item. */
        public Builder setShowFavorite(boolean value) {
            return this;
        }

        /** The sheet has no reply item: the bottom bar replies. */
        public Builder setShowReply(boolean value) {
            return this;
        }

        public Builder setShowJumpPage(boolean value) {
            showJumpPage = value;
            return this;
        }

        public Builder setShowRefresh(boolean value) {
            showRefresh = value;
            return this;
        }

        public Builder setShowCopyLink(boolean value) {
            showCopyLink = value;
            return this;
        }

        public Builder setShowReverse(boolean value) {
            showReverse = value;
            return this;
        }

        public Builder setShowOnlyAuthor(boolean value) {
            showOnlyAuthor = value;
            return this;
        }

        public Builder setShowReport(boolean value) {
            showReport = value;
            return this;
        }

        public Builder setShowCollect(boolean value) {
            showCollect = value;
            return this;
        }

        /** The sheet has no open-in-browser item. */
        public Builder setShowBrowser(boolean value) {
            return this;
        }

        /**
         * Each code is added at most once. The order here is the order the row shows.
         */
        public ShareMenuDialog build() {
            ShareMenuDialog menu = new ShareMenuDialog();
            add(menu, showForum, 15);
            add(menu, showDelete, 4);
            add(menu, showCollect, 7);
            add(menu, showOnlyAuthor, 12);
            add(menu, showReverse, 13);
            // A single-page post never offers jump-to-page, whatever showJumpPage says.
            add(menu, showJumpPage && !singlePage, 14);
            add(menu, showReport, 9);
            add(menu, showCopyLink, 2);
            add(menu, showRefresh, 1);
            return menu;
        }

        public ShareMenuDialog buildLocked(boolean locked) {
            // Locked ignores every setting and gives an empty menu.
            return locked ? new ShareMenuDialog() : build();
        }

        private static void add(ShareMenuDialog menu, boolean shown, int action) {
            if (shown) {
                menu.actions.add(action);
            }
        }
    }
}
