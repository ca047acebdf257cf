/*
 * Runs the SMS-code login screen. init picks a layout from the configured style, binds views and
 * asks for the base setting; onBaseSettingReceived then sets up the country prefix and queries the
 * image captcha, which fills verifyMode and sessKey. Text watchers and a countdown timer move the
 * get-code control between three states through setGetMessageState. Sending a code needs a valid
 * phone, a captcha when verifyMode is 1, and privacy consent when canStPrivacy is set. Login posts
 * phone and code; on ret 0 it waits one second, saves the user, closes the registered login
 * screens and finishes this one.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.LoginJumpUtils;
import com.qianfanyun.base.util.StringCheckUtils;
import com.qianfanyun.base.util.UserLoginUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.dzrw.MainTabActivity;
import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.entity.login.CountryDetailEntity;
import net.duohuo.magapp.dzrw.entity.login.v5_0.ImgVerifyCodeEntity;
import net.duohuo.magapp.dzrw.util.AccountUtils;
import net.duohuo.magapp.dzrw.util.PhoneUtils;
import net.duohuo.magapp.dzrw.util.ThirdPartyLoginHelper;
import net.duohuo.magapp.dzrw.util.AgreementUtils;
import net.duohuo.magapp.dzrw.util.BackgroundUtils;
import net.duohuo.magapp.dzrw.util.LinkTextUtils;
import net.duohuo.magapp.dzrw.util.LoginScreenRegistry;
import net.duohuo.magapp.dzrw.wedgit.WarningView;
import net.duohuo.magapp.dzrw.wedgit.dialog.PrivacyConfirmDialog;

import account.UserManager;

import api.RegisterApi;

import callback.HttpCallback;

import dialog.ProgressDialogFactory;

import apiclient.ApiClient;

import retrofit2.Call;

import statistics.StatisticsManager;

/**
 * 短信验证码登录页面
 */
public class LoginSmsActivity extends BaseActivity implements View.OnClickListener, BaseSettingObserver {
    /**
     * Values for setGetMessageState. IDLE is used while the phone field is empty, READY while it
     * has text or after a countdown ends, and COUNTING_DOWN only after a send returns ret 0.
     */
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_COUNTING_DOWN = 3;

    /**
     * startCountDown multiplies this by 1000, so the timer runs for 90000 ms and ticks every 1000
     * ms. STATE_COUNTING_DOWN also uses it for the first label, so both show 90.
     */
    public static final int COUNTDOWN_SECONDS = 90; // 默认倒计时90秒
    /**
     * updateLoginButton switches only this button's clickability, not its enabled state.
     * initLoadingDialogs starts it unclickable.
     */
    @BindView(R.id.btn_login)
    VariableStateButton btn_login;

    @BindView(R.id.giv_bg)
    ImageView givBg;
    /**
     * Shows the decoded captcha bitmap. Once a captcha has loaded, tapping it fetches a fresh one.
     */
    @BindView(R.id.imv_check)
    ImageView imv_check;
    /**
     * Visible only while the last captcha response reported verifyMode 1.
     */
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    /**
     * 获取短信验证码
     */
    @BindView(R.id.tv_get_message)
    TextView tv_get_message;

    @BindView(R.id.rl_finish)
    RelativeLayout rl_finish;

    @BindView(R.id.tv_regist)
    TextView tv_regist;

