/*
 * Builds a share sheet at the bottom of the screen with two horizontal lists: share targets from
 * ShareDialogAdapter and numbered action items from ShareManagerAdapter. Builder collects enable
 * flags and turns them into the integer list actionTypes, which is handed to the action adapter
 * when the dialog is constructed. Both adapters are given one Handler, and the message code
 * reaching it selects which ShareCallback method runs and whether the sheet closes first. When the
 * share ad list is non-empty, an ad from it is loaded into a container each time the sheet is
 * built and each time it is filled and shown.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.QfAdEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.GDTUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.share.ShareDialogAdapter;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.NetworkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.wedgit.share.adapter.ShareManagerAdapter;

public class ShareDialog extends Dialog {
    public Builder builder;
    public Context context;
    // 处理两个适配器发来的点击消息
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    dismiss();
                    if (listener != null) listener.onAction1();
                    break;
                case 4:
                    dismiss();
                    if (listener != null) listener.onAction4();
                    break;
                case 7:
                    dismiss();
                    if (listener != null) listener.onAction7(msg.arg1);
                    break;
                case 10:
                    dismiss();
                    if (listener != null) listener.onAction10();
                    break;
                case 11:
                    dismiss();
                    if (listener != null) listener.onAction11();
                    break;
                case 12:
                    if (listener != null) listener.onAction12(msg.arg1);
                    dismiss();
                    break;
                case 13:
                    if (listener != null) listener.onAction13(msg.arg1);
                    dismiss();
                    break;
                case 14:
                    if (listener != null) listener.onAction14();
                    dismiss();
                    break;
                case 15:
                    if (listener != null) listener.onAction15();
                    dismiss();
                    break;
                case 19:
                    if (listener != null) listener.onAction19();
                    dismiss();
                    break;
                case 20:
                    dismiss();
                    if (listener != null) listener.onAction20();
                    break;
                case 999:
                    dismiss();
                    break;
                default:
                    break;
            }
            return false;
        }
    });
    /**
     * Passed to the share adapter on each showShareDialog call, so a change takes effect the next
     * time the sheet is filled.
     */
    public boolean isDeleteEnabled;
    public boolean isCollectEnabled;

    public RecyclerView shareRecyclerView;
    public RecyclerView forumRecyclerView;
    public com.qianfanyun.base.wedgit.share.ShareCallback listener;
    public ShareDialogAdapter shareAdapter;
    public ShareManagerAdapter forumAdapter;
    public Button cancelButton;
    public FrameLayout adContainer;
    public Random random;

    public void setDeleteEnabled(boolean deleteEnabled) {
        isDeleteEnabled = deleteEnabled;
    }

    /**
     * Copy-link is turned off when collecting is on and back on otherwise. The action list is then
     * rebuilt with fillMinimal, whatever type the Builder was built with. For example, with
     * refresh off, true leaves actionTypes empty and false leaves it as [2].
     */
    public void setCollectEnabled(boolean collectEnabled) {
        isCollectEnabled = collectEnabled;


        if (collectEnabled) {
            builder.enableCopyLink = false;
        } else {
            builder.enableCopyLink = true;
        }
        builder.fillMinimal();
    }


    /**
     * Takes actionTypes as the Builder holds it at this point and passes that list to the action
     * adapter. The ad container starts hidden and is shown only when the share ad list has
     * entries, in which case the first entry is loaded at once.
     */
    public ShareDialog(Builder builder) {
        super(builder.context, R.style.DialogTheme);
        this.builder = builder;
        this.context = builder.context;
        View shareDialog = LayoutInflater.from(context).inflate(R.layout.dialog_forum_share, null);
        setContentView(shareDialog);

        Window window = getWindow();
        // getWindow can return null, and then the layout settings are skipped.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.qf_anim_bottom);
            window.setLayout(NetworkUtils.getScreenWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT); //设置窗体宽度

        }
        setCanceledOnTouchOutside(true);
        shareRecyclerView = shareDialog.findViewById(R.id.share_recyclerView);
        forumRecyclerView = shareDialog.findViewById(R.id.forum_recyclerView);
        cancelButton = shareDialog.findViewById(R.id.btn_cancel);
        adContainer = shareDialog.findViewById(R.id.fl_container);
        adContainer.setVisibility(View.GONE);
        shareAdapter = new ShareDialogAdapter(context, handler);
        shareRecyclerView.setAdapter(shareAdapter);
        shareRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        shareRecyclerView.setItemAnimator(new DefaultItemAnimator());

        forumAdapter = new ShareManagerAdapter(context, handler, builder.actionTypes);
        forumRecyclerView.setAdapter(forumAdapter);
        forumRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        forumRecyclerView.setItemAnimator(new DefaultItemAnimator());

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        if (BaseSettingUtils.getInstance().getShareAdList() != null && BaseSettingUtils.getInstance().getShareAdList().size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            GDTUtils.loadAd(context, adContainer, "3", (QfAdEntity) BaseSettingUtils.getInstance().getShareAdList().get(0), true, 9.0F);
        }

        random = new Random();

    }


    // 更新操作项开关并重建操作列表
    public void updateFlags(boolean addRedPacket, boolean redPacketRecord) {
        builder.enableAddRedPacket = addRedPacket;
        builder.enableRedPacketRecord = redPacketRecord;
        // Rebuilds through fillDefault even if the Builder used another fill, writing into the
        // same actionTypes list the action adapter was given.
        builder.fillDefault();
    }

    /**
     * Toggles code 8 and rebuilds with fillDefault, so every other item is recomputed from its
     * flag too.
     */
    public void updateFlag(boolean isFollow) {
        builder.enableRemarkName = isFollow;
        builder.fillDefault();
    }

    /**
     * Uses the entity's webview URL and share word as the local share data for the action list,
     * then fills and shows the sheet.
     */
    public void share(ShareEntity shareEntity, Bitmap image) {
        LocalShareEntity localShareEntity = new LocalShareEntity(shareEntity.getWebviewUrl(), shareEntity.getShareWord());
        showShareDialog(shareEntity, localShareEntity, image);

    }

    public void setListener(com.qianfanyun.base.wedgit.share.ShareCallback listener) {
        this.listener = listener;
    }

    /**
     * 显示分享弹框
     *
     * @param shareEntity 分享实体类
     */
    public void showShareDialog(ShareEntity shareEntity, LocalShareEntity localShareEntity, Bitmap image) {

        // Picks a random entry each time. With three ads, nextInt(3) yields 0, 1 or 2, so the ad
        // loaded in the constructor may be replaced by another.
        if (BaseSettingUtils.getInstance().getShareAdList() != null && BaseSettingUtils.getInstance().getShareAdList().size() > 0) {
            adContainer.setVisibility(View.VISIBLE);
            int i = random.nextInt(BaseSettingUtils.getInstance().getShareAdList().size());
            GDTUtils.loadAd(context, adContainer, "3", (QfAdEntity) BaseSettingUtils.getInstance().getShareAdList().get(i), true, 9.0F);
        }

        // The delete and collect flags are read now, so they must be set before this call.
        shareAdapter.bindShareData(shareEntity, image, isDeleteEnabled, isCollectEnabled);
        forumAdapter.setShareEntity(localShareEntity);
        forumAdapter.notifyDataSetChanged();

        // Skips show when there is no top activity or it is finishing, so the sheet is filled but
        // stays hidden.
        if (ActivityUtils.getTopActivity() != null && !ActivityUtils.getTopActivity().isFinishing()) {
            show();
        }
    }

    /**
     * Holds the enable flags and the resulting actionTypes codes, and copy-link is the only flag
     * on by default. The fill methods turn the flags into codes, while type chooses which rule
     * build uses.
     */
    public static class Builder {
        public boolean enableRefresh;
        public boolean enableCopyLink = true;
        public boolean enableManage;
        public boolean enableDelete;
        public boolean enableAddRedPacket;
        public boolean enableRedPacketRecord;
        public boolean enableCollect;
        public boolean enableRemarkName;
        public boolean enableReport;
        public boolean enableBlacklist;

        public boolean enableEdit;
        public boolean enableSaveVideo;

        public boolean enableRemoveFan;


        public Context context;
        /**
         * One list per Builder, created empty in the constructor, then cleared or appended to by
         * the fill and build methods and shared with each ShareDialog built from it.
         */
        public List<Integer> actionTypes;
        /**
         * Selects the build rule in build(), where only 0, 3 and 6 have their own rule.
         */
        public int type;

        public Builder(Context context, int type) {
            this.context = context;
            actionTypes = new ArrayList<>();
            this.type = type;
        }

        public Builder setEnableRefresh(boolean enableAction) {
            this.enableRefresh = enableAction;
            return this;
        }

        public Builder setEnableCopyLink(boolean enableAction) {
            this.enableCopyLink = enableAction;
            return this;
        }

        public Builder setEnableManage(boolean enableAction) {
            this.enableManage = enableAction;
            return this;
        }

        public Builder setEnableDelete(boolean enableAction) {
            this.enableDelete = enableAction;
            return this;
        }

        public Builder setEnableAddRedPacket(boolean enableAction) {
            this.enableAddRedPacket = enableAction;
            return this;
        }

        public Builder setEnableRedPacketRecord(boolean enableAction) {
            this.enableRedPacketRecord = enableAction;
            return this;
        }

        public Builder setEnableCollect(boolean enableAction) {
            this.enableCollect = enableAction;
            return this;
        }

        public Builder setEnableRemarkName(boolean enableAction) {
            this.enableRemarkName = enableAction;
            return this;
        }

        public Builder setEnableReport(boolean enableAction) {
            this.enableReport = enableAction;
            return this;
        }

        public Builder setEnableRemoveFan(boolean enableAction) {
            this.enableRemoveFan = enableAction;
            return this;
        }

        public Builder setEnableSaveVideo(boolean enableAction) {
            this.enableSaveVideo = enableAction;
            return this;
        }

        public Builder setEnableBlacklist(boolean enableAction) {
            this.enableBlacklist = enableAction;
            return this;
        }

        public Builder setEnableEdit(boolean enableAction) {
            this.enableEdit = enableAction;
            return this;
        }

        // 按类型选择操作列表
        public ShareDialog build() {
            // Type 3 gives the minimal list, 0 the full list, 6 two fixed items, and every other
            // value the default list. The flags must be set before this call because each path
            // reads them now.
            if (type == 3) {
                return buildMinimal();
            } else if (type == 0) {
                return buildFull();
            } else if (type == 6) {
                return buildSpecial();
            }
            return buildDefault();
        }

        /**
         * Fills with the extended rule, which puts red-packet and edit items first. It always adds
         * code 2, before refresh and blacklist.
         */
        public final ShareDialog buildExtended() {
            fillExtended();
            return new ShareDialog(this);
        }

        /**
         * Replaces any existing list with exactly [7, 2], ignoring all flags.
         */
        public final ShareDialog buildSpecial() {
            actionTypes.clear();
            actionTypes.add(7);
            actionTypes.add(2);
            return new ShareDialog(this);
        }

        public final ShareDialog buildDefault() {

            fillDefault();

            return new ShareDialog(this);
        }

        /**
         * Appends without clearing, so it relies on actionTypes being empty. The codes driven by
         * these six flags come first, followed by seven codes that are always added. For example,
         * with only enableDelete set the list is [4, 7, 12, 14, 9, 13, 2, 1]. Flags other than
         * these six have no effect.
         */
        public final ShareDialog buildFull() {
            if (enableManage) {
                actionTypes.add(3);
            }
            if (enableRemoveFan) {
                actionTypes.add(20);
            }
            if (enableDelete) {
                actionTypes.add(4);
            }
            if (enableEdit) {
                actionTypes.add(15);
            }

            if (enableAddRedPacket) {
                actionTypes.add(5);
            }
            if (enableRedPacketRecord) {
                actionTypes.add(6);
            }
            actionTypes.add(7);
            actionTypes.add(12);
            actionTypes.add(14);
            actionTypes.add(9);
            actionTypes.add(13);
            actionTypes.add(2);
            actionTypes.add(1);
            return new ShareDialog(this);
        }


        public final ShareDialog buildMinimal() {
            fillMinimal();
            return new ShareDialog(this);
        }

        /**
         * Code 2 is added unconditionally here, unlike in fillDefault where it depends on
         * enableCopyLink. With enableReport and enableRefresh set, the list becomes [9, 2, 1].
         */
        public final void fillExtended() {
            actionTypes.clear();

            if (enableAddRedPacket) {
                actionTypes.add(5);
            }
            if (enableRedPacketRecord) {
                actionTypes.add(6);
            }
            if (enableEdit) {
                actionTypes.add(15);
            }
            if (enableManage) {
                actionTypes.add(3);
            }
            if (enableRemoveFan) {
                actionTypes.add(20);
            }
            if (enableCollect) {
                actionTypes.add(7);
            }
            if (enableDelete) {
                actionTypes.add(4);
            }
            if (enableSaveVideo) {
                actionTypes.add(16);
            }
            if (enableRemarkName) {
                actionTypes.add(8);
            }
            if (enableReport) {
                actionTypes.add(9);
            }

            actionTypes.add(2);
            if (enableRefresh) {
                actionTypes.add(1);
            }
            if (enableBlacklist) {
                actionTypes.add(10);
            }

        }

        /**
         * Each enabled flag adds one code in a fixed order, ending with copy-link. For example,
         * enableManage and enableReport with the default copy-link give [3, 9, 2]. With no flags
         * set and copy-link off, the list is empty.
         */
        public final void fillDefault() {
            actionTypes.clear();
            if (enableManage) {
                actionTypes.add(3);
            }
            if (enableRemoveFan) {
                actionTypes.add(20);
            }
            if (enableDelete) {
                actionTypes.add(4);
            }
            if (enableEdit) {
                actionTypes.add(15);
            }
            if (enableAddRedPacket) {
                actionTypes.add(5);
            }
            if (enableRedPacketRecord) {
                actionTypes.add(6);
            }

            if (enableCollect) {
                actionTypes.add(7);
            }

            if (enableSaveVideo) {
                actionTypes.add(16);
            }

            if (enableRemarkName) {
                actionTypes.add(8);
            }

            if (enableReport) {
                actionTypes.add(9);
            }

            if (enableRefresh) {
                actionTypes.add(1);
            }

            if (enableBlacklist) {
                actionTypes.add(10);
            }
            if (enableCopyLink) {
                actionTypes.add(2);
            }
        }

        /**
         * Only copy-link and refresh count here: the defaults give [2], and adding enableRefresh
         * gives [2, 1].
         */
        public void fillMinimal() {
            actionTypes.clear();
            if (enableCopyLink) {
                actionTypes.add(2);
            }

            if (enableRefresh) {
                actionTypes.add(1);
            }
        }

    }
}
