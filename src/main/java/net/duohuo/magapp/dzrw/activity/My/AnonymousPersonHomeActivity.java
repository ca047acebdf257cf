/*
 * Renders a user home page from a fixed JSON payload instead of a server response, reading the
 * name, avatar and gender from the launching intent. init binds views and creates the header
 * adapter. getData then parses the payload and copies its ext block into fields through
 * bindExtInfo. It lays out the header or empty-state panel through bindHeader, styles the title
 * bar, and pushes the intent values into the header. Bus events re-run getData or patch the
 * header. Share, chat, gift, blacklist and greeting actions go through login checks and dialogs
 * kept in fields.
 */
package net.duohuo.magapp.dzrw.activity.My;

import blacklist.BlacklistApi;

import account.UserManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import callback.HttpCallback;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfan.qfim.core.ImCore;
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.NoDataEntity;
import com.qianfanyun.base.entity.PrivacyEntity;
import com.qianfanyun.base.entity.event.gift.GiftResultEvent;
import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;
import com.qianfanyun.base.entity.gift.GiftSourceEntity;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.pai.PaiChatEntity;
import com.qianfanyun.base.entity.webview.LocalShareEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.module.base.ModuleDivider;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.ResultHolder;
import com.qianfanyun.base.wedgit.dialog.gift.GiftDialog;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableHelper;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;
import com.qianfanyun.base.wedgit.share.ShareCallback;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Chat;
import com.qianfanyun.skinlibrary.bean.config.Global_icon;
import com.wangjing.utilslibrary.ColorUtil;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.Logger;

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
import net.duohuo.magapp.dzrw.fragment.person.AlbumFragment;
import net.duohuo.magapp.dzrw.fragment.person.BlendFragment;
import net.duohuo.magapp.dzrw.fragment.person.DataListFragment;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebViewFragment;
import net.duohuo.magapp.dzrw.wedgit.PagerSlidingTabStrip;
import net.duohuo.magapp.dzrw.wedgit.dialog.HiDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.ShareDialog;

import event.HeaderRefreshEvent;
import event.ProfileRefreshEvent;
import event.NicknameChangedEvent;

import apiclient.ApiClient;

import greet.PaiGreetSender;

import org.jetbrains.annotations.NotNull;

import retrofit2.Call;

import remark.RemarkChangedEvent;

public class AnonymousPersonHomeActivity extends BaseActivity {
    /**
     * Request code 0x3E8 (1000) for the album screen; a RESULT_OK reply with it reloads the page
     * with skipTabs set, in onActivityResult.
     */
    public static final int REQUEST_ALBUM_CODE = 0x3E8;
    /**
     * Intent extra key under which openChat passes the target user id as a string.
     */
    public static final String USER_ID = "uid";
    public static final int REQUEST_CODE_LIST = 0x123;
    public static final String BLACK_LIST_KEY = "BLACK_LIST";
    /**
     * Compared with each PaiGreetEvent tag so this activity only handles greetings tagged for it;
     * also the log tag.
     */
    public static final String TAG = AnonymousPersonHomeActivity.class.getSimpleName();
    @BindView(R.id.cl_root)
    RelativeLayout cl_root;

    @BindView(R.id.rv_header)
    RecyclerView rv_header;

    @BindView(R.id.view_active_company)
    LinearLayout ll_sayhi;

    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    @BindView(R.id.tabs)
    PagerSlidingTabStrip mPagerSlidingTabStrip;
    public CompanyActivityPagerAdapter pagerAdapter;
    public UserHeaderDelegateAdapter headerAdapter;

    @BindView(R.id.scrollableLayout)
    ScrollableLayout scrollableLayout;

    @BindView(R.id.ll_blacklist)
    LinearLayout ll_blacklist;

    @BindView(R.id.space_company)
    View topSpace;

    @BindView(R.id.rl_title)
    LinearLayout rl_title;

    @BindView(R.id.icon_arrow_left)
    ImageView icon_arrow_left;

    @BindView(R.id.icon_more)
    ImageView icon_more;

    @BindView(R.id.divider_bottom)
    View divider_bottom;


    @BindView(R.id.tv_black_msg)
    TextView tv_black_msg;

    @BindView(R.id.iv_black_msg)
    ImageView iv_black_msg;

    @BindView(R.id.rl_share)
    RelativeLayout rl_share;

    @BindView(R.id.tv_title_bakname)
    TextView tv_title_bakname;