    @BindView(R.id.tv_forget)
    TextView tv_forget;
    /**
     * 用户手机号所属国家
     */
    @BindView(R.id.tv_country)
    TextView tv_country;
    /**
     * 用户手机号区号
     */
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rl_country)
    RelativeLayout rl_country;
    /**
     * setupCountrySelector and onEvent set this field's length filter. Its watcher drives the
     * get-code state and the login button.
     */
    @BindView(R.id.et_phone)
    EditText et_phone;
    /**
     * Read only when verifyMode is 1. It is cleared after a send that returns a nonzero, non-709
     * ret.
     */
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.rl_check_sms)
    RelativeLayout rlCheckSms;
    /**
     * requestSmsCode clears this field before each send, so a code typed for an earlier request is
     * dropped.
     */
    @BindView(R.id.et_check_sms)
    EditText et_check_sms;
    @BindView(R.id.tv_password_login)
    TextView tv_password_login;
    @BindView(R.id.tv_des_privacy)
    TextView tvDescPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_phone)
    LinearLayout llPhone;
    /**
     * Shows the validation messages from requestSmsCode and onLoginClicked.
     */
    @BindView(R.id.warningview)
    WarningView warningView;
    /**
     * 手机号输入框下划线
     */
    public View phoneLine;
    /**
     * 图片验证码输入框下划线
     */
    public View checkLine;
    /**
     * 短信验证码输入框下划线
     */
    public View checkSmsLine;
    /**
     * Runs the same register action as tv_regist (navigateToRegist(false)).
     */
    @BindView(R.id.tv_regist_login)
    TextView registTv;
    /**
     * updatePrivacyIcon swaps its selected and unselected images.
     */
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;// 选择隐私协议

    /**
     * Shown just before loginWithSms. It is dismissed on network failure, on a nonzero ret, or at
     * the end of the delayed success steps.
     */
    public ProgressDialog loginDialog;
    /**
     * Shown by requestSmsCode before the async send. onAfter of sendSmsCode dismisses it whatever
     * the outcome.
     */
    public ProgressDialog sendingDialog;
    /**
     * init sets both activity and context to this instance.
     */
    public Activity activity;
    public Context context;
    /**
     * Non-null only while a countdown runs. setGetMessageState returns early while it is set, so
     * typing cannot switch the control back to READY or IDLE mid-countdown, and a second timer
     * cannot start. onDestroy cancels it.
     */
    public CountDownTimer smsTimer;

    /**
     * Set from each captcha response. It decides whether the captcha is required in onClick,
     * requestSmsCode and updateLoginButton.
     */
    public int verifyMode = 0;//是否需要图片验证：0->关闭，1->开启
    /**
     * Empty until the first captcha response replaces it. It is sent with every SMS request and
     * with every captcha refresh.
     */
    public String sessKey = ""; //sessKey
    /**
     * Stays "2" unless the login config supplies a style. "1" selects the layout without a
     * background, with plain icons and underline focus colours.
     */
    public String style = "2";//判定当前样式
    /**
     * init overwrites this from the intent extra, which defaults to true. When it is true and the
     * box is unchecked, sending a code or logging in first opens PrivacyConfirmDialog.
     */
    public boolean canStPrivacy = false;//是否需要勾选同意隐私协议
    public ThirdPartyLoginHelper lifecycleHelper;
    /**
     * Changed only through updatePrivacyIcon.
     */
    public boolean privacyChecked = false;// 隐私协议选中状态

    /**
     * 根据配置控制登录界面的显示样式
     */
    @Override
    public void init(Bundle savedInstanceState) {
        // Any missing link in this config chain throws. So does a null style reaching equals
        // below. The catch then loads the default layout and style keeps "2".
        try {
            Login loginV6 = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (loginV6 != null) {
                style = loginV6.getStyle();
                if (style.equals("1")) {
                    setContentView(R.layout.activity_sms_login_nobg);
                    // These underline views exist only in the style "1" layout. In other styles
                    // they stay null, and their focus listeners are never installed.
                    phoneLine = findViewById(R.id.v_edit_num);
                    checkLine = findViewById(R.id.v_edit_codeIv);
                    checkSmsLine = findViewById(R.id.v_edit_codeSms);
                } else {
                    setContentView(R.layout.activity_sms_login);
                }
            } else {
                setContentView(R.layout.activity_sms_login);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            setContentView(R.layout.activity_sms_login);
        }
        // Binding must follow setContentView, because ButterKnife looks the ids up in whichever
        // layout was chosen above.
        ButterKnife.bind(this);
        // Lets onEvent receive the country picked in SelectCountryActivity. onDestroy undoes it.
        MyApplication.getBus().register(this);
        setSlideBack();
        activity = this;
        context = this;
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Style "1" uses the raw unchecked icon. Every other style tints it white, matching
        // updatePrivacyIcon.
        if ("1".equals(style)) {
            iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
        }
        if (getIntent() != null) {
            // The prefill runs before setListener attaches the text watchers, so it does not
            // trigger them.
            String phone = getIntent().getStringExtra("phone");
            if (!StringUtils.isEmpty(phone)) {
                et_phone.setText(phone);
            }
            // An absent extra counts as true, so the consent check applies by default.
            canStPrivacy = getIntent().getBooleanExtra("canStPrivacy", true);
            if (canStPrivacy) {
                tvDescPrivacy.setText("我已阅读并同意");
                iv_privacy.setVisibility(View.VISIBLE);
            } else {
                iv_privacy.setVisibility(View.GONE);
            }
        }
        LinkTextUtils.Companion.setupAgreementText(tvDescPrivacy, tvService, tvPrivacy);
        setListener();
        // Besides building both dialogs, this makes the login button unclickable and the get-code
        // control IDLE.
        initLoadingDialogs();

        // The loading view stays up until the captcha query's onAfter, or until a base-setting
        // failure replaces it with a retry message.
        mLoadingView.showLoading(false);
        BackgroundUtils.setLoginBackground(givBg);
        // The answer arrives in onBaseSettingReceived. Both the country prefix and the captcha
        // query wait for it.
        BaseSettingUtils.getInstance().requestBaseSetting(this);
    }

    /**
     * With country codes on (flag 1), shows the selector with the default country and prefix, adds
     * top margins to the button and title, and limits the length by prefix. Otherwise it hides the
     * selector and fixes the limit at 11 characters.
     */
    private void setupCountrySelector() {
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            rl_country.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_phone.setText(BaseSettingUtils.getInstance().getCountryCode());
            rl_country.setOnClickListener(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) btn_login.getLayoutParams();
            layoutParams.setMargins(0, NetworkUtils.dp2px(this, 25f), 0, 0);
            btn_login.setLayoutParams(layoutParams);
            // The length limit follows the default prefix until another country is picked.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneUtils.getPhoneMaxLength(BaseSettingUtils.getInstance().getCountryCode()))};
            et_phone.setFilters(filters);
            LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) tvTitle.getLayoutParams();
            layoutParams2.setMargins(0, NetworkUtils.dp2px(this, 35f), 0, 0);
            tvTitle.setLayoutParams(layoutParams2);
        } else {
            rl_country.setVisibility(View.GONE);
            // In style "1", tv_phone stays visible as a plain label instead of a prefix.
            if (style.equals("1")) {
                tv_phone.setVisibility(View.VISIBLE);
                tv_phone.setText("手机号");
            } else {
                tv_phone.setVisibility(View.GONE);
            }

            // Without country codes the limit is fixed at 11 characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(11)};
            et_phone.setFilters(filters);
        }
    }

    /**
     * 启动倒计时
     */
    private void startCountDown() {
        // Each tick shows whole seconds left, truncated. For example, 45500 ms remaining gives
        // 45500 / 1000 = 45 and shows "45秒后重获".
        smsTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_get_message.setText((millisUntilFinished / 1000) + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Cleared before the state change, because setGetMessageState ignores every call
                // while smsTimer is non-null.
                smsTimer = null;
                setGetMessageState(STATE_READY);
            }
        };
        smsTimer.start();
    }

    /**
     * 发送短信验证码
     */
    private void sendSmsCode(String phone, String code) {
        // type is always 2. code stays null when verifyMode is 0 and is put into the map as a null
        // value.
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("type", 2);
        params.put("sessKey", sessKey);
        ApiClient.getInstance().create(RegisterApi.class).sendSmsCode(params).enqueue(
                new HttpCallback<BaseEntity<String>>() {

                    @Override
                    public void onFail(Call<BaseEntity<String>> call, Throwable t, int errCode) {
                        // A network failure only shows a toast with the error code. The get-code
                        // control keeps its current state, so the user can retry at once.
                        Toast.makeText(mContext, "网络错误（" + errCode + "）", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> data, int ret) {
                        // ret 709 opens registration with the typed phone. Any other nonzero ret
                        // refreshes the captcha (when enabled) with the current sessKey and clears
                        // the captcha input.
                        if (ret == 709) {//用户不存在
                            navigateToRegist(true);
                        } else {
                            if (verifyMode == 1) {//需要图片验证码时，每次请求失败都重新获取图片验证码
                                isAllowOpenImageVerify_v5(sessKey);
                            }
                            et_check.setText("");
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        try {
                            // The countdown starts only when ret is 0.
                            if (data.getRet() == 0) {
                                setGetMessageState(STATE_COUNTING_DOWN);
                            }
                        } catch (Resources.NotFoundException exception) {
                            exception.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {
                        if (sendingDialog != null && sendingDialog.isShowing()) {
                            sendingDialog.dismiss();
                        }
                    }
                });
    }


    /**
     * 申请短信验证码
     */
    private void requestSmsCode() {
        // With country codes on, the sent phone is the prefix text, one space, then the number.
        // For example, prefix "+44" and number "7700900123" give "+44 7700900123". Otherwise only
        // the number is sent.
        String phone;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            phone = tv_phone.getText().toString().trim() + " " + et_phone.getText().toString().trim();
            // Validation gets the untrimmed number text, while the value sent is trimmed.
            if (!PhoneUtils.isPhoneValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            phone = et_phone.getText().toString().trim();
            if (!PhoneUtils.isPhoneValid(PhoneUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String code = null;
        // The captcha is checked only when verifyMode is 1. Otherwise code stays null for
        // sendSmsCode.
        if (verifyMode == 1) {
            code = et_check.getText().toString();
            if (StringUtils.isEmpty(code)) {
                warningView.showWarning(getResources().getString(R.string.check_verify_code));
                return;
            }
        }
        // The dialog goes up before the asynchronous send. sendSmsCode's onAfter takes it down.
        sendingDialog.show();
        et_check_sms.setText("");
        sendSmsCode(phone, code);
    }

    /**
     * 设置按钮状态
     */
    private void setGetMessageState(int state) {
        // This guard also blocks STATE_COUNTING_DOWN while a timer runs, so at most one countdown
        // is active. The first state change that takes effect afterwards is READY, from onFinish.
        if (smsTimer != null) {
            return;
        }
        switch (state) {
            case STATE_IDLE:
                tv_get_message.setClickable(true);
                if (style.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#4c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.parseColor("#99FFFFFF"));
                }
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_READY:
                tv_get_message.setClickable(true);
                tv_get_message.setTextColor(Color.parseColor("#507daf"));
                tv_get_message.setText(R.string.get_sms_code);
                break;
            case STATE_COUNTING_DOWN:
                tv_get_message.setClickable(false);
                if (style.equals("1")) {
                    tv_get_message.setTextColor(Color.parseColor("#554c9ee8"));
                } else {
                    tv_get_message.setTextColor(Color.WHITE);
                }
                // The label shows the full count before the timer's first tick replaces it.
                tv_get_message.setText(COUNTDOWN_SECONDS + "秒后重获");
                // startCountDown assigns smsTimer, which freezes the state until the timer
                // finishes or is cancelled.
                startCountDown();
                break;
        }
    }

    /**
     * smsTimer is still null here, so the final IDLE call takes effect.
     */
    private void initLoadingDialogs() {
        btn_login.setClickable(false);
        sendingDialog = ProgressDialogFactory.create(this);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));

        loginDialog = ProgressDialogFactory.create(this);
        loginDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        loginDialog.setMessage("正在登录");
        setGetMessageState(STATE_IDLE);
    }

    /**
     * 手机号输入监听，更新获取验证码按钮和登录按钮的状态
     */
    private class PhoneChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (!StringCheckUtils.isDigits(s.toString())) {
                Toast.makeText(context, "手机号码必须为纯数字", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(s.toString())) {
                setGetMessageState(STATE_READY);
            } else {
                setGetMessageState(STATE_IDLE);
            }
            updateLoginButton();
        }
    }

    /**
     * The get-code state here follows the phone field, not the captcha text. A captcha edit
     * re-applies the phone-based state and rechecks the login button.
     */
    private class CheckChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (!StringUtils.isEmpty(et_phone.getText().toString())) {
                setGetMessageState(STATE_READY);
            } else {
                setGetMessageState(STATE_IDLE);
            }
            updateLoginButton();
        }
    }

    /**
     * Only the login button depends on the SMS code field.
     */
    private class SmsChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateLoginButton();
        }
    }

    /**
     * 验证登陆按钮是否可用
     */
    private void updateLoginButton() {
        // With verifyMode 0 the button needs a phone and an SMS code. With 1 it also needs the
        // captcha. Only clickability changes, so onLoginClicked repeats its own checks.
        String phone = "" + et_phone.getText().toString();
        String check = "" + et_check.getText().toString();
        String sms = "" + et_check_sms.getText().toString();
        if (verifyMode == 0) {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(sms)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        } else {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(sms) && !StringUtils.isEmpty(check)) {
                btn_login.setClickable(true);
            } else {
                btn_login.setClickable(false);
            }
        }
    }

    /**
     * ButterKnife routes these three ids here. setListener registers the other clickable views by
     * hand, and all of them share this switch.
     */
    @OnClick({R.id.tv_service, R.id.tv_privacy, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //获取短信验证码
            case R.id.tv_get_message:
                if (StringUtils.isEmpty(et_phone.getText().toString())) {
                    Toast.makeText(activity, "请填写手机号", Toast.LENGTH_SHORT).show();
                } else if (verifyMode == 1 && StringUtils.isEmpty(et_check.getText().toString())) {
                    Toast.makeText(activity, "请先输入图片验证码", Toast.LENGTH_SHORT).show();
                } else {
                    // Consent is needed only when canStPrivacy is true and the box is unchecked.
                    // Accepting the dialog ticks the box first, then sends.
                    if (!canStPrivacy || privacyChecked) {
                        requestSmsCode();
                    } else {
                        PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(mContext);
                        dialog.show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                updatePrivacyIcon(true);
                                requestSmsCode();
                                // Returning null satisfies the Function0<Unit> signature.
                                return null;
                            }
                        });

                    }
                }
                break;
            //选择国家界面
            case R.id.rl_country:
                // The chosen country comes back through the bus in onEvent, not through an
                // activity result.
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            //关闭当前页面
            case R.id.rl_finish:
                finish();
                break;
            //跳转注册
            case R.id.tv_regist:
            case R.id.tv_regist_login:
                navigateToRegist(false);
                break;
            //跳转忘记密码界面
            case R.id.tv_forget:
                LoginJumpUtils.jumpForgetPassword(this);
                break;
            //跳转密码登录界面
            case R.id.tv_password_login:
                Intent intent = new Intent(this, LoginActivity.class);
                if (getIntent() != null) {
                    // fill_account is passed on, defaulting to true. isPwd is true and check_login
                    // is false.
                    intent.putExtra("fill_account", getIntent().getBooleanExtra("fill_account", true));
                }
                intent.putExtra("check_login", false);
                intent.putExtra("isPwd", true);
                startActivity(intent);
                // Finishing after the start lets the password screen take this screen's place.
                finish();
                break;
            //跳转服务条款
            case R.id.tv_service:
                AgreementUtils.openServiceAgreement(mContext);
                break;
            //跳转隐私条款
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyAgreement(mContext);
                break;
            //登录按钮点击事件
            case R.id.btn_login:
                onLoginClicked();
                break;
            case R.id.iv_select_privacy_login:
                if (privacyChecked) {
                    updatePrivacyIcon(false);
                } else {
                    updatePrivacyIcon(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds and validates the phone the same way requestSmsCode does, then rejects an empty SMS
     * code. AccountUtils.interceptLogin can stop the flow. After the consent check it disables
     * inputs, shows the dialog and calls loginWithSms. The captcha is not checked here.
     */
    public final void onLoginClicked() {
        String phone;
        String intelcode = "";
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            intelcode = tv_phone.getText().toString().trim();
            phone = intelcode + " " + et_phone.getText().toString().trim();
        } else {
            phone = et_phone.getText().toString().trim();
        }
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            if (!PhoneUtils.isPhoneValid(tv_phone.getText().toString().trim(), et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneUtils.isPhoneValid(PhoneUtils.DEFAULT_PREFIX, et_phone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        String sms = et_check_sms.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            warningView.showWarning("手机号不能为空！");
            return;
        } else if (StringUtils.isEmpty(sms)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }
        // A true result ends the login here, before any dialog or request.
        if (AccountUtils.interceptLogin(context, phone)) return;
        // intelcode is assigned twice, so it is not effectively final and the anonymous class
        // cannot capture it directly.
        String finalIntelcode = intelcode;
        String finalPhone = phone;
        if (canStPrivacy && !privacyChecked) {
            PrivacyConfirmDialog dialog = new PrivacyConfirmDialog(mContext);
            dialog.show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Inputs are locked before the request. loginWithSms unlocks them on failure
                    // or on a nonzero ret.
                    setInputsEnabled(false);
                    loginDialog.show();
                    // The country name is read from the label when the user confirms. The label
                    // holds the default country or the last one picked.
                    String countryName = tv_country.getText().toString();
                    loginWithSms(finalPhone, sms, finalIntelcode, countryName);
                    return null;
                }
            });
        } else {
            setInputsEnabled(false);
            loginDialog.show();
            String countryName = tv_country.getText().toString();
            loginWithSms(phone, sms, intelcode, countryName);
        }
    }

    /**
     * Registration modes 1 and 2 open phone registration: the one-click screen when LoginJumpUtils
     * allows it, otherwise phone identification. The typed phone goes along only when bringPhone
     * is true. Any other mode opens user-info registration with canStPrivacy true.
     */
    public final void navigateToRegist(boolean bringPhone) {
        if (BaseSettingUtils.getInstance().getRegisterMode() == 1 || BaseSettingUtils.getInstance().getRegisterMode() == 2) {
            Intent intent;
            if (LoginJumpUtils.canOneClickLogin(activity)) {
                intent = new Intent(activity, OneClickRegisterActivity.class);
            } else {
                intent = new Intent(activity, RegistIdentifyPhoneActivity.class);
            }
            if (bringPhone) {
                intent.putExtra("phone", et_phone.getText().toString());
            }
            startActivity(intent);
        } else {
            Intent intent = new Intent(context, RegistUserInfoActivity.class).putExtra("canStPrivacy", true);
            startActivity(intent);
        }
    }


    /**
     * Posts phone and verifyCode. onFail and onOtherRet dismiss the dialog and unlock the inputs.
     * On ret 0, the steps below run one second later on the main thread. The success path does not
     * unlock the inputs, because the screen finishes.
     */
    public final void loginWithSms(String phone, String code, String intelcode, String countryName) {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("verifyCode", code);
        ApiClient.getInstance().create(RegisterApi.class).loginWithSms(params).enqueue(
                new HttpCallback<BaseEntity<UserDataEntity>>() {
                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int errCode) {
                        setInputsEnabled(true);
                        loginDialog.dismiss();
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> data, int ret) {
                        loginDialog.dismiss();
                        setInputsEnabled(true);
                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> data) {
                        if (data.getRet() == 0) {
                            // postDelayed runs the Runnable on the UI thread after 1000 ms,
                            // through btn_login's message queue.
                            btn_login.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    UserDataEntity userDataEntity = data.getData();
                                    // Country and prefix are stored only with country codes on.
                                    // Otherwise both are set to empty strings.
                                    if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
                                        userDataEntity.setCountry(countryName + "");
                                        userDataEntity.setIntelcode(intelcode + "");
                                    } else {
                                        userDataEntity.setCountry("");
                                        userDataEntity.setIntelcode("");
                                    }

                                    // The user is saved with login type "phone" before the
                                    // statistics call and the isLogin check below.
                                    UserLoginUtils.saveLoginUser(context, userDataEntity, "phone");
                                    StatisticsManager.getInstance().appLoginV2(userDataEntity.getUser_id() + "");
                                    // Both sync outcomes, and the not-logged-in branch, run the
                                    // same completion steps. Only the order of saveLoginAccount
                                    // and recordLoginType differs.
                                    if (UserManager.getInstance().isLogin()) {
                                        AccountUtils.syncUserData(new AccountUtils.UserDataCallback() {
                                            @Override
                                            public void onFailure(String message) {
                                                AccountUtils.saveLoginAccount(userDataEntity, phone);
                                                AccountUtils.recordLoginType("SMS", userDataEntity.getUser_id());
                                                AccountUtils.saveUserData(userDataEntity);
                                                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                                // Other screens registered in LoginScreenRegistry are closed
                                                // before this one, so the app does not return to
                                                // earlier login screens.
                                                LoginScreenRegistry.getInstance().finishAll();
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }

                                            @Override
                                            public void onStart() {

                                            }

                                            @Override
                                            public void onSuccess() {
                                                AccountUtils.recordLoginType("SMS", userDataEntity.getUser_id());
                                                AccountUtils.saveLoginAccount(userDataEntity, phone);
                                                AccountUtils.saveUserData(userDataEntity);
                                                LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                                LoginScreenRegistry.getInstance().finishAll();
                                                finishActivity();
                                                loginDialog.dismiss();
                                            }
                                        });
                                    } else {
                                        AccountUtils.saveLoginAccount(userDataEntity, phone);
                                        AccountUtils.recordLoginType("SMS", userDataEntity.getUser_id());
                                        AccountUtils.saveUserData(userDataEntity);
                                        LoginActivity.getImAccount(false, userDataEntity.getUser_id());
                                        LoginScreenRegistry.getInstance().finishAll();
                                        finishActivity();
                                        loginDialog.dismiss();
                                    }
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onAfter() {

                    }
                });
    }

    private void finishActivity() {
        // If this is the only activity left, the main tab screen is opened first so the app still
        // has a screen. The result code 1001 is set before finishing.
        if (ActivityUtils.isLastActivity()) {
            startActivity(new Intent(this, MainTabActivity.class));
        }
        setResult(1001);
        activity.finish();
    }


    /**
     * The field is set before the icon changes, so callers see the new state at once. Style "1"
     * uses raw icons; other styles tint them white.
     */
    public final void updatePrivacyIcon(Boolean checked) {
        privacyChecked = checked;
        if (checked) {
            privacyChecked = true;
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_selected), ContextCompat.getColor(context, R.color.white)));
            }
        } else {
            if ("1".equals(style)) {
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            } else {
                iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(context, R.mipmap.ic_privacy_noselected), ContextCompat.getColor(context, R.color.white)));
            }
        }
    }

    /**
     * 设置输入框是否可交互
     */
    private void setInputsEnabled(boolean enable) {
        // Toggles the phone field, captcha field, register link and forget link. The SMS field and
        // login button are left as they are.
        try {
            if (enable) {
                et_phone.setEnabled(true);
                tv_regist.setEnabled(true);
                tv_forget.setEnabled(true);
                et_check.setEnabled(true);
            } else {
                et_phone.setEnabled(false);
                et_check.setEnabled(false);
                tv_regist.setEnabled(false);
                tv_forget.setEnabled(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        // Undoes init's bus registration and onCreate's registry entry, releases the helper if one
        // is set, and cancels a running countdown so its callbacks stop touching views.
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
        if (smsTimer != null) {
            smsTimer.cancel();
        }

        LoginScreenRegistry.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper is released here too, when one is set.
        if (lifecycleHelper != null) {
            lifecycleHelper.release();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that LoginScreenRegistry.finishAll from another login screen can close this one;
        // it is removed again in onDestroy.
        LoginScreenRegistry.getInstance().register(this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes this screen, like the close button.
        finish();
    }

    private void setListener() {

        // Each of these views goes through onClick's switch.
        tv_regist.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        rl_finish.setOnClickListener(this);
        btn_login.setOnClickListener(this);
        tv_password_login.setOnClickListener(this);
        registTv.setOnClickListener(this);
        tv_get_message.setOnClickListener(this);
        // 监听输入变化来更新获取验证码按钮和登录按钮的状态
        et_phone.addTextChangedListener(new PhoneChangedListener()); // 手机号
        et_check.addTextChangedListener(new CheckChangedListener()); // 图片验证码

        et_check_sms.addTextChangedListener(new SmsChangedListener());
        // Focus underlines exist only in style "1", so the listeners are attached only there.
        if (style.equals("1")) {
            // 输入框获得焦点时高亮对应的下划线
            et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {//获得焦点
                        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        phoneLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {//获得焦点
                        checkLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        checkLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

            et_check_sms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {//获得焦点
                        checkSmsLine.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        checkSmsLine.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
        }
    }

    @Override
    public void setAppTheme() {
        // Changes icon darkness only when the config wants a white login status bar. Login style
        // "1" gets dark icons; other styles get light ones.
        if (ConfigHelper.isLoginStatusWhite(LoginSmsActivity.this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }


    /**
     * 是否启用图片验证码
     */
    public void isAllowOpenImageVerify_v5(String sessKey) {
        // Sends the current sessKey and stores the returned key and open flag. When the flag is 1,
        // it shows and decodes the captcha image. onFail and onOtherRet do nothing. Every
        // response, success or not, dismisses the loading view in onAfter.
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", sessKey);
        ApiClient.getInstance().create(RegisterApi.class).getImageVerifyCode(params).enqueue(
                new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> data) {
                        try {
                            //把后台获取到的验证码sessKey保存。
                            LoginSmsActivity.this.sessKey = data.getData().getSessKey();
                            // Replacing verifyMode here changes what requestSmsCode, onClick and
                            // updateLoginButton require from then on.
                            verifyMode = data.getData().getOpen();
                            if (verifyMode == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // The data URL header (JPEG, PNG ...) is removed so that only the
                                // base64 bytes remain to decode.
                                String captcha = data.getData().getCaptcha();
                                // Keeps what follows the first comma. For example,
                                // "header,payload" becomes "payload". With no comma, indexOf
                                // returns -1 and substring(0) keeps the whole string.
                                captcha = captcha.substring(captcha.indexOf(",") + 1);
                                byte[] decodedString = Base64.decode(captcha, Base64.DEFAULT);
                                imv_check.setImageBitmap(BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length));
                                // The listener is replaced on each load. A tap sends the key that
                                // was current when it was tapped.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        //图片验证码点击
                                        isAllowOpenImageVerify_v5(LoginSmsActivity.this.sessKey);
                                    }
                                });
                            } else {
                                rl_check.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // An exception here, such as null data, a null captcha or bad base64,
                            // is only logged. sessKey or verifyMode may already have changed
                            // before it was thrown.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable t, int errCode) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> data, int ret) {
                    }

                    @Override
                    public void onAfter() {
                        mLoadingView.dismissLoadingView();
                    }
                });
    }

    /**
     * Receives the country picked in SelectCountryActivity through the application bus; the input
     * length follows its prefix.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        // A null event is ignored. The new prefix goes into tv_phone, which requestSmsCode and
        // onLoginClicked read, and it resets the length limit.
        if (countryDetailEntity != null) {
            tv_country.setText(countryDetailEntity.getCountry());
            String mobile_prefix = countryDetailEntity.getMobile_prefix();
            tv_phone.setText(mobile_prefix);
            et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getPhoneMaxLength(mobile_prefix))});
        }
    }

    @Override
    public void onBaseSettingReceived(boolean onSuccess) {
        // On success the selector is set up first, then the captcha query starts with an empty
        // key. On failure a retry message is shown, and tapping it repeats the base-setting
        // request.
        if (onSuccess) {
            setupCountrySelector();
            isAllowOpenImageVerify_v5("");
        } else {
            mLoadingView.showFailedMessage(false, "数据请求失败");
            mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BaseSettingUtils.getInstance().requestBaseSetting(LoginSmsActivity.this);
                }
            }, 0);
        }
    }


}
