/*
 * Page where a user arriving from a third-party login picks a username and gender, then registers,
 * with Intent extras from the previous page supplying defaults and the third-party ids.
 * choseGender keeps the three selection flags, icons and label colors in step, and
 * updateNextButtonState gates btn_next on them. Pressing btn_next locks the form, checks the
 * privacy agreement when the service row is shown, validates the input and calls registerUser. Its
 * RegisterCallback then re-enables the form on failure or moves on to the avatar page. When no
 * phone extra is present, a link lets the user bind an existing account instead.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;

import api.RegisterApi;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialog.ProgressDialogFactory;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.util.AgreementUtils;
import net.duohuo.magapp.dzrw.util.LoginScreenRegistry;
import net.duohuo.magapp.dzrw.wedgit.ClearableEditText;
import net.duohuo.magapp.dzrw.wedgit.dialog.PrivacyConfirmDialog;

import apiclient.ApiClient;

import x6.DeviceIdProvider;

/**
 * 完善用户资料页面
 */
public class ThirdLoginFillUserInfoActivity extends BaseActivity implements View.OnFocusChangeListener {

    @BindView(R.id.et_username)
    ClearableEditText mUsernameEditText;
    @BindView(R.id.icon_regist_male)
    ImageView icon_regist_male;
    @BindView(R.id.icon_regist_female)
    ImageView icon_regist_female;
    @BindView(R.id.btn_next)
    VariableStateButton btn_next;
    @BindView(R.id.v_username_divider)
    View v_username_divider;
    @BindView(R.id.tv_male_label)
    TextView tv_male_label;
    @BindView(R.id.tv_female_label)
    TextView tv_female_label;
    @BindView(R.id.icon_regist_baomi)
    ImageView icon_regist_baomi;
    @BindView(R.id.tv_baomi_label)
    TextView tv_baomi_label;

