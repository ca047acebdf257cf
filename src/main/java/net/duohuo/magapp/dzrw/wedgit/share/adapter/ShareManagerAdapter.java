/*
 * Shows a list of integer action codes as icon-and-title cells in a RecyclerView, and turns a tap
 * on a cell's icon into a message on the caller's Handler or into direct work such as a network
 * request, a confirm dialog or a started activity. The constructor fixes the context, the handler
 * and the code list. setShareEntity must supply the LocalShareEntity before cells bind or are
 * tapped, because most branches read it. The private request helpers run asynchronously through
 * ApiClient and, on success, report back through the same Handler, mostly with what set to 7 or 4.
 * Toggle cells change the shared entity and call notifyItemChanged so their icon and title flip
 * when the cell is bound again.
 */
package net.duohuo.magapp.dzrw.wedgit.share.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.apiservice.PaiService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.infoflowmodule.InfoFlowForumExtEntity;
import com.qianfanyun.base.entity.my.CollectResponse;
import com.qianfanyun.base.entity.packet.SendPacketEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.ReportUtils;
import com.qianfanyun.base.util.SaveUtils;
import com.qianfanyun.base.util.LogUtils;
import com.qianfanyun.base.wedgit.collect.CollectToastUtil;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.dialog.videodownload.DownVideoDialog;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialog.BindPhoneDialog;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.My.SetBakNameActivity;
import net.duohuo.magapp.dzrw.activity.redpacket.RedPacketDetailsActivity;
import net.duohuo.magapp.dzrw.activity.redpacket.SendRedPacketActivity;
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;

import event.FollowForumEvent;

import retrofit2.Call;

import callback.HttpCallback;
import callback.SimpleCallback;

import url.UrlBuilder;

import permission.PermissionCallback;
import permission.PermissionUtils;

import apiclient.ApiClient;
import account.UserManager;
import cache.LocalCacheManager;
import permissiontip.DialogLogger;
import prinevo.PrineVoProviders;

/**
 * Uses a single view type: the code at each list position, not the view type, picks how a cell is
 * bound and what its tap does.
 */
