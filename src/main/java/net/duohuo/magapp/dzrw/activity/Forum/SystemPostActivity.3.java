package net.duohuo.magapp.dzrw.activity.Forum;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.qianfanyun.base.apiservice.ForumService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.forum.Params;
import com.qianfanyun.base.entity.forum.PostData;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.custom.ReplyConfig;
import com.qianfanyun.base.wedgit.CommonDialog;
import com.qianfanyun.qfui.rlayout.RLinearLayout;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.Logger;
import java.util.HashMap;
import java.util.Map;

import helper.PostHelper;

import share.ShareHelper;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.js.WapAppInterface;
import net.duohuo.magapp.dzrw.util.BrowseRecorder;
import net.duohuo.magapp.dzrw.wedgit.PostAwardTip;
import net.duohuo.magapp.dzrw.wedgit.PostBottomRedPacket;
import net.duohuo.magapp.dzrw.wedgit.dialog.PhotoDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ImageLongClickDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.JumpPageDialog;

import network.ApiClient;
import callback.HttpCallback;
import api.UrlConfig;
import config.AppConfig;
import user.UserManager;
import cache.LocalCacheManager;

import retrofit2.d_2;

import event.EventHelper;

public class SystemPostActivity extends BaseActivity {
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.rl_collect)
    RelativeLayout rlCollect;
    @BindView(R.id.imv_collect)
    ImageView imvCollect;
    @BindView(R.id.imv_red_packet)
    ImageView imvRedPacket;
    @BindView(R.id.imv_share_new)
    ImageView imvShareNew;
    @BindView(R.id.ll_say_post)
    RLinearLayout llWriteComment;
    @BindView(R.id.tv_say_post)
    TextView tvWriteComment;
    @BindView(R.id.tv_reply_num)
    TextView tv_reply_num;
    @BindView(R.id.post_comment)
    RelativeLayout post_comment;
    @BindView(R.id.post_share)
    RelativeLayout post_share;
    @BindView(R.id.post_share_num)
    TextView post_share_num;
    @BindView(R.id.icon_share)
    RelativeLayout icon_share;
    @BindView(R.id.post_zan_num)
    TextView post_zan_num;
    @BindView(R.id.rl_forum_detail_like)
    RelativeLayout rl_forum_detail_like;
    @BindView(R.id.post_bottom_redPacket)
    PostBottomRedPacket postBottomRedPacket;
    @BindView(R.id.share_tip)
    PostAwardTip share_tip;
    @BindView(R.id.praise_tip)
    PostAwardTip praise_tip;
    public ProgressDialog progressDialog;
    public boolean followInProgress = false;
    public boolean firstLoad = true;
    public boolean isFirstShow = true;
    public String defaultTitle = "";

    public static final int TYPE_NORMAL = 2;
    public static final int TYPE_OTHER = 3;

    public FrameLayout webContainer;

    public boolean isCollected = false;
    public boolean isCollected2 = false;

    public WapAppInterface jsInterface;
    public ImageLongClickDialog dialog;
    public ImageView likeIcon;
    public float density;
    public View contentView;

    public String threadId = null;
    public String defaultPid = "0";

    public String shareContent;
    public String shareUrl;
    public String shareTitle;
    public String shareImageUrl;
    public String shareLink;
    public String threadTitle;
    public String authorName;
    public int shareType;
    public int forumId;
    public int authorId;
    public int replyCount;
    public int isPing;
    public int isFavor;
    public int totalPage;
    public String replyNumText;
    public int currentRound = 0;
    public int mMaxRetry = 2;
    public int filterType = 0;
    public int currentPage = 1;
    public int packageStatus = 0;
    public int forumPageFlag = 0;
    public long mStartTime = 0L;
    public long lastClickTime = 0L;
    public long lastRefreshTime = 0L;

    public EventHelper eventHelper;
    public ShareHelper shareHelper;
    public PostHelper postHelper;
    public CommonDialog commonDialog;
    public ShareEntity shareEntity;
    public JumpPageDialog jumpPageDialog;
    public PhotoDialog photoDialog;

    public boolean isLiked = false;
    public boolean hasShowTip = false;
    public static boolean hasShowPraise;
    public static boolean hasShowShareIcon;
    public boolean isOpenDirectly = false;
    public ReplyConfig replyConfig;
    public boolean hasLoaded;
    public static final int FILE_CHOOSER_REQUEST_CODE = 1;

    public boolean isCustomViewShown = false;

    public boolean fromNewJs = false;
    public boolean fixedAddressEnabled;
    public boolean isPackageOpen = false;
    public boolean isRefreshing = false;
    public boolean isScrolling = false;

    // 请求帖子页面HTML及参数并刷新底部操作栏
    private void loadPostData() {
        try {
            // The loading spinner shows only on the first request; later refreshes reload silently
            // because firstLoad is cleared here.
            if (firstLoad) {
                if (mLoadingView != null) {
                    mLoadingView.showLoading(true);
                }
                firstLoad = false;
            }
            // A doctype setting of 0 sends 0, and any other value sends 1.
            boolean doctype = BaseSettingUtils.getInstance().getDoctype() == 0 ? false : true;
            Map<String, String> params = new HashMap<>();
            params.put("screen-width", AppConfig.screenWidth);
            ApiClient.getInstance().create(ForumService.class).getWebString(params, threadId, currentPage, currentRound, filterType, mMaxRetry, doctype ? 1 : 0, defaultPid, forumPageFlag).f(new HttpCallback<BaseEntity<PostData>>() {
                @Override
                public void onAfter() {
                }

                @Override
                public void onFail(d_2<BaseEntity<PostData>> call, Throwable t, int errorType) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(errorType);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry goes through loadInitialData instead of calling this
                                // method directly, and since firstLoad is already false, the
                                // spinner is not shown again on retry.
                                SystemPostActivity.loadInitialData(SystemPostActivity.this);
                            }
                        });

                    }
                }

                @Override
                public void onOtherRet(BaseEntity<PostData> obj, int ret) {
                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                        mLoadingView.showFailed(ret);
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                SystemPostActivity.loadInitialData(SystemPostActivity.this);
                            }
                        });

                    }

                }

                @Override
                public void onSuc(final BaseEntity<PostData> obj) {
                    SystemPostActivity activity = SystemPostActivity.this;

                    if (mLoadingView != null) {
                        mLoadingView.dismissLoadingView();
                    }
                    // Only a non-empty HTML body triggers rendering and the bottom bar refresh; an
                    // empty body just dismisses the loading view and leaves the previous state on
                    // screen.
                    if (!TextUtils.isEmpty(obj.getData().getData())) {
                        // Without a web container there is nowhere to render, so the whole
                        // parameter pass is skipped; the final log and changeImg below still run
                        // because they sit outside this branch.
                        if (webContainer == null) {
                            return;
                        }
                        String base = BaseSettingUtils.getInstance().getWebBaseUrl();
                        // If no web base URL is configured, the API base plus "v5_0/" is used as
                        // the origin for relative links in the returned HTML.
                        if (TextUtils.isEmpty(base)) {
                            SystemPostActivity.getWebView(activity).loadDataWithBaseURL(UrlConfig.BASE_URL + "v5_0/", "" + obj.getData().getData(), "text/html", "utf-8", null);
                        } else {
                            SystemPostActivity.getWebView(activity).loadDataWithBaseURL(base, "" + obj.getData().getData(), "text/html", "utf-8", null);
                        }

                        Params params = obj.getData().getParams();

                        SystemPostActivity.setRetweetEntity(activity, params.getRetweet());
                        // A deleted post hides sharing, collecting and the bottom bar, and none of
                        // the thread fields below are updated, so they keep whatever the last
                        // successful load set.
                        if (params.getIs_delete() == 1) {
                            icon_share.setVisibility(View.GONE);
                            rlCollect.setVisibility(View.GONE);
                            ll_bottom.setVisibility(View.GONE);
                        } else {
                            rlCollect.setVisibility(View.VISIBLE);
                            ll_bottom.setVisibility(View.VISIBLE);
                            SystemPostActivity.setThreadId(activity, params.getTid() + "");
                            SystemPostActivity.setForumId(activity, params.getFid());
                            SystemPostActivity.setIsAnonymous(activity, params.getIs_anonymous());
                            SystemPostActivity.getJsInterface(activity).setFid(SystemPostActivity.getForumId(activity));
                            SystemPostActivity.setAuthorId(activity, params.getTouid());
                            SystemPostActivity.getJsInterface(activity).setAuthorId(SystemPostActivity.getAuthorId(activity));
                            SystemPostActivity.getJsInterface(activity).setAnonymous(SystemPostActivity.getIsAnonymous(activity));
                            SystemPostActivity.getJsInterface(activity).setTid(params.getTid());
                            SystemPostActivity.setTitleText(activity, params.getThreadTitle());
                            SystemPostActivity.setIsPing(activity, params.getIsping());
                            SystemPostActivity.getLikeHelper(activity).setLikeStatus(SystemPostActivity.getIsPing(activity));
                            SystemPostActivity.setIsFavor(activity, params.getIsfavor());
                            SystemPostActivity.setShareText(activity, params.getSharelink());
                            SystemPostActivity.setShareImage(activity, params.getShareimg());
                            SystemPostActivity.setShareTitle(activity, params.getShareTitle());
                            SystemPostActivity.setShareContent(activity, params.getSharecontent());
                            SystemPostActivity.setWxParams(activity, params.getWxMiniProgram());
                            SystemPostActivity.setReplies(activity, params.getReplies() + "");
                            SystemPostActivity.setTotalReplies(activity, params.getTotalReplies());
                            SystemPostActivity.setTotalPage(activity, params.getTotalpages());
                            SystemPostActivity.setCanDelete(activity, params.getIs_can_del());
                            SystemPostActivity.setPackageId(activity, params.getPackage_id());
                            SystemPostActivity.setPackageStatus(activity, params.getPackage_status());
                            SystemPostActivity.setDirect(activity, params.getDirect());
                            SystemPostActivity.setForumUrl(activity, params.getAllow_edit_url());
                            SystemPostActivity.setAuthorName(activity, params.getAuthor());
                            SystemPostActivity.setShareImgUrl(activity, params.getShare_poster_url());
                            SystemPostActivity.setIsHotPings(activity, params.getIs_hot_pings());
                            SystemPostActivity.setIsHidePoster(activity, params.getIs_hide_poster());
                            SystemPostActivity.setIsHidePosterContent(activity, params.getIs_hide_poster_content());

                            // The share icon shows for checked posts, or for unchecked ones only
                            // when an edit URL exists.
                            if (params.getIfcheck() == 1) {
                                icon_share.setVisibility(View.VISIBLE);
                            } else {
                                if (!TextUtils.isEmpty(SystemPostActivity.getForumUrl(activity))) {
                                    icon_share.setVisibility(View.VISIBLE);
                                } else {
                                    icon_share.setVisibility(View.GONE);
                                }
                            }
                            SystemPostActivity.applyParams(activity, params);
                            // A zero reply count hides the number with INVISIBLE rather than GONE,
                            // so the layout around it keeps its width.
                            if (SystemPostActivity.getReplyCount(activity) == 0) {
                                tv_reply_num.setVisibility(View.INVISIBLE);
                            } else {
                                tv_reply_num.setVisibility(View.VISIBLE);
                                tv_reply_num.setText(SystemPostActivity.formatTitle(activity, String.valueOf(SystemPostActivity.getReplyCount(activity))));
                                SystemPostActivity.changeImg(activity);
                            }
                            // A like count of zero uses GONE, unlike the reply count, so the
                            // neighbouring views shift when there are no likes.
                            if (params.getPingnum() == 0) {
                                post_zan_num.setVisibility(View.GONE);
                            } else {
                                post_zan_num.setVisibility(View.VISIBLE);
                                post_zan_num.setText(SystemPostActivity.formatTitle(activity, "" + params.getPingnum()));
                                SystemPostActivity.changeImg(activity);
                            }
                            Logger.e("Client_get_paramsEvent", "totalPages==>" + SystemPostActivity.getTotalPage(activity));
                            // isping 1 means liked and 0 means not liked; any other value leaves
                            // the icon as it was.
                            if (SystemPostActivity.getIsPing(activity) == 1) {//1赞过
                                likeIcon.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getLikeIconContext(activity), R.mipmap.ic_forum_like_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getLikeColorContext(activity))));
                            } else if (SystemPostActivity.getIsPing(activity) == 0) {
                                likeIcon.setImageResource(R.mipmap.ic_forum_like_unselected);
                            }
                            SystemPostActivity.sizeFloorView(activity, SystemPostActivity.getTotalPage(activity), SystemPostActivity.getCurrentPage(activity));
                            if (SystemPostActivity.getCollectStatus(activity) == 1) {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getCollectIconContext(activity), R.mipmap.ic_forum_collection_selected), ConfigHelper.getColorMainInt(SystemPostActivity.getCollectColorContext(activity))));
                            } else {
                                imvCollect.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(SystemPostActivity.getUncollectIconContext(activity), R.mipmap.ic_forum_collection_unselected), ContextCompat.getColor(SystemPostActivity.getUncollectColorContext(activity), R.color.color_666666)));
                            }
                            // The author id is cached locally on every successful load,
                            // overwriting the value left by any previously viewed post.
                            LocalCacheManager.getInstance().putInt("author_id", SystemPostActivity.getAuthorId(activity));
                            // The new-share marker shows only to the logged-in author of a
                            // non-anonymous post, when the server switch is 1 and the local flag
                            // says it has not yet been shown.
                            if (UserManager.getInstance().isLogin() && SystemPostActivity.getAuthorId(activity) == UserManager.getInstance().getUid() && BaseSettingUtils.getInstance().getShareRedPointSwitch() == 1 && !LocalCacheManager.getInstance().getBoolean("forum_has_show_share_red_point", false) && SystemPostActivity.getIsAnonymous(activity) == 0) {
                                imvShareNew.setVisibility(View.VISIBLE);
                            } else {
                                imvShareNew.setVisibility(View.GONE);
                            }
                            // Float frame mode 0 shows only the share count, mode 2 shows an empty
                            // red packet icon when there are no shares, and mode 1 shows the full
                            // red packet icon plus a one-time tip; any other value leaves these
                            // views untouched.
                            if (SystemPostActivity.getShowFloatFrame(activity) != 0) {
                                if (SystemPostActivity.getShowFloatFrame(activity) == 2) {
                                    share_tip.setVisibility(View.GONE);
                                    // 分享数为空或为0时显示红包图标
                                    if (StringUtils.isEmpty(params.getShare_help_num()) || Integer.valueOf(params.getShare_help_num()).intValue() == 0) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet_empty);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(SystemPostActivity.formatTitle(activity, params.getShare_help_num()));
                                    }
                                } else if (SystemPostActivity.getShowFloatFrame(activity) == 1) {
                                    // hasShowShareIcon is static, so the share tip appears at most
                                    // once per process across all instances of this screen, not
                                    // once per post.
                                    if (!hasShowShareIcon && BaseSettingUtils.getInstance().getCloseRedPacket() == 0) {
                                        share_tip.setVisibility(View.VISIBLE);
                                        share_tip.setText("分享领红包");
                                        // The tip hides itself after 5000 ms through the activity
                                        // handler; the runnable holds a reference to the view, so
                                        // it still runs if the screen is closing.
                                        SystemPostActivity.getHandler(activity).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                share_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000L);
                                        hasShowShareIcon = true;
                                    } else {
                                        share_tip.setVisibility(View.GONE);
                                    }

                                    if (StringUtils.isEmpty(params.getShare_help_num()) || Integer.valueOf(params.getShare_help_num()).intValue() == 0) {
                                        imvRedPacket.setImageResource(R.mipmap.icon_pai_red_packet);
                                        imvRedPacket.setVisibility(View.VISIBLE);
                                        post_share_num.setVisibility(View.GONE);
                                    } else {
                                        post_share_num.setVisibility(View.VISIBLE);
                                        imvRedPacket.setVisibility(View.GONE);
                                        post_share_num.setText(SystemPostActivity.formatTitle(activity, params.getShare_help_num()));
                                    }
                                }
                            } else {
                                imvRedPacket.setVisibility(View.GONE);
                                if (StringUtils.isEmpty(params.getShare_help_num()) || Integer.valueOf(params.getShare_help_num()).intValue() == 0) {
                                    post_share_num.setVisibility(View.GONE);
                                } else {
                                    post_share_num.setVisibility(View.VISIBLE);
                                    post_share_num.setText(SystemPostActivity.formatTitle(activity, params.getShare_help_num()));
                                }
                                share_tip.setVisibility(View.GONE);
                            }
                            // Any package_open value other than 1, including missing values
                            // defaulting to 0, counts as closed.
                            if (params.package_open == 1) {
                                isPackageOpen = true;
                            } else {
                                isPackageOpen = false;
                            }
                            // Loading is set true only for an unchecked post that has an edit URL;
                            // a checked post or one without a URL sets it false.
                            if (params.getIfcheck() == 0) {
                                if (!TextUtils.isEmpty(SystemPostActivity.getForumUrl(activity))) {
                                    SystemPostActivity.setLoading(activity, true);
                                } else {
                                    SystemPostActivity.setLoading(activity, false);
                                }
                            } else {
                                SystemPostActivity.setLoading(activity, false);
                            }
                            SystemPostActivity.refreshShareState(activity);
                            // When red packets are closed globally, the float frame and task reply
                            // info are not bound, and the praise tip is never shown.
                            if (BaseSettingUtils.getInstance().getCloseRedPacket() == 0) {
                                postBottomRedPacket.setFloatFrame(params.getShow_float_frame(), params.getFloat_frame_icon(), params.getFloat_frame_direct());
                                if (params.getTask_reply_info() != null) {
                                    postBottomRedPacket.bindTaskReplyInfo(params.getTask_reply_info());
                                    postBottomRedPacket.refreshTaskReply(params.getTask_reply_info());
                                    // The praise tip is suppressed while the share tip is visible
                                    // so only one tip shows at a time, and hasShowPraise being
                                    // static limits it to once per process.
                                    if (params.getTask_reply_info().ping_open == 1 && share_tip.getVisibility() != View.VISIBLE && !hasShowPraise) {
                                        praise_tip.setText("点赞有礼");
                                        praise_tip.setVisibility(View.VISIBLE);
                                        SystemPostActivity.getHandler(activity).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                praise_tip.setVisibility(View.GONE);
                                            }
                                        }, 5000L);
                                        hasShowPraise = true;
                                    } else {
                                        praise_tip.setVisibility(View.GONE);
                                    }

                                }

                            }
                            try {
                                // Integer.valueOf on the thread id throws for an empty or
                                // non-numeric id, so the record call is wrapped to keep a failure
                                // here from stopping the rest of the bottom bar setup.
                                BrowseRecorder.getInstance().record(1, Integer.valueOf(SystemPostActivity.getThreadId(activity)), SystemPostActivity.getForumId(activity));
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                            if (params.getAllow_like() == 1) {
                                rl_forum_detail_like.setVisibility(View.VISIBLE);
                            } else {
                                rl_forum_detail_like.setVisibility(View.GONE);
                            }
                            if (params.getAllow_reply() == 1) {
                                post_comment.setVisibility(View.VISIBLE);
                                // An empty reply hint from settings falls back to a fixed prompt;
                                // the closed hint has no such fallback.
                                if (StringUtils.isEmpty(BaseSettingUtils.getInstance().getReplyHint())) {
                                    tvWriteComment.setText("说点什么吧...");
                                } else {
                                    tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyHint());
                                }
                                llWriteComment.setEnabled(true);
                            } else {
                                post_comment.setVisibility(View.GONE);
                                tvWriteComment.setText(BaseSettingUtils.getInstance().getReplyClosedHint());
                                llWriteComment.setEnabled(false);
                            }
                        }
                        // This runs whether or not the post is deleted, so for a deleted post the
                        // share button can still become visible when ifcheck is 1 or a forum URL
                        // is already set from an earlier load.
                        if (params.getIfcheck() == 1) {
                            post_share.setVisibility(View.VISIBLE);
                        } else {
                            if (!TextUtils.isEmpty(SystemPostActivity.getForumUrl(activity))) {
                                post_share.setVisibility(View.VISIBLE);
                            } else {
                                post_share.setVisibility(View.GONE);
                            }
                        }

                    }
                    Logger.e("onResponse", obj.getData().getData() + "");
                    SystemPostActivity.changeImg(activity);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
