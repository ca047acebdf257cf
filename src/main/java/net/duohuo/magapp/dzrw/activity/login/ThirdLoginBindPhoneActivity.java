/*
 * Screen where a user who signed in through a third-party account binds a phone number, carrying
 * that identity from its intent extras. Startup waits for base settings, then fetches the
 * image-captcha state; its sessKey and open flag are kept in fields and sent with every SMS-code
 * request. The get-code label moves through STATE_SEND, STATE_READY and STATE_COUNTING, and a
 * 90-second CountDownTimer blocks other changes while it runs. BindPhoneCallback and
 * DialogConfirmListener handle the send reply. Submitting validates the number, asks for privacy
 * consent if it is unset, and checks the SMS code before either registering directly or opening
 * the fill-user-info screen.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.StringCheckUtils;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import dialog.ProgressDialogFactory;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.entity.login.CountryDetailEntity;
import net.duohuo.magapp.dzrw.entity.login.v5_0.ImgVerifyCodeEntity;
import net.duohuo.magapp.dzrw.util.AgreementUtils;
import net.duohuo.magapp.dzrw.util.LoginScreenRegistry;
import net.duohuo.magapp.dzrw.util.LinkTextUtils;
import net.duohuo.magapp.dzrw.util.PhoneUtils;
import net.duohuo.magapp.dzrw.util.ThirdLoginHelper;
import net.duohuo.magapp.dzrw.wedgit.CommonDialog;
import net.duohuo.magapp.dzrw.wedgit.WarningView;
import net.duohuo.magapp.dzrw.wedgit.dialog.PrivacyConfirmDialog;

import event.RefreshEvent;

import apiclient.ApiClient;

import api.RegisterApi;

import callback.HttpCallback;

import cache.LocalCacheManager;

import account.LoginSuccessEvent;

/**
 * 第三方登录绑定手机号页面
 */

public class ThirdLoginBindPhoneActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request key for the number in both the send-code and the check-code calls.
     */
    public static final String KEY_PHONE = "phone";

    @BindView(R.id.warningview)
    WarningView warningView;
    @BindView(R.id.rl_finish)
    RelativeLayout rlFinish;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_check_sms)
    EditText etChecksms;
    @BindView(R.id.et_check)
    EditText etCheck;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.tv_bind_account)
    TextView tvBindAccount;
    @BindView(R.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R.id.tv_get_message)
    TextView tvGetMessage;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_read)
    TextView tvRead;
    @BindView(R.id.btn_next)
    VariableStateButton btnNext;
    @BindView(R.id.tv_country_name)
    TextView tvCountryName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_country)
    RelativeLayout rlCountry;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.country_divider)
    View countryDivider;

    @BindView(R.id.v_phone_divider)
    View v_phone_divider;
    @BindView(R.id.v_check_divider)
    View v_check_divider;
    @BindView(R.id.v_sms_divider)
    View v_sms_divider;
    @BindView(R.id.tv_tip)
    TextView tv_tip;

    /**
     * Non-null only while a countdown runs. updateGetMessageState ignores every state change while
     * it is set, and onFinish clears it first so the final STATE_READY applies.
     */
    public CountDownTimer countDownTimer;
    public String unionId;
    public String nickname;
    public String gender;
    public ProgressDialog sendingDialog;
    public ProgressDialog requestDialog;
    public String username;
    public String thirdType;
    public String openId;
    public String userIcon;
    public CommonDialog confirmDialog;
    /**
     * Captcha session key returned by getAllowOpenImageVerify_v5. Later captcha fetches and every
     * sendVerifyCode call reuse the stored value.
     */
    public String sessKey;
    /**
     * Copied from the captcha reply's open flag. A value of 1 shows the captcha row and makes its
     * text required before an SMS code is sent; 0 is the value before any reply.
     */
    public int openImageVerify = 0;
    public static final int STATE_SEND = 1;
    public static final int STATE_READY = 2;
    public static final int STATE_COUNTING = 3;
    public static final int CHINA_PHONE_LENGTH = 11;
    /**
     * Countdown length; startCountDown turns it into 90 × 1000 = 90000 ms with a 1000 ms tick.
     */
    public static final int COUNTDOWN_SECONDS = 90;
    @BindView(R.id.iv_select_privacy_login)
    ImageView iv_privacy;
    /**
     * Privacy consent. It is toggled by the checkbox icon, and the consent dialog sets it only on
     * the get-code path, not on submit.
     */
    public boolean privacyChecked = false;

    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_regist_identify_phone);
        setSlideBack();
        // Binds the annotated views and the click handler after setContentView, so initView below
        // can use them.
        ButterKnife.bind(this);
        // The isRegistered check avoids a duplicate registration on the bus that delivers the
        // country and refresh events; onDestroy unregisters.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        initView();
        // Third-party identity passed in by the caller. These values are forwarded on bind, on
        // direct registration and to the bind-existing-account screen.
        unionId = getIntent().getStringExtra("third_login_unionId");
        Logger.e("ThirdLoginBindPhoneActivity","init===>>mUnionId: " + unionId);
        username = getIntent().getStringExtra("third_login_username");
        thirdType = getIntent().getStringExtra("third_login_type");
        openId = getIntent().getStringExtra("third_login_open_id");
        nickname = getIntent().getStringExtra("third_login_nickname");
        gender = getIntent().getStringExtra("third_login_gender");
        userIcon = getIntent().getStringExtra("third_login_usericon");

        Logger.e("ThirdLoginBindPhoneActivity","init===>mNickname==>"+nickname + "\nthird_login_gender===>"+ gender);
        // The captcha fetch and phone-input setup depend on base settings. When the settings are
        // not yet loaded, the loading view stays up until the observer reports them.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            initBindInput();
        } else {
            mLoadingView.showLoading(true);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean isInit) {
                    mLoadingView.dismissLoadingView();
                    initBindInput();
                }
            });

        }
        // The login tip loads independently of the settings wait.
        getTip(this);
    }

    /**
     * Enables the next button only when both the phone field and the SMS-code field are non-empty.
     * The captcha text and openImageVerify do not change the result, since both branches test the
     * same fields.
     */
    private void updateNextButton() {
        String phone = "" + etPhone.getText().toString();
        String code = etCheck.getText().toString();
        String sms = "" + etChecksms.getText().toString();
        if (openImageVerify == 0) {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(sms)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        } else {
            if (!StringUtils.isEmpty(phone) && !StringUtils.isEmpty(sms)) {
                btnNext.setClickable(true);
            } else {
                btnNext.setClickable(false);
            }
        }
    }

    /**
     * Sets the phone label and the phone field's maximum length from base settings. With country
     * selection on (1), tvPhone holds the default prefix, which submitBind and the SMS requests
     * read back as the number's prefix.
     */
    private void initCountryInfo() {
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {//可选国家
            rlCountry.setVisibility(View.VISIBLE);
            countryDivider.setVisibility(View.VISIBLE);
            tvCountryName.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tvPhone.setText(BaseSettingUtils.getInstance().getCountryCode());
            tvCountryName.setOnClickListener(this);
            //设置手机号输入框可输入的长度
            InputFilter[] check_countryfilters = new InputFilter[1];
            // A single LengthFilter replaces any existing filters; its cap comes from PhoneUtils
            // for the current prefix.
            check_countryfilters[0] = new InputFilter
                    .LengthFilter(PhoneUtils.getPhoneMaxLength(BaseSettingUtils.getInstance().getCountryCode()));
            etPhone.setFilters(check_countryfilters);
        } else {
            rlCountry.setVisibility(View.GONE);
            countryDivider.setVisibility(View.GONE);
            // This label is replaced later by setupPhoneInput, which runs after the settings load.
            tvPhone.setText(ResourceUtils.getString(R.string.login_sms_account));

            //设置手机号输入框可输入的长度
            InputFilter[] check_countryfilters = new InputFilter[1];
            // Without country selection, the cap uses PhoneUtils.DEFAULT_PREFIX.
            check_countryfilters[0] = new InputFilter
                    .LengthFilter(PhoneUtils.getPhoneMaxLength(PhoneUtils.DEFAULT_PREFIX));
            etPhone.setFilters(check_countryfilters);
        }
    }

    /**
     * Called only from updateGetMessageState for STATE_COUNTING, after the label has been set to
     * the full count.
     */
    private void startCountDown() {
        countDownTimer = new CountDownTimer(COUNTDOWN_SECONDS * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the remaining time, so for example 45600 ms left shows
                // 45.
                tvGetMessage.setText(millisUntilFinished / 1000 + "秒后重获");
            }

            @Override
            public void onFinish() {
                // Cleared before the state change, because updateGetMessageState returns at once
                // while this field is set.
                countDownTimer = null;
                updateGetMessageState(STATE_READY);
            }
        };
        countDownTimer.start();
    }

    private void initBindInput() {
        // The loading view stays until the captcha reply arrives; its handlers then dismiss it or
        // replace it with the failed view.
        mLoadingView.showLoading();
        //图片验证码
        getAllowOpenImageVerify_v5("");
        setupPhoneInput();
    }
    /**
     * Builds the number, checks it, then makes sure consent was given before calling bindPhone.
     * Each failed check shows a warning and stops.
     */
    private void submitBind(){
        String number;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            // With country selection, the number is the prefix, a space and the digits: "+44" and
            // "7700900123" give "+44 7700900123". Both SMS request methods build the number the
            // same way.
            number = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            number = etPhone.getText().toString().trim();
        }
        String check = etChecksms.getText().toString();
        //验证手机号输入是否正确
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            if (!PhoneUtils.isPhoneValid(tvPhone.getText().toString().trim(), etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        } else {
            if (!PhoneUtils.isPhoneValid(PhoneUtils.DEFAULT_PREFIX, etPhone.getText().toString())) {
                warningView.showWarning(getResources().getString(R.string.mobile_num_no_full));
                return;
            }
        }
        //判断输入是否为空
        if (StringUtils.isEmpty(number)) {
            warningView.showWarning("手机号不能为空！");
            return;
        }
        if (StringUtils.isEmpty(check)) {
            warningView.showWarning("验证码不能为空！");
            return;
        }

        // Confirming the consent dialog runs bindPhone with the values captured here but leaves
        // privacyChecked unchanged, so a later submit asks again.
        if (!privacyChecked) {
            new PrivacyConfirmDialog(mContext).show(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    bindPhone(number, check);
                    return null;
                }
            });
            return;
        }

        bindPhone(number, check);
    }

    /**
     * Sets the get-code label's clickability, color and text for one of the three states; any
     * other value changes nothing.
     */
    void updateGetMessageState(int nextState) {
        // While a countdown runs, every request is ignored, so typing in the fields cannot
        // re-enable the label early. This also covers a second STATE_COUNTING, which would
        // otherwise start another timer.
        if (countDownTimer != null) {
            return;
        }
        switch (nextState) {
            // STATE_SEND and STATE_READY give the same clickable label; the hex color differs only
            // in letter case.
            case STATE_SEND:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_READY:
                tvGetMessage.setClickable(true);
                tvGetMessage.setTextColor(Color.parseColor("#507DAF"));
                tvGetMessage.setText(R.string.get_sms_code_with_space);
                break;
            case STATE_COUNTING:
                tvGetMessage.setClickable(false);
                tvGetMessage.setTextColor(Color.parseColor("#507daf"));
                // The label shows the full count until the first tick replaces it.
                tvGetMessage.setText(COUNTDOWN_SECONDS + "秒后重获");
                startCountDown();
                break;
        }

    }

    /**
     * Runs after the settings load. Without country selection it replaces the row label set by
     * initCountryInfo with the verify-phone text; in both cases it sets the hint and a phone input
     * type.
     */
    private void setupPhoneInput() {
        if (BaseSettingUtils.getInstance().getOpenCountryCode() != 1) {
            tvPhone.setText(getString(R.string.verify_phone));
        }
        etPhone.setHint("输入" + getString(R.string.verify_phone));
        tvSmsCode.setText("短信验证码");
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * One-time view setup, run from init before the intent extras are read. It creates the dialogs
     * that the request callbacks use, so it must run before any request is sent.
     */
    private void initView() {
        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        LinkTextUtils.Companion.setupAgreementText(tvRead, tvService, tvPrivacy);
        confirmDialog = new CommonDialog(mContext);

        // The next button starts disabled; updateNextButton re-enables it from the text watchers.
        btnNext.setClickable(false);

        // In direct-register mode the button reads as registration, and bindPhone registers
        // instead of opening the fill-info screen.
        if (ThirdLoginHelper.INSTANCE.isDirectRegister()) {
            btnNext.setText("注册");
        }
        // The captcha row stays hidden until a captcha reply with open = 1 shows it.
        rl_check.setVisibility(View.GONE);
        sendingDialog = ProgressDialogFactory.create(mContext);
        sendingDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        sendingDialog.setMessage(getString(R.string.sending));
        requestDialog = ProgressDialogFactory.create(mContext);
        requestDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        requestDialog.setMessage("请求中...");
        // Sets the initial label; the call takes effect because no countdown exists yet.
        updateGetMessageState(STATE_SEND);
        initCountryInfo();
        rlFinish.setOnClickListener(this);
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only shows a toast; the non-digit text is not removed.
                if(!StringCheckUtils.isDigits(charSequence.toString())){
                    Toast.makeText(mContext, "手机号码必须为纯数字" , Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both branches do the same thing: a non-empty phone makes the get-code label
                // ready and an empty one resets it. Neither applies during a countdown.
                if (openImageVerify == 0) {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        updateGetMessageState(STATE_READY);
                    } else {
                        updateGetMessageState(STATE_SEND);
                    }
                } else {
                    if (!StringUtils.isEmpty(editable.toString())) {
                        updateGetMessageState(STATE_READY);
                    } else {
                        updateGetMessageState(STATE_SEND);
                    }
                }
                updateNextButton();
            }
        });
        etCheck.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Because of the openImageVerify == 0 check, the button is marked ready even when the phone
                // is empty, as long as no captcha is open.
                if (!StringUtils.isEmpty(etPhone.getText().toString()) || openImageVerify == 0) {
                    updateGetMessageState(STATE_READY);
                } else {
                    updateGetMessageState(STATE_SEND);
                }
                updateNextButton();
            }
        });
        etChecksms.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Edits to the SMS-code field only affect the submit button.
                updateNextButton();
            }
        });

        // Each field highlights its own divider while it has focus.
        etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_phone_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etCheck.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_check_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

        etChecksms.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_selected));
                } else {
                    v_sms_divider.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                }
            }
        });

    }

    /**
     * Sends an SMS request without captcha text. The "code" parameter carries whatever the
     * SMS-code field holds, and the reply is handled with fromSms = true.
     */
    public final void requestSmsCode() {
        String number;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            number = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            number = etPhone.getText().toString().trim();
        }
        String check = etChecksms.getText().toString();
        sendingDialog.show();
        sendVerifyCode(number, check, true);

    }

    /**
     * Captcha path: sends the captcha text as "code" and clears the SMS field first so the new
     * code starts empty. The reply is handled with fromSms = false.
     */
    public final void requestSmsCodeWithCaptcha() {
        String number;
        if (BaseSettingUtils.getInstance().getOpenCountryCode() == 1) {
            number = tvPhone.getText().toString().trim() + " " + etPhone.getText().toString().trim();
        } else {
            number = etPhone.getText().toString().trim();
        }
        String check = etCheck.getText().toString();
        etChecksms.setText("");
        sendingDialog.show();
        sendVerifyCode(number, check, false);
    }

    /**
     * Posts the number, the code, type 0 and the current sessKey. sendingDialog must already be
     * showing, since BindPhoneCallback dismisses it in onAfter.
     */
    public final void sendVerifyCode(String number, String checkCode, final boolean fromSms) {

        Map<String, Object> param = new HashMap<String, Object>();
        param.put(KEY_PHONE, number);
        param.put("code", checkCode);
        param.put("type", 0);
        param.put("sessKey", sessKey);
        ApiClient.getInstance().create(RegisterApi.class)
                .sendSmsCode(param)
                .enqueue(new BindPhoneCallback(this, fromSms));


    }

    /**
     * Checks the SMS code with the server. requestDialog stays shown until onAfter closes it,
     * whatever the result.
     */
    public final void bindPhone(final String number, String check) {
        requestDialog.show();
        Map<String, Object> param = new HashMap<String, Object>();
        param.put(KEY_PHONE, number);
        param.put("verifyCode", check);
        ApiClient.getInstance().create(RegisterApi.class)
                .checkSmsCode(param)
                .enqueue(new HttpCallback<BaseEntity<String>>() {
                    @Override
                    public void onAfter() {
                        requestDialog.dismiss();
                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<String>> call, Throwable throwable, int flag) {

                    }

                    @Override
                    public void onSuc(BaseEntity<String> data) {
                        // Only ret 0 moves on. Any other ret goes to onOtherRet, which refreshes
                        // the captcha and clears its text.
                        if (data.getRet() == 0) {
                            if (ThirdLoginHelper.INSTANCE.isDirectRegister()) {
                                // On success this screen closes and a LoginSuccessEvent is posted
                                // on the bus; on failure the message is shown as a toast.
                                ThirdLoginHelper.INSTANCE.registerWithPhone(mContext, gender, thirdType, openId, unionId, "", number, new ThirdLoginHelper.RegisterCallback() {
                                    @Override
                                    public void onFailure(@NonNull String message) {
                                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onSuccess() {
                                        finish();
                                        MyApplication.getBus().post(new LoginSuccessEvent());
                                    }
                                });
                            } else {
                                //跳转填写用户信息页
                                LocalCacheManager.getInstance().putBoolean("is_logined", true);
                                // The logged-in flag is set just above. This screen stays open
                                // underneath, and the fill-info screen receives the verified
                                // number plus every third-party extra read in init.
                                Intent intent = new Intent(mContext, ThirdLoginFillUserInfoActivity.class);
                                intent.putExtra("comeType", "phone");
                                intent.putExtra("phone", number);
                                intent.putExtra("third_login_unionId", unionId);
                                intent.putExtra("third_login_open_id", openId);
                                intent.putExtra("third_login_type", thirdType);
                                intent.putExtra("third_login_username", username);
                                intent.putExtra("third_login_nickname", nickname);
                                intent.putExtra("third_login_gender", gender);
                                intent.putExtra("third_login_usericon", userIcon);
                                startActivity(intent);
                            }

                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<String> data, int flag) {
                        // A rejected code triggers a new captcha under the same sessKey, and the
                        // old captcha text is cleared.
                        getAllowOpenImageVerify_v5(sessKey);
                        etCheck.setText("");
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen directly.
        finish();
    }

    /**
     * The two numeric ids are tv_service and tv_privacy (pinned in res/values/public.xml).
     */
    @OnClick({2131366658, 2131366550, R.id.tv_get_message, R.id.tv_bind_account, R.id.btn_next, R.id.tv_country_name, R.id.rl_finish, R.id.iv_select_privacy_login})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_finish: //关闭当前页面
                finish();
                break;
            case R.id.btn_next: //下一步
                submitBind();
                break;
            case R.id.tv_get_message:
                if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    warningView.showWarning("请填写手机号");
                    return;
                }
                // The captcha flag is compared with STATE_SEND (1),
                // meaning an image captcha is open and its text is required.
                if (openImageVerify == STATE_SEND && StringUtils.isEmpty(etCheck.getText().toString())) {
                    warningView.showWarning("请填写验证码");
                    return;
                }
                // Unlike submitBind, confirming consent here sets privacyChecked and the ticked
                // icon, then sends through the same captcha or plain path.
                if (!privacyChecked) {
                    new PrivacyConfirmDialog(mContext).show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            privacyChecked = true;
                            iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);

                            if (openImageVerify == STATE_SEND) {
                                requestSmsCodeWithCaptcha();
                            } else {
                                requestSmsCode();
                            }

                            return null;
                        }
                    });
                    return;
                }

                // An open captcha (1) sends its text through requestSmsCodeWithCaptcha; otherwise
                // the plain request is used.
                if (openImageVerify == STATE_SEND) {
                    requestSmsCodeWithCaptcha();
                } else {
                    requestSmsCode();
                }
                break;
            case R.id.tv_bind_account://绑定已有账号
                // Passes the third-party extras to the bind-existing-account screen; this screen
                // stays open.
                Intent intent = new Intent(mContext, BindAccountActivity.class);
                intent.putExtra("third_login_username", username);
                intent.putExtra("third_login_unionId",unionId);
                intent.putExtra("third_login_open_id",openId);
                intent.putExtra("third_login_type",thirdType);
                intent.putExtra("third_login_nickname",nickname);
                intent.putExtra("third_login_gender",gender);
                mContext.startActivity(intent);
                break;
            case R.id.tv_privacy://隐私协议
                AgreementUtils.openPrivacyAgreement(mContext);
                break;
            case R.id.tv_service://服务协议
                AgreementUtils.openServiceAgreement(mContext);
                break;
            case R.id.tv_country_name:
                startActivity(new Intent(ThirdLoginBindPhoneActivity.this,SelectCountryActivity.class));
                break;
            case R.id.iv_select_privacy_login:
                // Toggles consent and keeps the icon in step with it.
                if (privacyChecked){
                    privacyChecked = false;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                }else {
                    privacyChecked = true;
                    iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                }
                break;
        }

    }

    @Override
    public void setAppTheme() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        LoginScreenRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MyApplication.getBus().unregister(this);
        // Cancelling stops further ticks and onFinish, which would otherwise touch views of the
        // destroyed screen.
        if (countDownTimer != null) countDownTimer.cancel();
        LoginScreenRegistry.getInstance().unregister(this);
    }


    /**
     * Receives the chosen country from SelectCountryActivity; the phone length follows its prefix.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        // A null event is ignored. The prefix written to tvPhone is the one that submitBind and
        // the SMS requests read back.
        if (countryDetailEntity != null) {
            tvCountryName.setText(countryDetailEntity.getCountry());
            String mobile_prefix = countryDetailEntity.getMobile_prefix();
            tvPhone.setText(mobile_prefix);
            etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(PhoneUtils.getPhoneMaxLength(mobile_prefix))});
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 获取图片验证码
     *
     * @param key sessKey
     */
    public void getAllowOpenImageVerify_v5(String key) {
        // Fetches the captcha state for the given key. The reply decides whether the captcha row
        // shows, and it replaces the stored sessKey.
        Map<String, Object> param = new HashMap<String, Object>();
        param.put("sessKey", key);
        ApiClient.getInstance().create(RegisterApi.class)
                .getImageVerifyCode(param)
                .enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable throwable, int httpCode) {
                        // A failure swaps in the failed view, whose retry fetches again with the
                        // current sessKey. Exceptions thrown by the view are printed and dropped.
                        try {
                            if (mLoadingView != null) {
                                mLoadingView.showFailed(httpCode);
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                });

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> imgVerifyCodeEntity, int flag) {
                        // A non-zero ret only dismisses the loading view; the captcha row and
                        // sessKey keep their previous state.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> imgVerifyCodeEntity) {
                        try {
                            sessKey = imgVerifyCodeEntity.getData().getSessKey();
                            // Stored before the row is shown, so the get-code click and the text
                            // watchers see the new flag.
                            openImageVerify = imgVerifyCodeEntity.getData().getOpen();
                            if (openImageVerify == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                //把base64转换成图片
                                String captcha = imgVerifyCodeEntity.getData().getCaptcha();
                                // Strips the data-URI header (JPEG, PNG ...) so only the base64
                                // payload is decoded.
                                String base64 = captcha.substring(captcha.indexOf(",") + 1);
                                // Failures here, such as a null captcha or bad base64, are caught
                                // below, which shows the failed view with its retry.
                                byte[] decode = Base64.decode(base64, Base64.DEFAULT);
                                imv_check.setImageBitmap(BitmapFactory.decodeByteArray(decode, 0, decode.length));
                                // Tapping the image fetches a fresh captcha under the same session
                                // key.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            } else {
                                // Any open value other than 1 hides the row.
                                rl_check.setVisibility(View.GONE);
                            }
                            mLoadingView.dismissLoadingView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Reuses the failure path with code 0, so a broken reply leaves the
                            // failed view with its retry.
                            onFail(null, e, 0);
                        }
                    }
                });
    }

    /**
     * On a refresh event the captcha is fetched again and both code fields are emptied, so no
     * stale code is sent.
     */
    public void onEvent(RefreshEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        etCheck.setText("");
        etChecksms.setText("");
    }

    /**
     * Loads the login tip shown on this screen. Failures and other ret values leave the tip view
     * as it was laid out.
     */
    public void getTip(final Context context) {
        ApiClient.getInstance().create(InitService.class)
                .findPwd()
                .enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onFail(retrofit2.Call<BaseEntity<FindPwdEntity>> call, Throwable throwable, int flag) {
                    }


                    @Override
                    public void onSuc(BaseEntity<FindPwdEntity> data) {
                        // The tip is HTML. LinkMovementMethod, set last, replaces the scrolling
                        // method and makes its links respond to taps. An empty tip keeps the
                        // view's space but hides it.
                        if (!TextUtils.isEmpty(data.getData().getLogin_tip())) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                            tv_tip.setText(Html.fromHtml(data.getData().getLogin_tip()));
                        } else {
                            tv_tip.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onOtherRet(BaseEntity<FindPwdEntity> data, int flag) {
                    }
                });
    }

}