    @BindView(R.id.tv_title_username)
    TextView tv_title_username;
    public int gender;
    public VirtualLayoutManager layoutManager;

    public ProgressDialog loadingDialog;

    // 用户类型个人页/企业 1个人 2企业
    public int userType;
    /**
     * Filled only when the payload's ext.user is present; the fixed payload has a null user, so it
     * keeps its default 0 for chat, share, gift and tab fragments.
     */
    public int userId;
    public String username;
    public String avatarUrl;
    public String remarkName;
    public int isFollow;
    /**
     * 1 when the viewed user is on the viewer's blacklist; share passes it to LocalShareEntity as
     * a boolean.
     */
    public int inBlacklist;

    public int isBeFollowed;
    public int inHerBlacklist = 0;
    public int isServiceAccount;
    public String defaultValue = "";
    public String intentAvatarValue = "";

    public CompanyActivityEntity.DataEntity dataEntity;
    /**
     * Set by onActivityResult so a reload after the album screen makes bindHeader leave the tab
     * and empty-state views untouched.
     */
    public boolean skipTabs = false;
    public boolean isLoaded = false;
    public String hxId;

    public List<CompanyActivityEntity.ExtItemEntity.TabsBean> tabs = new ArrayList<>();

    @BindView(R.id.fl_shop_container)
    FrameLayout flShopContainer;
    public String entranceSource;
    public boolean enterFrom24Active = false;
    public boolean enterFromTotalActive = false;
    public boolean enterFromZanActive = false;
    public int activePosition = -1;
    public ProgressDialog progressDialog;
    public ShareDialog shareDialog;
    public HiDialog bottomDialog;
    public int joinMeetFlag;    // 用户是否报名了牵圈儿 0未报名 1报名了

    public ProgressDialog waitingDialog;//等待的dialog

    public BlacklistApi blacklistApi;

    public String toastMessage = "";
    public String resultMessage = "";

    public ConfirmDialog confirmDialog;

    public PopupWindow popupWindow;
    public View anchorView;

    public GiftDialog giftDialog;
    /**
     * Privacy settings from ext.home_page_privacy, -1 until bindExtInfo runs; both are forwarded
     * to AlbumFragment.
     */
    public int userListWho = -1;
    public int userListHowLong = -1;
    /**
     * Pager position of the type 3 tab, or -1 when there is none; initTabs jumps to it for the
     * enter_jiayou entry source.
     */
    public int dataTabIndex = -1;
    public boolean isPageShown = false;
    public CompanyActivityEntity.ExtItemEntity.ShareBean shareInfo;

    /**
     * Viewer's uid, captured once in init; share compares it with userId to decide whether
     * reporting is offered.
     */
    public int loginUid;

