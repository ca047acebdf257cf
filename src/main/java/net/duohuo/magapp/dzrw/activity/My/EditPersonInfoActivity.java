/*
 * Lets a signed-in user edit a dating profile. It fetches the profile with userJiaoyouInfo, fills
 * the views and the editable model editInfo, and then copies editInfo into originalEditInfo as a
 * baseline, so later comparisons can tell whether anything changed. Pickers, sub-pages and upload
 * services report back through bus events, mainly UserInfoEvent, whose type number selects which
 * label and which editInfo field onEvent updates. Photos and videos live in photoList, which
 * normally starts with an "ADD" placeholder entry, so most counting code subtracts that entry.
 * Saving runs as a chain: validateAndSave checks the fields and may first upload a synced avatar
 * and wait for AvatarUploadEvent. Then uploadPhotos starts the photo upload, checkPhotoUpload
 * re-queues itself through mainHandler until every photo has a key, and only then does saveProfile
 * send editInfo.
 */
package net.duohuo.magapp.dzrw.activity.My;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.photo.CameraConfig;
import com.qianfanyun.base.business.photo.PictureSelector;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.cmd.UpdateUserInfoEvent;
import com.qianfanyun.base.entity.common.FileResponse;
import com.qianfanyun.base.entity.event.pai.PaiFriendRefreshEvent;
import com.qianfanyun.base.entity.event.pai.RewardSuccessEvent;
import com.qianfanyun.base.entity.my.AudioInfoEntity;
import com.qianfanyun.base.entity.my.EditInfoEntity;
import com.qianfanyun.base.entity.my.MakeFriendsData;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoBackEntity;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.qianfanyun.base.entity.my.ResultUploadAvatarEntity;
import com.qianfanyun.base.entity.my.TagsData;
import com.qianfanyun.base.entity.photo.FileEntity;
import com.qianfanyun.base.util.BindPhoneUtils;
import com.qianfanyun.base.util.CameraModeUtils;
import com.qianfanyun.base.util.FaceAuthLimitUtil;
import com.qianfanyun.base.util.FileUtils;
import com.qianfanyun.base.util.ResultHolder;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.ThreadHelper;
import com.wangjing.utilslibrary.UrlHelper;
import com.wangjing.utilslibrary.ViewBackgroundUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import dialog.BindPhoneDialog;
import dialog.ProgressDialogFactory;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.My.wallet.AddressProvinceActivity;
import net.duohuo.magapp.dzrw.activity.Pai.PaiPublishActivity;
import net.duohuo.magapp.dzrw.activity.adapter.PhotosAdapter;
import net.duohuo.magapp.dzrw.activity.adapter.TagsAdapter;
import net.duohuo.magapp.dzrw.activity.helper.MyItemTouchCallback;
import net.duohuo.magapp.dzrw.activity.helper.OnRecyclerItemClickListener;
import net.duohuo.magapp.dzrw.entity.my.BasicInfoEntity;
import net.duohuo.magapp.dzrw.js.system.SystemCookieUtil;
import net.duohuo.magapp.dzrw.service.UpLoadService;
import net.duohuo.magapp.dzrw.util.AccountUtils;
import net.duohuo.magapp.dzrw.util.KeyboardVisibilityObserver;
import net.duohuo.magapp.dzrw.wedgit.ArrayPickerDialog;
import net.duohuo.magapp.dzrw.wedgit.AutoLineFeedLayoutManager;
import net.duohuo.magapp.dzrw.wedgit.OptionPickerDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.MakeFriendsTipDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.PhotoPickDialog;

import account.UserManager;
import avatarevent.AvatarUploadEvent;
import avatarevent.PersonalCenterRefreshEvent;
import cache.LocalCacheManager;
import callback.DownloadCallback;
import callback.HttpCallback;
import config.AppConfig;
import database.UserDataDao;
import datacache.DataCache;
import imagecompress.ImageCompressor;
import imageutils.GifUtils;
import imageutils.ImageUrlUtils;
import imageutils.RateParser;
import image.ImageLoader;
import infoevent.UserInfoEvent;
import apiclient.ApiClient;
import profileevent.GenderChangeEvent;
import profileevent.ProfilePageRefreshEvent;
import event.ProfileRefreshEvent;
import storage.StoragePaths;
import time.DateUtils;

import okhttp3.Request;

import retrofit2.Call;

/**
 * 编辑资料
 */
public class EditPersonInfoActivity extends BaseActivity implements MyItemTouchCallback.OnDragListener {

    /**
     * Url value that marks the add-tile placeholder entry in photoList. The methods below compare
     * against the same literal "ADD", so the marker text has to stay identical in both places.
     */
    public static final String CONST_ADD = "ADD";
    public static final int REQUEST_CODE_OPEN_CAMERA = 1401;
    /**
     * Four tag background drawables. loadUserInfo gives tag i the entry i % 4, so a fifth tag
     * (index 4) reuses the first one. This array is indexed by the same value as tagTextColors, so
     * both must keep the same length and order.
     */
    private static final int[] tagBackgrounds = {R.drawable.label_selected_fffa9a9,
            R.drawable.label_selected_15bfff,
            R.drawable.label_selected_50d165,
            R.drawable.label_selected_ff961b};
    /**
     * Text colors paired by position with tagBackgrounds. A tag at index 6 gets entry 2 from both
     * arrays, so a text color always goes with its own background.
     */
    private static final int[] tagTextColors = {R.color.color_ffa9a9,
            R.color.color_15bfff, R.color.color_50d165,
            R.color.color_ff961b};

