/*
 * Runs the first step of phone registration: the user types a number, may solve an image captcha,
 * accepts the agreements and asks the server to text a code. A successful request opens
 * RegistFillCodeActivity with that number and closes this screen. init picks a layout from the
 * login style and binds the views, then runs loadData once the base settings are present; that
 * set-up builds the fields and listeners and fetches the captcha state. The fields sessKey,
 * openImageVerify, countryCode, settingType and privacyChecked carry state between the captcha
 * reply, the text watchers and submitPhone. The public static get, set and do methods only read,
 * write or forward to those instance members.
 */
package net.duohuo.magapp.dzrw.activity.login;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.user.FindPwdEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingObserver;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.util.StringCheckUtils;
import com.qianfanyun.base.wedgit.LoadingView;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.qianfanyun.skinlibrary.ConfigProvider;
import com.qianfanyun.skinlibrary.bean.config.Login;
import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.StringUtils;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.entity.login.CountryDetailEntity;
import net.duohuo.magapp.dzrw.entity.login.v5_0.ImgVerifyCodeEntity;
import net.duohuo.magapp.dzrw.util.AgreementUtils;
import net.duohuo.magapp.dzrw.util.BackgroundUtils;
import net.duohuo.magapp.dzrw.util.LoginScreenRegistry;
import net.duohuo.magapp.dzrw.util.LinkTextUtils;
import net.duohuo.magapp.dzrw.util.PhoneUtils;
import net.duohuo.magapp.dzrw.wedgit.WarningView;
import net.duohuo.magapp.dzrw.wedgit.CommonDialog;
import net.duohuo.magapp.dzrw.wedgit.dialog.PrivacyConfirmDialog;

import event.RefreshEvent;

import apiclient.ApiClient;

import retrofit2.Call;

import callback.HttpCallback;

import api.RegisterApi;

import dialog.ProgressDialogFactory;

/**
 * 注册第一步输入手机号码
 */

public class RegistIdentifyPhoneActivity extends BaseActivity {

    public final static String KEY_TYPE = "type";
    public final static String KEY_NAME = "name";
    public final static String KEY_ID = "id";
    public final static String KEY_UNIONID = "unionid";
    /**
     * Calling code without a plus sign. countryCode starts with it and keeps it unless the
     * register settings or a chosen country supply a non-empty prefix.
     */
    public static final String CN_CODE = "86";
    public static final int PHONE_LENGTH = 11;
    public static final int CODE_LENGTH = 6;

    public static final int COUNTDOWN_SECONDS = 60;

    /**
     * Phone field used when settingType is not 1. submitPhone reads this one or mPhoneEditText,
     * never both.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.giv_bg)
    ImageView givBg;
    @BindView(R.id.tv_country_code)
    TextView tv_country_code;
    @BindView(R.id.tv_country)
    TextView tv_country;
    @BindView(R.id.iv_isselect_privacy_register)
    ImageView iv_isselect_privacy;
    @BindView(R.id.rl_select_country)
    RelativeLayout rl_select_country;
    @BindView(R.id.rl_national_phone)
    RelativeLayout rl_national_phone;
    /**
     * Phone field next to the country picker, read by submitPhone only when settingType is 1.
     */
    @BindView(R.id.et_national_phone)
    EditText mPhoneEditText;
    @BindView(R.id.next)
    VariableStateButton next;