    @BindView(R.id.iv_privacy_userinfo)
    ImageView iv_isselect_privacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.ll_service)
    LinearLayout llService;

    /**
     * Third-party name read from the third_login_username extra in initView; it prefills the
     * username field, is sent as the nickname parameter and is forwarded on the bind-account path.
     */
    public String thirdUsername;
    /**
     * Selected gender code: 1 sets maleSelected, 2 femaleSelected, 0 baomiSelected. It defaults to
     * 2 and is overwritten by initView and by each choseGender call.
     */
    public int gender = 2;
    /**
     * After any choseGender call with 0, 1 or 2, exactly one of these three flags is true;
     * submitRegistration requires one of them.
     */
    public boolean maleSelected = false;
    public boolean femaleSelected = false;
    public boolean baomiSelected = false;
    /**
     * Toggled by the privacy icon; btn_next consults it only while the service row is visible.
     */
    public boolean privacyAgreed = false;

    /**
     * Created in initView and shown by registerUser, and the RegisterCallback paths dismiss it, so
     * initView must run before any submit.
     */
    public ProgressDialog progressDialog;

    /**
     * The icon and the label of each option call choseGender with the same code, so either tap
     * target selects it; the text watcher's three methods are empty.
     */
    private void initListener() {
        mUsernameEditText.setOnFocusChangeListener(this);
        icon_regist_male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        icon_regist_female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });

        tv_male_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(1);
            }
        });
        tv_female_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(2);
            }
        });

        icon_regist_baomi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });

        tv_baomi_label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choseGender(0);
            }
        });
        mUsernameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    private void initView() {
        thirdUsername = getIntent().getStringExtra("third_login_username");
        mUsernameEditText.setText(thirdUsername);
        progressDialog = ProgressDialogFactory.create(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage(getString(R.string.registering));
        String gender_str = getIntent().getStringExtra("third_login_gender");
        // Only an exact match with the one string compared here picks 1. Null, empty or any other
        // value picks 2, so the 2 option starts selected by default.
        if (StringUtils.isEmpty(gender_str) || !gender_str.equals("男")) {
            gender = 2;
        } else {
            gender = 1;
        }
        // Applies the flags and visuals for the starting gender; this touches bound views, so it
        // relies on ButterKnife.bind having run in init.
        choseGender(gender);
        //手机号第三方绑定
        String phone = getIntent().getStringExtra("phone");
        // With no phone extra, the bind-account link and the service-agreement row are shown, and
        // btn_next then requires privacy agreement; with a phone, both are hidden.
        if (StringUtils.isEmpty(phone)) {
            tvBindAccount.setVisibility(View.VISIBLE);
            llService.setVisibility(View.VISIBLE);
        } else {
            tvBindAccount.setVisibility(View.GONE);
            llService.setVisibility(View.GONE);
        }

        initListener();
    }

    /**
     * 配置用户信息并注册
     */
    private void submitRegistration() {
        // Trims the name before the empty check, so a name of only spaces is rejected with a toast
        // and the inputs are re-enabled.
        String username = mUsernameEditText.getText().toString().trim();
        if (StringUtils.isEmpty(username)) {
            setViewEnableStatus(true);
            Toast.makeText(mContext, getResources().getString(R.string.input_username), Toast.LENGTH_SHORT).show();
            return;
        } else if (femaleSelected || maleSelected || baomiSelected) {
            String phone = getIntent().getExtras().getString("phone");
            // 设备ID
            String black_box = DeviceIdProvider.getDeviceId(getApplicationContext());
            int needBindThird = 1; //是否需要绑定第三方
            String thirdPartyType = getIntent().getStringExtra("third_login_type");
            String openId = getIntent().getStringExtra("third_login_open_id");
            String unionId = getIntent().getStringExtra("third_login_unionId");
            String third_avater = getIntent().getStringExtra("third_login_usericon");
            registerUser(username, gender, phone, needBindThird, thirdPartyType, openId, unionId, third_avater, black_box);
        } else {
            setViewEnableStatus(true);
            Toast.makeText(mContext, getString(R.string.warn_regist_select_gender), Toast.LENGTH_SHORT).show();
            return;
        }
    }

    /**
     * Called with false before every submit and with true by each failure path; it covers the name
     * field, the male and female icons and btn_next.
     */
    public void setViewEnableStatus(boolean enableStatus) {
        mUsernameEditText.setEnabled(enableStatus);
        icon_regist_female.setEnabled(enableStatus);
        icon_regist_male.setEnabled(enableStatus);
        btn_next.setEnabled(enableStatus);
    }

    /**
     * Stores the code first, then sets the matching flag and swaps icons and label colors. A code
     * other than 0, 1 or 2 matches no case, so gender changes while the flags and visuals keep
     * their previous state. Each valid case ends by refreshing btn_next.
     */
    public void choseGender(int selectGender) {
        this.gender = selectGender;
        switch (gender) {
            case 1:
                maleSelected = true;
                femaleSelected = false;
                baomiSelected = false;
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_selected);
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_male_selected));
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;
            case 2:
                femaleSelected = true;
                maleSelected = false;
                baomiSelected = false;
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_normal);
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_gender_unselected));
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_selected);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_female_selected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                updateNextButtonState();
                break;

            case 0:
                femaleSelected = false;
                maleSelected = false;
                baomiSelected = true;
                icon_regist_female.setBackgroundResource(R.mipmap.icon_new_regist_female_normal);
                icon_regist_male.setBackgroundResource(R.mipmap.icon_new_regist_male_normal);
                icon_regist_baomi.setBackgroundResource(R.mipmap.icon_new_regist_baomi_selected);
                tv_female_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_male_label.setTextColor(ContextCompat.getColor(mContext, R.color.color_gender_unselected));
                tv_baomi_label.setTextColor(getResources().getColor(R.color.color_4B8DFF));
                updateNextButtonState();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so a finished login closes only live pages.
        LoginScreenRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LoginScreenRegistry.getInstance().unregister(this);
    }

    /**
     * Uses setClickable rather than setEnabled, so it leaves the enabled state set by
     * setViewEnableStatus alone. The name is checked untrimmed here, so a name of only spaces
     * passes this gate and is caught by submitRegistration.
     */
    private void updateNextButtonState() {
        if ((maleSelected || femaleSelected || baomiSelected) && !StringUtils.isEmpty(mUsernameEditText.getText().toString())) {
            btn_next.setClickable(true);
        } else {
            btn_next.setClickable(false);
        }
    }

    @Override
    public void setAppTheme() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Registered only on the username field in initListener; colors its divider by focus.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        int id = view.getId();
        if (id == R.id.et_username) {
            if (hasFocus) {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
            } else {
                v_username_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
            }
        }

    }

    public final void registerUser(final String nickName, final int gender, String phone, int needBindThird, final String thirdPartyType,
                                   final String openId, final String unionId, final String avatarUrl, String blackBox) {
        // Shows the spinner before the request; each RegisterCallback reply path dismisses it.
        progressDialog.show();

        HashMap<String, Object> params = new HashMap<>();
        params.put("username", nickName);
        params.put("gender", gender);
        // Appending "" turns a missing comeType into the text "null", so only an explicit "umeng"
        // value takes the first branch.
        String comeType = getIntent().getStringExtra("comeType") + "";
        if ("umeng".equals(comeType)) {
            // In the umeng case the phone is not sent even when present, and a missing record id
            // is sent as the text "null".
            params.put("umeng_record_id", getIntent().getStringExtra("umeng_record_id") + "");
        } else if (!TextUtils.isEmpty(phone) && !"null".equals(phone)) {
            params.put("phone", phone + "");
        }

        params.put("needBindThird", needBindThird);
        params.put("thirdPartyType", thirdPartyType);
        params.put("openId", openId);
        params.put("unionId", unionId);
        params.put("black_box", blackBox);
        // The edited username and the original third-party name are sent separately, as username
        // and nickname.
        params.put("nickname", thirdUsername);
        // The callback captures the third-party ids, avatar URL and gender so that, after ret 0,
        // it can save the account and open the avatar page.
        ApiClient.getInstance()
                .create(RegisterApi.class)
                .register(params)
                .enqueue(new RegisterCallback(this, thirdPartyType, openId, unionId, avatarUrl, gender));
    }

    @OnClick({R.id.rl_finish, R.id.btn_next, R.id.iv_privacy_userinfo, R.id.tv_bind_account, R.id.tv_service})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_bind_account:
                // Forwards the third-party extras unchanged to BindAccountActivity, except the
                // username, which comes from thirdUsername; this page is not finished.
                String loginType = getIntent().getStringExtra("third_login_type");
                String openId = getIntent().getStringExtra("third_login_open_id");
                String unionId = getIntent().getStringExtra("third_login_unionId");
                String nickname = getIntent().getStringExtra("third_login_nickname");
                String gender = getIntent().getStringExtra("third_login_gender");
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", thirdUsername);
                intent.putExtra("third_login_unionId", unionId);
                intent.putExtra("third_login_open_id", openId);
                intent.putExtra("third_login_type", loginType);
                intent.putExtra("third_login_nickname", nickname);
                intent.putExtra("third_login_gender", gender);
                mContext.startActivity(intent);
                break;
            case R.id.btn_next:
                // The service row is visible only when no phone extra was given, and only then
                // must the privacy flag be set. Otherwise the privacy dialog is shown, and its
                // callback performs the submit.
                if (llService.getVisibility() == View.VISIBLE) {
                    if (!privacyAgreed) {
                        PrivacyConfirmDialog privacyConfirmDialog = new PrivacyConfirmDialog(mContext);
                        privacyConfirmDialog.show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Keeps the same lock-then-submit order as the other branches, so
                                // the inputs stay disabled while the request runs.
                                setViewEnableStatus(false);
                                submitRegistration();
                                return null;
                            }
                        });
                    } else {
                        setViewEnableStatus(false);
                        submitRegistration();
                    }

                } else {
                    setViewEnableStatus(false);
                    submitRegistration();
                }
                break;
            case R.id.tv_service:
                AgreementUtils.openServiceAgreement(mContext);
                break;
            case R.id.iv_privacy_userinfo:
                // Flips the agreement flag and its checkbox icon on each tap.
                if (privacyAgreed) {
                    privacyAgreed = false;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                } else {
                    privacyAgreed = true;
                    iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
        }
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView and precede initView, which reads the bound
        // views.
        setContentView(R.layout.activity_regist_user_info);
        ButterKnife.bind(this);
        setSlideBack();
        initView();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Gives the registration callbacks access to the page's context.
     */
    public static Context contextOf(ThirdLoginFillUserInfoActivity activity) {
        // mContext is the context field inherited from BaseActivity.
        return activity.mContext;
    }
}
