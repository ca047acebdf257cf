/*
 * Shows a user's profile page: it reads a target uid from a deep link or from intent extras,
 * fetches the profile from the user-info service, and builds a header list plus a tabbed pager of
 * content fragments from the response. A scroll listener fades in the title text, and for personal
 * profiles also the top avatar, the follow/chat button and the divider, as the header collapses.
 * Follow, unfollow, fan removal, blacklist, greeting and gift actions call their services, then
 * patch the cached dataEntity and header adapter locally and post bus events so other screens can
 * sync. The activity registers on the application event bus in init and unregisters in onDestroy,
 * and its onEvent methods apply follow, nickname, remark, gift and header changes made elsewhere.
 * init must run before getData, because it sets uid and creates headerAdapter, the progress
 * dialogs and the unfollow popup that the later steps use.
 */
package net.duohuo.magapp.dzrw.activity.My;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.my.UpdateMyFollowEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.ResultHolder;
import com.qianfanyun.base.util.ShareReporter;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.qfui.rlayout.RImageView;
import com.qianfanyun.qfui.tablelayout.OnTabSelectListener;
import com.qianfanyun.qfui.tablelayout.QFSlidingTabLayout;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;

import statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import pai.PaiGreetApi;

import dialog.ConfirmDialog;
import dialog.ProgressDialogFactory;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.My.adapter.UserHeaderDelegateAdapter;
import net.duohuo.magapp.dzrw.activity.adapter.CompanyActivityPagerAdapter;
import net.duohuo.magapp.dzrw.entity.my.ResultUserCheckRelationEntity;
import net.duohuo.magapp.dzrw.entity.pai.PaiHiEntity;
import net.duohuo.magapp.dzrw.fragment.person.AlbumFragment;
import net.duohuo.magapp.dzrw.fragment.person.BlendFragment;
import net.duohuo.magapp.dzrw.fragment.person.DataListFragment;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebViewFragment;
import net.duohuo.magapp.dzrw.wedgit.dialog.HiDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ShareDialog;

import org.jetbrains.annotations.NotNull;

import event.ActivePositionEvent;
import event.FollowStatusEvent;
import event.FollowUserEvent;
import event.HeaderRefreshEvent;
import event.ListUpdateEvent;
import event.NicknameChangedEvent;
import event.ZanActiveEvent;

import apiclient.ApiClient;

import greet.PaiGreetSender;

import retrofit2.Call;

import callback.HttpCallback;

import image.ImageLoader;
import image.ImageOptions;

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;

import profile.ProfileEvent;

import config.AppConfig;

import blacklist.BlacklistApi;

import account.UserManager;

import remark.RemarkChangedEvent;

/**
 * Profile state lives in public fields that the network callbacks, the scroll listener and the bus
 * handlers all read and write on the main thread. Most fields stay at their defaults until the
 * first successful getData response fills them through onSuc and bindExt.
 */