    @BindView(R.id.warningview)
    WarningView mWarningView;
    /**
     * Built in initView and reused for the "number already registered" prompt in sendPhoneCode.
     */
    public CommonDialog commonDialog;
    /**
     * Register type from the base settings. 1 shows the country picker and mPhoneEditText; any
     * other value shows etPhone alone.
     */
    public int settingType;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    /**
     * 1 when the last captcha reply asked for an image code. It decides whether the captcha row
     * shows, whether the next button needs a code, and whether submitPhone rejects an empty code.
     */
    public int openImageVerify = 0;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.tv_service)
    TextView tv_service;
    @BindView(R.id.rl_check)
    RelativeLayout rl_check;
    @BindView(R.id.et_check)
    EditText et_check;
    @BindView(R.id.imv_check)
    ImageView imv_check;
    @BindView(R.id.tv_des_privacy)
    TextView tv_des_privacy;

    /**
     * Created on the first sendPhoneCode call and reused for later sends.
     */
    public ProgressDialog progressDialog;
    public String phoneNumber;

    /**
     * Toggled by the agreement checkbox image. While false, the next button routes through
     * PrivacyConfirmDialog before submitting.
     */
    public boolean privacyChecked = false;
    /**
     * Digits only, with any "+" removed, and passed to PhoneUtils.isPhoneValid together with the
     * typed number.
     */
    public String countryCode = CN_CODE;
    /**
     * Replaced in init by the configured login style. "1" selects the layout without a background
     * and turns on the underline views and focus colours.
     */
    public String style = "2";

    /**
     * These six views are looked up only when style is "1" and stay null otherwise. Every use of
     * them sits behind a style "1" check.
     */
    public TextView mTvPhone;
    public LinearLayout mLlPhone;
    public View mVEditNum;
    public View mLineEditCode;
    public View mVEditNNum;
    public View mVEditCode;

    /**
     * The static get methods hand back instance fields unchanged. getContext and getToastContext
     * both return mContext, and every getLoadingView variant returns the same mLoadingView.
     */
    public static Context getContext(RegistIdentifyPhoneActivity instance) {
        return instance.mContext;
    }

    public static Context getToastContext(RegistIdentifyPhoneActivity instance) {
        return instance.mContext;
    }

    public static LoadingView getLoadingViewOnSuc(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    public static LoadingView getLoadingViewOnOtherRet(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    public static LoadingView getLoadingViewOnFail(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    public static LoadingView getLoadingViewOnFailShow(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    public static LoadingView getLoadingViewOnFailClick(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    /**
     * initView must run before setListener and initTextViews, because it fixes settingType, the
     * visible fields and the length filters they rely on. The loading view stays up until the
     * captcha reply dismisses it or swaps it for the failed view.
     */
    private void loadData() {
        initView();
        setListener();
        mLoadingView.showLoading(false);
        getAllowOpenImageVerify_v5("");
        initTextViews();
    }

    public static LoadingView getLoadingViewOnSetting(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    public static LoadingView getLoadingViewOnSettingLoaded(RegistIdentifyPhoneActivity instance) {
        return instance.mLoadingView;
    }

    /**
     * Opens login with check_login set to false. It does not finish this screen, so callers that
     * want it gone call finish themselves.
     */
    private void gotoLogin() {
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("check_login", false);
        startActivity(intent);
    }

    /**
     * Takes the number from whichever field the register type shows and stops at the first failed
     * check, showing a warning. The checks are, in order: the number is empty, PhoneUtils rejects
     * it for countryCode, or the captcha is required but empty.
     */
    private void submitPhone() {
        if (settingType == 1) {
            phoneNumber = mPhoneEditText.getText().toString().trim();
        } else {
            phoneNumber = etPhone.getText().toString().trim();
        }
        if (StringUtils.isEmpty(phoneNumber)) {
            mWarningView.showWarning(getResources().getString(R.string.input_phone));
            return;
        }
        if (!PhoneUtils.isPhoneValid(countryCode, phoneNumber)) {
            mWarningView.showWarning(getString(R.string.mobile_num_no_full));
            return;
        }
        if (openImageVerify == 1 && StringUtils.isEmpty(et_check.getText().toString())) {
            mWarningView.showWarning(getResources().getString(R.string.input_image_code));
            return;
        }
        // A non-empty country code label is joined to the number with a space, so a label of "+44"
        // and "7911123456" send "+44 7911123456". An empty label sends the bare number.
        sendPhoneCode(StringUtils.isEmpty(tv_country_code.getText().toString()) ? phoneNumber
                : tv_country_code.getText().toString() + " " + phoneNumber);

    }

    /**
     * Runs after initView and overwrites the etPhone hint and input type. mPhoneEditText keeps the
     * hint from its layout.
     */
    private void initTextViews() {

        tvTitle.setText(String.format("输入%s", getString(R.string.verify_phone)));
        if (style.equals("1")) {
            etPhone.setHint(getString(R.string.input_phone));
        } else {
            etPhone.setHint(getString(R.string.verify_phone));
        }
        next.setText(String.format("获取%s验证码", getString(R.string.sms)));
        etPhone.setInputType(InputType.TYPE_CLASS_PHONE);
    }

    /**
     * Asks the server whether an image code is needed. The first call passes an empty key and
     * refreshes pass the stored sessKey. Each success replaces sessKey, so the key sent later
     * always belongs to the image on screen.
     */
    private void getAllowOpenImageVerify_v5(String sesskey) {
        Map<String, Object> params = new HashMap<>();
        params.put("sessKey", sesskey);
        ApiClient.getInstance().create(RegisterApi.class).getImageVerifyCode(params)
                .enqueue(new HttpCallback<BaseEntity<ImgVerifyCodeEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<ImgVerifyCodeEntity> entity) {
                        try {
                            // sendPhoneCode sends this key with the typed code, so the two must
                            // come from the same reply.
                            sessKey = entity.getData().getSessKey();
                            openImageVerify = entity.getData().getOpen();

                            if (openImageVerify == 1) {
                                rl_check.setVisibility(View.VISIBLE);
                                // The captcha arrives as a data URI; its header (JPEG, PNG ...)
                                // is stripped before Base64 decoding.
                                String captcha = entity.getData().getCaptcha();
                                // If the string has no comma, indexOf returns -1 and the +1 makes
                                // it 0, so the whole string is decoded.
                                captcha = captcha.substring(captcha.indexOf(",") + 1);
                                byte[] decode = Base64.decode(captcha, Base64.DEFAULT);
                                // BitmapFactory returns null for bytes it cannot decode, and
                                // setImageBitmap(null) then leaves the image empty.
                                Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                                imv_check.setImageBitmap(bitmap);
                                // The listener reads sessKey when tapped, so a refresh always
                                // sends the newest key.
                                imv_check.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                });
                            } else {
                                rl_check.setVisibility(View.GONE);
                            }
                            // The loading view is dismissed when parsing succeeds; a reply that
                            // cannot be read shows the failed view with its retry.
                            mLoadingView.dismissLoadingView();
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A reply that throws while being read, such as one with no data,
                            // takes the network-failure path with status 0.
                            onFail(null, e, 0);
                        }
                    }

                    @Override
                    public void onOtherRet(BaseEntity<ImgVerifyCodeEntity> entity, int errCode) {
                        // Only the loading view is cleared here; openImageVerify and the captcha
                        // row keep their previous state.
                        mLoadingView.dismissLoadingView();
                    }

                    @Override
                    public void onFail(Call<BaseEntity<ImgVerifyCodeEntity>> call, Throwable e, int statusCode) {
                        try {
                            if (mLoadingView != null) {
                                mLoadingView.showFailed(false, statusCode);
                                // The retry fetches the captcha again with whatever key is current
                                // when it is tapped.
                                mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        getAllowOpenImageVerify_v5(sessKey);
                                    }
                                }, 0);
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onAfter() {

                    }

                });
    }

    /**
     * Sets the views from the register type and style, caps the phone length and applies the
     * optional phone extra.
     */
    private void initView() {
        tv_des_privacy.setText("我已阅读并同意");
        BackgroundUtils.setLoginBackground(givBg);
        // ButterKnife.bind in init already attached the click listener, and setting a click
        // listener makes a View clickable. This line must therefore come after binding, or the
        // button would be clickable from the start.
        next.setClickable(false);
        commonDialog = new CommonDialog(mContext);
        settingType = BaseSettingUtils.getInstance().getRegisterType();

        if (settingType == 1) {                          // 国外手机号码注册方式
            etPhone.setVisibility(View.GONE);
            if (style.equals("1")){
                mLlPhone.setVisibility(View.GONE);
                mVEditNum.setVisibility(View.GONE);
            }
            rl_select_country.setVisibility(View.VISIBLE);
            rl_national_phone.setVisibility(View.VISIBLE);
            tv_country.setText(BaseSettingUtils.getInstance().getDefaultCountry());
            tv_country_code.setText(BaseSettingUtils.getInstance().getCountryCode());
            // The label keeps the configured code as given, while countryCode drops the "+":
            // "+852" becomes "852". An empty setting leaves countryCode at "86".
            if (!StringUtils.isEmpty(BaseSettingUtils.getInstance().getCountryCode())) {
                countryCode = BaseSettingUtils.getInstance().getCountryCode().replace("+", "");
            }

            // Both fields get the same cap, so the visible one is limited whichever mode is
            // active.
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneUtils.getPhoneMaxLength
                    (BaseSettingUtils.getInstance().getCountryCode()))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);

        } else {
            etPhone.setVisibility(View.VISIBLE);
            rl_select_country.setVisibility(View.GONE);
            rl_national_phone.setVisibility(View.GONE);
            if (style.equals("1")){
                mTvPhone.setVisibility(View.VISIBLE);
                mLineEditCode.setVisibility(View.GONE);
                mVEditNNum.setVisibility(View.GONE);
            }
            InputFilter[] filters = {new InputFilter.LengthFilter(PhoneUtils.getPhoneMaxLength
                    (PhoneUtils.DEFAULT_PREFIX))};
            etPhone.setFilters(filters);
            mPhoneEditText.setFilters(filters);
        }

        if ("1".equals(style)) {
            // Style "1" uses the icon untinted; other styles tint it white.
            iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
        } else {
            iv_isselect_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext, R.mipmap
                    .ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));
        }

        // A "phone" extra fills etPhone and makes next clickable directly, without passing through
        // the text watchers' captcha rule.
        if (getIntent() != null) {
            String phone = getIntent().getStringExtra("phone");
            if (!TextUtils.isEmpty(phone)) {
                etPhone.setText(phone);
                next.setClickable(true);
            }
        }

        LinkTextUtils.Companion.setupAgreementText(tv_des_privacy, tv_service, tvPrivacy);
    }

    /**
     * Keeps the next button's clickability in step with the inputs. Phone text enables it only
     * with a captcha code when one is required. Style "1" also colours each underline while its
     * field has focus.
     */
    private void setListener() {
        mPhoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, deletions included, so a toast appears each time the text
                // still holds a non-digit.
                if (!StringCheckUtils.isDigits(s.toString()))
                    Toast.makeText(RegistIdentifyPhoneActivity.getContext(RegistIdentifyPhoneActivity.this), "手机号码必须为纯数字",
                            Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is trimmed, so spaces alone do not count as a number.
                if (s.toString().trim().length() > 0) {
                    if (openImageVerify == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }

                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }

            }
        });

        et_check.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int codeLength = s.toString().trim().length();
                int nationalPhoneLength = mPhoneEditText.getText().toString().length();
                int phoneLength = etPhone.getText().toString().length();
                // Either phone field counts here, and the lengths are not trimmed. When no captcha
                // is required, this watcher enables next whatever the phone fields hold.
                if ((codeLength > 0 && nationalPhoneLength > 0) || (codeLength > 0 && phoneLength > 0) || (openImageVerify == 0)) {
                    next.setClickable(true);
                } else {
                    next.setClickable(false);
                }
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!StringCheckUtils.isDigits(s.toString()))
                    Toast.makeText(RegistIdentifyPhoneActivity.getToastContext(RegistIdentifyPhoneActivity.this), "手机号码必须为纯数字",
                            Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rule as the mPhoneEditText watcher, applied to the domestic field.
                if (s.toString().trim().length() > 0) {
                    if (openImageVerify == 1) {
                        if (et_check.getText().toString().length() > 0) {
                            next.setClickable(true);
                        } else {
                            next.setClickable(false);
                        }

                    } else {
                        next.setClickable(true);
                    }
                } else {
                    next.setClickable(false);
                }
            }
        });
        if (style.equals("1")) {
            mPhoneEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        // Focused underlines switch to the highlight colour and go back to the
                        // divider colour on blur.
                        mVEditNNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        mVEditNNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            et_check.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mVEditCode.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        mVEditCode.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });
            etPhone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        mVEditNum.setBackgroundColor(getResources().getColor(R.color.color_4c9ee8));
                    } else {
                        mVEditNum.setBackgroundColor(getResources().getColor(R.color.color_divider_unselected));
                    }
                }
            });

        }
    }

    /**
     * Holds the latest error dialog from sendPhoneCode so the delayed handler message can close
     * it.
     */
    public AlertDialog alertDialog;

    public static AlertDialog getAlertDialog(RegistIdentifyPhoneActivity instance) {
        return instance.alertDialog;
    }

    public static Handler getHandler(RegistIdentifyPhoneActivity instance) {
        return instance.handler;
    }

    public static CommonDialog getCommonDialog(RegistIdentifyPhoneActivity instance) {
        return instance.commonDialog;
    }

    public static int getOpenImageVerify(RegistIdentifyPhoneActivity instance) {
        return instance.openImageVerify;
    }

    public static ProgressDialog getProgressDialog(RegistIdentifyPhoneActivity instance) {
        return instance.progressDialog;
    }

    public static String getSessKey(RegistIdentifyPhoneActivity instance) {
        return instance.sessKey;
    }

    public static void setAlertDialog(RegistIdentifyPhoneActivity instance, AlertDialog alertDialog) {
        instance.alertDialog = alertDialog;
    }

    public static void setOpenImageVerify(RegistIdentifyPhoneActivity instance, int openImageVerify) {
        instance.openImageVerify = openImageVerify;
    }

    public static void setSessKey(RegistIdentifyPhoneActivity instance, String sessKey) {
        instance.sessKey = sessKey;
    }

    /**
     * Starts empty and is replaced by each captcha reply; sendPhoneCode sends the current value.
     */
    public String sessKey = "";

    public static void doGetAllowOpenImageVerify(RegistIdentifyPhoneActivity instance, String sessKey) {
        instance.getAllowOpenImageVerify_v5(sessKey);
    }

    public static void doGotoLogin(RegistIdentifyPhoneActivity instance) {
        instance.gotoLogin();
    }

    public static void doSubmitPhone(RegistIdentifyPhoneActivity instance) {
        instance.submitPhone();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity. Message
     * 1 dismisses whatever alertDialog holds when it runs, so a newer dialog stored meanwhile is
     * the one closed.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (getAlertDialog(RegistIdentifyPhoneActivity.this) != null) {
                    getAlertDialog(RegistIdentifyPhoneActivity.this).dismiss();
                }
            }
        }
    };

    /**
     * 验证手机号码
     */
    public final void sendPhoneCode(final String phone) {
        // The captcha code is read when the request is built; later edits do not change this
        // request.
        final String code = et_check.getText().toString();
        // Only the first call creates and labels the dialog; later calls show the same one again.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFactory.create(mContext);
            progressDialog.setMessage(getString(R.string.sending));
        }
        progressDialog.show();
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("code", code);  //  图形验证码
        // Type 0 is the value this screen uses for the SMS request. sessKey pairs the code with
        // the image it was read from.
        params.put("type", 0);
        params.put("sessKey", sessKey);
        ApiClient.getInstance().create(RegisterApi.class).sendSmsCode(params).enqueue(new HttpCallback<BaseEntity<String>>() {
            @Override
            public void onSuc(BaseEntity<String> entity) {
                try {
                    // Only ret 0 moves on. Other values that still arrive in onSuc leave the
                    // screen as it is, apart from onAfter closing the progress dialog.
                    if (entity.getRet() == 0) {
                        Intent intent = new Intent(RegistIdentifyPhoneActivity.this, RegistFillCodeActivity.class);
                        // The phone string passed on includes the country prefix and space, if
                        // submitPhone added them.
                        intent.putExtra("regist_phone", phone);
                        RegistIdentifyPhoneActivity.this.startActivity(intent);
                        // Finishing here means back from the code screen does not return to this
                        // step.
                        RegistIdentifyPhoneActivity.this.finish();
                    }
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onOtherRet(BaseEntity<String> entity, int errCode) {
                // The server's text is shown to the user. For the already-registered case, a fixed
                // fallback replaces it when it is empty.
                String hint = entity.getText() + "";
                if (errCode == 705) {                         //  手机号已经注册过
                    if (StringUtils.isEmpty(hint)) {
                        hint = "该手机已被注册";
                    }
                    // Cancel just closes the prompt, while confirm opens login and finishes this
                    // screen before closing it.
                    getCommonDialog(RegistIdentifyPhoneActivity.this).setContent(hint, "前去登录", "取消");
                    getCommonDialog(RegistIdentifyPhoneActivity.this).getCancelButton().setOnClickListener(new View.OnClickListener
                            () {
                        @Override
                        public void onClick(View v) {
                            getCommonDialog(RegistIdentifyPhoneActivity.this).dismiss();
                        }
                    });
                    getCommonDialog(RegistIdentifyPhoneActivity.this).getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            gotoLogin();
                            RegistIdentifyPhoneActivity.this.finish();
                            getCommonDialog(RegistIdentifyPhoneActivity.this).dismiss();
                        }
                    });
                    // Any dismissal, either button included, fetches a new captcha and clears the
                    // captcha field and mPhoneEditText. etPhone keeps its text.
                    getCommonDialog(RegistIdentifyPhoneActivity.this).setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getAllowOpenImageVerify_v5(sessKey);
                            mPhoneEditText.setText("");
                            et_check.setText("");
                        }
                    });
                } else if (errCode != 1009) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(RegistIdentifyPhoneActivity.this);
                    builder.setMessage(hint);
                    setAlertDialog(RegistIdentifyPhoneActivity.this, builder.create());
                    getAlertDialog(RegistIdentifyPhoneActivity.this).show();
                    // The error dialog closes itself through the handler after 2000 ms.
                    getHandler(RegistIdentifyPhoneActivity.this).sendEmptyMessageDelayed(1, 2000);
                    getAllowOpenImageVerify_v5(sessKey);
                    et_check.setText("");
                }

            }

            @Override
            public void onFail(Call<BaseEntity<String>> call, Throwable e, int statusCode) {
                // Network failures show only a toast with the status code; the captcha and inputs
                // are left as they are.
                Toast.makeText(mContext, "网络错误（" + statusCode + "）", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onAfter() {
                // This is the only place that closes the progress dialog; the other callbacks
                // never close it.
                getProgressDialog(RegistIdentifyPhoneActivity.this).dismiss();
            }
        });
    }

    /**
     * Fetches the find-password settings and shows their login tip under the form. The context
     * parameter is not used.
     */
    public void getTip(final Context context) {
        ApiClient.getInstance()
                .create(InitService.class)
                .findPwd()
                .enqueue(new HttpCallback<BaseEntity<FindPwdEntity>>() {
                    @Override
                    public void onSuc(BaseEntity<FindPwdEntity> entity) {
                        if (!TextUtils.isEmpty(entity.getData().getLogin_tip())) {
                            tv_tip.setVisibility(View.VISIBLE);
                            tv_tip.setMovementMethod(ScrollingMovementMethod.getInstance());
                            // The second setMovementMethod replaces the first, so links in the tip
                            // are clickable.
                            tv_tip.setMovementMethod(LinkMovementMethod.getInstance());
                            // Newlines become <br /> so Html.fromHtml keeps the line breaks.
                            tv_tip.setText(Html.fromHtml(entity.getData().getLogin_tip().replace("\n", "<br />")));
                        } else {
                            // INVISIBLE hides the tip but keeps its space in the layout.
                            tv_tip.setVisibility(View.INVISIBLE);
                        }
                    }
                    @Override
                    public void onOtherRet(BaseEntity<FindPwdEntity> entity, int errorCode) {

                    }
                    @Override
                    public void onFail(Call<BaseEntity<FindPwdEntity>> call, Throwable t, int errCode) {

                    }
                    @Override
                    public void onAfter() {
                    }
                });
    }

    @Override
    public void init(Bundle savedInstanceState) {
        try {
            // Any exception while reading the config falls back to the default layout. The style
            // "1" layout also looks up its underline views here, before binding.
            Login login = ConfigProvider.getInstance(this).getConfig().getBase_setting().getLogin();
            if (login != null) {
                style = login.getStyle();
                if (style.equals("1")) {
                    setContentView(R.layout.activity_regist_nobg);
                    mLlPhone = findViewById(R.id.ll_phone);
                    mTvPhone = findViewById(R.id.tv_phone);
                    mVEditNum = findViewById(R.id.v_edit_num);
                    mLineEditCode = findViewById(R.id.line_edit_code);
                    mVEditNNum = findViewById(R.id.v_edit_nnum);
                    mVEditCode = findViewById(R.id.v_edit_code);
                } else {
                    setContentView(R.layout.activity_regist);
                }
            } else {
                setContentView(R.layout.activity_regist);
            }
        } catch (Exception e) {
            e.printStackTrace();
            setContentView(R.layout.activity_regist);
        }
        setSlideBack();
        // Binding must come after setContentView so the annotated ids resolve in the chosen
        // layout.
        ButterKnife.bind(this);
        // The check avoids registering twice on the bus.
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        // loadData runs straight away when the settings are present; otherwise it waits for the
        // observer. Either way it runs after binding.
        if (BaseSettingUtils.getInstance().isSettingLoaded()) {
            loadData();
        } else {
            // While the settings load, back from the loading view closes the screen.
            mLoadingView.setOnBackClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            mLoadingView.showLoading(false);
            BaseSettingUtils.getInstance().addObserver(new BaseSettingObserver() {
                @Override
                public void onBaseSettingReceived(boolean completed) {
                    getLoadingViewOnSetting(RegistIdentifyPhoneActivity.this).dismissLoadingView();
                    getLoadingViewOnSettingLoaded(RegistIdentifyPhoneActivity.this).resetView();
                    doLoadData(RegistIdentifyPhoneActivity.this);
                }
            });
        }
        // The tip request runs in both branches, independent of the settings.
        getTip(this);
    }

    public static void doLoadData(RegistIdentifyPhoneActivity instance) {
        instance.loadData();
    }

    /**
     * Back closes the screen directly, with no confirmation.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @OnClick({R.id.rl_finish, R.id.next, R.id.rl_select_country, R.id.tv_service, R.id.tv_privacy,
            R.id.iv_isselect_privacy_register})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_finish:
                finish();
                break;
            case R.id.tv_privacy:
                AgreementUtils.openPrivacyAgreement(mContext);
                break;
            case R.id.tv_service:
                AgreementUtils.openServiceAgreement(mContext);
                break;
            case R.id.next:
                // Checking the box skips the confirm dialog. When it is unchecked, the dialog's
                // callback runs submitPhone but leaves privacyChecked unchanged.
                if (privacyChecked) {
                    submitPhone();
                } else {
                    new PrivacyConfirmDialog(mContext).show(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            submitPhone();
                            return null;
                        }
                    });
                }
                break;
            case R.id.iv_isselect_privacy_register:
                // Each tap flips the flag and swaps the icon, using the same tint rule as
                // initView.
                if (privacyChecked) {
                    privacyChecked = false;
                    if ("1".equals(style)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                                R.mipmap.ic_privacy_noselected), ContextCompat.getColor(mContext, R.color.white)));

                    }
                } else {
                    privacyChecked = true;
                    if ("1".equals(style)) {
                        iv_isselect_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    } else {
                        iv_isselect_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,
                                R.mipmap.ic_privacy_selected), ContextCompat.getColor(mContext, R.color.white)));
                    }
                }
                break;
            case R.id.rl_select_country:
                // No result is read here; the country on this screen changes only in
                // onEvent(CountryDetailEntity).
                startActivity(new Intent(this, SelectCountryActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so that a finished login (finishAll) can close this screen.
        LoginScreenRegistry.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the bus registration from init.
        MyApplication.getBus().unregister(this);
        LoginScreenRegistry.getInstance().unregister(this);
    }

    /**
     * Applies a country chosen elsewhere: it sets the name and code labels and, for a non-empty
     * prefix, the validation code and length cap.
     */
    public void onEvent(CountryDetailEntity countryDetailEntity) {
        if (countryDetailEntity != null) {
            tv_country.setText(countryDetailEntity.getCountry());
            String code = countryDetailEntity.getMobile_prefix();
            tv_country_code.setText(code);
            if (!StringUtils.isEmpty(code)) {
                // The selected country updates the prefix used for validation and the length cap;
                // an empty prefix keeps the previous ones while the label is still cleared.
                countryCode = code.replace("+", "");
                // New filters limit later edits only; text already in a field is not cut to the
                // new maximum.
                InputFilter[] filters = {new InputFilter.LengthFilter(PhoneUtils.getPhoneMaxLength(code))};
                etPhone.setFilters(filters);
                mPhoneEditText.setFilters(filters);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setAppTheme() {
        if (ConfigHelper.isLoginStatusWhite(this)) {
            if ("1".equals(LoginActivity.getLoginStyle(this))) {
                setStatusBarIconDark(true);
            } else {
                setStatusBarIconDark(false);
            }
        }
    }

    /**
     * A refresh event fetches a new captcha with the current key and clears the typed code, so the
     * code matches the new image.
     */
    public void onEvent(RefreshEvent event) {
        getAllowOpenImageVerify_v5(sessKey);
        et_check.setText("");
    }
}