public class ShareManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * One entry per cell. Its value selects a case in onBindViewHolder, and getItemCount returns
     * its size. The list is kept by reference, so a change the caller makes shows up only after a
     * notify call.
     */
    private List<Integer> mActionTypes;
    private final LayoutInflater mInflater;
    private Context mContext;
    /**
     * Receives this adapter's results as Message.what codes, among them 1, 4, 7, 10 to 14, 20 and
     * 999. The adapter never handles these messages itself, so their meaning lives with the
     * handler's owner.
     */
    private Handler mHandler;
    /**
     * Null until setShareEntity is called. Binding or tapping any code that reads it before then
     * throws NullPointerException.
     */
    private LocalShareEntity mShareEntity;
    /**
     * Created lazily on the first save tap, then reused by later taps on any save cell of this
     * adapter.
     */
    private DownVideoDialog downVideoDialog;

    /**
     * The inflater is built from this context, and the same context starts every activity and
     * toast. The list is stored as given, not copied.
     */
    public ShareManagerAdapter(Context context, Handler handler, List<Integer> shareActionList) {
        this.mContext = context;
        this.mHandler = handler;
        this.mActionTypes = shareActionList;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Replaces the entity without notifying the RecyclerView, so cells already bound keep their
     * icons and titles until they are bound again. Their listeners read the field at tap time, so
     * they already act on the new entity.
     */
    public void setShareEntity(LocalShareEntity shareEntity) {
        this.mShareEntity = shareEntity;
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the view itself, while the parent's
        // layout params still apply.
        return new ItemViewHolder(mInflater.inflate(R.layout.item_share_dialog_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns only ItemViewHolder instances.
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Each case sets the icon, the title and the new-tag visibility, then puts the click
        // listener on the icon view, not on itemView. Listeners capture the position at bind time,
        // and the toggle cases pass that position to notifyItemChanged.
        switch (mActionTypes.get(position)) {
            case 1:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_refresh);
                itemViewHolder.titleView.setText(mContext.getString(R.string.forum_refresh));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only forwards what 1; the handler owner does the work.
                        mHandler.sendEmptyMessage(1);
                    }
                });
                break;
            case 2:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_copy_url);
                itemViewHolder.titleView.setText(mContext.getString(R.string.forum_copy_url));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The link is chosen in order. It starts from the entity's link. For from
                        // 0 with an empty link, the THREAD_DETAIL URL plus the tid is used. A
                        // non-empty share word then overrides both. Example: from 0, empty link,
                        // tid "123", empty share word gives the THREAD_DETAIL URL followed by 123.
                        String linkUrl = mShareEntity.getLink();
                        if (mShareEntity.getFrom() == 0 && StringUtils.isEmpty(linkUrl)) {
                            linkUrl = UrlBuilder.getUrl(UrlBuilder.THREAD_DETAIL) + mShareEntity.getTid();
                        }
                        if (!TextUtils.isEmpty(mShareEntity.getShareWord())) {
                            linkUrl = mShareEntity.getShareWord();
                        }
                        // Appending "" turns a null link into the text "null" instead of passing
                        // null. The copied-link toast is shown from the callback.
                        LogUtils.INSTANCE.copyText("QFCommand", linkUrl + "", new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                Toast.makeText(mContext, "拷贝链接成功", Toast.LENGTH_SHORT).show();
                                return null;
                            }
                        });
                        // Sent right after copyText is called, outside its callback, so it does
                        // not depend on the callback running.
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 3:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_manager);
                itemViewHolder.titleView.setText(mContext.getString(R.string.forum_manager));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link;
                        // Builds one of three URLs from getFrom. 2 joins the host with
                        // audit-view/userManager/ and the author id. 0 adds tid and uid queries to
                        // THREAD_MANAGER. Any other value adds id=tid to PAI_MANAGER. Example:
                        // from 0, tid "55", author 7 gives THREAD_MANAGER?tid=55&uid=7.
                        if (mShareEntity.getFrom() == 2) {
                            link = IpHostManager.INSTANCE.getHostOrIp() + "audit-view/userManager/" + mShareEntity.getAuthorId();
                        } else if (mShareEntity.getFrom() == 0) {
                            link = UrlBuilder.getUrl(UrlBuilder.THREAD_MANAGER) + "?tid=" + mShareEntity.getTid() + "&uid=" + mShareEntity.getAuthorId();
                        } else {
                            link = UrlBuilder.getUrl(UrlBuilder.PAI_MANAGER) + "?id=" + mShareEntity.getTid();
                        }
                        ChannelNavigator.openUrl(mContext, link, true);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 4:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_btn_delete_normal);
                itemViewHolder.titleView.setText(mContext.getString(R.string.forum_delete));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 999 is sent before either confirm dialog appears, so it goes out even if
                        // the user then backs out.
                        mHandler.sendEmptyMessage(999);
                        // A red-packet status of 1 selects the dialog that warns about the
                        // attached share red packet and the 24-hour refund. Any other status gets
                        // the plain confirm dialog. Both route the confirm tap the same way.
                        if (mShareEntity.getRedPacketStatus() == 1) {
                            // 有红包的情况下
                            final BindPhoneDialog bindPhoneDialog = new BindPhoneDialog(mContext);
                            bindPhoneDialog.showInfo("您在内容中设置了“分享红包”，确定要删除此内容吗？", "删除后，余额将在24小时内原路返回至您的账户中",
                                    "确定删除", "我再想想");
                            bindPhoneDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // from 0 deletes through the thread endpoint. Every other from
                                    // value goes to deletePai. The dialog is dismissed right away,
                                    // before the asynchronous request answers.
                                    if (mShareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePai();
                                    }
                                    bindPhoneDialog.dismiss();
                                }
                            });
                            bindPhoneDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    bindPhoneDialog.dismiss();
                                }
                            });
                            // Only this red-packet dialog gets both buttons recoloured. The plain
                            // dialog below keeps its default colours.
                            bindPhoneDialog.getConfirmButton().setTextColor(Color.parseColor("#0072FF"));
                            bindPhoneDialog.getCancelButton().setTextColor(Color.parseColor("#0072FF"));
                        } else {
                            final Custom2btnDialog dialog = new Custom2btnDialog(mContext);
                            // No delete request is sent until the confirm button is tapped. Cancel
                            // only dismisses.
                            dialog.showInfo("确定要删除此内容吗", "确定删除", "我再想想");
                            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mShareEntity.getFrom() == 0) {
                                        deleteThread();
                                    } else {
                                        deletePai();
                                    }
                                    dialog.dismiss();
                                }
                            });
                            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                        }

                    }
                });

                break;
            case 20:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_remove_fan);
                itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.remove_fan));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only forwards what 20.
                        mHandler.sendEmptyMessage(20);
                    }
                });
                break;
            case 7:
                // The icon and title follow getIsCollect: 1 shows the collected state, 0 the
                // uncollected one. Other values match neither branch, so the views keep what the
                // layout or an earlier binding gave them.
                int isCollect = mShareEntity.getIsCollect();
                if (isCollect == 1) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_collected);
                    itemViewHolder.titleView.setText(mContext.getString(R.string.forum_uncollect));
                } else if (isCollect == 0) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_collect_normal);
                    itemViewHolder.titleView.setText(mContext.getString(R.string.forum_collect));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A logged-out tap opens the login screen and sends nothing. When logged
                        // in, currentState is the requested new state, the inverse of the stored
                        // flag: stored 1 gives 0, and any other stored value gives 1.
                        if (UserManager.getInstance().isLogin()) {
                            try {
                                int currentState = mShareEntity.getIsCollect() == 1 ? 0 : 1;
                                String currentId = UserManager.getInstance().getUid() + "";
                                // Dispatch by getFrom. 0 calls the provider with fourth argument
                                // "4" and then collectThread. 1 uses "6" and collectPai. 6 uses
                                // "1" and favorForum. Any other from does nothing once logged in.
                                // The provider call runs before the request result is known, with
                                // true when adding and false when removing.
                                if (mShareEntity.getFrom() == 0) {
                                    // 贴子收藏
                                    mHandler.sendEmptyMessage(999);
                                    // Integer.valueOf throws NumberFormatException for an empty or
                                    // non-numeric tid. The catch below then shows the failure
                                    // toast. By that point 999 has already been sent, but the
                                    // provider call and the request are skipped.
                                    int tid = Integer.valueOf(mShareEntity.getTid());
                                    if (currentState == 1) {
                                        PrineVoProviders.getProvider().newsInfoCollectV2(currentId, mShareEntity.getTid(), mShareEntity.gettTitle(), "4", true);
                                    } else {
                                        PrineVoProviders.getProvider().newsInfoCollectV2(currentId, mShareEntity.getTid(), mShareEntity.gettTitle(), "4", false);
                                    }
                                    // collectThread sends 999 again itself. The position is passed
                                    // so a successful reply can bind this cell again with the
                                    // flipped state.
                                    collectThread(tid, currentState, position);
                                } else if (mShareEntity.getFrom() == 1) {
                                    // 觅 收藏
                                    mHandler.sendEmptyMessage(999);
                                    if (currentState == 1) {
                                        PrineVoProviders.getProvider().newsInfoCollectV2(currentId, mShareEntity.getTid(), mShareEntity.gettTitle(), "6", true);
                                    } else {
                                        PrineVoProviders.getProvider().newsInfoCollectV2(currentId, mShareEntity.getTid(), mShareEntity.gettTitle(), "6", false);
                                    }
                                    // Only the new state goes in; collectPai reads the tid from
                                    // the entity itself.
                                    collectPai(currentState);
                                } else if (mShareEntity.getFrom() == 6) {
                                    // 版块收藏
                                    mHandler.sendEmptyMessage(999);
                                    if (currentState == 1) {
                                        PrineVoProviders.getProvider().newsInfoCollectV2(currentId, mShareEntity.getTid(), mShareEntity.gettTitle(), "1", true);
                                    } else {
                                        PrineVoProviders.getProvider().newsInfoCollectV2(currentId, mShareEntity.getTid(), mShareEntity.gettTitle(), "1", false);
                                    }
                                    // The entity's head forum info is the object favorForum's
                                    // success callback writes the new favor flag into.
                                    favorForum(currentState, mShareEntity.getHeadForumInfo());
                                }
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            openLogin();
                        }
                    }
                });
                break;
            case 9:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_report);
                itemViewHolder.titleView.setText(mContext.getString(R.string.forum_report));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 999 goes out before the login check, so it is sent even when the login
                        // screen opens instead.
                        mHandler.sendEmptyMessage(999);
                        if (UserManager.getInstance().isLogin()) {
                            // from 0 needs a non-zero author id and a non-empty tid, or a toast
                            // asks the user to refresh the thread; the tid is then parsed as an
                            // integer. from 1 reports by report belong id and report uid. from 2
                            // reports the group when the report type is 1, and otherwise a group
                            // user. Other from values do nothing.
                            switch (mShareEntity.getFrom()) {
                                case 0:
                                    if (mShareEntity.getAuthorId() == 0 || TextUtils.isEmpty(mShareEntity.getTid())) {
                                        Toast.makeText(mContext, "举报举报帖子失败，请重新刷新该贴子...", Toast.LENGTH_SHORT).show();
                                    } else {
                                        ReportUtils.reportThread(mContext, Integer.valueOf(mShareEntity.getTid()), mShareEntity.getAuthorId());
                                    }
                                    break;
                                case 1:
                                    ReportUtils.reportPai(mContext, mShareEntity.getReportBelongId(), mShareEntity.getReportUid());
                                    break;
                                case 2:
                                    if (mShareEntity.getReportType() == 1) {
                                        ReportUtils.reportGroup(mContext, mShareEntity.getReportBelongId());
                                    } else {
                                        ReportUtils.reportGroupUser(mContext, mShareEntity.getReportBelongId(), mShareEntity.getReportUid());
                                    }
                                    break;
                                default:
                                    break;
                            }
                        } else {
                            openLogin();
                        }
                    }
                });
                break;
            case 14:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_to_page);
                itemViewHolder.titleView.setText(mContext.getString(R.string.forum_to_page));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only forwards what 14.
                        mHandler.sendEmptyMessage(14);
                    }
                });
                break;
            case 13:
                // The icon and title show the current order flag, read from the entity at bind
                // time.
                if (mShareEntity.isOrderDesc()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_desc);
                    itemViewHolder.titleView.setText(mContext.getString(R.string.forum_sort_desc));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_sort_asc);
                    itemViewHolder.titleView.setText(mContext.getString(R.string.forum_sort_asc));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //通知handler 有order的生序还是降序
                        Message message = new Message();
                        // arg1 carries the state before the toggle. If the order was descending,
                        // arg1 is 1 and the flag becomes false. Otherwise arg1 is 0 and the flag
                        // becomes true. The entity is flipped and the cell is bound again before
                        // the message goes out, so the handler sees the updated entity.
                        message.what = 13;
                        if (mShareEntity.isOrderDesc()) {
                            message.arg1 = 1;
                            mShareEntity.setOrderDesc(false);
                        } else {
                            message.arg1 = 0;
                            mShareEntity.setOrderDesc(true);
                        }
                        notifyItemChanged(position);
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 12:
                if (mShareEntity.isViewMaster()) {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_all);
                    itemViewHolder.titleView.setText(mContext.getString(R.string.forum_view_all));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_view_author);
                    itemViewHolder.titleView.setText(mContext.getString(R.string.forum_view_author));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unlike case 13, arg1 here carries the state after the toggle. If
                        // view-master was on, it turns off and arg1 is 0. If it was off, it turns
                        // on and arg1 is 1.
                        Message message = new Message();
                        if (mShareEntity.isViewMaster()) {
                            message.arg1 = 0;
                            mShareEntity.setViewMaster(false);
                        } else {
                            mShareEntity.setViewMaster(true);
                            message.arg1 = 1;
                        }
                        notifyItemChanged(position);
                        message.what = 12;
                        mHandler.sendMessage(message);
                    }
                });
                break;
            case 15:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_edit);
                itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.edit));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the entity's allow-edit URL as given, then sends 999.
                        ChannelNavigator.openUrl(mContext, mShareEntity.getAllowEditUrl(), true);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 5:
                // The new tag is not hidden here; its visibility is set after the listener from
                // the cached flags.
                itemViewHolder.icon.setImageResource(R.mipmap.icon_add_red_packet);
                itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.add_share_red_packet));
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // tid stays 0 when getTid is not numeric, and the red-packet entity is
                        // then built with 0.
                        int tid = 0;
                        try {
                            tid = Integer.parseInt(mShareEntity.getTid());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        // from 0 uses the post target type, checkBindPhone with 1, and the forum
                        // cache key. Every other from uses the pai target type, 2, and the pai
                        // key. The && short-circuits, so the red-packet switch is read only after
                        // checkBindPhone returns true, and the switch must equal 1.
                        if (mShareEntity.getFrom() == 0) {
                            mHandler.sendEmptyMessage(999);
                            if (BindPhoneUtils.checkBindPhone(mContext, 1) && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1) {
                                // 分享红包
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_POST, tid);
                                //记录是否点击红包功能内容
                                if (!LocalCacheManager.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                                    // The first tap that passes the checks stores true and binds
                                    // the cell again, which hides the new tag through the
                                    // visibility code below. Later taps skip the write.
                                    LocalCacheManager.getInstance().putBoolean("forum_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(mContext, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                mContext.startActivity(intent);
                            }
                        } else {
                            mHandler.sendEmptyMessage(999);
                            if (BindPhoneUtils.checkBindPhone(mContext, 2) && BaseSettingUtils.getInstance().getRedPacketSwitch() == 1) {
                                // 分享红包
                                SendPacketEntity sendPacketEntity = new SendPacketEntity(SendPacketEntity.RedPacketTargetType.RED_PACKET_TARGET_TYPE_PAI, tid);
                                //记录是否点击红包功能内容
                                if (!LocalCacheManager.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                                    LocalCacheManager.getInstance().putBoolean("pai_add_share_red_packet", true);
                                    notifyItemChanged(position);
                                }
                                Intent intent = new Intent(mContext, SendRedPacketActivity.class);
                                intent.putExtra("red_packet_entity", sendPacketEntity);
                                mContext.startActivity(intent);
                            }
                        }
                    }
                });
                // The new tag shows until the flag for this from is true. The keys match those
                // written by the click listener, so forum cells and pai cells track separate
                // flags.
                if (mShareEntity.getFrom() == 0) {
                    if (LocalCacheManager.getInstance().getBoolean("forum_add_share_red_packet", false)) {
                        itemViewHolder.newTag.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (LocalCacheManager.getInstance().getBoolean("pai_add_share_red_packet", false)) {
                        itemViewHolder.newTag.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.newTag.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case 6:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_red_packet_record);
                itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.red_packet_record));
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(mContext, RedPacketDetailsActivity.class);
                        // The record screen is keyed by the entity's pid, not its tid.
                        intent.putExtra("pid", mShareEntity.getPid());
                        mContext.startActivity(intent);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 8:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_bakname);
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.set_bak_name));
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Login is checked before anything else. A logged-out tap opens login and,
                        // unlike most cases, sends no handler message.
                        if (!UserManager.getInstance().isLogin()) {
                            openLogin();
                            return;
                        }
                        String name;
                        boolean isFirstSet;
                        // An empty remark name marks a first-time setting and pre-fills the other
                        // user's name. Otherwise the existing remark is shown and first_enter is
                        // false.
                        if (TextUtils.isEmpty(mShareEntity.getRemarkName())) {
                            isFirstSet = true;
                            name = mShareEntity.getOtherName();
                        } else {
                            isFirstSet = false;
                            name = mShareEntity.getRemarkName();
                        }
                        Intent intent = new Intent(mContext, SetBakNameActivity.class);
                        intent.putExtra("user_name", name);
                        // The tid is parsed as the user id with Integer.parseInt. Nothing here
                        // catches NumberFormatException, so a non-numeric tid throws during the
                        // tap.
                        intent.putExtra("user_id", Integer.parseInt(mShareEntity.getTid()));
                        intent.putExtra("first_enter", isFirstSet);
                        mContext.startActivity(intent);
                        mHandler.sendEmptyMessage(999);
                    }
                });
                break;
            case 10:
                // The icon and title follow the blacklist flag at bind time.
                if (mShareEntity.isIntoBlackList()) {
                    // 已经进入了黑名单列表
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_out_blacklist);
                    itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.person_pull_out_blacklist));
                } else {
                    itemViewHolder.icon.setImageResource(R.mipmap.icon_pull_into_blacklist);
                    itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.person_pull_into_blacklist));
                }
                itemViewHolder.newTag.setVisibility(View.GONE);
                itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tap sends 11 when the entity is already blacklisted and 10 when it
                        // is not. No 999 is sent, and the flag is not changed here.
                        if (mShareEntity.isIntoBlackList()) {
                            mHandler.sendEmptyMessage(11);
                        } else {
                            mHandler.sendEmptyMessage(10);
                        }
                    }
                });
                break;
            // Although it sits before case 16, default matches only codes that no case lists. It
            // leaves the holder as the layout or an earlier binding set it.
            default:
                break;
            case 16:
                itemViewHolder.icon.setImageResource(R.mipmap.icon_share_save);
                itemViewHolder.titleView.setText(mContext.getResources().getString(R.string.save_to_photo));
                itemViewHolder.newTag.setVisibility(View.GONE);
                // Saving is blocked only when the video-allow flag is 0 and the signed-in user is
                // not the author. The cell is then dimmed to half alpha, and a tap only shows the
                // downloads-disabled toast. The author, or any allow value other than 0, gets full
                // alpha and the save flow.
                if (mShareEntity.getVideoAllow() == 0 && UserManager.getInstance().getUid() != mShareEntity.getAuthorId()) {
                    itemViewHolder.itemView.setAlpha(0.5f);
                    itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Toast.makeText(mContext, "作者已关闭下载功能", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    itemViewHolder.itemView.setAlpha(1);
                    itemViewHolder.icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // When write permission is already granted, 999 is sent and a
                            // non-empty video URL opens the download dialog. An empty URL shows
                            // the video-address failure toast. The dialog attaches to the top
                            // activity's fragment manager, so that activity must be a
                            // FragmentActivity or the cast throws ClassCastException.
                            if (PermissionUtils.isGranted(mContext, "android.permission.WRITE_EXTERNAL_STORAGE")) {
                                mHandler.sendEmptyMessage(999);
                                if (!TextUtils.isEmpty(mShareEntity.getVideoUrl())) {
                                    if (downVideoDialog == null) {
                                        downVideoDialog = new DownVideoDialog();
                                    }
                                    downVideoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), mShareEntity.getVideoUrl());
                                } else {
                                    Toast.makeText(mContext, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without the permission, an explanatory dialog comes first. Only
                                // its confirm button triggers the runtime request; cancel just
                                // dismisses it.
                                StoragePermissionDialog storagePermissionDialog = new StoragePermissionDialog(mContext, "保存图片/视频到本地相册");
                                storagePermissionDialog.show();
                                storagePermissionDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        storagePermissionDialog.dismiss();
                                    }
                                });
                                storagePermissionDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        storagePermissionDialog.dismiss();
                                        // This tip is shown with the same text while the system
                                        // request runs, and is dismissed first in both callbacks.
                                        DialogLogger.INSTANCE.show("保存图片/视频到本地相册");
                                        PermissionUtils.with(ActivityUtils.getTopActivity()).permission("android.permission.WRITE_EXTERNAL_STORAGE").request(new PermissionCallback() {
                                            @Override
                                            public void onDenied(List<String> denied, boolean never) {
                                                DialogLogger.INSTANCE.dismiss();
                                                // When never is true, the permission settings are
                                                // opened instead of a toast. Otherwise the
                                                // storage-permission failure toast is shown.
                                                if (never) {
                                                    SaveUtils.openPermissionSetting(mContext, 1);
                                                } else {
                                                    Toast.makeText(mContext, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onGranted(List<String> granted, boolean allGranted) {
                                                DialogLogger.INSTANCE.dismiss();
                                                // A full grant repeats the already-granted path
                                                // above. A partial grant, with allGranted false,
                                                // gets the storage-permission failure toast and
                                                // sends nothing.
                                                if (allGranted) {
                                                    mHandler.sendEmptyMessage(999);
                                                    if (!TextUtils.isEmpty(mShareEntity.getVideoUrl())) {
                                                        if (downVideoDialog == null) {
                                                            downVideoDialog = new DownVideoDialog();
                                                        }
                                                        downVideoDialog.show(((FragmentActivity) ActivityUtils.getTopActivity()).getSupportFragmentManager(), mShareEntity.getVideoUrl());
                                                    } else {
                                                        Toast.makeText(mContext, "视频地址获取失败", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(mContext, "保存失败，请检查存储权限", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                });
                            }
                        }
                    });
                }


                break;
        }
    }

    /**
     * Sends only the tid as text; no state goes with the request. Only onSuc acts: currentState
     * picks the toast and fills arg1. Failures and other return codes do nothing and send no
     * message. The entity's collect flag is left as it was.
     */
    private void collectPai(final int currentState) {
        ApiClient.getInstance().create(PaiService.class).requestPaiCollect(mShareEntity.getTid() + "").enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int ret) {

            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> o, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> response) {
                if (currentState == 0) {
                    Toast.makeText(mContext, "取消收藏成功", Toast.LENGTH_SHORT).show();
                } else if (currentState == 1) {
                    // For a new collection, the response's favorite value and the numeric tid go
                    // to the collect toast with third argument 1, where collectThread passes 2.
                    // The parseInt runs in this callback, outside the click handler's try.
                    CollectToastUtil.INSTANCE.showCollectToast(response.getData().getFavorite(), Integer.parseInt(mShareEntity.getTid()), 1);
                }
                // what 7 with arg1 set to the new state: 1 after collecting, 0 after removing.
                Message message = new Message();
                message.arg1 = currentState;
                message.what = 7;
                mHandler.sendMessage(message);
            }
        });
    }


    /**
     * Sends 999 even though the click listener already did, then requests the change with the new
     * state. Only success acts. Failures and other return codes leave the entity and the cell
     * unchanged and send nothing.
     */
    private void collectThread(final int tid, final int currentState, int position) {
        mHandler.sendEmptyMessage(999);
        ApiClient.getInstance().create(ForumService.class).requestCollectThread(tid, currentState).enqueue(new HttpCallback<BaseEntity<CollectResponse>>() {
            @Override
            public void onAfter() {
            }

            @Override
            public void onFail(Call<BaseEntity<CollectResponse>> call, Throwable t, int ret) {
            }

            @Override
            public void onOtherRet(BaseEntity<CollectResponse> o, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<CollectResponse> response) {
                // Stored before notifyItemChanged so that binding again in case 7 reads the new
                // flag and flips the icon and title.
                mShareEntity.setIsCollect(currentState);
                notifyItemChanged(position);
                if (currentState == 1) {
                    CollectToastUtil.INSTANCE.showCollectToast(response.getData().getFavorite(), tid, 2);
                } else if (currentState == 0) {
                    Toast.makeText(mContext, "" + "取消收藏成功", Toast.LENGTH_SHORT).show();
                }
                Message message = new Message();
                message.arg1 = currentState;
                message.what = 7;
                mHandler.sendMessage(message);
            }
        });

    }

    /**
     * Used by the taps that need a signed-in user, in cases 7, 8 and 9. It sends no handler
     * message itself.
     */
    private void openLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        // One cell per code, so a duplicate code gives two identical cells.
        return mActionTypes.size();
    }

    /**
     * Inner class, so each holder keeps a reference to its adapter. The layout holds two icon
     * views. The constructor hides icon_share and shows icon_share_cus as icon, so every action
     * draws on the custom icon view and gets its listener there.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView titleView;
        public LinearLayout itemLayout;
        public TextView newTag;

        public ItemViewHolder(View itemView) {
            super(itemView);
            itemView.findViewById(R.id.icon_share).setVisibility(View.GONE);
            icon = itemView.findViewById(R.id.icon_share_cus);
            icon.setVisibility(View.VISIBLE);
            titleView = itemView.findViewById(R.id.text_title);
            itemLayout = itemView.findViewById(R.id.ll_item);
            newTag = itemView.findViewById(R.id.imv_new);
        }
    }

    /**
     * A non-numeric tid is logged and becomes 0, and the delete request is still sent with 0.
     * Success shows the deleted toast and sends what 4. Another return code shows the response
     * text, with "" appended so a null text shows as "null", and sends nothing. A failure is
     * silent.
     */
    private void deletePai() {
        int tid = 0;
        try {
            tid = Integer.parseInt(mShareEntity.getTid());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        ApiClient.getInstance().create(PaiService.class).requestPaiDelete(tid).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int ret) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> o, int ret) {
                Toast.makeText(mContext, o.getText() + "", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuc(BaseEntity<Void> response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(4);
            }
        });
    }

    /**
     * headForumInfo must be non-null, because onSuc writes into it. On success it updates the
     * head info, the application's followed-forum record and the event bus before the toast and
     * the message whose what is 7.
     */
    public final void favorForum(final int state, InfoFlowForumExtEntity headForumInfo) {
        // Sends the entity's tid with the requested state. Only onSuc acts; failures and other
        // return codes leave the head info unchanged and send no message.
        ApiClient.getInstance().create(ForumService.class).getFAVER_FORUM(mShareEntity.getTid(), state).enqueue(new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int ret) {

            }

            @Override
            public void onOtherRet(BaseEntity<Void> o, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<Void> response) {

                // State 0 clears the favor flag and picks the cancel text. Any other state sets
                // the flag to 1 and picks the collected text.
                String tipDesc = "";
                if (state == 0) {
                    headForumInfo.setIsfavor(0);
                    tipDesc = "取消收藏成功";
                } else {
                    headForumInfo.setIsfavor(1);
                    tipDesc = "收藏成功";
                }
                int fid = headForumInfo.getFid();
                String followPlateName = headForumInfo.getName();
                String followPlateIcon = headForumInfo.getLogo();

                // The event carries the state and the forum's id, name and logo. The child plat
                // index is set only when the entity reports the all-plat source, so other events
                // keep the event's default.
                FollowForumEvent followForumEvent = new FollowForumEvent();
                followForumEvent.setFollowState(state);
                followForumEvent.setFromAllPlat(mShareEntity.isFromSourceByAllPlat());
                followForumEvent.setFid(fid);
                followForumEvent.setName(followPlateName);
                followForumEvent.setLogo(followPlateIcon);
                if (mShareEntity.isFromSourceByAllPlat()) {
                    followForumEvent.setChildPlatIndex(mShareEntity.getChildPlatIndex());
                }
                // The application's record is updated with the fid as text before the event is
                // posted, so handlers of the event see the updated record.
                MyApplication.followForumPlate("" + fid, state);
                MyApplication.getBus().post(followForumEvent);
                Toast.makeText(mContext, "" + tipDesc, Toast.LENGTH_SHORT).show();
                Message message = new Message();
                message.arg1 = state;
                message.what = 7;
                mHandler.sendMessage(message);
            }
        });
    }

    /**
     * Sends the tid and the fid as text. SimpleCallback is overridden only for onSuccess, where it
     * shows the deleted toast and sends what 4, the same code deletePai sends, so the handler gets
     * one signal for either delete path.
     */
    private void deleteThread() {
        ApiClient.getInstance().create(ForumService.class).deleteMyThread(mShareEntity.getTid(), mShareEntity.getFid() + "").enqueue(new SimpleCallback<BaseEntity<Void>>() {
            @Override
            public void onSuccess(BaseEntity<Void> entity) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                mHandler.sendEmptyMessage(4);
            }
        });

    }
}