    public ResultHolder<ResultUserCheckRelationEntity> relationHolder;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_anonymous_person);
        setSlideBack();
        // Views must be bound before init, which reads topSpace, rv_header and the other bound
        // views.
        ButterKnife.bind(this);
        // init creates headerAdapter, so it has to run before getData, which writes into that
        // adapter.
        init();
        // bindHeader turns scrolling off again when there are no tabs, which is what happens with
        // the fixed payload.
        scrollableLayout.setCanScroll(true);
        getData();
        setListener();
        // The share button stays hidden, so onClick's share branch is not reachable from it here.
        rl_share.setVisibility(View.GONE);
    }

    /**
     * Replays the normal loading path on fixed data; it runs from init, on ProfileRefreshEvent, on
     * a successful GiftResultEvent and after the album screen returns.
     */
    private void getData() {
        // 匿名主页使用固定的占位数据
        dataEntity = JSON.parseObject("{\"data\":{\"top\":[{\"data\":{\"user\":{\"uid\":0,\"user_id\":0,\"avatar\":\"\u7528\u6237\u5934\u50cf\",\"is_avatar_verify\":0,\"gender\":0,\"is_vip\":0,\"badges\":[],\"username\":\"\u7528\u6237\u540d\",\"signature\":\"\",\"is_followed\":-1,\"direct\":\"\",\"tags\":{\"is_join_meet\":0,\"groups\":[]}},\"remark_name\":\"\",\"fans\":0,\"follows\":0,\"hot\":0,\"cover\":1,\"attach\":null,\"ip_city\":\"IP\u5f52\u5c5e\u5730\uff1a\u672a\u77e5\",\"title\":\"\",\"sub_title\":\"\",\"show_title\":0,\"items\":[],\"desc_status\":0,\"desc_content\":\"\",\"desc_direct\":\"\"},\"type\":134,\"line\":3}],\"head\":[{\"data\":{\"type\":404,\"text\":\"\u5bf9\u65b9\u8bbe\u7f6e\u4e86\u9690\u79c1\u4fdd\u62a4\uff0c\\n\u60a8\u65e0\u6cd5\u67e5\u770b\u4ed6\u7684\u4fe1\u606f\"},\"type\":140,\"line\":0}],\"feed\":[],\"ext\":{\"share\":null,\"wxMiniProgram\":null,\"tabs\":[],\"in_her_blacklist\":0,\"in_blacklist\":0,\"login_uid\":0,\"is_service_account\":0,\"is_follow\":0,\"is_be_followed\":0,\"home_page_privacy\":{\"user_list_who\":0,\"user_list_how_long\":0},\"is_user\":1,\"is_join_meet\":0,\"user\":null,\"remark_name\":\"\",\"store_type\":\"\",\"is_logoff\":0},\"cursor\":0,\"cursors\":\"0\"},\"ret\":0,\"text\":\"\",\"hasaffair\":0,\"expire_at\":0,\"affair\":null}",
                CompanyActivityEntity.class).getData();
        CompanyActivityEntity.ExtItemEntity extItemEntity = dataEntity.getExt();
        try {
            // The payload's ext.user is null, so this block is skipped and userId and hxId keep
            // their current values; the try only logs getter exceptions.
            if (extItemEntity.getUser() != null) {
                CompanyActivityEntity.ExtItemEntity.UserInfo userInfo = extItemEntity.getUser();
                userId = userInfo.getUser_id();
                hxId = userInfo.getHx_id() != null ? userInfo.getHx_id() : "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The payload sets is_user to 1, so this branch runs. bindExtInfo must come before
        // bindHeader and setTitleStyle, because it fills tabs and userType, which they read.
        if (dataEntity.getExt().getIs_user() == 1) {
            headerAdapter.setData(dataEntity);
            bindExtInfo(extItemEntity);
            bindHeader(dataEntity);
            setTitleStyle(userType);
        } else {
            // For any other is_user value, the header area is replaced by a web view fragment
            // loading ext.share.url in fl_shop_container.
            flShopContainer.setVisibility(View.VISIBLE);
            loadRootFragment(R.id.fl_shop_container, SystemWebViewFragment.newInstance(dataEntity.getExt().getShare().getUrl(), "", true));
        }
        try {
            // A logged-off account (is_logoff 1) hides the greeting bar; exceptions here are only
            // logged.
            if (dataEntity.getExt().getIs_logoff() == 1) {
                ll_sayhi.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // These run on both branches, so the name, avatar and gender taken from the intent always reach
        // the header. This holds even though the payload's own user is null.
        headerAdapter.updateNickname(username);
        headerAdapter.setAvatar(intentAvatarValue);
        headerAdapter.setGender(gender);

        headerAdapter.refresh();
    }

    /**
     * Converts a module's raw data, a fastjson JSONObject, into entityClass by serialising and
     * reparsing it. If the data is not a JSONObject, the cast fails and null comes back, which
     * bindHeader treats as no empty-state info.
     */
    private <T> T getInfoFlowEntity(Object o, Class entityClass) {
        try {
            return (T) JSON.parseObject(((JSONObject) o).toJSONString(), entityClass);
        } catch (ClassCastException e) {
            return null;
        }
    }

    private void setListener() {
        scrollableLayout.setOnScrollListener(new ScrollableLayout.OnScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {

                // For personal pages the title bar fades in over the whole scroll range, with alpha =
                // currentY / maxY. For example, 150 of 300 gives alpha = 0.5: a half-opaque white bar
                // and half-opaque title text.
                if (userType == 1) {
                    float alpha = currentY * 1.0f / maxY;
                    rl_title.setBackgroundColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.white), alpha));
                    setTitleAlpha(alpha);
                    // Only when the scroll reaches maxY exactly does the bar become fully white,
                    // the divider appear and the icons turn grey; anywhere below that they stay
                    // white over the dark background.
                    if (alpha == 1) {
                        divider_bottom.setVisibility(View.VISIBLE);
                        setIconTint(0);
                    } else {
                        divider_bottom.setVisibility(View.GONE);
                        setIconTint(1);
                    }
                } else {
                    // Other pages fade only the title text, over the first 200 px: currentY 100
                    // gives 0.5. Past 200 no update is made, so whatever alpha was last set stays.
                    if (currentY <= 200) {
                        setTitleAlpha(currentY / 200f);
                    }
                }
            }
        });
    }

    public final void bindExtInfo(CompanyActivityEntity.ExtItemEntity extInfo) {
        // A null extInfo leaves every field and view unchanged.
        if (extInfo != null) {
            inHerBlacklist = extInfo.getIn_her_blacklist();
            tabs = extInfo.getTabs();
            isFollow = extInfo.getIs_follow();
            isBeFollowed = extInfo.getIs_be_followed();
            isServiceAccount = extInfo.getIs_service_account();
            userType = extInfo.getIs_user();
            // Name, avatar and remark change only when ext.user is present; otherwise the intent
            // values read in init remain.
            if (extInfo.getUser() != null) {
                username = extInfo.getUser().getUsername();
                avatarUrl = extInfo.getUser().getAvatar();
                remarkName = extInfo.getRemark_name();
                tv_title_username.setText(username);
                setTitleAlpha(0);
            }
            joinMeetFlag = extInfo.getIs_join_meet();
            PrivacyEntity privacy = extInfo.getHome_page_privacy();
            userListHowLong = privacy.getUser_list_how_long();
            userListWho = privacy.getUser_list_who();
            shareInfo = extInfo.getShare();
            inBlacklist = extInfo.getIn_blacklist();//是否在黑名单
            // Personal pages get a black root behind the header and light status-bar icons; others
            // get a white root with dark icons.
            if (userType == 1) {//个人
                cl_root.setBackgroundColor(getResources().getColor(R.color.black));
                StatusBarUtil.setStatusBarLightFont(this);
            } else {
                cl_root.setBackgroundColor(getResources().getColor(R.color.white));
                StatusBarUtil.setStatusBarDarkFont(this);
            }
        }
    }

    /**
     * 滑动过程中title的渐变
     */
    public final void setTitleAlpha(float alpha) {
        // Rewrites both title texts on every call, showing the remark in full-width parentheses
        // only when it is non-empty. Both are tinted color_333333 at the given alpha, so 0 hides
        // them and 1 shows them fully.
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setText("");
            tv_title_bakname.setVisibility(View.GONE);
        }
        tv_title_username.setText(username);
        tv_title_bakname.setTextColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), alpha));
        tv_title_username.setTextColor(ColorUtil.INSTANCE.applyAlpha(ContextCompat.getColor(mContext, R.color.color_333333), alpha));
    }

    /**
     * 标题样式切换
     *
     * @param userType 1字体白色，title透明
     */
    public final void setTitleStyle(int userType) {
        // Personal pages start with a transparent bar and white icons. The collapse height given
        // to scrollableLayout is 43 dp plus the status bar: at density 3 with a 72 px status bar
        // that is 129 + 72 = 201 px.
        if (userType == 1) {
            setIconTint(userType);
            rl_title.setBackgroundColor(0);
            divider_bottom.setVisibility(View.GONE);
            int statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
            int toolbarHeight = NetworkUtils.dp2px(this, 43f);
            scrollableLayout.setToolbarHeight(toolbarHeight + statusBarHeight);
        } else {
            // Other pages show a white bar with its divider and grey icons from the start.
            divider_bottom.setVisibility(View.VISIBLE);
            rl_title.setBackgroundColor(Color.WHITE);
            setIconTint(userType);
        }
    }

    public final void setIconTint(int userType) {
        // A value of 1 tints the back and more icons white, and any other value tints them
        // color_666666; onScroll passes 0 or 1 to switch them as the bar fades.
        if (userType == 1) {// 白色
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.white)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.white)));
        } else {// 灰色
            icon_arrow_left.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_arrow_left_expand), ContextCompat.getColor(mContext, R.color.color_666666)));
            icon_more.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap.icon_share_collapse_white), ContextCompat.getColor(mContext, R.color.color_666666)));
        }
    }

    public final void bindHeader(final CompanyActivityEntity.DataEntity data) {
        NoDataEntity noDataEntity = null;
        List<ModuleItemEntity> modules = data.getHead();
        if (modules != null && modules.size() > 0) {
            // Only the first head module of type 140 is used; its data becomes the empty-state
            // entity.
            for (int i = 0; i < modules.size(); i++) {
                ModuleItemEntity module = modules.get(i);
                if (module.getType() == 140) {
                    noDataEntity = getInfoFlowEntity(module.getData(), NoDataEntity.class);
                    break;
                }
            }
        }
        // 默认显示tabs
        if (!skipTabs) {
            // With no tabs, the pager and tab strip give way to the ll_blacklist panel showing the
            // entity's image and text. The outer layout is then locked so the header cannot scroll
            // away; the fixed payload takes this path.
            if (tabs == null || tabs.size() <= 0) {
                mPagerSlidingTabStrip.setVisibility(View.GONE);
                mViewPager.setVisibility(View.GONE);
                ll_blacklist.setVisibility(View.VISIBLE);
                if (noDataEntity != null) {
                    onContentReady();
                    iv_black_msg.setImageResource(NoDataEntity.getImg(noDataEntity.getType()));
                    tv_black_msg.setText(noDataEntity.getText());
                } else {
                    // Without an empty-state module, the greeting bar is hidden and the panel
                    // stays blank.
                    ll_sayhi.setVisibility(View.GONE);
                }
                scrollableLayout.setCanScroll(false);
            } else {
                mPagerSlidingTabStrip.setVisibility(View.VISIBLE);
                mViewPager.setVisibility(View.VISIBLE);
                ll_blacklist.setVisibility(View.GONE);
                // Tabs exist, so the pager is filled before the content-ready hook runs.
                initTabs();
                onContentReady();
            }
        }
    }

    public final void onContentReady() {
    }

    public final void initTabs() {
        // A null tab list is replaced by an empty one, so the adapter always gets a list.
        if (tabs == null) {
            tabs = new ArrayList<>();
        }
        final List<Fragment> fragments = new ArrayList<>();
        for (int typeIndex = 0; typeIndex < tabs.size(); typeIndex++) {
            // Types 1, 4 and 5 make a BlendFragment with that type, 2 an album with privacy and
            // follow state, 3 the data list, and 6 a web tab from the tab's url; other types add
            // no fragment.
            switch (tabs.get(typeIndex).getType()) {
                case 1: // 混排列表
                    fragments.add(BlendFragment.newInstance(userId, 1));
                    break;
                case 2: // 相册
                    fragments.add(AlbumFragment.newInstance(userId, userListWho, userListHowLong, isFollow, isBeFollowed));
                    break;
                case 3: // 资料
                    dataTabIndex = typeIndex;
                    fragments.add(DataListFragment.newInstance(userId));
                    break;
                case 4:
                    fragments.add(BlendFragment.newInstance(userId, 4));
                    break;
                case 5:
                    fragments.add(BlendFragment.newInstance(userId, 5));
                    break;
                case 6:
                    fragments.add(SystemWebViewFragment.newTabInstance(tabs.get(typeIndex).getUrl(), "", false, true));
                    break;
                default:
                    break;
            }
        }
        pagerAdapter = new CompanyActivityPagerAdapter(getSupportFragmentManager(), tabs, fragments);
        mViewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setCurrentItem(0);
        if (fragments.size() > 0) {
            // ScrollableLayout needs the visible page's scroll container to coordinate header
            // collapse. Each tab fragment is cast to ScrollableHelper.ScrollableContainer, so
            // every fragment type used here must implement it.
            scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(0));
        }
        mPagerSlidingTabStrip.setViewPager(mViewPager);
        mPagerSlidingTabStrip.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Switches the scroll container to the newly selected page, indexed into the same
                // fragment list.
                scrollableLayout.getHelper().setCurrentScrollableContainer((ScrollableHelper.ScrollableContainer) fragments.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // For the enter_jiayou entry source, the pager opens on the data tab instead of the first
        // one, when such a tab exists.
        if ("enter_jiayou".equals(entranceSource) && dataTabIndex != -1) {
            mViewPager.setCurrentItem(dataTabIndex);
        }
    }

    private void init() {
        // The check prevents a second registration if init runs again; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        username = getIntent().getStringExtra("username");
        intentAvatarValue = "" + getIntent().getStringExtra("avatar");
        // the link puts the gender as text
        try {
            // parseInt throws NumberFormatException for both null and non-numeric text, so a
            // missing or malformed extra gives 0, while "2" gives 2.
            gender = Integer.parseInt(getIntent().getStringExtra("gender"));
        } catch (NumberFormatException e) {
            gender = 0;
        }
        getIntent().getAction();
        enterFrom24Active = getIntent().getBooleanExtra("enter_from_24_active", false);
        enterFromTotalActive = getIntent().getBooleanExtra("enter_from_total_active", false);
        activePosition = getIntent().getIntExtra("active_position", -1);
        enterFromZanActive = getIntent().getBooleanExtra("enter_from_zan_active", false);
        loginUid = UserManager.getInstance().getUid();

        defaultValue = StringUtils.isEmpty(null) ? "0" : null;

        // The top spacer is sized to the status bar height so the title row sits below the status
        // bar.
        LinearLayout.LayoutParams topSpaceLayoutParams = (LinearLayout.LayoutParams) topSpace.getLayoutParams();
        topSpaceLayoutParams.height = StatusBarUtil.getStatusBarHeight(this);
        topSpace.setLayoutParams(topSpaceLayoutParams);

        layoutManager = new VirtualLayoutManager(this);
        // headerAdapter is created here; getData and every header event handler depend on it.
        headerAdapter = new UserHeaderDelegateAdapter(this, rv_header.getRecycledViewPool(), layoutManager, scrollableLayout, true);

        if (rv_header.getItemAnimator() != null) {
            // A zero change duration lets refresh() redraw header items without a change
            // animation.
            rv_header.getItemAnimator().setChangeDuration(0);
        }

        // The divider reads the adapter's sub-adapter list, so it can only be added after
        // headerAdapter exists.
        rv_header.addItemDecoration(new ModuleDivider(mContext, headerAdapter.getAdapters()));
        rv_header.setLayoutManager(layoutManager);
        rv_header.setAdapter(headerAdapter);
        ll_sayhi.setVisibility(View.GONE);
        // This dialog is reused by every updateBlacklist call; outside touches do not close it, so
        // it stays until the request's onAfter dismisses it.
        loadingDialog = ProgressDialogFactory.create(mContext);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setCanceledOnTouchOutside(false);
        setUniversalTitle(tv_title_username);
    }

    /**
     * Reads say_hi from the chat entry of the global icon config. A missing icon or chat leaves 0,
     * and any exception while walking the config chain also returns 0.
     */
    public int getSayHi(Context context) {
        int sayHi = 0;
        try {
            Global_icon icon = ConfigProvider.getInstance(context).getConfig().getOther_setting().getGlobal_icon();
            if (icon != null) {
                Chat chat = icon.getChat();
                if (chat != null) {
                    sayHi = chat.getSay_hi();
                }
            }
        } catch (Exception e) {
            sayHi = 0;
            e.printStackTrace();
        }
        return sayHi;
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in init, so the finished activity stops receiving bus events.
        MyApplication.getBus().unregister(this);
    }

    public void onEvent(ProfileRefreshEvent event) {
        // Rebuilds the tabs, then reloads the header from the fixed payload.
        initTabs();
        getData();
    }

    public void onEvent(GiftResultEvent event) {
        // Tabs are rebuilt for every gift result; the header reloads only when getIsSuccess is 1.
        initTabs();
        if (event.getIsSuccess() == 1) {
            getData();
        }
    }

    /**
     * 刷新头部
     */
    public void onEvent(HeaderRefreshEvent refreshEvent) {
        headerAdapter.refresh();
    }

    /**
     * 改名
     */
    public void onEvent(NicknameChangedEvent changedEvent) {
        tv_title_username.setText(changedEvent.getNickname());
        headerAdapter.updateNickname(changedEvent.getNickname());
    }

    /**
     * 备注变更
     */
    public void onEvent(RemarkChangedEvent remarkChangedEvent) {
        // Stored so that later setTitleAlpha calls during scrolling keep showing the new remark.
        remarkName = remarkChangedEvent.getRemark();
        if (!StringUtils.isEmpty(remarkName)) {
            tv_title_bakname.setText("（" + remarkName + "）");
            tv_title_bakname.setVisibility(View.VISIBLE);
        } else {
            tv_title_bakname.setVisibility(View.GONE);
            tv_title_bakname.setText("");
        }
        headerAdapter.updateRemark(remarkName);
    }

    /**
     * 打招呼
     */
    public void onEvent(PaiGreetEvent paiGreetEvent) {
        // Any open greeting dialog is closed first, whatever the event's tag.
        if (null != bottomDialog && bottomDialog.isShowing()) {
            bottomDialog.dismiss();
        }
        Logger.e(TAG, "PaiGreetEvent");
        // Only events tagged with TAG trigger the request; greetings tagged for other screens are
        // ignored here.
        if (paiGreetEvent.getTag().equals(TAG)) {
            sayHello(paiGreetEvent.getUid(), paiGreetEvent.getNotifytext_id());
        }

    }

    /**
     * Posts the greeting. On success, a non-empty message in the response is also sent over IM
     * through PaiGreetSender, and the success toast shows either way. Other outcomes and the IM
     * send result produce no feedback.
     */
    public final void sayHello(final int to_uid, int notify_source) {
        ApiClient.getInstance().create(PaiGreetApi.class).greet(to_uid, notify_source, 0)
                .enqueue(new HttpCallback<BaseEntity<PaiChatEntity.PaiChatData>>() {
                    @Override
                    public void onSuc(BaseEntity<PaiChatEntity.PaiChatData> entity) {
                        PaiChatEntity.PaiChatData data = entity.getData();
                        if (data != null && data.getMessage() != null && data.getMessage().length() > 0) {
                            PaiGreetSender.INSTANCE.send(data, new ImCore.ImSendMessageStatusListener() {
                                @Override
                                public void sendSuccess(@NotNull QfMessage qfMessage) {

                                }

                                @Override
                                public void sendFailure(@NotNull QfMessage qfMessage, int code, @NotNull String reason) {

                                }
                            });
                        }
                        Toast.makeText(AnonymousPersonHomeActivity.this, "打招呼成功", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<PaiChatEntity.PaiChatData> data, int errCode) {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<PaiChatEntity.PaiChatData>> call, Throwable t, int errType) {

                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    @OnClick({R.id.rl_share, R.id.rl_finish})
    public void onClick(View v) {
        // rl_finish behaves like the back key; rl_share opens the share dialog.
        switch (v.getId()) {
            case R.id.rl_finish:// 退出
                onBackPressed();
                break;
            case R.id.rl_share:
                share();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and only REQUEST_ALBUM_CODE is handled.
        if (resultCode != Activity.RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_ALBUM_CODE:
                try {
                    // skipTabs is set before getData so bindHeader leaves the tab views as they
                    // are.
                    skipTabs = true;
                    getData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    /**
     * Action 1 removes user_id from the blacklist and 0 adds it; any other value keeps the
     * previous toastMessage and dialog text.
     */
    public final void updateBlacklist(int action, String user_id) {
        if (blacklistApi == null) {
            blacklistApi = new BlacklistApi();
        }
        if (action == 1) {
            toastMessage = "移出黑名单";
            loadingDialog.setMessage("正在移出黑名单...");
        } else if (action == 0) {
            toastMessage = "拉进黑名单";
            loadingDialog.setMessage("正在加入黑名单...");
        }

        // The share button is disabled while the request runs and re-enabled in onAfter, so a
        // second request cannot start mid-flight.
        rl_share.setClickable(false);
        loadingDialog.show();
        blacklistApi.setBlacklist(String.valueOf(action), user_id, new HttpCallback<BaseEntity<Void>>() {

            @Override
            public void onSuc(BaseEntity<Void> data) {
                try {
                    // After a successful add, the share dialog is told updateFlag(false).
                    if (action == 0) {
                        if (shareDialog != null) {
                            shareDialog.updateFlag(false);
                        }
                    }
                    // The toast text is the action plus the outcome, e.g. "移出黑名单" + "成功".
                    resultMessage = toastMessage + "成功";
                } catch (Exception e) {
                    resultMessage = toastMessage + "失败";
                    e.printStackTrace();
                }
            }


            @Override
            public void onOtherRet(BaseEntity<Void> data, int errCode) {
                resultMessage = data.getText() + "";
            }

            @Override
            public void onFail(Call<BaseEntity<Void>> call, Throwable t, int errType) {
                resultMessage = mContext.getString(R.string.http_request_failed) + "";
            }

            @Override
            public void onAfter() {
                // Closes the loading dialog, re-enables sharing and shows whatever resultMessage
                // the outcome callback stored.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (rl_share != null) {
                    rl_share.setClickable(true);
                }
                Toast.makeText(mContext, resultMessage, Toast.LENGTH_SHORT).show();
            }

        });
    }


    public final void openPersonInfo() {
        // Needs login. joinMeetFlag 1 opens the editor with type 3; any other value opens the
        // detail screen.
        if (UserManager.getInstance().isLogin()) {
            if (joinMeetFlag == 1) { // 判断是否报名了牵圈儿
                Intent intent = new Intent(mContext, EditPersonInfoActivity.class);
                intent.putExtra("type", 3);
                startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, PersonDetailActivity.class);
                startActivity(intent);
            }
        } else {
            redirectToLogin();
        }
    }

    private void redirectToLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // The PERSON_HOME extra of 1 marks that login was started from a home page.
        intent.putExtra("PERSON_HOME", 1);
        mContext.startActivity(intent);
    }

    public final void share() {
        // shareInfo comes from ext.share, which the fixed payload leaves null, so with that data
        // this toast shows and the method returns.
        if (shareInfo == null) {
            Toast.makeText(mContext, "数据加载中", Toast.LENGTH_SHORT).show();
            return;
        }
        String title = shareInfo.getTitle();
        // An empty title falls back to the username plus a personal or company wording chosen by
        // userType.
        if (StringUtils.isEmpty(title)) {
            if (userType == 1) {
                title = username + "的个人主页，快来关注吧";
            } else {
                title = username + "的企业主页，快来关注吧";
            }
        }

        String content = shareInfo.getContent();
        if (StringUtils.isEmpty(content)) {
            content = getString(R.string.share_default_content);
        }

        String url = shareInfo.getUrl();
        String avatar = shareInfo.getPic();
        // The dialog is built once and reused, so its blacklist, remark and report switches
        // reflect the state at the first share.
        if (shareDialog == null) {
            shareDialog = new ShareDialog.Builder(mContext, 2)
                    .setEnableBlacklist(UserManager.getInstance().getUid() != userId)
                    .setEnableRemarkName(UserManager.getInstance().getUid() != userId && isFollow == 1)
                    .setEnableReport(userId != loginUid)
                    .build();
        }
        ShareEntity shareUserEntity = new ShareEntity(String.valueOf(userId), title, url, content, avatar, 2, 0, 0, 1, shareInfo.getDirect());
        shareUserEntity.setUserName(username);
        shareUserEntity.setUserAvatar(avatarUrl);
        shareUserEntity.setIsUser(userType);

        LocalShareEntity localShareEntity = new LocalShareEntity(url, 2, String.valueOf(userId), inBlacklist == 1, remarkName, username, null);
        localShareEntity.setReportBelongId(userId);

        // Report type 1 is used for personal pages and 2 for all others.
        if (userType == 1) {
            localShareEntity.setReportType(1);
        } else {
            localShareEntity.setReportType(2);
        }
        localShareEntity.setReportUid(userId);
        shareDialog.showShareDialog(shareUserEntity, localShareEntity, null);

        // The listener is replaced on every share call; actions 10 and 11 block and unblock the
        // viewed user.
        shareDialog.setListener(new ShareCallback() {
            @Override
            public void onAction10() {
                super.onAction10();
                //拉黑
                if (!UserManager.getInstance().isLogin()) {
                    redirectToLogin();
                    return;
                }
                if (confirmDialog == null)
                    confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.showInfo(username, "确定", "取消");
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

            @Override
            public void onAction11() {//移除黑名单
                super.onAction11();
                if (!UserManager.getInstance().isLogin()) {
                    redirectToLogin();
                    return;
                }
                // Unblocking runs immediately, without confirmation.
                updateBlacklist(1, String.valueOf(userId));
            }
        });
    }

    public final void openChat() {
        if (UserManager.getInstance().isLogin()) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            // The id goes as a string under "uid", alongside the nickname and avatar URL.
            intent.putExtra(USER_ID, "" + userId);
            intent.putExtra("nickname", username);
            intent.putExtra("headimagename", avatarUrl);
            startActivity(intent);
        } else {
            redirectToLogin();
        }
    }

    public final void sendGift() {
        if (UserManager.getInstance().isLogin()) {
            if (giftDialog == null) {
                giftDialog = new GiftDialog();
            }
            GiftSourceEntity giftSourceEntity = new GiftSourceEntity();
            // Gift source type 4, with both the recipient and the target set to the viewed user's
            // id.
            giftSourceEntity.setType(4);
            giftSourceEntity.setToUid(userId);
            giftSourceEntity.setTargetId(userId);
            giftDialog.showDialog(getSupportFragmentManager(), giftSourceEntity);
            // Clearing the field after each show means the null check above builds a new
            // GiftDialog on every call.
            giftDialog = null;
        } else {
            redirectToLogin();
        }
    }
}