public class PersonHomeActivity extends BaseActivity {
    /**
     * Request code whose RESULT_OK result makes onActivityResult reload the profile with
     * getData(true), which keeps the existing tabs.
     */
    public static final int REQUEST_ALBUM_CODE = 1000;
    public static final String TAG = "PersonHomeActivity";
    public static final String BLACK_LIST_TYPE = "BLACK_LIST";
    public static final int REQUEST_CODE_LIST = 0x123;
    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;
    @BindView(R.id.bt_care_top)
    VariableStateButton btTopFollow;
    @BindView(R.id.rl_share)
    RelativeLayout rl_share;
    @BindView(R.id.rl_title)
    LinearLayout rl_title;
    @BindView(R.id.iv_avatar)
    ImageView ivTopAvatar;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tabs)
    QFSlidingTabLayout mPagerSlidingTabStrip;
    /**
     * Rebuilt on each initTabs call; it is given the tab list and the fragment list built from it,
     * in the same order.
     */
    public CompanyActivityPagerAdapter tabsAdapter;
    @BindView(R.id.rv_header)
    RecyclerView rv_header;
    @BindView(R.id.icon_more)
    ImageView icon_more;
    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;
    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;
    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;
    @BindView(R.id.space_company)
    View topSpace;
    @BindView(R.id.view_active_company)
    LinearLayout activeView;
    @BindView(R.id.iv_active_company)
    RImageView ivActive;
    @BindView(R.id.iv_sayhi_company)
    RImageView ivSayhi;
    @BindView(R.id.iv_gift_company)
    RImageView ivGift;
    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    /**
     * Layout manager for the header RecyclerView; the delegate adapter is built on it, so both
     * must use the same instance.
     */
    public VirtualLayoutManager layoutManager;
    /**
     * Renders the header modules from dataEntity; follow and fan-count changes are pushed into it
     * with setData instead of a refetch.
     */
    public UserHeaderDelegateAdapter headerAdapter;
    /**
     * Spinner shared by follow, unfollow and fan removal. It is created in initPopup, so
     * followUser and the popup click depend on initPopup having run first.
     */
    public ProgressDialog followDialog;
    /**
     * Popup whose only view triggers an unfollow through changeFollow(0); it is built once in
     * initPopup.
     */
    public PopupWindow unfollowPopup;
    public View unfollowView;
    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;
    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;
    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;
    /**
     * progressDialog is built in init and used by updateBlacklist; hiProgressDialog is created
     * lazily the first time getHiData runs.
     */
    public ProgressDialog progressDialog, hiProgressDialog;
    public ShareDialog shareDialog;
    public GiftDialog giftDialog;
    /**
     * Null until a profile response or the fallback share button sets it; share only shows a
     * loading toast while it is null.
     */
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareInfo;
    @BindView(R.id.divider_bottom)
    View divider_bottom;

    /**
     * dialogMessage names the pending blacklist action and toastMessage holds the outcome text;
     * both are written by updateBlacklist and read when its request finishes.
     */
    public String dialogMessage = "";
    public String toastMessage = "";
    /**
     * Set from the response, then to 1 after a successful add to the blacklist and 0 after a
     * successful removal; share passes it to the share dialog as a boolean.
     */
    public int inBlacklist;
    /**
     * Target uid as a string taken from the launch intent; it is "0" when none could be read,
     * which init(Bundle) treats as no user to load.
     */
    public String uid = "";
    /**
     * Numeric id of the viewed user. It stays 0 until a response sets it, and every request after
     * the first load uses it instead of uid.
     */
    public int userId;
    public String userName;
    public String remarkName;
    /**
     * Logged-in user's id, read once in init; comparing it with userId hides self-directed actions
     * such as following, gifting and reporting.
     */
    public int myUid;
    public BlacklistApi blacklistHelper;
    public String avatarName;
    public boolean isRootTask = false;
    /**
     * 0 or 1 from the response; onSuc of changeFollow and the FollowStatusEvent handler overwrite
     * it with the new status.
     */
    public int isFollow;
    public String avatarUrl;
    public boolean isVip = false;

    public String hxId;
    /**
     * True while the say-hi and gift icons are expanded next to the active icon; every action
     * click collapses them again.
     */
    public boolean isSayHiShown = false;
    public boolean showTabs = true;
    public int isBeFollowed;
    public int isServiceAccount;
    /**
     * 1 selects the personal-profile layout: dark header background, transparent title bar and
     * scroll-driven fading. Any other value selects the white bar and web shop container.
     */
    public int userType;
    /**
     * Tab descriptors from the response; bindHead checks whether it is empty and initTabs turns
     * each entry into a fragment.
     */
    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();
    // 是否在对方的黑名单中
    public int herInBlacklist = 0;
    public boolean reloaded = false;
    /**
     * Position of the last type-3 tab found by initTabs, or -1 when there is none; used only for
     * the "enter_jiayou" entry type.
     */
    public int enterTabIndex = -1;
    /**
     * Last successful profile payload. changeFollow and the FollowStatusEvent handler edit its
     * first top item in place to keep the fan count current.
     */
    public CompanyActivityEntity.DataEntity dataEntity;
    public ResultHolder<ResultUserCheckRelationEntity> resultHolder;
    public String enterType;
    public ConfirmDialog confirmDialog;
    public int joinMeet;

    /**
     * ButterKnife.bind must come before init() because init reads bound views such as topSpace and
     * rv_header. When uid is empty or "0" the page shows the empty state and sends no request;
     * otherwise it starts the first, non-refresh load.
     */
    @Override
    public void init(Bundle savedInstanceState) {

        setContentView(R.layout.activity_company);

        ButterKnife.bind(this);

        init();

        // Scrolling starts enabled; bindHead turns it off when the profile has no tabs to scroll.
        scrollableLayout.setCanScroll(true);

        if (TextUtils.isEmpty(uid) || uid.equals("0")) {
            mLoadingView.showEmpty(false);
        } else {
            mLoadingView.showLoading(false);
            getData(false);
        }
        setListener();

    }

    /**
     * Intent extras that tell changeFollow and the FollowStatusEvent handler which list event to
     * post back to the screen that opened this page.
     */
    public boolean enterFrom24Active = false, enterFromTotalActive = false, enterFromZan = false;
    /**
     * activePosition comes from the intent; userListWho and userListHowLong come from the privacy
     * settings in bindExt and are passed to the album tab and the list events.
     */
    public int activePosition = -1, userListWho = -1, userListHowLong = -1;

    /**
     * Reads the target uid and entry flags from the intent, then sets up the header RecyclerView
     * and the dialogs. It makes no network call; getData does that afterwards.
     */
    private void init() {
        // The guard keeps a second init on the same instance from registering twice on the bus.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }

        String uidStr = null;

        // Deep-link launch: the uid comes from the query string. Without one, the logged-in user's
        // own id is used, or the login screen opens and this page finishes.
        if ("android.intent.action.VIEW".equals(getIntent().getAction())) {
            try {
                Uri data = getIntent().getData();
                if (data != null) {
                    uidStr = data.getQueryParameter("uid");
                    if (uidStr == null) {
                        if (UserManager.getInstance().isLogin()) {
                            uidStr = UserManager.getInstance().getUid() + "";
                        } else {
                            startActivity(new Intent(mContext, LoginActivity.class));
                            // finish does not stop this method, so init continues with uidStr
                            // still null; the empty check below then turns it into "0" and
                            // init(Bundle) shows the empty state.
                            finish();
                        }
                    }
                    enterType = data.getQueryParameter("enter_type");
                    //判断当前页面是否为任务栈的根
                    if (isTaskRoot()) {
                        isRootTask = true;
                    } else {
                        isRootTask = false;
                    }
                }
            } catch (Exception e) {
                // Any exception while reading the link falls back to "0", which init(Bundle)
                // handles as no user.
                uidStr = "0";
                e.printStackTrace();
            }
        } else if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                uidStr = getIntent().getStringExtra("uid");
            }
            // In-app launches pass the root flag explicitly through the "isGoToMain" extra instead
            // of checking the task.
            isRootTask = getIntent().getBooleanExtra("isGoToMain", false);
            enterType = getIntent().getStringExtra("enter_type");
        }

        // These extras are read for both launch paths; a deep link normally carries none, so they
        // keep their false and -1 defaults.
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZan = getIntent().getBooleanExtra("enter_from_zan_active", false);

        myUid = UserManager.getInstance().getUid();
        // Both null and empty become "0" so the check in init(Bundle) has a single value to test.
        if (StringUtils.isEmpty(uidStr)) {
            uidStr = "0";
        }
        //顶部占位高度设为状态栏高度
        LinearLayout.LayoutParams topSpaceParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        // The spacer takes the status bar's height so the content below starts under the status
        // bar rather than behind it.
        topSpaceParams.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(topSpaceParams);
        uid = uidStr;
        layoutManager = new VirtualLayoutManager(this);
        // The header adapter shares the RecyclerView's recycled view pool and receives the
        // scrollable layout so its module views can interact with the outer scrolling.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(),
                layoutManager, scrollableLayout, false);
        if (rv_header.getItemAnimator() != null) {
            // A zero change duration makes the repeated setData calls after follow changes redraw
            // items without a change animation.
            rv_header.getItemAnimator().setChangeDuration(0);
        }
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);

        // The final visibility of the action view is decided again in bindHead and onSuc once the
        // response has arrived.
        if (myUid == userId) {
            activeView.setVisibility(View.GONE);
        } else {
            updateActiveView();
        }

        // Spinner for blacklist requests; it cannot be dismissed by touching outside, so a pending
        // request keeps it up until onAfter.
        progressDialog = ProgressDialogFactory.create(mContext);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCanceledOnTouchOutside(false);
        // Creates followDialog and the unfollow popup, which followUser, changeFollow and
        // removeFans need later.
        initPopup();

        setUniversalTitle(tv_title_username);
    }

    @Override
    public void setAppTheme() {
    }

    /**
     * Opens the chat screen with the viewed user's id as a string together with their name and
     * avatar, or sends a logged-out user to login.
     */
    private void openChat() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("uid", "" + userId);
            intent.putExtra("nickname", userName);
            intent.putExtra("headimagename", avatarName);
            startActivity(intent);
        } else {
            goLogin();
        }
    }

    /**
     * Builds a gift source of type 4 with both the recipient and the target set to the viewed
     * user. Because the field is cleared right after showDialog, every call creates a fresh
     * dialog.
     */
    private void openGiftDialog() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.showDialog(getSupportFragmentManager(), giftSourceEntity);
            giftDialog = null;
        } else {
            goLogin();
        }
    }

    /**
     * Adds the PERSON_HOME extra set to 1 and starts login from mContext; this page stays open
     * behind it.
     */
    private void goLogin() {
        Intent loginIntent = new Intent(mContext, LoginActivity.class);
        loginIntent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(loginIntent);
    }

    /**
     * Builds one fragment per tab, chosen by tab type, installs the pager adapter and wires the
     * tab strip. It reads userId, isFollow, isBeFollowed and the privacy values, so bindExt must
     * have run first. Tab types outside 1 to 6 add no fragment.
     */
    private void initTabs() {
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        List fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            switch (tabs.get(i).getType()) {
                // Types 1, 4 and 5 all use BlendFragment and pass the type through so the fragment
                // picks its own content.
                case 1:
                    BlendFragment fragmentTrend = BlendFragment.newInstance(userId, 1);
                    fragments.add(fragmentTrend);
                    break;
                case 2:
                    //相册
                    AlbumFragment albumFragment = AlbumFragment.newInstance(userId, userListWho, userListHowLong, this.isFollow, this.isBeFollowed);
                    fragments.add(albumFragment);
                    break;
                case 3:
                    fragments.add(DataListFragment.newInstance(userId));
                    // If several tabs have type 3, the last one's index is kept.
                    enterTabIndex = i;
                    break;
                case 4:
                    BlendFragment fragmentInfo = BlendFragment.newInstance(userId, 4);
                    fragments.add(fragmentInfo);
                    break;
                case 5:
                    BlendFragment fragmentQuestion = BlendFragment.newInstance(userId, 5);
                    fragments.add(fragmentQuestion);
                    break;
                case 6:
                    // Type 6 shows the URL carried by the tab itself in an embedded web fragment.
                    fragments.add(SystemWebViewFragment.newTabInstance(tabs.get(i).getUrl(), "", false, true));
                    break;
                default:

                    break;
            }
        }
        tabsAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(tabsAdapter);
        // Keeps up to three pages on each side alive, so with at most seven tabs switching back
        // does not recreate the fragments.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // The first fragment becomes the inner scroll target of ScrollableLayout. Every
            // fragment here must implement ScrollableContainer, or this cast throws a
            // ClassCastException.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        }
        // Style 3 gives bold text with a rounded indicator as wide as the title; style 2 gives
        // bold text with a half-width indicator; other styles keep the strip's defaults.
        if (AppConfig.TAB_STYLE == 3) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorStyle(3);
            mPagerSlidingTabStrip.setIndicatorCornerRadius(3f);
            mPagerSlidingTabStrip.setIndicatorHeight(5f);
            mPagerSlidingTabStrip.setIndicatorWidthEqualTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        if (AppConfig.TAB_STYLE == 2) {
            mPagerSlidingTabStrip.setTextBold(1);
            mPagerSlidingTabStrip.setIndicatorWidthHalfTitle(true);
            mPagerSlidingTabStrip.setIndicatorMargin(0, 0, 0, 0);
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // On each tab change the outer layout is pointed at the newly visible fragment, so
                // the header collapses in step with that page's scrolling.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onTabReselect(int position) {

            }

            @Override
            public void onDoubleClick(int position) {

            }

            @Override
            public void onTabPublish(int position) {

            }
        });
        // Only the "enter_jiayou" entry type opens on the type-3 tab, and only when such a tab
        // exists.
        if ("enter_jiayou".equals(enterType)) {
            if (enterTabIndex != -1) {
                mViewPager.setCurrentItem(enterTabIndex);
            }
        }
    }

    /**
     * Copies the response's extension block into fields before bindHead and initTabs read them. A
     * null ext changes nothing, but the privacy block is read without a null check. The root
     * background and status bar font follow userType: black with light font for 1, white with dark
     * font otherwise.
     */
    private void bindExt(CompanyActivityEntity.ExtItemEntity ext) {
        if (ext != null) {
            herInBlacklist = ext.getIn_her_blacklist();
            tabs = ext.getTabs();
            isFollow = ext.getIs_follow();
            isBeFollowed = ext.getIs_be_followed();
            isServiceAccount = ext.getIs_service_account();
            userType = ext.getIs_user();
            if (ext.getUser() != null) {
                this.userName = ext.getUser().getUsername();
                this.avatarName = ext.getUser().getAvatar();
                this.remarkName = ext.getRemark_name();
                tv_title_username.setText(this.userName);
                // Alpha 0 keeps the title invisible while the header is fully expanded; the scroll
                // listener raises it later.
                updateTitleAlpha(0);
            }
            joinMeet = ext.getIs_join_meet();
            PrivacyEntity privBean = ext.getHome_page_privacy();
            userListHowLong = privBean.getUser_list_how_long();
            userListWho = privBean.getUser_list_who();
            shareInfo = ext.getShare();
            inBlacklist = ext.getIn_blacklist();
            if (userType == 1) {
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtil.setStatusBarLightFont(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setStatusBarDarkFont(this);
            }
        }
    }


    /**
     * Looks for the first head item of type 140 and reads it as a NoDataEntity message. On a first
     * load with no tabs, it hides the pager, shows the message panel and disables scrolling; with
     * tabs, it shows the pager and builds the tabs. A refresh skips all of this, so the existing
     * fragments stay.
     */
    public final void bindHead(CompanyActivityEntity.DataEntity data, boolean isRefresh) {
        List<ModuleItemEntity> head = data.getHead();
        NoDataEntity noDataEntity = null;
        if (head != null && head.size() > 0) {
            for (int i = 0; i < head.size(); i++) {
                if (head.get(i).getType() == 140) {
                    noDataEntity = getInfoFlowEntity(head.get(i).getData(), NoDataEntity.class);
                    break;
                }
            }
        }

        if (!isRefresh) {
            if (tabs == null || tabs.size() <= 0) {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                // With a message item the action view stays subject to the config check; without
                // one it is hidden.
                if (noDataEntity != null) {
                    updateActiveView();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    activeView.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            } else {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                if (myUid == userId) {
                    activeView.setVisibility(View.GONE);
                } else {
                    updateActiveView();
                }
                initTabs();
            }
        }
    }

    /**
     * Loads the profile for uid and routes the result: onFail shows a failure view that closes the
     * page when tapped, onOtherRet handles non-success return codes, and onSuc fills the page.
     * isRefresh only reaches bindHead, which skips rebuilding tabs when it is true.
     */
    private void getData(final boolean isRefresh) {
        mLoadingView.startLoading();
        ApiClient.getInstance().create(UserService.class).userinfo("" + uid)
                .enqueue(new HttpCallback<BaseEntity<CompanyActivityEntity.DataEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<CompanyActivityEntity.DataEntity>> call, Throwable
                            error, int errorCode) {
                        if (mLoadingView != null) {
                            mLoadingView.showFailed(false, errorCode);
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }, 0);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<CompanyActivityEntity.DataEntity> data, int ret) {
                        if (mLoadingView != null) {
                            // Return code 10006 with a payload shows the user-state view built
                            // from the partial data, with a working back button and share button;
                            // any other code shows the server's text as a failure message.
                            if (10006 == ret && data.getData() != null) {
                                userType = 1;
                                isFollow = data.getData().getIs_follow();
                                inBlacklist = data.getData().getIn_blacklist();
                                userId = data.getData().getUser_id();
                                userName = data.getData().getUsername();
                                isBeFollowed = data.getData().getIs_be_followed();
                                mLoadingView.showUserState(userId + "", isFollow == 1, false, true, data.getText());
                                mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                                mLoadingView.getShareIv().setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        shareInfo = new CompanyActivityEntity.ExtItemEntity.ShareBean();
                                        // Without a share block from the server, the share URL is
                                        // built from the current host followed by the profile path
                                        // and the numeric user id, and is used both as the direct
                                        // link and as the URL.
                                        String tempUrlStr = IpHostManager.INSTANCE.getHostOrIp() + "wap-view/homepage/profile/" + userId;
                                        shareInfo.setDirect(tempUrlStr);
                                        shareInfo.setUrl(tempUrlStr);
                                        showTabs = false;
                                        if (userId == 0) {
                                            // If the partial payload carried no user id, the
                                            // string uid from the intent is parsed instead so the
                                            // share entities still get a number.
                                            userId = Integer.parseInt(uid);
                                        }
                                        share();
                                    }
                                });
                            } else {
                                mLoadingView.showFailedMessage(false, data.getText());
                            }
                            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            }, 0);
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<CompanyActivityEntity.DataEntity> data) {
                        if (data.getData() != null) {
                            // Cached so later follow changes can patch its top item instead of
                            // requesting the profile again.
                            dataEntity = data.getData();
                            CompanyActivityEntity.ExtItemEntity ext = data.getData().getExt();
                            try {
                                if (ext.getUser() != null) {
                                    CompanyActivityEntity.ExtItemEntity.UserInfo user = ext.getUser();
                                    userId = user.getUser_id();
                                    hxId = user.getHx_id() == null ? "" : user.getHx_id();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            // is_user 1 takes the native profile path. Any other value hides
                            // nothing but shows a web page in the shop container, loaded from the
                            // share URL in ext.
                            if (data.getData().getExt().getIs_user() == 1) {
                                // setData comes before bindExt, so the header draws from the raw
                                // payload while the fields are still being copied.
                                headerAdapter.setData(data.getData());
                                bindExt(ext);
                                bindHead(data.getData(), isRefresh);
                                // Uses the userType field that bindExt has just set, so this call
                                // must stay after bindExt.
                                updateTopBar(userType);
                                // The first top item is assumed to be the person header; its
                                // avatar goes to the collapsed title bar and its VIP flag goes to
                                // the greeting dialog.
                                PersonHeadItemEntity personHeadItem = getInfoFlowEntity(dataEntity.getTop()
                                        .get(0).getData(), PersonHeadItemEntity.class);
                                avatarUrl = personHeadItem.getUser().getAvatar();
                                isVip = (personHeadItem.getUser().getIs_vip() == 1) ? true : false;
                                try {
                                    ImageLoader.INSTANCE.loadImage(ivTopAvatar, avatarUrl,
                                            ImageOptions.Companion.newBuilder()
                                                    .placeholder(R.mipmap.icon_default_avatar)
                                                    .error(R.mipmap.icon_default_avatar).build());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Gender 0, or viewing one's own page, hides the action view;
                                // gender 1 shows the boy icon and any other value the girl icon.
                                if (personHeadItem.getUser().getGender() != 0 && myUid != userId) {
                                    activeView.setVisibility(View.VISIBLE);
                                    if (personHeadItem.getUser().getGender() == 1) {
                                        ivActive.setImageResource(R.mipmap.ic_active_boy);
                                    } else {
                                        ivActive.setImageResource(R.mipmap.ic_active_girl);
                                    }
                                } else {
                                    activeView.setVisibility(View.GONE);
                                }
                            } else {
                                flShopContainer.setVisibility(View.VISIBLE);
                                SystemWebViewFragment fragment = SystemWebViewFragment.newInstance(data.getData()
                                        .getExt().getShare().getUrl(), "", true);
                                loadRootFragment(R.id.fl_shop_container, fragment);
                            }

                            try {
                                int isLogOff = data.getData().getExt().getIs_logoff();
                                // A logged-off account always hides the action view, overriding
                                // the gender choice above.
                                if (isLogOff == 1) {
                                    activeView.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            mLoadingView.dismissLoadingView();
                        } else {
                            mLoadingView.showNoData();
                        }
                    }
                });

    }


    /**
     * Drives the title bar from the outer scroll position. After a follow change, the header's
     * follow state is refreshed once the page is scrolled back above 300 px.
     */
    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

                if (currentY < 300 && needRefresh) {
                    needRefresh = false;
                    headerAdapter.updateFollow(isFollow);
                }

                if (userType == 1) {
                    // Fade amount is the fraction of the collapse; for example, currentY 150 with
                    // maxY 600 gives 0.25. Only exactly 1, a full collapse, switches to the solid
                    // bar.
                    float bgAlpha = (float) currentY / maxY;
                    rl_title.setBackgroundColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext,
                            R.color.white), bgAlpha));
                    updateTitleAlpha(bgAlpha);
                    if (bgAlpha == 1) {
                        StatusBarUtil.setStatusBarDarkFont(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.VISIBLE);
                        try {
                            // dataEntity is null until the first successful load; the exception
                            // this raises is caught and the button is left as it was.
                            if (myUid != userId && dataEntity.getExt().getIs_logoff() == 0) {
                                if (isFollow == 0) {
                                    // These labels are what onClick compares for bt_care_top, so
                                    // they must stay identical to the strings checked there.
                                    btTopFollow.setText("关注");
                                    btTopFollow.setBgColor(Color.parseColor("#4B8DFF"));
                                } else {
                                    btTopFollow.setText("聊天");
                                    btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                                }

                                btTopFollow.setVisibility(View.VISIBLE);
                            } else {
                                btTopFollow.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        divider_bottom.setVisibility(View.VISIBLE);
                        // The collapsed bar is white, so the icons switch to the grey tint; 1
                        // restores the white tint over the dark header.
                        updateIcons(0);
                    } else {
                        StatusBarUtil.setStatusBarLightFont(PersonHomeActivity.this);
                        ivTopAvatar.setVisibility(View.GONE);
                        btTopFollow.setVisibility(View.GONE);
                        divider_bottom.setVisibility(View.GONE);
                        updateIcons(1);
                    }
                } else {
                    // Non-personal pages fade only the title over the first 200 px; for example,
                    // currentY 50 gives alpha 0.25. Past 200 the alpha stays at the last value
                    // set.
                    if (currentY <= 200) {
                        float bgAlpha = (float) currentY / 200;
                        updateTitleAlpha(bgAlpha);
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any cancelled or failed result is ignored, whatever its request code.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    reloaded = true;
                    getData(true);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                }

                break;
            default:
                break;
        }

    }

    /**
     * Shows the remark name in full-width parentheses, or hides that view when there is no remark,
     * then tints both title texts with the same alpha. At 0 both are fully transparent.
     */
    private void updateTitleAlpha(float bgAlpha) {
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(userName);
        tv_title_bakname.setTextColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color
                .color_333333), bgAlpha));
        tv_title_username.setTextColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R
                .color.color_333333), bgAlpha));
    }

    /**
     * Personal pages get a transparent bar over the header, with the pinned toolbar height set to
     * 43 dp plus the status bar height; other pages get a solid white bar with its divider.
     */
    private void updateTopBar(int userType) {
        if (userType == 1) {
            updateIcons(userType);
            rl_title.setBackgroundColor(Color.TRANSPARENT);
            divider_bottom.setVisibility(View.GONE);
            scrollableLayout.setToolbarHeight(NetworkUtils.dp2px(this, 43) + StatusBarUtil.getStatusBarHeight(this));
        } else {
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            updateIcons(userType);
        }
    }

    /**
     * Tints the back and share icons white when passed 1, for the dark header, and grey for any
     * other value, for a white bar.
     */
    private void updateIcons(int userType) {
        if (userType == 1) {
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }


    /**
     * Handles the title bar, the top follow/chat button and the action icons; the say-hi and gift
     * icons first collapse the expanded menu.
     */
    @OnClick({R.id.rl_finish, R.id.iv_gift_company, R.id.bt_care_top, R.id.rl_share, R.id.iv_sayhi_company, R.id.iv_active_company})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                onBackPressed();
                break;
            case R.id.bt_care_top:
                // The button's label decides its action, so the text must match the strings set in
                // setListener and changeFollow exactly.
                if ("关注".equals(btTopFollow.getText())) {
                    followUser();
                } else if ("聊天".equals(btTopFollow.getText())) {
                    openChat();
                }
                break;
            case R.id.rl_share:
                share();
                break;
            case R.id.iv_sayhi_company:
                isSayHiShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                getHiData();
                break;
            // Toggles the menu. Say-hi appears only when the remote config's say_hi value is 1,
            // and gift appears unless gifts are closed in the base settings.
            case R.id.iv_active_company:
                if (isSayHiShown) {
                    isSayHiShown = false;
                    ivSayhi.setVisibility(View.GONE);
                    ivGift.setVisibility(View.GONE);
                } else {
                    isSayHiShown = true;
                    if (getSayHi(mContext) == 1) {
                        ivSayhi.setVisibility(View.VISIBLE);
                    } else {
                        ivSayhi.setVisibility(View.GONE);
                    }
                    if (BaseSettingUtils.getInstance().getCloseGift() == 1) {
                        ivGift.setVisibility(View.GONE);
                    } else {
                        ivGift.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.iv_gift_company:
                isSayHiShown = false;
                ivSayhi.setVisibility(View.GONE);
                ivGift.setVisibility(View.GONE);
                openGiftDialog();
                break;
        }
    }

    /**
     * Shows a spinner and fetches the greeting options for userId; onAfter dismisses the spinner
     * whatever the outcome. A non-empty list opens the HiDialog tagged with TAG, and an empty or
     * null list toasts the server's text.
     */
    private void getHiData() {
        if (hiProgressDialog == null) {
            hiProgressDialog = ProgressDialogFactory.create(this);
            hiProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            hiProgressDialog.setMessage("正在加载中...");
        }
        if (hiProgressDialog != null) {
            hiProgressDialog.show();
        }
        ApiClient.getInstance().create(PaiGreetApi.class)
                .getGreetList(userId).enqueue(new HttpCallback<BaseEntity<List<PaiHiEntity.PaiHiData>>>() {
            @Override
            public void onAfter() {
                if (hiProgressDialog != null && hiProgressDialog.isShowing()) {
                    hiProgressDialog.dismiss();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<List<PaiHiEntity.PaiHiData>>> call, Throwable
                    error, int errorCode) {

            }


            @Override
            public void onOtherRet(BaseEntity<List<PaiHiEntity.PaiHiData>> data, int ret) {
            }

            @Override
            public void onSuc(BaseEntity<List<PaiHiEntity.PaiHiData>> data) {

                if (data.getData() != null && data.getData().size() > 0) {

                    if (hiDialog == null) {
                        // The dialog is created once and tagged with TAG, so the PaiGreetEvent it
                        // posts is matched by this activity's onEvent handler.
                        hiDialog = new HiDialog(mContext, TAG);
                    }
                    hiDialog.showGreet(userId, data.getData(), avatarName, userName, isVip);
                } else {
                    Toast.makeText(mContext, "" + data.getText(), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public HiDialog hiDialog;

    /**
     * Walks the remote config down to the chat setting; a missing level, or any exception on the
     * way, yields 0, which keeps say-hi off.
     */
    public int getSayHi(Context context) {
        try {
            int sayHi = 0;
            Global_icon globalIcon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (globalIcon != null) {
                Chat chatConfig = globalIcon.getChat();
                if (chatConfig != null) {
                    sayHi = chatConfig.getSay_hi();
                }
            }
            return sayHi;
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Fills in missing share fields and opens the share dialog with the extra actions: blacklist,
     * remark, report, manage and remove fan. Without a user name the name becomes "uid:" plus the
     * uid; for example, uid "42" gives "uid:42" at the start of the default title.
     */
    private void share() {
        if (shareInfo == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String shareUserName = TextUtils.isEmpty(userName) ? "uid:" + uid : userName;
        String shareTitle = shareInfo.getTitle();
        String shareContent = shareInfo.getContent();
        String shareImgUrl = shareInfo.getPic();
        String shareUrl = shareInfo.getUrl();
        String direct = shareInfo.getDirect();
        if (StringUtils.isEmpty(shareTitle)) {
            if (userType == 1) {
                shareTitle = shareUserName + "的个人主页，快来关注吧";
            } else {
                shareTitle = shareUserName + "的企业主页，快来关注吧";
            }
        }

        if (StringUtils.isEmpty(shareContent)) {
            shareContent = getString(R.string.share_default_content);
        }
        if (shareDialog == null) {
            // The dialog is built once, so its enabled actions reflect the state at the first
            // share; later follow changes reach it only through updateFlag.
            shareDialog = new ShareDialog.Builder(mContext, 2).setEnableBlacklist(UserManager.getInstance().getUid() != userId).setEnableRemarkName(UserManager.getInstance().getUid() != userId && isFollow == 1).setEnableReport(userId != myUid).setEnableManage(BaseSettingUtils.getInstance().getAuthorSetting() == 1).setEnableRemoveFan(isBeFollowed == 1).build();
        }
        ShareEntity shareEntity = new ShareEntity(String.valueOf(userId), shareTitle, shareUrl, shareContent, shareImgUrl, 2, 0, 0, 1, direct);
        shareEntity.setUserName(shareUserName);
        shareEntity.setUserAvatar(avatarName);
        shareEntity.setIsUser(userType);
        // The blacklist state is passed as a boolean derived from inBlacklist == 1, together with
        // the current remark and display name.
        LocalShareEntity localShareEntity = new LocalShareEntity(shareUrl, 2, String.valueOf(userId), inBlacklist == 1 ? true : false, remarkName, shareUserName, null);
        localShareEntity.setReportBelongId(userId);
        // Report type 1 is used for personal pages and 2 for all other pages; the report target is
        // always the viewed user.
        if (userType == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        if (BaseSettingUtils.getInstance().getAuthorSetting() == 1) {
            localShareEntity.setAuthorId(userId);
        }
        shareDialog.showShareDialog(shareEntity, localShareEntity, null);
        // onAction10 asks for confirmation and then adds the user to the blacklist (type 0),
        // onAction11 removes the user (type 1), and onAction20 removes the user as a fan. The two
        // blacklist actions require login first.
        shareDialog.setListener(new ShareCallback() {
            @Override
            public void onAction10() {
                super.onAction10();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                } else {
                    // 拉黑操作
                    if (confirmDialog == null) {
                        confirmDialog = new ConfirmDialog(mContext);
                    }
                    // Falls back to the uid string when the name has not loaded.
                    confirmDialog.showInfo(userName == null ? uid : userName, "确定", "取消");

                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            updateBlacklist(0, String.valueOf(userId));
                            confirmDialog.dismiss();
                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });
                }
            }

            @Override
            public void onAction11() {
                super.onAction11();
                if (!UserManager.getInstance().isLogin()) {
                    goLogin();
                } else {
                    updateBlacklist(1, String.valueOf(userId));
                }
            }

            @Override
            public void onAction20() {
                super.onAction20();
                removeFans();

            }
        });
    }

    /**
     * Greeting dialogs elsewhere post the same event, so only events carrying this activity's TAG
     * send a greeting from here.
     */
    public void onEvent(PaiGreetEvent event) {
        Logger.e(TAG, "PaiGreetEvent");
        if (event.getTag().equals(TAG)) {
            sendGreet(event.getUid(), event.getNotifytext_id());
        }
    }

    /**
     * Sends the chosen greeting text through the greeting API, then forwards the returned chat
     * message over IM when it has text. The success toast is shown on every onSuc, even when no
     * message was forwarded.
     */
    private void sendGreet(int uid, int notifyTextId) {
        ApiClient.getInstance().create(PaiGreetApi.class)
                .greet(uid, notifyTextId, 0)
                .enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable
                            error, int errorCode) {

                    }


                    @Override
                    public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> data, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> data) {
                        if (data.getData() != null) {
                            PaiChatEntity.PaiChatData paiChatData = data.getData();
                            if (paiChatData != null && paiChatData.getMessage() != null && paiChatData.getMessage().length() > 0) {
                                PaiGreetSender.INSTANCE.send(paiChatData, new ImCore.ImSendMessageStatusListener() {
                                    @Override
                                    public void sendSuccess(@NotNull QfMessage message) {

                                    }

                                    @Override
                                    public void sendFailure(@NotNull QfMessage message, int code, @NotNull String reason) {

                                    }
                                });
                            }
                        }

                        Toast.makeText(PersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
                    }
                });
    }


    //type=1为移出黑名单,type=0为拉进黑名单
    private void updateBlacklist(final int type, String targetUid) {
        if (blacklistHelper == null) {
            blacklistHelper = new BlacklistApi();
        }
        if (type == 1) {
            dialogMessage = "移出黑名单";
            progressDialog.setMessage("正在移出黑名单...");
        } else if (type == 0) {
            dialogMessage = "拉进黑名单";
            progressDialog.setMessage("正在加入黑名单...");
        }
        rl_share.setClickable(false);
        progressDialog.show();
        // The type travels as the string "0" or "1".
        blacklistHelper.setBlacklist(String.valueOf(type), targetUid, new HttpCallback<BaseEntity<Void>>() {
            @Override
            public void onAfter() {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, toastMessage, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable error, int errorCode) {
                toastMessage = "" + mContext.getString(R.string.http_request_failed);
            }

            @Override
            public void onOtherRet(BaseEntity<Void> data, int ret) {
                toastMessage = "" + data.getText();
            }

            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    if (type == 0) {
                        if (shareDialog != null) {
                            // After a successful add, the share dialog's flag is cleared in the
                            // same way as an unfollow in changeFollow.
                            shareDialog.updateFlag(false);
                        }
                    }
                    toastMessage = dialogMessage + "成功";

                    // 改变分享对象中的数据
                    if (type == 0) {//拉进黑名单
                        inBlacklist = 1;
                    } else {//移除黑名单
                        inBlacklist = 0;
                    }
                } catch (Exception e) {
                    // An exception while applying the result turns the toast into the failure text
                    // built from the same action name.
                    toastMessage = dialogMessage + "失败";
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * A user who has blocked the viewer is refused locally with a toast and no request is sent;
     * otherwise the shared spinner gets the follow text and status 1 is sent.
     */
    public final void followUser() {
        if (UserManager.getInstance().isLogin()) {
            if (herInBlacklist == 1) {
                Toast.makeText(mContext, "对方拒绝了你的关注", Toast.LENGTH_LONG).show();
            } else {
                followDialog.setMessage("正在关注...");
                changeFollow(1);
            }
        } else {
            goLogin();
        }
    }


    /**
     * Creates followDialog only once, but inflates a new unfollow view and popup on every call.
     * The popup is focusable and has a transparent background.
     */
    public final void initPopup() {
        if (followDialog == null) {
            followDialog = ProgressDialogFactory.create(mContext);
            followDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        unfollowView = LayoutInflater.from(mContext).inflate(R.layout.item_unfollow_user, null);
        unfollowPopup = new PopupWindow(unfollowView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        unfollowPopup.setContentView(unfollowView);
        unfollowPopup.setTouchable(true);
        ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.transparent));
        unfollowPopup.setBackgroundDrawable(colorDrawable);
        unfollowView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (UserManager.getInstance().isLogin()) {
                    followDialog.setMessage("正在取消关注...");
                    // The popup is dismissed before the request so it does not stay over the
                    // spinner.
                    unfollowPopup.dismiss();
                    changeFollow(0);
                } else {
                    goLogin();
                }
            }
        });
    }

    /**
     * // 关注&取消关注操作 status == 0:取消关注,status == 1:关注,status == 2:删除
     */
    public final void changeFollow(final int status) {
        btTopFollow.setEnabled(false);
        // Dismissing first keeps a single spinner when a call comes in while a previous one is
        // still showing.
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.show();
        }
        ApiClient.getInstance().create(UserService.class).followUser(userId + "",
                status).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onAfter() {
                btTopFollow.setEnabled(true);
                if (followDialog != null) {
                    if (followDialog.isShowing()) {
                        followDialog.dismiss();
                    }
                }
                // After a successful change (onSuc set isFollow), the fan count shown in the header
                // is adjusted locally instead of being refetched. For example, a stored "12" becomes
                // "11" on unfollow (status 0) and "13" on follow. A non-numeric count or an empty top
                // list lands in the catch and leaves the header unchanged.
                try {
                    if (isFollow != status) {
                        return;
                    }
                    List<ModuleItemEntity> top = dataEntity.getTop();
                    ModuleItemEntity moduleItemEntity = dataEntity.getTop().get(0);
                    PersonHeadItemEntity personHeadItemEntity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                    int fans = Integer.parseInt(personHeadItemEntity.getFans());
                    fans = status == 0 ? fans - 1 : ++fans;
                    personHeadItemEntity.setFans(fans + "");
                    // Round-tripping through JSON stores the data as a JSON object again, which is
                    // the form getInfoFlowEntity casts to on the next read.
                    moduleItemEntity.setData(JSON.parse(JSON.toJSONString(personHeadItemEntity)));
                    top.set(0, moduleItemEntity);
                    dataEntity.setTop(top);
                    headerAdapter.setData(dataEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable error, int errorCode) {


            }


            @Override
            public void onOtherRet(BaseEntity<String> data, int ret) {

            }

            @Override
            public void onSuc(BaseEntity<String> data) {
                // Only a return code of 0 counts as success; any other code leaves isFollow as it
                // was, so onAfter also skips the fan update.
                if (data.getRet() == 0) {
                    //分享弹窗的关注处理
                    if (shareDialog != null) {
                        shareDialog.updateFlag(status == 1 ? true : false);
                    }
                    isFollow = status;
                    // Marks the header for the once-only follow refresh that the scroll listener
                    // performs near the top.
                    needRefresh = true;
                    MyApplication.getBus().post(new FollowStatusEvent(userId + "", status, false));
                    // At most one list event is posted, and entry from the likes list takes
                    // priority over the two active lists.
                    if (enterFromZan) {
                        ZanActiveEvent zanActiveEvent = new ZanActiveEvent();
                        zanActiveEvent.setPosition(activePosition);
                        zanActiveEvent.setFollowStatus(status);
                        zanActiveEvent.setEnterFromZan(enterFromZan);
                        zanActiveEvent.setBeFollowed(isBeFollowed);
                        zanActiveEvent.setUserListHowLong(userListHowLong);
                        zanActiveEvent.setUserListWho(userListWho);
                        MyApplication.getBus().post(zanActiveEvent);
                    } else if (enterFrom24Active || enterFromTotalActive) {
                        //发送通知动态页面更新数据
                        ActivePositionEvent activeUserFollowEvent = new ActivePositionEvent();
                        activeUserFollowEvent.setPosition(activePosition);
                        activeUserFollowEvent.setEnterFrom24Active(enterFrom24Active);
                        activeUserFollowEvent.setEnterFromTotalActive(enterFromTotalActive);
                        activeUserFollowEvent.setFollowStatus(status);
                        activeUserFollowEvent.setBeFollowed(isBeFollowed);
                        activeUserFollowEvent.setUserListHowLong(userListHowLong);
                        activeUserFollowEvent.setUserListWho(userListWho);
                        MyApplication.getBus().post(activeUserFollowEvent);
                    }
                    // Only a follow relabels the top button to chat; an unfollow leaves the label
                    // unchanged.
                    if (status == 1) {
                        btTopFollow.setText("聊天");
                        btTopFollow.setBgColor(Color.parseColor("#FF7154"));
                        ShareReporter.INSTANCE.report(mContext, 2);
                    }
                    MyApplication.getBus().post(new FollowUserEvent(userId, status));
                }
            }
        });
    }

    /**
     * Hides the action view only when say-hi is off and gifts are closed. For example, say_hi 0
     * with closeGift 1 hides it, while say_hi 1 with closeGift 1 keeps it visible.
     */
    public final void updateActiveView() {
        if (getSayHi(mContext) != 1 && BaseSettingUtils.getInstance().getCloseGift() == 1) {
            activeView.setVisibility(View.GONE);
        } else {
            activeView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Set by a successful follow change and cleared by the scroll listener after it refreshes the
     * header once.
     */
    public boolean needRefresh = false;

    /**
     * 移出粉丝
     */
    public final void removeFans() {
        if (followDialog != null) {
            if (followDialog.isShowing()) {
                followDialog.dismiss();
            }
            followDialog.setMessage("正在移除粉丝...");
            followDialog.show();
        }
        ApiClient.getInstance().create(UserService.class).followUser(UserManager.getInstance().getUid() + "", 2, userId)
                .enqueue(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onAfter() {
                        if (followDialog.isShowing()) {
                            followDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable error, int
                            errorCode) {

                    }


                    @Override
                    public void onOtherRet(BaseEntity<String> data, int ret) {

                    }

                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        Toast.makeText(mContext, "移除粉丝成功", Toast.LENGTH_SHORT).show();
                        MyApplication.getBus().post(new UpdateMyFollowEvent());
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the bus stops delivering events to the destroyed
        // page.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(FollowStatusEvent event) {
        // Only events flagged as needing an update are handled here. changeFollow posts its own
        // FollowStatusEvent with that flag false, so this page does not apply the same change
        // twice.
        if (event.isNeedUpdate()) {
            int status = event.getStatus();
            if (shareDialog != null) {
                shareDialog.updateFlag(status == 1 ? true : false);
            }
            isFollow = status;
            if (enterFromZan) {
                ZanActiveEvent zanActiveEvent = new ZanActiveEvent();
                zanActiveEvent.setPosition(activePosition);
                zanActiveEvent.setFollowStatus(status);
                zanActiveEvent.setEnterFromZan(enterFromZan);
                zanActiveEvent.setBeFollowed(isBeFollowed);
                zanActiveEvent.setUserListHowLong(userListHowLong);
                zanActiveEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(zanActiveEvent);
            } else if (enterFrom24Active || enterFromTotalActive) {
                //发送通知动态页面更新数据
                ActivePositionEvent activeUserFollowEvent = new ActivePositionEvent();
                activeUserFollowEvent.setPosition(activePosition);
                activeUserFollowEvent.setEnterFrom24Active(enterFrom24Active);
                activeUserFollowEvent.setEnterFromTotalActive(enterFromTotalActive);
                activeUserFollowEvent.setFollowStatus(status);
                activeUserFollowEvent.setBeFollowed(isBeFollowed);
                activeUserFollowEvent.setUserListHowLong(userListHowLong);
                activeUserFollowEvent.setUserListWho(userListWho);
                MyApplication.getBus().post(activeUserFollowEvent);
            }
            if (status == 1) {
                // A follow made on another screen hides the top button instead of relabeling it
                // the way changeFollow does.
                btTopFollow.setVisibility(View.GONE);
                ShareReporter.INSTANCE.report(mContext, 2);
            }
            MyApplication.getBus().post(new FollowUserEvent(userId, status));

            // This repeats the local fan-count update from changeFollow and also sets the followed
            // flag, so the header matches a follow change made on another screen.
            try {
                List<ModuleItemEntity> top = dataEntity.getTop();
                ModuleItemEntity moduleItemEntity = dataEntity.getTop().get(0);
                PersonHeadItemEntity personHeadItemEntity = getInfoFlowEntity(moduleItemEntity.getData(), PersonHeadItemEntity.class);
                int fans = Integer.parseInt(personHeadItemEntity.getFans());
                fans = status == 0 ? fans - 1 : ++fans;
                personHeadItemEntity.setFans(fans + "");
                // Unlike changeFollow, this path also writes the followed flag into the header
                // user, since the header's own button did not make the change.
                personHeadItemEntity.getUser().setIs_followed(status);
                moduleItemEntity.setData(JSON.parse(JSON.toJSONString(personHeadItemEntity)));
                top.set(0, moduleItemEntity);
                dataEntity.setTop(top);
                headerAdapter.setData(dataEntity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onEvent(HeaderRefreshEvent event) {
        // Asks the header adapter to redraw its current data; no request is sent.
        headerAdapter.refresh();
    }

    public void onEvent(GiftResultEvent event) {
        // A successful gift reloads the profile as a refresh, so the header data updates while the
        // tabs stay.
        if (event.getIsSuccess() == 1) {
            getData(true);
        }
    }

    public void onEvent(ProfileEvent event) {
        // Passes the changed profile field's type and value straight to the header adapter.
        headerAdapter.updateProfile(event.getType(), event.getValue());
    }

    public void onEvent(NicknameChangedEvent event) {
        // Updates the title text and the header item; the userName field used by share and the
        // title fade keeps its old value.
        tv_title_username.setText(event.getNickname());
        headerAdapter.updateNickname(event.getNickname());
    }

    // 备注修改
    public void onEvent(RemarkChangedEvent event) {
        // Stored in the field so that later updateTitleAlpha calls and the share dialog also use
        // the new remark.
        this.remarkName = event.getRemark();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemark(this.remarkName);
    }


    public void onEvent(ListUpdateEvent event) {
        // Passes the event's data to the header adapter's list update.
        headerAdapter.updateList(event.getData());
    }


    /**
     * Converts a module's data into the given class by casting it to a JSON object, serializing it
     * and parsing the text. Data of any other type returns null, because the ClassCastException is
     * ignored. A null object passes the cast and fails on toJSONString with a NullPointerException
     * that reaches the caller.
     */
    private <T> T getInfoFlowEntity(Object object, Class clazz) {
        T result = null;
        try {
            JSONObject jsonObject = (JSONObject) object;
            String content = jsonObject.toJSONString();
            result = (T) JSON.parseObject(content, clazz);
        } catch (ClassCastException ignored) {

        }
        return result;
    }
}
