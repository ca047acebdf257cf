package share;

import android.content.Context;
import android.graphics.Bitmap;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.base.wedgit.share.ShareMenuListener;
import net.duohuo.magapp.dzrw.wedgit.dialog.ShareDialog;
import sharemenu.ShareMenuDialog;

/**
 * The post's share sheet: the share targets and the action row of the post's menu (ShareMenuDialog), whose picks go
 * to the menu's listener; it also likes (2) or unlikes (3) the post through that listener.
 */
public class ShareHelper {
    private final Context context;
    private ShareMenuDialog menu;
    private int likeState;

    public ShareHelper(Context context) {
        this.context = context;
    }

    /** The menu of the post as last loaded. */
    public void setMenu(ShareMenuDialog menu) {
        this.menu = menu;
    }

    public void show(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap bitmap) {
        showWithExtras(false, false, shareEntity, localShareEntity, bitmap);
    }

    /** With extras the row also offers editing (a post under review); locked, it offers nothing of the menu. */
    public void showWithExtras(boolean showExtras, boolean locked, ShareEntity shareEntity,
                               LocalShareEntity localShareEntity, Bitmap bitmap) {
        ShareDialog.Builder builder = new ShareDialog.Builder(context, 0);
        if (showExtras) {
            // Added first, so this action leads the row ahead of the menu's actions.
            builder.actionTypes.add(15);
        }
        if (!locked && menu != null) {
            for (int action : menu.getActions()) {
                // Codes already present are skipped, so a menu that also holds 15 does not show it
                // twice.
                if (!builder.actionTypes.contains(action)) {
                    builder.actionTypes.add(action);
                }
            }
        }
        ShareDialog dialog = new ShareDialog(builder);
        dialog.setListener(new ShareCallback() {
            @Override
            public void onAction1() {
                listener().onRefresh();
            }

            @Override
            public void onAction7(int state) {
                listener().onCollect(state);
            }

            @Override
            public void onAction12(int state) {
                listener().onFilterChanged(state);
            }

            @Override
            public void onAction13(int state) {
                listener().onReverseOrder();
            }

            @Override
            public void onAction14() {
                listener().onJumpPage();
            }
        });
        dialog.showShareDialog(shareEntity, localShareEntity, bitmap);
    }

    /** 2 likes the post, 3 unlikes it; an action the post is already in does nothing. */
    public void perform(int action) {
        // likeState 1 means liked. Example: action 2 while liked, or 3 while not liked, returns at
        // once. Any code other than 2 counts as an unlike.
        if ((action == 2) == (likeState == 1) || menu == null) {
            return;
        }
        // likeState is not updated here, so setLikeState or setLikeStatus must follow.
        listener().onLike(action == 2);
    }

    public void setLikeState(int likeState) {
        this.likeState = likeState;
    }

    /**
     * This sets the same field as setLikeState.
     */
    public void setLikeStatus(int likeStatus) {
        this.likeState = likeStatus;
    }

    private ShareMenuListener listener() {
        // Needs menu set. With no listener, a new ShareMenuListener takes the call, so the picks
        // need no null check.
        return menu.getListener() == null ? new ShareMenuListener() : menu.getListener();
    }
}