    /**
     * Shows the completion percentage from the server. The text is capped at "100%" and reads "0%"
     * when the server sends no percent object.
     */
    @BindView(R.id.tv_value_profile_percent)
    TextView tv_value_profile_percent;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;
    @BindView(R.id.ll_save)
    LinearLayout ll_save;
    @BindView(R.id.ll_set_header)
    LinearLayout ll_set_header;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_preview_ablum)
    TextView tvPreview;
    /**
     * Shows the declaration. rl_declaration passes this text to DeclarationActivity, and
     * UserInfoEvent type 10 writes a new one back here and into editInfo.
     */
    @BindView(R.id.tv_description_content)
    TextView tv_description_content;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    /**
     * Filled from the birthday by DateUtils.getConstellation each time the birthday label changes.
     * refreshVisibility hides it unless the server's constellation flag is 1.
     */
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_settlements)
    TextView tv_settlements;
    @BindView(R.id.tv_stature)
    TextView tv_stature;
    @BindView(R.id.tv_weight)
    TextView tv_weight;
    @BindView(R.id.tv_education)
    TextView tv_education;
    @BindView(R.id.tv_profession)
    TextView tv_profession;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_addr)
    TextView tv_addr;
    @BindView(R.id.tv_car)
    TextView tv_car;
    @BindView(R.id.tv_feeling)
    TextView tv_feeling;
    @BindView(R.id.tv_hope)
    TextView tv_hope;
    @BindView(R.id.lab_tags)
    RecyclerView lab_tags;
    @BindView(R.id.rl_photo_tips)
    FrameLayout rl_photo_tips;
    /**
     * Bar whose width animateProgress sets in pixels, as a share of the rl_photo_tips width.
     */
    @BindView(R.id.view_percent)
    View view_percent;
    /**
     * Free-text remark. Its TextWatcher copies every change into editInfo, including the setText
     * done while loading.
     */
    @BindView(R.id.tv_bakinfo)
    EditText tv_bakinfo;
    @BindView(R.id.tv_audio)
    TextView tv_audio;
    @BindView(R.id.tv_label)
    TextView tv_label;
    @BindView(R.id.rl_settlements)
    RelativeLayout rl_settlements;
    @BindView(R.id.fl_sync_avatar)
    FrameLayout fl_sync_avatar;
    /**
     * Its visibility is the on/off state of the avatar-sync checkbox. onClick toggles by testing
     * whether it is GONE, so showing or hiding it anywhere else also changes what the next tap
     * does.
     */
    @BindView(R.id.iv_sync_select)
    ImageView iv_sync_select;   // 选中状态
    @BindView(R.id.tv_check_text)
    TextView tv_check_text;
    @BindView(R.id.iv_sync_unselect)
    ImageView iv_sync_unselect; // 未选中状态
    /**
     * Made unclickable while the date dialog is open, so repeated taps cannot stack dialogs. The
     * dialog's dismiss listener, or the error path in showBirthdayDialog, makes it clickable
     * again.
     */
    @BindView(R.id.rl_birthday)
    RelativeLayout rl_birthday;  // 出生日期
    /**
     * Its text is matched against the gender option names at load time, and validateAndSave
     * compares it with "保密" before saving.
     */
    @BindView(R.id.tv_gender)
    TextView tv_gender;
    @BindView(R.id.rl_gender)
    RelativeLayout rl_gender;
    @BindView(R.id.tv_commit)
    TextView tv_commit;
    @BindView(R.id.tv_commit1)
    TextView tv_commit1;


    /**
     * Backing list of PhotosAdapter: usually an "ADD" placeholder at index 0, followed by server
     * photos (type 1) and newly picked local files (type 0). The entries placed into editInfo's
     * photo list are these same objects, so changing one here also changes what is saved.
     */
    private List<PhotoInfoEntity> photoList;
    private PhotosAdapter photosAdapter;

    private TagsAdapter tagsAdapter;
    private boolean hasPendingUpload = false;

    /**
     * Account record reloaded from UserManager by fillUserBirthday. It supplies the avatar, name
     * and gender when the dating profile lacks them, and the birthday that pickBirthday restores
     * after an out-of-range choice.
     */
    private UserDataEntity userData;
    @BindView(R.id.sv_con)
    ScrollView scrollView;

    @BindView(R.id.rl_stature)
    RelativeLayout rl_stature;// 身高
    @BindView(R.id.rl_weight)
    RelativeLayout rl_weight;//体重
    @BindView(R.id.rl_education)
    RelativeLayout rl_education;//学历
    @BindView(R.id.rl_profession)
    RelativeLayout rl_profession;//职业
    @BindView(R.id.rl_income)
    RelativeLayout rl_income;//收入
    @BindView(R.id.rl_addr)
    RelativeLayout rl_addr;//住房
    @BindView(R.id.rl_car)
    RelativeLayout rl_car;//购车
    @BindView(R.id.rl_feeling)
    RelativeLayout rl_feeling;//感情
    @BindView(R.id.rl_friends_age)
    RelativeLayout rl_friends_age;//交友年龄
    @BindView(R.id.rl_income_friends)
    RelativeLayout rl_income_friends;//交友收入
    @BindView(R.id.rl_friends_height)
    RelativeLayout rl_friends_height;//交友身高
    @BindView(R.id.rl_declaration)
    RelativeLayout rl_declaration;
    @BindView(R.id.rl_hope)
    RelativeLayout rl_hope;//交友性取向

    @BindView(R.id.tv_fage)
    TextView tv_fage;//交友年龄要求
    @BindView(R.id.tv_fincome)
    TextView tv_fincome;//交友收入要求
    @BindView(R.id.tv_fheight)
    TextView tv_fheight;//交友身高要求
    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;
    /**
     * Shows the approval state of the recorded audio. It is set from the audio status at load and
     * hidden when a recording is deleted.
     */
    @BindView(R.id.iv_video_status)
    ImageView iv_video_status;

    @BindView(R.id.iv_dec_status)
    ImageView iv_dec_status;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_root)
    RelativeLayout rootView;

    /**
     * How the page was opened: from a deep link's entertype query (2 when absent) or from the
     * "type" extra (0 when absent). saveProfile only calls finish for 1, 2 and 3.
     */
    private int enterType;
    private PhotoPickDialog photoHelper; //头像弹框
    /**
     * 1 when the first photo should also become the account avatar, 0 otherwise. It is copied into
     * editInfo's sync_avatar, which validateAndSave reads.
     */
    private int syncAvatarState;    // 设置交友头像是否同步
    /**
     * Picker dialogs are rebuilt on every tap, so these two fields only hold the most recent
     * instance.
     */
    private ArrayPickerDialog arrayPicker;
    private OptionPickerDialog listPicker;
    /**
     * Spinner that validateAndSave shows for the whole save chain. Users cannot cancel it, so
     * every failure branch and the end of saveProfile's reply must dismiss it.
     */
    private ProgressDialog loadingDialog;   // 加载框
    private String savedVideoPath;
    /**
     * The model that saveProfile sends. Pickers and bus events write into it as the user edits.
     */
    private EditInfoEntity editInfo;    // 当前资料
    /**
     * Baseline filled by copyEditInfo after a successful load. isInfoChanged and saveProfile
     * compare editInfo against it.
     */
    private EditInfoEntity originalEditInfo; // 获取到服务器返回的资料
    /**
     * Comma-terminated list of deleted server photo ids, built by UserInfoEvent type 11. Deleting
     * ids 12 and 30 yields "12,30,", which is then stored as editInfo's photo_del_ids.
     */
    private StringBuilder deletedPhotoIds;
    /**
     * Null until the profile loads. onClick, validateAndSave and openAudioRecord do nothing while
     * it is null, and its open_meet_app value picks between the account-avatar and dating-avatar
     * paths.
     */
    private MakeFriendsData friendsData;    // 请求回来的完整数据
    /**
     * Per-field visibility flags from the server, where 1 means show. refreshVisibility reads
     * them.
     */
    private MakeFriendsData.UserInfoStatus userInfoStatus;
    private List<String> nicknameRecommend; // 网名推荐列表
    private ResultHolder<PhotoBackEntity> photoBackRequest;  // 用户保存资料信息
    private ResultHolder<ResultUploadAvatarEntity> avatarUploadRequest; // 同步头像时候的上传头像动作
    /**
     * Replacement text for ".mp4" when message 3 maps a compressed video's file name back to its
     * original local entry.
     */
    private String compressedVideoSuffix;   // 压缩的视频后缀
    /**
     * Whether a PaiFriendRefreshEvent is posted after a successful save. It defaults to true for
     * deep links and false for intent extras, and is cleared once the event has been posted.
     */
    private boolean refreshPaiFriend;    //是否需要刷新派友页面数据
    /**
     * Files handed to PaiPublishActivity when the user shares after saving. They are rebuilt from
     * the server reply each time a save succeeds.
     */
    private List<FileEntity> publishFiles;   // 分享动态时使用的文件
    private String[] statureOptions;
    private String[] weightOptions;
    private String[] educationOptions;
    private String[] professionOptions;
    private String[] incomeOptions;
    private String[] houseOptions;
    private String[] carOptions;
    private String[] feelingOptions;
    private boolean isPickingPhoto = false;
    /**
     * Frame image written by extractVideoFrame. It is deleted after the server accepts the synced
     * avatar.
     */
    private String firstFramePath;
    /**
     * Path of the last local .mp4 in photoList, found by saveProfile. When it is set, sharing
     * publishes that single video instead of images.
     */
    private String videoLocalPath = null;
    /**
     * Last server photo entry that carries a video_url. It is used to build the shared video file
     * and its cover.
     */
    private PhotoBackData videoBackData;
    /**
     * Server photo list from the last load. It is replaced by the reordered list from
     * UserInfoEvent type 13.
     */
    private List<PhotoInfoEntity> selectedPhotos;
    /**
     * Rebuilt only in loadUserInfo, from entries whose status is neither 0 nor 2 and that are not
     * videos. img_head passes it to the album picker when the dating profile is open.
     */
    private List<PhotoInfoEntity> meetPhotos = new ArrayList<>(); // 审核通过的非视频照片
    /**
     * Server option lists keyed by field name, such as "gender" or "job". Each option has a
     * display name and a numeric val, and the loaders use it to map a shown name to its val.
     */
    private Map<String, List<MakeFriendsData.OptionsEntity>> optionsMap = new HashMap<>();
    /**
     * Upper bound on media items in the album. loadUserInfo sets 24 for VIP accounts and 12
     * otherwise, and a RewardSuccessEvent raises it to 24 again.
     */
    private int maxPhotoCount = 24;  // 是否vip如果是vip 则能发24张交友照片
    /**
     * Reads the entry parameters, builds the helpers and both edit models, and seeds photoList
     * with the placeholder. init runs it before setListener and loadUserInfo, because both touch
     * photoList, editInfo and the adapters created here.
     */
    private void initView() {
        Resources resources = mContext.getResources();
        statureOptions = resources.getStringArray(R.array.stature);
        weightOptions = resources.getStringArray(R.array.weight);
        educationOptions = resources.getStringArray(R.array.education);
        professionOptions = resources.getStringArray(R.array.profession);
        incomeOptions = resources.getStringArray(R.array.income);
        houseOptions = resources.getStringArray(R.array.house);
        carOptions = resources.getStringArray(R.array.car);
        feelingOptions = resources.getStringArray(R.array.feeling);
        Intent intent = getIntent();
        if (null != intent) {
            try {
                // Deep links carry parameters as query strings, and ordinary launches carry them
                // as extras. A parse failure is caught below, leaving enterType at 0 while
                // refreshPaiFriend may already be set.
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    Uri data = getIntent().getData();
                    if (null != data) {
                        String type = data.getQueryParameter("entertype");
                        // Uri.getBooleanQueryParameter returns the default true when refresh is
                        // absent, and false only for "false" or "0". So "refresh=0" turns the
                        // refresh event off.
                        refreshPaiFriend = data.getBooleanQueryParameter("refresh", true);
                        if (!TextUtils.isEmpty(type)) {
                            // A non-numeric entertype such as "x" throws NumberFormatException. It
                            // is caught below, and enterType keeps its field default of 0.
                            enterType = Integer.parseInt(type);
                        } else {
                            enterType = 2;
                        }
                    }
                } else {
                    enterType = intent.getIntExtra("type", 0);
                    refreshPaiFriend = intent.getBooleanExtra("refresh", false);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Logger.info("enterType-->" + enterType + "  isNeedToRefreshPaiFrend-->" + refreshPaiFriend);
        deletedPhotoIds = new StringBuilder(); // 删除的ID
        photoHelper = new PhotoPickDialog(this); //头像弹框
        editInfo = new EditInfoEntity(); // 编辑的东西实体
        originalEditInfo = new EditInfoEntity(); // 原始的东西实体

        photoList = new ArrayList<>();
        // The placeholder always starts at index 0. That is why later code checks photoList.get(0)
        // for "ADD" when counting real photos.
        PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
        photoInfoEntity.setUrl("ADD");
        photoList.add(0, photoInfoEntity);
        int screenWidthPixels = getResources().getDisplayMetrics().widthPixels;
        // The adapter receives the screen width in pixels and mainHandler, which gives it a way to
        // post the messages handled in dispatchMessage below.
        photosAdapter = new PhotosAdapter(R.layout.item_photos, screenWidthPixels, photoList, mainHandler);
        rv_content.setAdapter(photosAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditPersonInfoActivity.this, RecyclerView.HORIZONTAL, false);
        rv_content.setLayoutManager(linearLayoutManager);
        photoBackRequest = new ResultHolder<PhotoBackEntity>();
        avatarUploadRequest = new ResultHolder<ResultUploadAvatarEntity>();
        publishFiles = new ArrayList<>();
        setUniversalTitle(tvTitle);
        // Gives the tip frame a gray rounded background with a 6 dp radius. Its measured width is
        // also the full length of the progress bar in animateProgress.
        ViewBackgroundUtils.setRoundBackground(rl_photo_tips, Color.parseColor("#E5E5E5"), NetworkUtils.dp2px(mContext, 6.0f));
        tagsAdapter = new TagsAdapter(mContext); //标签
        lab_tags.setAdapter(tagsAdapter);
        lab_tags.setLayoutManager(new AutoLineFeedLayoutManager());
    }

    /**
     * Wires album tap handling, keyboard scrolling and the remark watcher. It relies on photoList,
     * editInfo and the adapters already existing, so it must run after initView.
     */
    private void setListener() {
        // 给RecyclerView添加触摸监听
        rv_content.addOnItemTouchListener(new OnRecyclerItemClickListener(rv_content) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // 只需要处理点击事件
                int pos = vh.getLayoutPosition();
                // The layout position is used as an index into photoList, so the adapter must show
                // photoList in the same order, with the placeholder counted.
                PhotoInfoEntity listBean = photoList.get(pos);
                // Only the placeholder tile opens the picker. Taps on photo tiles fall through
                // here without any action.
                if ("ADD".equals(listBean.getUrl())) {
                    isPickingPhoto = false;
                    // mediaCount counts the media items, given that the placeholder occupies one
                    // slot. When it reaches or passes maxPhotoCount, the pay dialog is shown instead of the
                    // picker, and the picker's limit is whatever remains. Example: with 12 allowed
                    // and 5 present, up to 7 more can be picked.
                    int mediaCount = photoList.size() - 1;
                    int remaining = maxPhotoCount - mediaCount;
                    if (remaining <= 0) {
                        // 打开支付界面
                        new MakeFriendsTipDialog(mContext, 0, "", new Function1<Integer, Unit>() {
                            @Override
                            public Unit invoke(Integer integer) {
                                // The tip dialog's callback opens PayMakeFriendsActivity whatever
                                // Integer the dialog passes back.
                                startActivity(new Intent(mContext, PayMakeFriendsActivity.class));
                                return null;
                            }
                        }).show();
                    } else {
                        PictureSelector pictureSelector = PictureSelector.getInstance();
                        // The FRIEND camera setting chooses between mode -1 and mode 0 for the
                        // selector.
                        if (CameraModeUtils.isSystemCamera(CameraConfig.CAMERA_USE_MODE.FRIEND)) {
                            pictureSelector.setCameraMode(-1);
                        } else {
                            pictureSelector.setCameraMode(0);
                        }
                        // The picker limit equals the remaining slots, so one pick cannot take the
                        // album past maxPhotoCount. The chosen files arrive through the forResult
                        // callback.
                        pictureSelector.setMaxCount(maxPhotoCount - mediaCount).setShowOriginal(false).setCameraTitle("交友拍摄照片/录制视频").setVideoTitle("交友录制视频").setPublishTitle("交友发布图片/视频").forResult(new PictureSelector.OnResultCallbackListener() {
                            @Override
                            public void onResult(List<FileEntity> result) {
                                // Handling is delayed by 500 ms through ThreadHelper before the
                                // picked paths reach addPickedFiles. An empty result adds nothing.
                                ThreadHelper.getInstance().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (result.size() > 0) {
                                            // A result whose first entry has type 2 is treated as
                                            // one recorded video, and only that first path is
                                            // kept. Any other result is treated as images, and
                                            // every path is added.
                                            if (result.get(0).getType() == 2) {
                                                // 录制的视频
                                                List<String> videos = new ArrayList<>();
                                                videos.add(result.get(0).getPath());
                                                addPickedFiles(videos, true);
                                            } else {
                                                // 选择的图片
                                                List<String> imgs = new ArrayList<>();
                                                for (FileEntity file : result) {
                                                    imgs.add(file.getPath());
                                                }
                                                addPickedFiles(imgs, false);
                                            }
                                        }
                                    }
                                }, 500L);
                            }
                        });
                    }


                }
            }


            @Override
            public void onItemLongClick(RecyclerView.ViewHolder vh) {

            }
        });
        // 监听软键盘弹起的位置
        KeyboardVisibilityObserver.attach(this).setListener(new KeyboardVisibilityObserver.KeyboardListener() {
            @Override
            public void onKeyboardShown() {
                // When the soft keyboard appears, the whole page scrolls to its end, so content at
                // the bottom is not left under the keyboard.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }

            @Override
            public void onKeyboardHidden() {

            }
        });
        // 同步备注内容
        tv_bakinfo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Copying on every change keeps editInfo's remark current without a separate save
                // step, so isInfoChanged sees edits at once. loadUserInfo's setText also passes
                // through here.
                editInfo.setRemark(s.toString());
            }
        });
    }

    /**
     * Asks before leaving only when isInfoChanged reports a difference. getConfirmButton only
     * closes the dialog and stays on the page, while getCancelButton discards temporary files and
     * finishes the activity.
     */
    private void confirmExit() {
        if (isInfoChanged()) { //数据已修改提示,有弹窗
            final BindPhoneDialog dialog = new BindPhoneDialog(this);
            dialog.setContent("提示", "放弃编辑后，本次编辑的内容将会丢失，确定放弃？", "取消", "确定");
            dialog.show();
            dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    try {
                        // 删除压缩的图片
                        FileUtils.deleteDir(AppConfig.COMPRESS_TEMP_PATH);
                        // A recording path cached under "audio_record_path" is deleted, and the
                        // key is reset to "", so a later visit does not pick up the discarded
                        // file.
                        String audioPath = LocalCacheManager.getInstance().getString("audio_record_path", "");
                        if (!StringUtils.isEmpty(audioPath)) {
                            File localAudio = new File(audioPath);
                            if (localAudio.exists()) {
                                localAudio.delete();
                                LocalCacheManager.getInstance().putString("audio_record_path", "");
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                    // Reached after the try in both outcomes, so discarding always closes the
                    // page.
                    finish();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Animates view_percent from width 0 to percent of the rl_photo_tips width over 1000 ms. With
     * a 600 px frame and a percent of 45, the bar ends at 270 px. If the frame has not been laid
     * out yet, its width is 0 and the bar stays at 0.
     */
    private void animateProgress(int percent) {
        // 长度动画
        ValueAnimator progressAnim = ValueAnimator.ofFloat(0, rl_photo_tips.getWidth() * (percent * 1.0f / 100));
        progressAnim.setTarget(view_percent);
        progressAnim.setDuration(1000).start();
        progressAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatorValue = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = view_percent.getLayoutParams();
                // 设置宽度
                params.width = (int) animatorValue;
                // Each frame writes the animated value back as the layout width, truncated to
                // whole pixels.
                view_percent.setLayoutParams(params);
            }
        });
    }

    /**
     * Works out the dialog's starting date from the shown birthday text, then opens
     * showBirthdayPicker. Characters 0-3 are read as the year, 5-6 as the month and 8-9 as the
     * day, so both yyyy/MM/dd and yyyy-MM-dd work. Text that is too short, such as the
     * three-character "请选择", makes substring throw, and the code falls back to today in yyyy/MM/dd
     * form.
     */
    private void showBirthdayDialog(DatePickerDialog.OnDateSetListener callback) {
        String tvBirthday = tv_birthday.getText().toString();
        try {
            String formatTvBirthday = stripTime(tvBirthday);
            if (TextUtils.isEmpty(formatTvBirthday)) {
                // Empty text starts the picker on today's date, formatted yyyy-MM-dd.
                formatTvBirthday = formatDate(new Date());
            }
            String year;
            try {
                year = formatTvBirthday.substring(0, 4);
            } catch (Exception e) {
                e.printStackTrace();
                formatTvBirthday = DateUtils.formatNow("yyyy/MM/dd");
                year = formatTvBirthday.substring(0, 4);
            }

            // 预防出生就是70
            if (year.equals("1970")) {
                // A shown year of 1970 is replaced by the current year minus 23, so the picker
                // does not open on that year.
                year = (DateUtils.getCurrentYear() - 23) + "";
            }
            String month = formatTvBirthday.substring(5, 7);
            String day = formatTvBirthday.substring(8, 10);
            // DatePickerDialog months are 0-based, so the two-digit month is decremented: "03"
            // opens the picker on index 2, which is March.
            showBirthdayPicker(callback, Integer.parseInt(year), Integer.parseInt(month) - 1, Integer.parseInt(day));

        } catch (Exception e) {
            e.printStackTrace();
            // A parse failure means no dialog is shown, and so no dismiss listener runs. The row
            // must be re-enabled here, or it would stay unclickable.
            rl_birthday.setClickable(true);
        }
    }

    /**
     * Drops everything from the first 'T' onward, so an ISO date-time keeps only its date part.
     * Text without 'T' is returned unchanged. A null input makes contains throw inside the try,
     * and null is returned.
     */
    private static String stripTime(String dateString) {

        try {
            if (dateString.contains("T")) {
                // 如果格式是yyyy-MM-ddThh:mm:ssZhh:mm:ss
                int endIndex = dateString.indexOf("T");
                dateString = dateString.substring(0, endIndex);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateString;
    }

    /**
     * Formats the date with yyyy-MM-dd, and returns an empty string if formatting throws.
     */
    private static String formatDate(Date date){
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            return formatter.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Opens a DatePickerDialog at the given year, 0-based month and day, with today as the latest
     * date that can be chosen, so future birthdays cannot be picked. The dismiss listener fires
     * both after a choice and after cancelling, so the row is re-enabled in both cases.
     */
    private void showBirthdayPicker(DatePickerDialog.OnDateSetListener callback, int pickedYear, int pickedMonth, int pickedDay) {
        // 日期选择器，年月日
        DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, callback, pickedYear, pickedMonth, pickedDay);
        DatePicker datePicker = datePickerDialog.getDatePicker();
        datePicker.setMaxDate(new Date().getTime());
        datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                rl_birthday.setClickable(true);
            }
        });
        datePickerDialog.show();
    }

    /**
     * Refreshes userData from UserManager and shows its birthday with the matching constellation.
     * It is called from resetProfileFields and when an UpdateUserInfoEvent arrives.
     */
    private void fillUserBirthday() {
       userData = UserManager.getInstance().getUserData();  // 获取用户信息
        tv_birthday.setText(userData.getBirthday());
        tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
    }

    /**
     * Setup order matters here. ButterKnife must bind before any view is touched; the bus is
     * registered once (guarded against repeats) so the onEvent handlers receive picker and upload
     * results; and initView comes before setListener. A signed-out user gets the failure view and
     * no load, and onResume later calls resetProfileFields once that view is showing and the user
     * has signed in.
     */
    @Override
    @SuppressLint("WrongConstant")
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_person_info);
        setSlideBack();
        ButterKnife.bind(this);
        if(!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        if (mLoadingView != null) {
            mLoadingView.setFullScreen(true);
        }
        loadingDialog = ProgressDialogFactory.create(this);
        loadingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loadingDialog.setMessage("资料上传中...");
        // The save spinner blocks back presses and outside taps, so only code can close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        initView();
        setListener();
        if (!UserManager.getInstance().isLogin()) {   // 没有登录
            mLoadingView.showFailed(1122);
            // Tapping the failure view opens the login page. The profile itself is loaded from
            // onResume after the user returns.
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    startActivity(intent);
                }
            });
            return;
        }
        resetProfileFields();
    }

    /**
     * Shows a row when its server flag equals 1 and hides it for any other value. Only the
     * constellation, weight, education, job, income, house, car and marital rows are controlled,
     * and nothing changes while userInfoStatus is null.
     */
    private void refreshVisibility() {
        if (userInfoStatus != null) {
            if (userInfoStatus.getConstellation() == 1) {
                tv_constellation.setVisibility(View.VISIBLE);
            } else {
                tv_constellation.setVisibility(View.GONE);
            }

            if (userInfoStatus.getWeight() == 1) {
                rl_weight.setVisibility(View.VISIBLE);
            } else {
                rl_weight.setVisibility(View.GONE);
            }

            if (userInfoStatus.getEducation() == 1) {
                rl_education.setVisibility(View.VISIBLE);
            } else {
                rl_education.setVisibility(View.GONE);
            }

            if (userInfoStatus.getJob() == 1) {
                rl_profession.setVisibility(View.VISIBLE);
            } else {
                rl_profession.setVisibility(View.GONE);
            }

            if (userInfoStatus.getIncome() == 1) {
                rl_income.setVisibility(View.VISIBLE);
            } else {
                rl_income.setVisibility(View.GONE);
            }

            if (userInfoStatus.getHouse() == 1) {
                rl_addr.setVisibility(View.VISIBLE);
            } else {
                rl_addr.setVisibility(View.GONE);
            }

            if (userInfoStatus.getCar() == 1) {
                rl_car.setVisibility(View.VISIBLE);
            } else {
                rl_car.setVisibility(View.GONE);
            }

            if (userInfoStatus.getMarital_status() == 1) {
                rl_feeling.setVisibility(View.VISIBLE);
            } else {
                rl_feeling.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Appends picked local paths to photoList and asks mainHandler (message 4) to refresh the
     * album. editInfo's photo list is not changed here; it is rebuilt from photoList when
     * UserInfoEvent type 11, 12 or 13 arrives.
     */
    private void addPickedFiles(List<String> paths, boolean isLocalVideo) {
        // The sync-avatar hint is shown only once, keyed by "first_enter_edit" in
        // LocalCacheManager. The flag is written right after show, so it stays set even if the
        // user ignores the dialog.
        if (LocalCacheManager.getInstance().getInt("first_enter_edit", 0) == 0) {
            //首次添加照片时,弹窗引导用户使用交友形象照同步交友头像
            new MakeFriendsTipDialog(this, 2,
                    "",
                    new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            // Accepting the hint switches the checkbox on in the views and sets
                            // syncAvatarState to 1.
                            iv_sync_select.setVisibility(View.VISIBLE);
                            syncAvatarState = 1;
                            tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                            return null;
                        }
                    }).show();
            LocalCacheManager.getInstance().putInt("first_enter_edit", 1);
        }

        try {
            for (int i = 0; i < paths.size(); i++) {
                PhotoInfoEntity infoEntity = new PhotoInfoEntity();
                infoEntity.setLoaclUrl(paths.get(i));
                // Type 0 marks a local entry that is not yet saved. Server entries get type 1 in
                // loadUserInfo, and message 3 only searches type 0 entries.
                infoEntity.setType(0);
                // The sort value is the list size before adding. With the placeholder and three
                // photos present, the new entry gets 4.
                infoEntity.setSort(photoList.size());
                infoEntity.setLocalVideo(isLocalVideo);
                photoList.add(infoEntity);
            }
            // The list is changed first, and the adapter refresh is posted as message 4. That
            // message also drops the placeholder once the list passes 24 entries.
            mainHandler.sendEmptyMessage(4);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 将异步的处理放到主线程处理
    private Handler mainHandler = new Handler() {
        // mainHandler is built with the no-argument Handler constructor, so it uses the looper of
        // the thread that creates the activity. dispatchMessage is overridden rather than
        // handleMessage, so a message callback still runs first through super, and then the what
        // value is switched on.
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                // Case 1 is the upload wait loop. checkPhotoUpload either saves or posts message 1
                // again, so the check repeats through the message queue until every photo has a
                // key.
                case 1: // 检查图片/视频上传状态
                    checkPhotoUpload();
                    break;
                case 2:
                    break;
                // Case 3 swaps a local video for its compressed copy. The original file name, with
                // ".mp4" replaced by compressedVideoSuffix, must equal COMPRESS_VIDEO_NAME: a
                // local ".../clip.mp4" matches when the compressed name is "clip" followed by that
                // suffix. The first match gets the new path and the compressed file's width and
                // height, and only that tile is redrawn.
                case 3: // 压缩后的视频
                    String path = msg.getData().getString("COMPRESS_VIDEO_PATH"); // 压缩后的地址
                    String compressedName = msg.getData().getString("COMPRESS_VIDEO_NAME"); // 压缩后文件名称
                    int position = -1;
                    for (int i = 0; i < photoList.size(); i++) {    // 在集合中找未压缩的视频，并替换
                        PhotoInfoEntity entity = photoList.get(i);
                        String remoteUrl = entity.getUrl(); // 远程地址
                        String localUrl = entity.getLoaclUrl(); // 本地地址
                        if (entity.getType() != 0) { // 远程文件不管 type=1
                            continue;
                        }
                        // The placeholder is not a server entry, so it passes the type filter
                        // above; it is excluded here by its url instead.
                        if ("ADD".equals(remoteUrl)) { // 添加动作不管
                            continue;
                        }
                        int lastSeparatorIndex = localUrl.lastIndexOf("/");
                        String originalVideoName = localUrl.substring(lastSeparatorIndex + 1).replace(".mp4", compressedVideoSuffix);
                        if (originalVideoName.equals(compressedName)) { // 判断找到没有上传的视频
                            entity.setLoaclUrl(path);
                            Pair<Integer, Integer> videoWidthAndHeight = VideoUtils.getVideoSize(path);   // 加载视频宽高
                            entity.setWidth(videoWidthAndHeight.first);
                            entity.setHeight(videoWidthAndHeight.second);
                            position = i;
                            break;
                        }
                    }
                    if (position != -1) {
                        photosAdapter.notifyItemChanged(position);
                    }
                    break;
                // Case 4 runs after picks. With 24 media items plus the placeholder, the list
                // holds 25 entries, so index 0 (the placeholder) is removed and the add tile
                // disappears at the cap. ll_set_header is then shown only when the profile has
                // loaded and open_meet_app is 0.
                case 4: // 添加照片/视频 按钮状态动作
                    if (photoList.size() > 24) {
                        photoList.remove(0);
                    }
                    if (friendsData != null && friendsData.getOpen_meet_app() == 0) {
                        ll_set_header.setVisibility(View.VISIBLE);
                    }
                    photosAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Puts the page back in its pre-load state: account birthday shown, avatar sync off, save row
     * clickable. Then it requests the profile. The server's sync_avatar value overwrites the off
     * state when the load succeeds.
     */
    private void resetProfileFields() {
        // 同步交友头像
        fillUserBirthday();
        syncAvatarState = 0;
        iv_sync_select.setVisibility(View.GONE);
        tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
        editInfo.setSync_avatar(syncAvatarState);
        ll_save.setClickable(true);
        loadUserInfo();
    }

    /**
     * Fetches the dating profile for the signed-in uid and rebuilds photoList, the views and
     * editInfo from it. Only onSuc with a ret of 0 fills in data, and copyEditInfo at its end sets
     * the baseline. Any exception in that body, such as an absent option list or a height that is
     * not a number, skips the remaining steps, including the baseline copy.
     */
    private void loadUserInfo() {
        ApiClient.getInstance().create(UserService.class).userJiaoyouInfo(UserManager.getInstance().getUid()).enqueue(new
                HttpCallback<BaseEntity<MakeFriendsData>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<MakeFriendsData>> call, Throwable t, int stateCode) {
                        // A network failure leaves just the placeholder, so the user can still add
                        // photos. Any earlier friendsData is kept.
                        photoList.clear();
                        PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                        photoInfoEntity.setUrl("ADD");
                        // 添加默认第一个按钮
                        photoList.add(0, photoInfoEntity);
                        ll_set_header.setVisibility(View.GONE);
                        photosAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<MakeFriendsData> info, int action) {
                        // A non-zero ret shows the failure view with that code, and tapping it
                        // retries the whole load.
                        mLoadingView.showFailed(info.getRet());
                        // 刷新
                        mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                loadUserInfo();
                            }
                        });
                    }

                    @Override
                    public void onSuc(BaseEntity<MakeFriendsData> info) {
                        mLoadingView.dismissLoadingView();
                        try {
                            if (info.getRet() == 0) {
                                // The list is cleared first so a reload does not duplicate tiles.
                                // The placeholder is added back further down.
                                photoList.clear();  // 重置照片
                                friendsData = info.getData();
                                nicknameRecommend = friendsData.getNickname_recommend();
                                userInfoStatus = friendsData.getList_visible(); // 用于控制字段显示隐藏的
                                // 根据vip判断是否能够发12或24交友照片
                                if (friendsData.getIs_meet_vip() == 1) {    // vip
                                    maxPhotoCount = 24;
                                } else {
                                    maxPhotoCount = 12;
                                }
                                if (null != friendsData.getProfile_percent()) {
                                    int transPercent = friendsData.getProfile_percent().getPercent_int();
                                    // The label is capped at "100%", while animateProgress
                                    // receives the raw value.
                                    if (transPercent < 100) {
                                        tv_value_profile_percent.setText(transPercent + "%");
                                    } else {
                                        tv_value_profile_percent.setText("100%");
                                    }
                                    animateProgress(transPercent);
                                } else {
                                    tv_value_profile_percent.setText("0%");
                                }
                                // With the dating profile open, the dating nickname and avatar are
                                // shown when present and ll_set_header is hidden. Otherwise the
                                // account avatar and username are used.
                                if (friendsData.getOpen_meet_app() == 1) {
                                    if (!TextUtils.isEmpty(friendsData.getNickname())) {
                                        tv_name.setText(friendsData.getNickname());
                                    }
                                    if (!TextUtils.isEmpty(friendsData.getMeet_avatar())) {
                                        ImageLoader.INSTANCE.loadImage(img_head, friendsData.getMeet_avatar());
                                    }
                                    ll_set_header.setVisibility(View.GONE);
                                } else {
                                    if (!StringUtils.isEmpty(userData.getAvatar())) {
                                        ImageLoader.INSTANCE.loadImage(img_head, userData.getAvatar() + "");
                                    }
                                    tv_name.setText(userData.getUsername());
                                }

                                List<PhotoInfoEntity> photos = friendsData.getPhotos();

                                if (null != photos && photos.size() > 0) {   // 有数据
                                    // selectedPhotos points at the server list itself, not at a
                                    // copy.
                                    selectedPhotos = photos;
                                    photoList.addAll(photos);
                                    if (friendsData.getOpen_meet_app() == 0) {
                                        ll_set_header.setVisibility(View.VISIBLE);
                                    }
                                    meetPhotos.clear();
                                    // The loop runs before the placeholder is inserted, so index i
                                    // follows the server order and sort becomes i + 1, giving 1,
                                    // 2, 3. Each entry is marked type 1 as a server item and added
                                    // to editInfo's photos as the same object photoList holds.
                                    for (int i = 0; i < photoList.size(); i++) {
                                        PhotoInfoEntity photoInfoEntity = photoList.get(i);
                                        int status = photoInfoEntity.getStatus();
                                        // Statuses 0 and 2 are excluded, and so are videos (an
                                        // entry with a video_url or a local video flag). Only the
                                        // remaining images can become the dating avatar.
                                        if (status != 0 && status != 2) {
                                            if (StringUtils.isEmpty(photoInfoEntity.getVideo_url()) && !photoInfoEntity.isLocalVideo()) {   // 不是视频
                                                meetPhotos.add(photoInfoEntity);
                                            }
                                        }
                                        if (!UrlHelper.Companion.isValidUrl(photoInfoEntity.getUrl())) {
                                            photoInfoEntity.setUrl(ImageUrlUtils.format(photoInfoEntity.getUrl()));
                                        }
                                        if (UrlHelper.Companion.isValidUrl(photoInfoEntity.getBig_url())) {
                                            photoInfoEntity.setBig_url(ImageUrlUtils.format(photoInfoEntity.getBig_url()));
                                        }
                                        photoInfoEntity.setType(1);
                                        photoInfoEntity.setSort(i + 1);
                                        editInfo.getPhotos().add(photoInfoEntity);
                                    }

                                    // With 24 or more server photos no placeholder is inserted, so
                                    // the album starts without an add tile and photoList.get(0) is
                                    // a real photo.
                                    if (photos.size() < 24) {
                                        // 添加默认第一个按钮
                                        PhotoInfoEntity picAdd = new PhotoInfoEntity();
                                        picAdd.setUrl("ADD");
                                        photoList.add(0, picAdd);
                                    }
                                    photosAdapter.notifyDataSetChanged();
                                } else { // 没有数据
                                    // An empty album still gets the placeholder, and ll_set_header
                                    // is hidden because there are no photos.
                                    PhotoInfoEntity picAdd = new PhotoInfoEntity();
                                    picAdd.setUrl("ADD");
                                    photoList.add(0, picAdd);
                                    ll_set_header.setVisibility(View.GONE);
                                    photosAdapter.notifyDataSetChanged();
                                }
                                // Only 0 and 1 update the checkbox. Any other server value leaves
                                // it as resetProfileFields set it, while editInfo still receives
                                // the raw value below.
                                if (friendsData.getSync_avatar() == 0) {    // 不同步
                                    syncAvatarState = 0;
                                    iv_sync_select.setVisibility(View.GONE);
                                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                                } else if (friendsData.getSync_avatar() == 1) { // 同步
                                    syncAvatarState = 1;
                                    iv_sync_select.setVisibility(View.VISIBLE);
                                    tv_check_text.setTextColor(getResources().getColor(R.color.color_ff889b));   // 字体颜色
                                }
                                editInfo.setSync_avatar(friendsData.getSync_avatar());
                                MakeFriendsData.UserInfo userInfo = friendsData.getList();
                                // Audio approval status: 2 shows the rejected icon, 0 the pending
                                // icon, and any other value hides it. Without audio, the icon
                                // keeps its layout state and editInfo's audio is left as it was.
                                if (friendsData.getAudio() != null) {
                                    editInfo.setAudio(friendsData.getAudio());
                                    int state = friendsData.getAudio().getStatus();
                                    if (state == 2) {
                                        iv_video_status.setVisibility(View.VISIBLE);
                                        iv_video_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                                    } else if (state == 0) {
                                        iv_video_status.setVisibility(View.VISIBLE);
                                        iv_video_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                                    } else {
                                        iv_video_status.setVisibility(View.GONE);
                                    }
                                }
                                editInfo.setDeclaration(friendsData.getDeclaration());
                                tv_description_content.setText(friendsData.getDeclaration());
                                // The declaration uses the same status codes as the audio: 2
                                // rejected, 0 pending, other values hide the icon.
                                if (friendsData.getDeclaration_status() == 2) {
                                    iv_dec_status.setVisibility(View.VISIBLE);
                                    iv_dec_status.setBackgroundResource(R.mipmap.icon_video_no_pass);
                                } else if (friendsData.getDeclaration_status() == 0) {
                                    iv_dec_status.setVisibility(View.VISIBLE);
                                    iv_dec_status.setBackgroundResource(R.mipmap.icon_video_reviewe);
                                } else {
                                    iv_dec_status.setVisibility(View.GONE);
                                }
                                List<MakeFriendsData.ListOptionsEntity> listOptions = friendsData.getList_options();
                                // Each server option list is stored under its name, and a repeated
                                // name overwrites the earlier list.
                                for (MakeFriendsData.ListOptionsEntity entity : listOptions) {
                                    optionsMap.put(entity.getName(), entity.getOptions());
                                }
                                // The dating gender text is used when present; an empty one falls
                                // back to the account gender.
                                if (StringUtils.isEmpty(userInfo.getGender())) {
                                    tv_gender.setText(userData.getGender() + "");
                                } else {
                                    tv_gender.setText(userInfo.getGender() + "");
                                }
                                // 同步性别给编辑实体
                                boolean found = false;
                                // The shown gender text is matched against the option names to
                                // find its numeric val. The loop does not break, so the last
                                // matching option wins. With no match, the value becomes -1 and
                                // the text is cleared, which validateAndSave then rejects.
                                for (MakeFriendsData.OptionsEntity entity : optionsMap.get("gender")) {
                                    if (tv_gender.getText().equals(entity.getName())) {
                                        editInfo.setGender(Integer.valueOf(entity.getVal()));
                                        found = true;
                                    }
                                }
                                if (!found) {
                                    editInfo.setGender(-1);
                                    tv_gender.setText("");
                                }
                                // An empty birthday shows "请选择" and leaves editInfo's birthday as
                                // it was. Otherwise the text is converted with
                                // DateUtils.toTimestamp and stored as a Double.
                                if (StringUtils.isEmpty(userInfo.getBirthday())) {
                                    tv_birthday.setText("请选择");
                                    tv_constellation.setText("");
                                } else {
                                    tv_birthday.setText(userInfo.getBirthday() + "");
                                    tv_constellation.setText(DateUtils.getConstellation(userInfo.getBirthday()));
                                    editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(userInfo.getBirthday())));

                                }
                                if (StringUtils.isEmpty(userInfo.getHabitation())) {
                                    tv_settlements.setText("请选择");
                                } else {
                                    tv_settlements.setText(userInfo.getHabitation() + "");
                                    editInfo.setHabitation(userInfo.getHabitation());
                                }
                                if (StringUtils.isEmpty(userInfo.getHeight())) {
                                    tv_stature.setText("请选择");
                                } else {
                                    tv_stature.setText(userInfo.getHeight() + "");
                                    // Height text such as "175CM", "150CM以下" or "190CM以上" loses
                                    // its unit suffix and is parsed, giving 175, 150 or 190. Text
                                    // in any other form makes Integer.valueOf throw, which ends
                                    // the load through the outer catch.
                                    String height = userInfo.getHeight();
                                    if (!StringUtils.isEmpty(height)) {
                                        if (height.contains("以下")) {
                                            height = height.replace("CM以下", "");
                                        } else if (height.contains("以上")) {
                                            height = height.replace("CM以上", "");
                                        } else {
                                            height = height.replace("CM", "");
                                        }
                                        editInfo.setHeight(Integer.valueOf(height));

                                    }
                                }
                                if (StringUtils.isEmpty(userInfo.getWeight())) {
                                    tv_weight.setText("请选择");
                                } else {
                                    tv_weight.setText(userInfo.getWeight() + "");
                                    // Weight follows the same pattern with KG, so "60KG" becomes
                                    // 60.
                                    String weight = userInfo.getWeight();
                                    if (!StringUtils.isEmpty(weight)) {
                                        if (weight.contains("以下")) {
                                            weight = weight.replace("KG以下", "");
                                        } else if (weight.contains("以上")) {
                                            weight = weight.replace("KG以上", "");
                                        } else {
                                            weight = weight.replace("KG", "");
                                        }
                                        editInfo.setWeight(Integer.valueOf(weight));
                                    }
                                }

                                if (StringUtils.isEmpty(userInfo.getEducation())) {
                                    tv_education.setText("请选择");
                                } else {
                                    tv_education.setText(userInfo.getEducation() + "");
                                    String education = userInfo.getEducation();
                                    // Display names are mapped back to option vals. A name with no
                                    // matching option leaves editInfo's education unchanged, and
                                    // an absent "education" list throws and ends the load.
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("education");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (education.equals(entity.getName())) {
                                            editInfo.setEducation(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }
                                // Job, income, house, car, marital status and wanted gender all
                                // use the same name-to-val lookup as education, each with its own
                                // option list.
                                if (StringUtils.isEmpty(userInfo.getJob())) {
                                    tv_profession.setText("请选择");
                                } else {
                                    tv_profession.setText(userInfo.getJob() + "");
                                    String job = userInfo.getJob();
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("job");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (job.equals(entity.getName())) {
                                            editInfo.setJob(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }
                                if (StringUtils.isEmpty(userInfo.getIncome())) {
                                    tv_income.setText("请选择");
                                } else {
                                    tv_income.setText(userInfo.getIncome() + "");
                                    String income = userInfo.getIncome();
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("income");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (income.equals(entity.getName())) {
                                            editInfo.setIncome(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }
                                if (StringUtils.isEmpty(userInfo.getHouse())) {
                                    tv_addr.setText("请选择");
                                } else {
                                    tv_addr.setText(userInfo.getHouse() + "");
                                    String house = userInfo.getHouse();
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("house");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (house.equals(entity.getName())) {
                                            editInfo.setHouse(Integer.valueOf(entity.getVal()));
                                        }
                                    }

                                }
                                if (StringUtils.isEmpty(userInfo.getCar())) {
                                    tv_car.setText("请选择");
                                } else {
                                    tv_car.setText(userInfo.getCar() + "");
                                    String car = userInfo.getCar();
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("car");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (car.equals(entity.getName())) {
                                            editInfo.setCar(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }
                                if (StringUtils.isEmpty(userInfo.getMarital_status())) {
                                    tv_feeling.setText("请选择");
                                } else {
                                    tv_feeling.setText(userInfo.getMarital_status() + "");
                                    String marital_status = userInfo.getMarital_status();
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("marital_status");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (marital_status.equals(entity.getName())) {
                                            editInfo.setMarital_status(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }

                                if (StringUtils.isEmpty(userInfo.getWant_gender())) {
                                    tv_hope.setText("请选择");
                                } else {
                                    tv_hope.setText(userInfo.getWant_gender() + "");
                                    String want_gender = userInfo.getWant_gender();
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("want_gender");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (want_gender.equals(entity.getName())) {
                                            editInfo.setWant_gender(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }

                                // 交友标签
                                if (null != friendsData.getTags() && friendsData.getTags().size() > 0) {
                                    // Tags are colored by index modulo 4, and at most the first 10
                                    // are shown. With 10 or more tags, the add-tag entry tv_label
                                    // is hidden.
                                    lab_tags.setVisibility(View.VISIBLE);
                                    for (int i = 0; i < friendsData.getTags().size(); i++) {
                                        TagsData tag = friendsData.getTags().get(i);
                                        tag.setTextColor(tagTextColors[i % 4]);
                                        tag.setBackground(tagBackgrounds[i % 4]);
                                    }
                                    if (friendsData.getTags().size() >= 10) {
                                        tagsAdapter.setData(friendsData.getTags().subList(0,10));
                                        tv_label.setVisibility(View.GONE);
                                    } else {
                                        tv_label.setVisibility(View.VISIBLE);
                                        tagsAdapter.setData(friendsData.getTags());
                                    }
                                    // MyApplication.mTags is only filled when empty, so tags
                                    // already edited in this process survive a reload. onResume
                                    // shows tags from that shared list.
                                    if (MyApplication.mTags.size() == 0) {
                                        MyApplication.mTags.addAll(friendsData.getTags());
                                    }
                                    // editInfo shares the server tag list object, and copyEditInfo
                                    // puts the same reference into the baseline.
                                    editInfo.setTags(friendsData.getTags());
                                } else {
                                    lab_tags.setVisibility(View.GONE);
                                }
                                // Wanted age, height and income use the same name-to-val lookup,
                                // and their labels show the text exactly as the server sent it.
                                String want_age = userInfo.getWant_age();
                                if (StringUtils.isEmpty(want_age)) {
                                    tv_fage.setText("请选择");
                                } else {
                                    tv_fage.setText(want_age + "");
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("want_age");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (want_age.equals(entity.getName())) {
                                            editInfo.setWant_age(Integer.valueOf(entity.getVal()));
                                        }
                                    }

                                }
                                if (StringUtils.isEmpty(userInfo.getWant_height())) {
                                    tv_fheight.setText("请选择");
                                } else {
                                    tv_fheight.setText(userInfo.getWant_height() + "");
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("want_height");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (userInfo.getWant_height().equals(entity.getName())) {
                                            editInfo.setWant_height(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }
                                String want_income = userInfo.getWant_income();
                                if (StringUtils.isEmpty(want_income)) {
                                    tv_fincome.setText("请选择");
                                } else {
                                    tv_fincome.setText(want_income + "");
                                    List<MakeFriendsData.OptionsEntity> optionsEntities = optionsMap.get("want_income");
                                    for (MakeFriendsData.OptionsEntity entity : optionsEntities) {
                                        if (want_income.equals(entity.getName())) {
                                            editInfo.setWant_income(Integer.valueOf(entity.getVal()));
                                        }
                                    }
                                }
                                if (!StringUtils.isEmpty(userInfo.getRemark())) {
                                    // setText already reaches editInfo through the remark
                                    // TextWatcher; setRemark then stores the same value directly.
                                    tv_bakinfo.setText(userInfo.getRemark());
                                    editInfo.setRemark(userInfo.getRemark());
                                }
                                // 复制一份原始数据
                                copyEditInfo();
                                // copyEditInfo, just above, runs after every editInfo field has
                                // been filled, so the baseline equals the loaded state and
                                // isInfoChanged starts out false. Row visibility is applied last.
                                refreshVisibility();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Takes the baseline used by isInfoChanged and saveProfile. Photos are copied field by field
     * (id, mask status, type, size, urls, sort) because the originals are shared with photoList
     * and are changed later by upload events. Audio is copied the same way, while the tags list is
     * shared by reference.
     */
    private void copyEditInfo() {
        // 复制一份原始数据
        List<PhotoInfoEntity> infos = new ArrayList<>();
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            // 防止影响交友原信息
            PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
            PhotoInfoEntity ref = editInfo.getPhotos().get(i);
            photoInfoEntity.setId(ref.getId());
            photoInfoEntity.setMaskStatus(ref.getMaskStatus());
            photoInfoEntity.setType(ref.getType());
            photoInfoEntity.setWidth(ref.getWidth());
            photoInfoEntity.setBig_url(ref.getBig_url());
            photoInfoEntity.setUrl(ref.getUrl());
            photoInfoEntity.setHeight(ref.getHeight());
            photoInfoEntity.setSort(ref.getSort());
            infos.add(photoInfoEntity);
        }
        originalEditInfo.setPhotos(infos);
        AudioInfoEntity audioInfoEntity = new AudioInfoEntity();
        audioInfoEntity.setAttach_time(editInfo.getAudio().getAttach_time());
        audioInfoEntity.setUrl(editInfo.getAudio().getUrl());
        audioInfoEntity.setTxt(editInfo.getAudio().getTxt());
        originalEditInfo.setAudio(audioInfoEntity);
        originalEditInfo.setJob(editInfo.getJob());
        originalEditInfo.setBirthday(editInfo.getBirthday());
        originalEditInfo.setCar(editInfo.getCar());
        originalEditInfo.setDeclaration(editInfo.getDeclaration());
        originalEditInfo.setEducation(editInfo.getEducation());
        originalEditInfo.setHeight(editInfo.getHeight());
        originalEditInfo.setHouse(editInfo.getHouse());
        originalEditInfo.setIncome(editInfo.getIncome());
        originalEditInfo.setMarital_status(editInfo.getMarital_status());
        originalEditInfo.setSync_avatar(editInfo.getSync_avatar());
        originalEditInfo.setPrivacy_status(editInfo.getPrivacy_status());
        originalEditInfo.setWeight(editInfo.getWeight());
        originalEditInfo.setTags(editInfo.getTags());
        originalEditInfo.setGender(editInfo.getGender());
        originalEditInfo.setBasicModify(editInfo.isBasicModify());
        originalEditInfo.setNickname(editInfo.getNickname());
        originalEditInfo.setMeet_avatar(editInfo.getMeet_avatar());
        originalEditInfo.setHabitation(editInfo.getHabitation());
        originalEditInfo.setWant_age(editInfo.getWant_age());
        originalEditInfo.setWant_height(editInfo.getWant_height());
        originalEditInfo.setWant_income(editInfo.getWant_income());
        originalEditInfo.setRemark(editInfo.getRemark());

    }



    /**
     *UI控件点击事件监听
     */
    @OnClick({R.id.rl_finish, R.id.tv_preview_ablum, R.id.ll_set_header, R.id.tv_label,
            R.id.img_head, R.id.rl_nick, R.id.rl_declaration, R.id.rl_birthday, R.id.rl_gender, R.id.rl_settlements,
            R.id.rl_stature, R.id.rl_weight, R.id.rl_education, R.id.rl_profession, R.id.rl_income, R.id.rl_addr,
            R.id.rl_car, R.id.rl_feeling, R.id.rl_hope, R.id.rl_friends_age, R.id.rl_income_friends, R.id.rl_friends_height, R.id.ll_save, R.id.fl_sync_avatar,R.id.tv_check_text,R.id.ll_audio})
    public void onClick(View v) {
        // Routes every bound click by view id. Most rows open a picker whose type number matches
        // the onEvent case that writes the choice back: for example 1 for height, 3 for education
        // and 17 for gender. The other rows open sub-pages or start the save or exit flows.
        Intent intent;
        switch (v.getId()) {  //根据点击的控件id执行相应操作
            case R.id.ll_audio:
                openAudioRecord();      // 录音选择页面
                break;
            case R.id.fl_sync_avatar:
            case R.id.tv_check_text:
                // Tapping either the frame or its label flips the checkbox. The current state is
                // read from iv_sync_select's visibility, and the result is written to both
                // syncAvatarState and editInfo.
                if (iv_sync_select.getVisibility() == View.GONE) {
                    iv_sync_select.setVisibility(View.VISIBLE);
                    syncAvatarState = 1;
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_507daf));
                } else {
                    syncAvatarState = 0;
                    iv_sync_select.setVisibility(View.GONE);
                    tv_check_text.setTextColor(getResources().getColor(R.color.color_bbbbbb));
                }
                editInfo.setSync_avatar(syncAvatarState);
                break;
            case R.id.ll_save:  // 提交资料，组织资料数据
                validateAndSave();
                break;

            case R.id.rl_birthday:
                pickBirthday();
                break;
            case R.id.rl_settlements:
                // UserInfoEvent type 25 is the case that writes a chosen place back into both the
                // label and editInfo's habitation.
                startActivity(new Intent(mContext, AddressProvinceActivity.class));
                break;
            case R.id.rl_stature:
                // Height and weight come from fixed resource arrays. The other rows use server
                // option lists and do nothing until those lists have loaded.
                showArrayPicker(R.array.stature, 1);
                break;
            case R.id.rl_weight:
                showArrayPicker(R.array.weight, 2);
                break;
            case R.id.rl_education:
                showOptionPicker(optionsMap.get("education"), 3);
                break;
            case R.id.rl_profession:
                showOptionPicker(optionsMap.get("job"), 4);
                break;
            case R.id.rl_income:
                showOptionPicker(optionsMap.get("income"), 5);
                break;
            case R.id.rl_addr:
                showOptionPicker(optionsMap.get("house"), 6);
                break;
            case R.id.rl_car:
                showOptionPicker(optionsMap.get("car"), 7);
                break;
            case R.id.rl_feeling:
                showOptionPicker(optionsMap.get("marital_status"), 8);
                break;
            case R.id.rl_hope:
                showOptionPicker(optionsMap.get("want_gender"), 9);
                break;
            case R.id.img_head:
                if (friendsData == null) {
                    break;
                }
                // Without an open dating profile, the avatar tap goes to the account detail page.
                // With one, it opens the album in select mode over approved photos, passing the
                // current dating avatar as the key.
                if (friendsData.getOpen_meet_app() == 0) {
                    intent = new Intent(this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                } else {
                    if (photosAdapter.getPhotoList().size() < 1) { // 不可显示交友照片集合
                        Toast.makeText(mContext, "交友图片为空，不可选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (meetPhotos.size() < 1) {
                        Toast.makeText(mContext, "暂无审核通过的交友图片供选择", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    intent = new Intent(mContext, DatingalbumActivity.class);
                    // meetPhotos is passed as a Serializable list, with drag turned off and
                    // selection turned on.
                    intent.putExtra("data", (Serializable) meetPhotos);
                    if (!TextUtils.isEmpty(editInfo.getMeet_avatar())) {
                        intent.putExtra("key", editInfo.getMeet_avatar());
                    }
                    intent.putExtra("canDrag", false);
                    intent.putExtra("canSelect", true);
                    intent.putExtra("isAllVisible", true);
                    intent.putExtra("isMySelf", true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_label:
                startActivity(new Intent(this, CharacterTagsActivity.class));
                break;
            case R.id.rl_friends_age:
                showOptionPicker(optionsMap.get("want_age"), 20);
                break;
            case R.id.rl_declaration:
                intent = new Intent(this, DeclarationActivity.class);
                intent.putExtra("DECLARATION", tv_description_content.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_gender:
                showOptionPicker(optionsMap.get("gender"), 17);
                break;
            case R.id.rl_income_friends:
                showOptionPicker(optionsMap.get("want_income"), 22);
                break;
            case R.id.rl_friends_height:
                showOptionPicker(optionsMap.get("want_height"), 21);
                break;
            case R.id.rl_nick:  // 跳转设置昵称页面
                if (friendsData == null) {
                    break;
                }
                if (friendsData.getOpen_meet_app() == 1) {
                    intent = new Intent(this, EditDatingNameActivity.class);
                    // The server's recommendation list is cast to ArrayList for the extra.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) nicknameRecommend);
                    intent.putExtra("name", tv_name.getText().toString());
                    startActivity(intent);
                } else {
                    intent = new Intent(this, PersonDetailActivity.class);
                    intent.putExtra("detail", 2);
                    startActivity(intent);
                }
                break;
            case R.id.tv_preview_ablum: // 相册预览
                List<PhotoInfoEntity> photos = photosAdapter.getPhotoList();
                // The album preview gets the adapter's list with drag enabled. UserInfoEvent type
                // 13 is the case that applies a reordered list.
                if (photos != null && photos.size() != 0) {
                    Intent albumIntent = new Intent(mContext, DatingalbumActivity.class);
                    albumIntent.putExtra("data", (Serializable) photos);
                    albumIntent.putExtra("canDrag", true);
                    albumIntent.putExtra("canSelect", false);
                    albumIntent.putExtra("isAllVisible", true);
                    albumIntent.putExtra("isMySelf", true);
                    startActivity(albumIntent);
                } else {
                    Toast.makeText(mContext, "请至少先添加一张图片", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.rl_finish:
                confirmExit();
                break;
        }
    }

    /**
     * Opens the date dialog for signed-in users and checks the chosen date. The row is disabled
     * first, so a second tap cannot open another dialog.
     */
    private void pickBirthday() {
        if (!UserManager.getInstance().isLogin()) {
            return;
        }
        rl_birthday.setClickable(false);
            showBirthdayDialog(new DatePickerDialog.OnDateSetListener() {   // 日期弹框
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    // Callbacks that arrive while the picker is not on screen are ignored, so only
                    // a shown choice updates the birthday.
                    if (view.isShown()) {
                        try {
                            // The date is built as yyyy/MM/dd with zero padding: month index 2 and
                            // day 5 give "/03/05" after the year.
                            String birthday = year + "/";
                            if ((monthOfYear + 1) < 10) {
                                birthday += "0" + (monthOfYear + 1) + "/";
                            } else {
                                birthday += (monthOfYear + 1) + "/";
                            }
                            if (dayOfMonth < 10) {
                                birthday += "0" + dayOfMonth;
                            } else {
                                birthday += dayOfMonth + "";
                            }
                            // Age counts whole calendar years only, ignoring month and day, and
                            // both 18 and 100 are accepted. Outside that range, the account
                            // birthday is restored (dashes turned into slashes) and a toast
                            // explains why; when the account has no birthday, nothing changes and
                            // no toast appears.
                            int userAge = DateUtils.getCurrentYear() - year;
                            if (userAge < 18) {
                                if (!StringUtils.isEmpty(userData.getBirthday())) {
                                    tv_birthday.setText(userData.getBirthday());   // 重置为原始的出生信息
                                    tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
                                    String format = userData.getBirthday().replace("-", "/");
                                    editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(format)));
                                    Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                                }
                            } else if (userAge > 100) {
                                if (!StringUtils.isEmpty(userData.getBirthday())) {
                                    tv_birthday.setText(userData.getBirthday());    // 重置为原始的出生信息
                                    tv_constellation.setText(DateUtils.getConstellation(userData.getBirthday()));
                                    String format = userData.getBirthday().replace("-", "/");
                                    editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(format)));
                                    Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                                }
                            } else {
                                // 展示并保持信息
                                tv_birthday.setText(birthday);
                                tv_constellation.setText(DateUtils.getConstellation(birthday));
                                // A valid date updates the label, the constellation and the stored
                                // timestamp together.
                                editInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(birthday)));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

    }

    @Override
    public void onBackPressed() {
        // Back goes through the same unsaved-changes check as the close button.
        confirmExit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the bus that init registered with.
        MyApplication.getBus().unregister(this);
    }

    /**
     * Raises the album limit to the VIP value at once, without reloading the profile.
     */
    public void onEvent(RewardSuccessEvent event) {
        maxPhotoCount = 24;
    }

    @Override
    public void onFinishDrag() {
        // When a drag ends, caches the current photoList, placeholder included, under "items".
        DataCache.with(this).putSerializable("items", (ArrayList<PhotoInfoEntity>) photoList);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Retries the load when the failure view is showing and the user has signed in since. Then it
     * redraws tags from MyApplication.mTags so changes made on the tags page appear on return,
     * showing at most 10 and hiding the add entry at 10.
     */
    @Override
    public void onResume() {
        super.onResume();
        // 重新登录后刷新资料
        if (mLoadingView != null && mLoadingView.isShowFailed() && UserManager.getInstance().isLogin()) {
            mLoadingView.dismissLoadingView();
            resetProfileFields();   // 资料重置，并重新加载资料
        }
        if (MyApplication.mTags.size() > 0) {
            lab_tags.setVisibility(View.VISIBLE);
            if (MyApplication.mTags.size() >= 10) {
                tv_label.setVisibility(View.GONE);
                tagsAdapter.setData(MyApplication.mTags.subList(0, 10));
            } else {
                tagsAdapter.setData(MyApplication.mTags);
                tv_label.setVisibility(View.VISIBLE);
            }
        } else {
            lab_tags.setVisibility(View.GONE);
        }
    }

    @Override
    public void setAppTheme() {

    }

    private void updateSaveButton() {
        String birthday = tv_birthday.getText().toString();
        String stature = tv_stature.getText().toString();
        if (photoList.size() <= 1 || "请选择".equals(birthday) || "请选择".equals(stature)) {
            ll_save.setClickable(false);
            return;
        }
        if (isInfoChanged()) {
            ll_save.setClickable(true);
        } else {
            ll_save.setClickable(false);
        }
    }

    /**
     * Does nothing before the option lists have loaded or when a list is empty. The type is
     * forwarded to the dialog's showPicker.
     */
    private void showOptionPicker(List<MakeFriendsData.OptionsEntity> options, int type) {
        if (options == null ||options.size() < 1) {
           return;
        }
        listPicker = new OptionPickerDialog(this, options);
        listPicker.showPicker(type);
    }

    /**
     * Builds a picker over a string-array resource and forwards pickType to showPicker. A new
     * dialog is created on every call.
     */
    private void showArrayPicker(int stringArrayResId, int pickType) {
        arrayPicker = new ArrayPickerDialog(this, stringArrayResId);
        arrayPicker.showPicker(pickType);
    }

    /**
     * Compares editInfo with the baseline field by field and returns true if any field differs. As
     * a side effect, it turns a null declaration, nickname, habitation or remark into "" on both
     * models. sync_avatar and tags are not compared, and isBasicModify being true always counts as
     * a change.
     */
    private boolean isInfoChanged() {
        List<PhotoInfoEntity> photos = originalEditInfo.getPhotos();
        List<PhotoInfoEntity> editPhotos = editInfo.getPhotos();
        // The real photo count leaves out the placeholder when it sits at index 0. The list must
        // not be empty here, or get(0) throws.
        int photoCount = "ADD".equals(photoList.get(0).getUrl()) ? photoList.size() - 1 : photoList.size();
        boolean hasChanged = false;
        // Photos count as unchanged only when all three counts agree and the ids match position by
        // position. Swapping two saved photos therefore marks a change.
        if (photos.size() == editPhotos.size() && photos.size() == photoCount) {
            for (int i = 0; i < photos.size(); i++) {
                PhotoInfoEntity originalPhoto = photos.get(i);
                PhotoInfoEntity editPhoto = editPhotos.get(i);
                if (originalPhoto.getId() != editPhoto.getId()) {
                    hasChanged = true;
                }
            }
        } else {
            hasChanged = true;
        }
        if (editInfo.getDeclaration() == null) {
            editInfo.setDeclaration("");
        }
        if (originalEditInfo.getDeclaration() == null) {
            originalEditInfo.setDeclaration("");
        }
        if (!editInfo.getDeclaration().equals(originalEditInfo.getDeclaration())) {
            hasChanged = true;
        }
        // The birthday is read again from the label rather than from editInfo and converted to a
        // timestamp; "0" is used when the conversion gives an empty string.
        if (!StringUtils.isEmpty(tv_birthday.getText().toString())) {
            String format = DateUtils.toTimestamp(tv_birthday.getText().toString());
            String timestamp = StringUtils.isEmpty(format) ? "0" : format;
            if (originalEditInfo.getBirthday() != Double.valueOf(timestamp)) {
                hasChanged = true;
            }
        }
        // For audio and the dating avatar, a change is seen when both sides exist with different
        // urls, or when only the edited side exists. A null edited value with a baseline present
        // is not a change.
        if (originalEditInfo.getAudio() != null) {
            String audioPath = originalEditInfo.getAudio().getUrl();
            if (editInfo.getAudio() != null) {
                if (!(audioPath.equals(editInfo.getAudio().getUrl()))) {
                    hasChanged = true;
                }
            }
        } else {
            if (editInfo.getAudio() != null) {
                hasChanged = true;
            }
        }

        if (originalEditInfo.getMeet_avatar() != null) {
            String meetAvatar = originalEditInfo.getMeet_avatar();
            if (editInfo.getMeet_avatar() != null) {
                if (!(meetAvatar.equals(editInfo.getMeet_avatar()))) {
                    hasChanged = true;
                }
            }
        } else {
            if (editInfo.getMeet_avatar() != null) {
                hasChanged = true;
            }
        }

        if (editInfo.getNickname() == null) {
            editInfo.setNickname("");
        }
        if (originalEditInfo.getNickname() == null) {
            originalEditInfo.setNickname("");
        }

        if (!editInfo.getNickname().equals(originalEditInfo.getNickname())) {
            hasChanged = true;
        }
        if (editInfo.getGender() != originalEditInfo.getGender()) {
            hasChanged = true;
        }

        if (editInfo.getHabitation() == null) {
            editInfo.setHabitation("");
        }
        if (originalEditInfo.getHabitation() == null) {
            originalEditInfo.setHabitation("");
        }
        if (!editInfo.getHabitation().equals(originalEditInfo.getHabitation())) {
            hasChanged = true;
        }


        if (editInfo.getHeight() != originalEditInfo.getHeight()) {
            hasChanged = true;
        }
        if (editInfo.getWeight() != originalEditInfo.getWeight()) {
            hasChanged = true;
        }
        if (editInfo.getEducation() != originalEditInfo.getEducation()) {
            hasChanged = true;
        }
        if (editInfo.getJob() != originalEditInfo.getJob()) {
            hasChanged = true;
        }
        if (editInfo.getIncome() != originalEditInfo.getIncome()) {
            hasChanged = true;
        }
        if (editInfo.getHouse() != originalEditInfo.getHouse()) {
            hasChanged = true;
        }
        if (editInfo.getCar() != originalEditInfo.getCar()) {
            hasChanged = true;
        }
        if (editInfo.getMarital_status() != originalEditInfo.getMarital_status()) {
            hasChanged = true;
        }
        if (editInfo.getPrivacy_status() != originalEditInfo.getPrivacy_status()) {
            hasChanged = true;
        }
        if (editInfo.isBasicModify()) {
            hasChanged = true;
        }
        if (editInfo.getWant_age() != originalEditInfo.getWant_age()) {
            hasChanged = true;
        }
        if (editInfo.getWant_height() != originalEditInfo.getWant_height()) {
            hasChanged = true;
        }
        if (editInfo.getWant_income() != originalEditInfo.getWant_income()) {
            hasChanged = true;
        }
        if (editInfo.getRemark() == null) {
            editInfo.setRemark("");
        }
        if (originalEditInfo.getRemark() == null) {
            originalEditInfo.setRemark("");
        }
        if (!editInfo.getRemark().equals(originalEditInfo.getRemark())) {
            hasChanged = true;
        }
        return hasChanged;
    }

    /**
     * Decides whether saving can go ahead. The number of real photos in photoList must equal
     * editInfo's photo count, and every editInfo photo must have an upload key; otherwise it posts
     * message 1, which calls this method again through the queue. A placeholder plus three photos,
     * one still without a key, keeps looping until an upload event sets that key, and the next
     * pass then calls saveProfile.
     */
    private void checkPhotoUpload() {
        // 确认当前的图片的加载状态，有新加载的图片就重新创建
        int photoCount = photoList.size() > 0 ? ("ADD".equals(photoList.get(0).getUrl()) ? photoList.size() - 1 : photoList.size()) : 0;
        // 是否为全部已上传
        boolean isAllUload = true;
        // The first photo without a key stops the scan.
        for (int i = 0; i < editInfo.getPhotos().size(); i++) {
            PhotoInfoEntity photoInfoEntity = editInfo.getPhotos().get(i);
            if (StringUtils.isEmpty(photoInfoEntity.getKey())) {
                isAllUload = false;
                break;
            }
        }
        // 上传成功
        if (photoCount == editInfo.getPhotos().size() && isAllUload) {
            // 所有上传成功 保存当前的数据
           saveProfile();
            return;
        }
        // Re-queuing instead of looping in place lets the upload events (UserInfoEvent type 12) be
        // handled between checks.
        mainHandler.sendEmptyMessage(1);
    }

    /**
     * Sends editInfo with three change flags and handles the reply. The declaration flag treats
     * null and empty as equal. The audio flag counts a removed audio as a change. The
     * dating-avatar flag does not count a null edited value as a change.
     */
    private void saveProfile() {
        if (StringUtils.isEmpty(originalEditInfo.getDeclaration())) {
            originalEditInfo.setDeclaration("");
        }
        if (StringUtils.isEmpty(editInfo.getDeclaration())) {
            editInfo.setDeclaration("");
        }
        boolean decl_modify = !originalEditInfo.getDeclaration().equals(editInfo.getDeclaration());

        boolean audio_modify;
        if (originalEditInfo.getAudio() == null) {
            // 原录音为空
            audio_modify = editInfo.getAudio() != null;
        } else {
            // 原录音不为空
            audio_modify = editInfo.getAudio() == null || !originalEditInfo.getAudio().getUrl().equals(editInfo.getAudio().getUrl());
        }
        boolean meet_avatar_modify;
        if (originalEditInfo.getMeet_avatar() == null ) {
            // 原始的交友头像为空
            meet_avatar_modify = editInfo.getMeet_avatar() != null;
        } else {
            // 原始的交友头像不为空
            meet_avatar_modify = editInfo.getMeet_avatar() != null && !originalEditInfo.getMeet_avatar().equals(editInfo.getMeet_avatar());
        }

        // On ret 0, the account gender and birthday are written to UserManager and stored, refresh
        // events are posted, files for an optional share are prepared, and the page either offers
        // to share or finishes. The spinner is dismissed for every ret.
        photoBackRequest.saveMakeFriendsInfo(meet_avatar_modify, decl_modify, audio_modify, editInfo, new HttpCallback<BaseEntity<PhotoBackEntity.DataEntity>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onFail(Call<BaseEntity<PhotoBackEntity.DataEntity>> call, Throwable t, int stateCode) {
                if (null != loadingDialog) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<PhotoBackEntity.DataEntity> info, int action) {
                loadingDialog.dismiss();
            }

            @Override
            public void onSuc(BaseEntity<PhotoBackEntity.DataEntity> info) {
                if (info.getRet() == 0) {
                    UserManager.getInstance().setGender(editInfo.getGender());
                    MyApplication.getBus().post(new GenderChangeEvent());
                    UserManager.getInstance().setBirthday(tv_birthday.getText().toString());
                    UserDataDao.getInstance().update(UserManager.getInstance().getUserData());
                    MyApplication.getBus().post(new ProfilePageRefreshEvent());  // 资料页刷新
                    MyApplication.getBus().post(new ProfileRefreshEvent());
                    boolean hasNewPhoto = false;
                    // A share prompt is only offered when the dating profile was not yet open and
                    // at least one saved photo still has id 0, the id that new uploads keep.
                    if (friendsData.getOpen_meet_app() == 0) {
                        List<PhotoInfoEntity> photoInfoEntities = editInfo.getPhotos();
                        for (int i = 0; i < photoInfoEntities.size(); i++) {
                            PhotoInfoEntity photoInfoEntity = photoInfoEntities.get(i);
                            if (photoInfoEntity.getId() == 0) {
                                hasNewPhoto = true;
                                break;
                            }
                        }
                    }
                    // 根据上传结果填充 publishFiles，用于分享动态
                    publishFiles.clear();
                    for (int i = photoList.size() - 1; i >= 0; i--) {
                        PhotoInfoEntity photoInfoEntity = photoList.get(i);
                        if (!StringUtils.isEmpty(photoInfoEntity.getLoaclUrl())) {
                            if (photoInfoEntity.getLoaclUrl().endsWith(".mp4")) {
                                if (photoInfoEntity.getLoaclUrl().startsWith("file://")) {
                                    videoLocalPath = photoInfoEntity.getLoaclUrl().replace("file://", "");
                                } else {
                                    videoLocalPath = photoInfoEntity.getLoaclUrl();
                                }
                                break;
                            }
                        }
                    }
                    if (!StringUtils.isEmpty(videoLocalPath)) {
                        // With a video, the share holds just one file built from the last server
                        // entry that has a video_url. Its big_url is the cover, its key names the
                        // video and its url names the cover.
                        for (int i = info.getData().getAll_photos().size() - 1; i >= 0; i--) {
                            PhotoBackData data = info.getData().getAll_photos().get(i);
                            if (!StringUtils.isEmpty(data.getVideo_url())) {
                                videoBackData = data;
                                break;
                            }
                        }
                        FileEntity fileEntityVideo = new FileEntity();
                        fileEntityVideo.setPath(videoBackData.getVideo_url());
                        fileEntityVideo.setCoverImage(videoBackData.getBig_url());
                        fileEntityVideo.setType(2);
                        fileEntityVideo.setWidth(videoBackData.getWidth());
                        fileEntityVideo.setHeight(videoBackData.getHeight());
                        fileEntityVideo.setUploadState(2);
                        FileResponse fileResponse = new FileResponse();
                        fileResponse.name = videoBackData.getKey();
                        fileResponse.w = videoBackData.getWidth();
                        fileResponse.h = videoBackData.getHeight();
                        fileEntityVideo.setFileResponse(fileResponse);
                        FileResponse fileResponseCover = new FileResponse();
                        fileResponseCover.name = videoBackData.getUrl();
                        fileResponseCover.w = videoBackData.getWidth();
                        fileResponseCover.h = videoBackData.getHeight();
                        fileEntityVideo.setCoverImageResponse(fileResponseCover);
                        publishFiles.add(fileEntityVideo);
                    } else {
                        // Without a video, up to 9 server images are shared. The size is appended
                        // to big_url as "/width/W/height/H" when it already has a query, and as
                        // "?width/W/height/H" otherwise: W 800 and H 600 on a plain url give
                        // "?width/800/height/600".
                        for (PhotoBackData data : info.getData().getAll_photos()) {
                            if (publishFiles.size() < 9) {
                                String imgUrl = "";
                                if (data.getBig_url().contains("?")) {
                                    imgUrl = data.getBig_url() + "/width/" + data.getWidth() + "/height/" + data.getHeight();
                                } else {
                                    imgUrl = data.getBig_url() + "?width/" + data.getWidth() + "/height/" + data.getHeight();
                                }
                                FileEntity fileEntity = new FileEntity();
                                fileEntity.setPath(imgUrl);
                                fileEntity.setType(0);
                                fileEntity.setWidth(data.getWidth());
                                fileEntity.setHeight(data.getHeight());
                                FileResponse fileResponse = new FileResponse();
                                fileResponse.name = data.getKey();
                                fileResponse.w = data.getWidth();
                                fileResponse.h = data.getHeight();
                                fileEntity.setFileResponse(fileResponse);
                                fileEntity.setUploadState(2);
                                publishFiles.add(fileEntity);
                            }
                        }
                    }
                    // The refresh event is posted once, and the flag is then cleared.
                    if (refreshPaiFriend) {
                        MyApplication.getBus().post(new PaiFriendRefreshEvent());//修改资料后,派友列表需要刷新
                        refreshPaiFriend = false;
                    }

                    Logger.info("edit flag:" + hasNewPhoto);
                    if (hasNewPhoto) {
                        BindPhoneDialog dialog = new BindPhoneDialog(mContext);
                        dialog.setContent("提示", "资料更新成功，是否分享动态到" + ConfigHelper.getPaiName(mContext) + "？", "分享", "取消");
                        dialog.setCanceledOnTouchOutside(false);
                        dialog.show();
                        // Declining deletes the compressed temp folder and finishes for entry
                        // types 1 to 3. Any other entry type keeps the page open.
                        dialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                FileUtils.deleteDir(AppConfig.COMPRESS_TEMP_PATH);
                                if (enterType == 1) {
                                    finish();
                                } else if (enterType == 2) {
                                    finish();
                                } else if (enterType == 3) {
                                    finish();
                                }
                            }
                        });

                        dialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Sharing stops and leaves the page open if the phone-binding
                                // check fails or the face-auth limit applies for mode 2.
                                if (!BindPhoneUtils.checkBindPhone(mContext, 2)) {
                                    return;
                                }
                                if (FaceAuthLimitUtil.INSTANCE.isLimited(2)) {
                                    return;
                                }
                                // Both branches open PaiPublishActivity with the same share text,
                                // source flag and file list. The video branch also sets
                                // need_start_photo_select_activity to false.
                                if (!StringUtils.isEmpty(videoLocalPath)) {
                                    // 有视频 直接发布视频
                                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                    intent.putExtra("share_text", info.getData().getShare_txt());
                                    intent.putExtra("share_from", true);
                                    intent.putExtra("BEFORESELECTLIST", (Serializable) publishFiles);
                                    intent.putExtra("need_start_photo_select_activity", false);
                                    startActivity(intent);
                                } else {
                                    //如果没有选择视频,直接发布文件
                                    Intent intent = new Intent(mContext, PaiPublishActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("BEFORESELECTLIST", (Serializable) publishFiles);
                                    bundle.putString("share_text", info.getData().getShare_txt());
                                    bundle.putBoolean("share_from", true);
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                }
                                finish();
                            }
                        });
                    } else {
                        if (enterType == 1) {
                            finish();
                        } else if (enterType == 3) {
                            finish();
                        } else if (enterType == 2) {
                            finish();
                        }
                    }
                    // After a successful save, the base settings and cookies are cleared and
                    // editInfo's photo list is emptied.
                    BaseSettingUtils.getInstance().clear();
                    SystemCookieUtil.removeCookie();
                    editInfo.getPhotos().clear();
                }
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Checks the required fields in a fixed order and stops at the first failure with a toast. The
     * checks are: profile loaded, at least one photo, gender not 保密 and set, birthday non-zero,
     * age from the label's year between 18 and 100, and height non-zero. It then shows the spinner
     * and either starts the avatar-sync path, whose AvatarUploadEvent later calls uploadPhotos, or
     * calls uploadPhotos directly.
     */
    private void validateAndSave() {
        if (friendsData == null) {
            return;
        }
        if (photoList.size() == 1 && "ADD".equals(photoList.get(0).getUrl())) { // 至少要有一张图
            Toast.makeText(this, "交友照片没有上传哦！", Toast.LENGTH_LONG).show();
            return;
        }
        if (tv_gender.getText().equals("保密")) {
            Toast.makeText(this, "性别不能保密哦！", Toast.LENGTH_LONG).show();
            return;
        }
        if (editInfo.getGender() == -1) {
            Toast.makeText(this, "性别没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        // This test reads the stored timestamp, while the age test below reads the label text.
        if (editInfo.getBirthday() == 0) {
            Toast.makeText(this, "生日没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        int user_age;
        int nowYear = DateUtils.getCurrentYear();
        String birth = tv_birthday.getText().toString();  // 获取生日信息
        // The age test uses only the first four characters as the year and is skipped for shorter
        // text. A label year 17 before the current year gives 17 and is refused.
        if (!StringUtils.isEmpty(birth) && birth.length() >= 4) {
            String birthYear = birth.substring(0, 4);  // 获取生日的年
            user_age = nowYear - Integer.valueOf(birthYear);
            if (user_age < 18) {
                Toast.makeText(mContext, R.string.age_message_18, Toast.LENGTH_LONG).show();
                return;
            } else if (user_age > 100) {
                Toast.makeText(mContext, R.string.age_message_100, Toast.LENGTH_LONG).show();
                return;
            }
        }
        // Height is required, and 0 means no value was loaded or picked.
        if (editInfo.getHeight() == 0) {
            Toast.makeText(this, "身高没有填写哦！", Toast.LENGTH_LONG).show();
            return;
        }
        // From here on, the spinner stays up until an error branch, a response handler or the save
        // reply dismisses it.
        loadingDialog.show();
        if (friendsData.getOpen_meet_app() == 0) { // 未开通
            // 可以同步头像
            if (this.editInfo.getSync_avatar() == 1) {
                // 同步头像等于1的时候第一张图片为头像
                PhotoInfoEntity photoInfoEntity = photoList.get("ADD".equals(photoList.get(0).getUrl()) ? 1 : 0);
                // The avatar source is the first real photo: index 1 when the placeholder is
                // present, else index 0.
                String loaclUrl = photoInfoEntity.getLoaclUrl();
                // 未上传图片，本地图片作为头像
                if (StringUtils.isEmpty(photoInfoEntity.getBig_url()) && !"ADD".equals(photoInfoEntity.getUrl())) {
                    // A photo with no big_url yet is made into the avatar from its local file.
                    // GIFs are refused, a video gives its frame through extractVideoFrame, and an
                    // image is compressed before upload.
                    if (loaclUrl.endsWith(".gif")) {
                        loadingDialog.dismiss(); // gif不处理
                        Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (loaclUrl.endsWith(".mp4")) {
                        extractVideoFrame(loaclUrl);
                    } else {
                        //  移除本地地址某些前缀 前缀处理
                        if (loaclUrl.contains("file://")) {
                            loaclUrl = loaclUrl.replace("file://", "");
                        }
                        // 压缩图片
                        int sync_rate = RateParser.parse("0.9");  // 同步的比例转换为int
                        // The size limit is set in megabytes and converted to bytes, so a setting
                        // of 2 becomes 2097152. RateParser.parse turns the "0.9" ratio into the
                        // int that the compressor takes.
                        int compressImgMaxSize = (int) (BaseSettingUtils.getInstance().getImageCompressSize() * 1024 * 1024);  // 压缩图片所需大小
                        // 获取压缩后本地图片地址
                        String loaclPath = ImageCompressor.compress(loaclUrl, AppConfig.AVATAR_COMPRESS_PATH, sync_rate, compressImgMaxSize, false);
                        // The compressed path is stored in MyApplication before the service
                        // starts. The from_type "type_edit" is what onEvent(AvatarUploadEvent)
                        // checks before it continues this save.
                        MyApplication.setSync_avatar_path(loaclPath);
                        Intent uploadIntent = new Intent(mContext, UpLoadService.class);
                        uploadIntent.putExtra("type", 7);
                        uploadIntent.putExtra("from_type", "type_edit");
                        startService(uploadIntent);
                    }
                } else {    // 直接上传头像
                    // A photo already on the server is downloaded first, and the downloaded copy
                    // is uploaded the same way. A download error only closes the spinner.
                    if (photoInfoEntity.getBig_url().contains("http")) {
                        if (GifUtils.isGif(photoInfoEntity.getBig_url())) {
                            loadingDialog.dismiss(); // gif不处理
                            Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                            return;
                        }
                        FileUtils.downloadFile(mContext, true, photoInfoEntity.getBig_url(), 1, AppConfig.AVATAR_DOWNLOAD_PATH, new DownloadCallback<String>() {
                            @Override
                            public void onError(Request request, Exception e, int numOfRetry) {
                                if (null != loadingDialog) {
                                    loadingDialog.dismiss();
                                }
                            }

                            @Override
                            public void onSuccess(String ret) {
                                MyApplication.setSync_avatar_path(ret);
                                Intent uploadIntent = new Intent(mContext, UpLoadService.class);
                                uploadIntent.putExtra("type", 7);
                                uploadIntent.putExtra("from_type", "type_edit");
                                startService(uploadIntent);
                            }
                        });
                    }
                }
            } else {
                // 判断是否需要重新上传
                uploadPhotos();
            }
        } else {  // 开通交友情况
            // 判断交友头像是否为动图
            if (!TextUtils.isEmpty(editInfo.getMeet_avatar())) {
                // With the dating profile open there is no sync step, and only an animated dating
                // avatar blocks the save.
                if (GifUtils.isGif(editInfo.getMeet_avatar())) {
                    loadingDialog.dismiss(); // gif不处理
                    Toast.makeText(mContext, "头像不能为动图", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // 判断是否需要重新上传
            uploadPhotos();
        }
    }

    /**
     * Collects the photos that still need uploading: id 0, no key, and not the placeholder. If
     * there are any, it starts UpLoadService with their paths and begins the checkPhotoUpload
     * loop; if none, it saves at once. Entries that already got a key from UserInfoEvent type 12
     * are skipped, so retrying a save does not upload them twice.
     */
    private void uploadPhotos() {
        ArrayList<String> localFiles = new ArrayList<>();
        for (int i = 0; i < photoList.size(); i++) {
            PhotoInfoEntity photoItem = photoList.get(i);
            if (photoItem.getId() == 0 && StringUtils.isEmpty(photoItem.getKey())) {
                if (!"ADD".equals(photoItem.getUrl())) {
                    localFiles.add(photoItem.getLoaclUrl());
                }
            }
        }
        if (localFiles.size() > 0) {
            Intent uploadIntent = new Intent(mContext, UpLoadService.class);
            uploadIntent.putExtra("type", 5);
            uploadIntent.putExtra("PUBLISHPICORVIDEOLIST", localFiles);
            startService(uploadIntent);
            checkPhotoUpload();
        } else {
            saveProfile();
        }
    }

    /**
     * Opens the recorder only after the profile has loaded, passing the existing audio when there
     * is one. UserInfoEvent type 15 is the case that applies a new recording.
     */
    private void openAudioRecord() {
        Intent intent = new Intent(this, RecordAudioActivity.class); // 跳转录制页面
        if (friendsData != null) {
            if (friendsData.getAudio() != null) {
                intent.putExtra("audio", friendsData.getAudio());
            }
            startActivity(intent);
        }
    }

    // 监听修改类目选择监听事件处理
    public void onEvent(UserInfoEvent userInfoEvent) {
        // Applies results posted on the bus as UserInfoEvent. Most types update one label and the
        // matching editInfo field. Types 11 to 13 rebuild editInfo's photo list from photoList,
        // and types 19 and 24 belong to the upload and avatar flows.
        switch (userInfoEvent.getType()) {
            case 1:
                tv_stature.setText(userInfoEvent.getText());
                // Value 1 is the lowest bucket and is stored as 149. Otherwise the number is
                // parsed from the text, so "170CM" gives 170.
                if (userInfoEvent.getValue() == 1) {   // 150以下
                    editInfo.setHeight(149);
                } else {
                    editInfo.setHeight(Integer.valueOf(userInfoEvent.getText().replace("CM", "")));
                }
                break;
            case 2:
                tv_weight.setText(userInfoEvent.getText());
                // Weight works the same way: value 1 stores 39, and "60KG" stores 60.
                if (userInfoEvent.getValue() == 1) {   // 39以下
                    editInfo.setWeight(39);
                } else {
                    editInfo.setWeight(Integer.valueOf(userInfoEvent.getText().replace("KG", "")));
                }
                break;
            case 3:
                tv_education.setText(userInfoEvent.getText());
                editInfo.setEducation(userInfoEvent.getValue());
                break;
            case 4:

                tv_profession.setText(userInfoEvent.getText());
                editInfo.setJob(userInfoEvent.getValue());
                break;
            case 5:
                tv_income.setText(userInfoEvent.getText());
                editInfo.setIncome(userInfoEvent.getValue());
                break;
            case 6:
                tv_addr.setText(userInfoEvent.getText());
                editInfo.setHouse(userInfoEvent.getValue());
                break;
            case 7:
                tv_car.setText(userInfoEvent.getText());
                editInfo.setCar(userInfoEvent.getValue());
                break;
            case 8:
                tv_feeling.setText(userInfoEvent.getText());
                editInfo.setMarital_status(userInfoEvent.getValue());
                break;
            case 9:
                tv_hope.setText(userInfoEvent.getText());
                editInfo.setWant_gender(userInfoEvent.getValue());
                break;
            case 10:
                tv_description_content.setText(userInfoEvent.getText());
                editInfo.setDeclaration(userInfoEvent.getText());
                break;
            case 11:
                // 删除照片的回调
                if (!"0".equals(userInfoEvent.getText())) {
                    // 记录删除的id
                    deletedPhotoIds.append(userInfoEvent.getText()).append(",");
                }
                if (!StringUtils.isEmpty(userInfoEvent.getPath())) { // 本地地址不为空的时候
                    String loaclUrl = userInfoEvent.getPath();
                    loaclUrl = loaclUrl.replace("file://", "");
                    File localFile = new File(loaclUrl);
                    if (localFile.exists()) {
                        // 删除本地文件
                        localFile.delete();
                    }
                }
                // 更新要删除的id
                editInfo.setPhoto_del_ids(deletedPhotoIds.toString());
                if (photoList.size() == 1 && "ADD".equals(photoList.get(0).getUrl())) { // photoList中只剩添加按钮的时候
                    ll_set_header.setVisibility(View.GONE); // 隐藏
                }
                // 反向重构编辑的模型
                editInfo.getPhotos().clear();
                // Sort is the index in photoList plus one, so with the placeholder at index 0 the
                // first photo gets sort 2.
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity photoInfoEntity = photoList.get(i);
                    if ("ADD".equals(photoInfoEntity.getUrl())) {
                        continue;
                    }
                    photoInfoEntity.setSort(i + 1);
                    editInfo.getPhotos().add(photoInfoEntity);
                }
                break;
            // Upload progress. The entry whose local path matches gets the uploaded url and key,
            // keeps id 0 as a new photo, and takes the reported size unless it is a local .mp4.
            // editInfo's photos are then rebuilt from every non-placeholder entry, which is how
            // checkPhotoUpload's counts and keys come to agree.
            case 12: // 更新photoList集合。
                editInfo.getPhotos().clear();
                PhotoInfoEntity uploaditem = userInfoEvent.getPhotoInfo();  // 获取当前上传照片实体
                for (int i = 0; i < photoList.size(); i++) {
                    PhotoInfoEntity photoInfoEntity = photoList.get(i);
                    if (!StringUtils.isEmpty(photoInfoEntity.getLoaclUrl()) && photoInfoEntity.getLoaclUrl().equals(uploaditem.getLoaclUrl())) {
                        photoInfoEntity.setUrl(uploaditem.getUrl());
                        photoInfoEntity.setKey(uploaditem.getKey());
                        photoInfoEntity.setId(0);
                        if (!photoInfoEntity.getLoaclUrl().endsWith(".mp4")) {   // 不是本地视频地址更新
                            photoInfoEntity.setWidth(uploaditem.getWidth());
                            photoInfoEntity.setHeight(uploaditem.getHeight());
                        }
                    }
                    if (!"ADD".equals(photoInfoEntity.getUrl())) {   // 填充编辑的实体，使用于修改资料保存时候使用
                        editInfo.getPhotos().add(photoInfoEntity);
                    }
                }
                break;
            // Reorder. The sorted list replaces photoList with sort values starting at 1, and a
            // fresh placeholder is always put back at index 0, even when the album is full.
            case 13: // 交友宫格排序之后的数据
                editInfo.getPhotos().clear();
                selectedPhotos = userInfoEvent.getPhotoList();
                for (int i = 0; i < selectedPhotos.size(); i++) {
                    PhotoInfoEntity photoInfoEntity = selectedPhotos.get(i);
                    photoInfoEntity.setSort(i + 1);
                    editInfo.getPhotos().add(photoInfoEntity);
                }
                photoList.clear();
                photoList.addAll(selectedPhotos);
                PhotoInfoEntity photoInfoEntity = new PhotoInfoEntity();
                photoInfoEntity.setUrl("ADD");
                photoList.add(0, photoInfoEntity);
                photosAdapter.notifyDataSetChanged();
                break;
            case 14: // 相册封面
                ll_set_header.setVisibility(View.GONE);
                break;
            // A new recording replaces editInfo's audio, and an is_delete of 1 also hides the
            // approval icon.
            case 15: // 选择了录音
                editInfo.setAudio(userInfoEvent.getAudio());
                if (userInfoEvent.getAudio().getIs_delete() == 1) { // 删除
                    iv_video_status.setVisibility(View.GONE);
                }
                break;
            case 17: // 选择性别二次修改
                tv_gender.setText(userInfoEvent.getText());
                editInfo.setGender(userInfoEvent.getValue());
                break;
            // Changes made on the personal page. The new birthday is written to the baseline
            // rather than to editInfo, so it does not count as an unsaved edit.
            case 18: // 个人主页修改资料回调
                BasicInfoEntity basicInfoEntity = userInfoEvent.getBasicInfo();
                if (!StringUtils.isEmpty(basicInfoEntity.getHeader())) {
                    ImageLoader.INSTANCE.loadImage(img_head, basicInfoEntity.getHeader() + "");
                }
                tv_gender.setText(basicInfoEntity.getSex());
                if (!StringUtils.isEmpty(basicInfoEntity.getBirthday())) {
                    String birthday = basicInfoEntity.getBirthday().replace("-", "/");
                    tv_birthday.setText(birthday);
                    originalEditInfo.setBirthday(Double.valueOf(DateUtils.toTimestamp(birthday)));
                    tv_constellation.setText(DateUtils.getConstellation(birthday));
                }
                break;
            // A photo upload failure closes the spinner and shows a toast, but only if the spinner
            // is still visible.
            case 19:
                if (null != loadingDialog && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                    Toast.makeText(this, "上传交友照片失败", Toast.LENGTH_LONG).show();
                }
                break;
            case 20:
                tv_fage.setText(userInfoEvent.getText());
                editInfo.setWant_age(userInfoEvent.getValue());

                break;
            case 21:
                tv_fheight.setText(userInfoEvent.getText());
                editInfo.setWant_height(userInfoEvent.getValue());
                break;
            case 22:
                tv_fincome.setText(userInfoEvent.getText());
                editInfo.setWant_income(userInfoEvent.getValue());
                break;
            case 23: // 昵称修改
                BasicInfoEntity entity = userInfoEvent.getBasicInfo();
                String nickName = entity.getNickname();
                tv_name.setText(nickName);
                break;
            // The path is the image to display, and the text is the value stored as the dating
            // avatar. An empty path restores the baseline avatar.
            case 24:    // 设置头像完成
                if (!TextUtils.isEmpty(userInfoEvent.getPath())) {    // 图片地址不为空
                    ImageLoader.INSTANCE.loadImage(img_head, userInfoEvent.getPath());
                    editInfo.setMeet_avatar(userInfoEvent.getText()); // 更新相册封面
                } else {
                    editInfo.setMeet_avatar(originalEditInfo.getMeet_avatar());
                }
                break;
            case 25:
                tv_settlements.setText(userInfoEvent.getText());
                editInfo.setHabitation(userInfoEvent.getText());
                break;
            default:
                break;
        }
    }

    /**
     * Continues the avatar-sync save chain, but only for events tagged "type_edit". A successful
     * file upload is registered with uploadAvatar. On ret 0 with data, the avatar view, verify
     * state and personal centre are refreshed, the temporary video frame is deleted, and
     * uploadPhotos continues the save. A failed upload closes the spinner with a toast.
     */
    public void onEvent(AvatarUploadEvent event) { //同步交友头像上传事件
        if ("type_edit".equals(event.getFromType())) {   // 是同步交友头像
            if (event.isSuccess()) { //成功处理
                avatarUploadRequest.uploadAvatar(UserManager.getInstance().getUid() + "", event.getFileKey(), new HttpCallback<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(Call<BaseEntity<ResultUploadAvatarEntity.AvatarEntity>> call, Throwable t, int stateCode) {
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                        }
                        Toast.makeText(EditPersonInfoActivity.this, "上传头像失败", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onOtherRet(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> info, int action) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }
                    @Override
                    public void onSuc(BaseEntity<ResultUploadAvatarEntity.AvatarEntity> info) {
                        if (info.getRet() == 0) {   // 成功
                            if (info.getData() != null) {   // 上传成功
                                BaseSettingUtils.getInstance().clear();
                                SystemCookieUtil.removeCookie();
                                // The returned avatar url is shown with the default icon as
                                // placeholder, and it is recorded through AccountUtils together
                                // with its verify flag.
                                Uri picUri = Uri.parse(info.getData().getAvatar());
                                ImageLoader.INSTANCE.loadImageWithPlaceholder(img_head, picUri, R.mipmap.ic_default_icon);
                                AccountUtils.updateAvatarVerify(info.getData().getIs_avatar_verify(), info.getData().getAvatar());
                                Logger.logWithTag("UploadUserAvatarEvent", "faceUrl===>" + info.getData().getAvatar());
                                Toast.makeText(EditPersonInfoActivity.this, "上传头像成功", Toast.LENGTH_SHORT).show();
                                if (!StringUtils.isEmpty(firstFramePath)) {   // 有视频封面地址
                                    File firstFrameFile = new File(firstFramePath);
                                    if (firstFrameFile.exists()) {  // 存在
                                        firstFrameFile.delete();// 删除当前的视屏封面
                                        Logger.debug("删除本地视频封面成功");
                                    }
                                }
                                MyApplication.getBus().post(new PersonalCenterRefreshEvent());  // 刷新个人中心页面的数据
                                uploadPhotos();
                            } else {
                                Toast.makeText(EditPersonInfoActivity.this, info.getText(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
            } else {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                Toast.makeText(this, "上传头像失败", Toast.LENGTH_SHORT).show();
            }
        }

    }


    /**
     * Reloads the account birthday when user info changes elsewhere.
     */
    public void onEvent(UpdateUserInfoEvent event) {
        fillUserBirthday();
    }

    private void extractVideoFrame(String videoPath) {
        try {
            if (videoPath.contains("file://")) {
                videoPath = videoPath.replace("file://", "");
            }
            MediaMetadataRetriever retriever = null;
            retriever = new MediaMetadataRetriever();
            File videoFile = new File(videoPath);
            if (videoFile.exists()) {
                retriever.setDataSource(videoFile.getAbsolutePath());
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap != null) {
                    // 保存位图到文件
                    String firstFrame = StoragePaths.ROOT + "edit_person_info" + File.separator + System.currentTimeMillis() + "_crop.jpg";


                    try {
                       FileOutputStream fos = new FileOutputStream(firstFrame);
                       bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);  // 80是图片质量
                       fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    File crop = new File(firstFrame);
                    if (crop.exists()) {
                        Logger.debug("第一帧图片文件存在");
                        MyApplication.setSync_avatar_path(firstFrame);//记录截取的视频第一帧图片
                        firstFramePath = firstFrame;
                        Intent uploadIntent = new Intent(mContext, UpLoadService.class);
                        uploadIntent.putExtra("type", 7);
                        uploadIntent.putExtra("from_type", "type_edit");
                        startService(uploadIntent);
                    } else {
                        Logger.debug("第一帧图片文件不存在");
                    }
                }
            } else {
                Logger.debug("视频文件不存在");
            }
            // release runs only when nothing earlier in the try has thrown.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
