/*
 * Builds the account settings screen. It covers the phone binding, password, pay password,
 * shipping address and auth center rows, and the binding and unbinding of QQ, WeChat and Weibo
 * logins. init finds the views and applies feature switches to row visibility. It then wires every
 * row to one click handler and starts two requests: one refreshes the phone row, the other reads
 * which third-party accounts are bound, and on success it chains a request for institution auth
 * info. Three int fields hold 0 or 1 per platform and drive the click branches, while
 * updateBindButton draws each platform's button. Event-bus handlers for login, phone binding and
 * third-party results update the same fields and views; the activity registers on the bus in init
 * and unregisters in onDestroy.
 */
package net.duohuo.magapp.dzrw.activity.Setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.event.LoginEvent;
import com.qianfanyun.base.entity.event.webview.oldwebview.Webview_ThirdWebLoginEvent;
import com.qianfanyun.base.entity.my.AuthListEntity;
import com.qianfanyun.base.entity.wallet.BindThirdEntity;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.AccountNavigator;
import com.qianfanyun.base.util.VerifyPhoneUtils;
import com.qianfanyun.base.wedgit.dialog.Custom2btnDialog;
import com.wangjing.dbhelper.model.UserDataEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.StringUtils;

import account.AccountHelper;

import service.BindThirdService;

import dialog.BindPhoneDialog;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.My.AuthApplyListActivity;
import net.duohuo.magapp.dzrw.activity.My.VerifyBindPhoneActivity;
import net.duohuo.magapp.dzrw.activity.My.wallet.ManageShippingAddressActivity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.util.ThirdPartyLoginHelper;
import net.duohuo.magapp.dzrw.util.ThirdLoginUtils;

import event.PhoneBindEvent;
import event.ThirdPartyLoginEvent;

import apiclient.ApiClient;

import retrofit2.Call;

import callback.HttpCallback;

import account.UserManager;

/**
 * Implements View.OnClickListener so that a single onClick serves every clickable row, choosing
 * its branch by view id.
 */
public class SettingAccountActivity extends BaseActivity implements View.OnClickListener {

    /**
     * These are the display states passed to updateBindButton. The per-platform fields below only
     * ever hold 0 or 1 here, and 1 (the STATE_BINDING value) means the platform is bound: getData,
     * the login callbacks and refreshBindStates all read it that way.
     */
    public static final int STATE_UNBOUND = 0;
    public static final int STATE_BINDING = 1;
    public static final int STATE_BOUND = 2;
    public static final int STATE_UNBINDING = 3;

    public ThirdPartyLoginHelper bindHelper;
    public LinearLayout llChangePassword, llBindMobile, llBindQq, llBindWx, llBindWeibo,
            llSettingPay, llFindPay, llManageAddress, llPersonAuthCenter, llCompanyAuthCenter,llAddress,llAuth,llCompanyAuth,llInstitutionAuth,llPay;
    /**
     * Filled from UserManager in onResume, and only while it is still null, so it keeps the first
     * object read. The phone, unbind and pay branches of onClick check it for null and show a
     * toast instead of going on.
     */
    public UserDataEntity userData;
    public Toolbar toolbar;
    public TextView tvMobile, tvSettingPay, tvBindMobile, tvBindQq, tvBindWx, tvBindWeibo;
    /**
     * 0 means not bound and 1 means bound. onClick adds the three fields together; because each
     * holds 0 or 1, a sum of 1 means exactly one third-party login is linked.
     */
    public int qqBindState;
    public int wxBindState;
    public int weiboBindState;
    public View lineQq,lineAuth,lineAuth1;
    public View lineWeibo;
    /**
     * Created lazily on the first unbind click and shared by all three platforms and both unbind
     * branches. That is why its confirm and cancel listeners are set again every time it is shown.
     */
    public BindPhoneDialog confirmDialog;
    public TextView tvChangeMobile, tvBindPhone;
    /**
     * Created lazily by the pay rows when no phone is bound, and reused on later clicks.
     */
    public Custom2btnDialog twoButtonDialog;
    public AccountHelper accountHelper;
    public BindThirdEntity.BindThirdData bindThirdData;
    /**
     * Null until loadInstitutionAuth succeeds. While it is null, a click on the institution auth
     * row does nothing.
     */
    public AuthListEntity authListEntity;


    /**
     * Must run after findViews, or these calls would hit null fields. llAddress, llAuth and
     * llCompanyAuth get no listener; initView only shows or hides them.
     */
    private void bindClickListeners() {
        llChangePassword.setOnClickListener(this);
        llBindMobile.setOnClickListener(this);
        llBindQq.setOnClickListener(this);
        llBindWx.setOnClickListener(this);
        llBindWeibo.setOnClickListener(this);
        llSettingPay.setOnClickListener(this);
        llFindPay.setOnClickListener(this);
        llManageAddress.setOnClickListener(this);
        llPersonAuthCenter.setOnClickListener(this);
        llCompanyAuthCenter.setOnClickListener(this);
        llInstitutionAuth.setOnClickListener(this);
        llPay.setOnClickListener(this);
    }

    /**
     * Binds every view field to the layout set in init. Every later step reads these fields, so
     * init calls this before initView, bindClickListeners and the two requests.
     */
    private void findViews() {
        toolbar = findViewById(R.id.toolbar);
        llChangePassword = findViewById(R.id.ll_change_password);
        llBindMobile = findViewById(R.id.ll_bind_mobile);
        llBindQq = findViewById(R.id.ll_bind_qq);
        llBindWx = findViewById(R.id.ll_bind_wx);
        llBindWeibo = findViewById(R.id.ll_bind_weibo);
        llSettingPay = findViewById(R.id.ll_setting_pay);
        llFindPay = findViewById(R.id.ll_find_pay);
        llManageAddress = findViewById(R.id.ll_manage_address);
        llPersonAuthCenter = findViewById(R.id.ll_person_auth_center);
        llCompanyAuthCenter = findViewById(R.id.ll_company_auth_center);
        llPay = findViewById(R.id.ll_pay);
        tvMobile = findViewById(R.id.tv_mobile);
        tvSettingPay = findViewById(R.id.tv_setting_pay);
        tvBindMobile = findViewById(R.id.tv_bind_mobile);
        tvBindQq = findViewById(R.id.tv_bind_qq);
        tvBindWx = findViewById(R.id.tv_bind_wx);
        tvBindWeibo = findViewById(R.id.tv_bind_weibo);
        tvChangeMobile = findViewById(R.id.tv_change_mobile);
        tvBindPhone = findViewById(R.id.tv_bind_phone);

        lineQq = findViewById(R.id.line_qq);
        lineWeibo = findViewById(R.id.line_weibo);

        llAddress = findViewById(R.id.ll_address);
        llAuth = findViewById(R.id.ll_auth);
        llCompanyAuth = findViewById(R.id.ll_company_auth);
        llInstitutionAuth = findViewById(R.id.ll_institution_auth);
        lineAuth = findViewById(R.id.line_auth);
        lineAuth1 = findViewById(R.id.line_auth_1);
    }

    /**
     * Asks the server whether a phone is bound, showing the shared loading view until the call
     * ends; onAfter hides it whatever the outcome. On success the returned phone is saved in
     * UserManager, while the row itself is set from the userData field's phone. A non-empty phone
     * shows the change label and a masked number; an empty one shows the bind label and no text.
     * Failures leave the row as it was. The PhoneBindEvent handler runs this again.
     */
    private void checkPhoneBound() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        ApiClient.getInstance()
                .create(UserService.class)
                .isBindPhone(0)
                .enqueue(new HttpCallback<BaseEntity<UserDataEntity>>() {

                    @Override
                    public void onAfter() {
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onSuc(BaseEntity<UserDataEntity> entity) {
                        String mobile = entity.getData().getPhone();
                        UserManager.getInstance().savePhone(mobile);
                        if (userData != null && !TextUtils.isEmpty(userData.getPhone())) {
                            tvChangeMobile.setVisibility(View.VISIBLE);
                            tvBindMobile.setVisibility(View.GONE);
                            tvMobile.setText(StringUtils.maskPhone(userData.getPhone()));
                        } else {
                            tvChangeMobile.setVisibility(View.GONE);
                            tvBindMobile.setVisibility(View.VISIBLE);
                            tvMobile.setText("");
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<UserDataEntity>> call, Throwable t, int code) {
                    }

                    @Override
                    public void onOtherRet(BaseEntity<UserDataEntity> entity, int code) {
                    }

                });
    }


    /**
     * Fills the two phone-row labels. The change label is the verify_phone resource text placed
     * after 更换 by String.format.
     */
    private void setStaticLabels() {
        tvBindPhone.setText("绑定手机");
        tvChangeMobile.setText(String.format("更换%s", getString(R.string.verify_phone)));
    }

    /**
     * Loads which third-party accounts are bound. This callback's onAfter does nothing, so the
     * loading view shown here is hidden by checkPhoneBound's onAfter or by loadInstitutionAuth's
     * success. Both failure paths show the failed state, and a tap on it calls getData again.
     */
    private void getData() {
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        ApiClient.getInstance().create(BindThirdService.class).getBindThirdData().enqueue(new HttpCallback<BaseEntity<BindThirdEntity.BindThirdData>>() {
            @Override
            public void onAfter() {

            }

            @Override
            public void onSuc(BaseEntity<BindThirdEntity.BindThirdData> entity) {
                // With null data nothing changes and loadInstitutionAuth is not requested, so
                // authListEntity stays null.
                if (entity.getData() != null) {
                    BindThirdEntity.BindThirdData thirdData = entity.getData();

                    // A platform counts as bound only when the server flag is 1 and its has_*
                    // resource is "true". Otherwise the field keeps its value (0 at first) and the
                    // button keeps its layout look. Example: qq=1, wechat=0, weibo=1 with all
                    // resources "true" gives qqBindState 1, wxBindState 0 and weiboBindState 1. A
                    // later QQ unbind then sees a sum of 2 and skips the bind-phone prompt.
                    if (thirdData.getQq() == 1 && getString(R.string.has_qq).equals("true")) {
                        qqBindState = STATE_BINDING;
                        updateBindButton(tvBindQq, STATE_BOUND);
                    }

                    if (thirdData.getWechat() == 1 && getString(R.string.has_weixin).equals("true")) {
                        wxBindState = STATE_BINDING;
                        updateBindButton(tvBindWx, STATE_BOUND);
                    }

                    if (thirdData.getWeibo() == 1 && getString(R.string.has_weibo).equals("true")) {
                        weiboBindState = STATE_BINDING;
                        updateBindButton(tvBindWeibo, STATE_BOUND);
                    }

                    // Chained here so that institution auth is requested only after the binding
                    // data has arrived.
                    loadInstitutionAuth();

                }
            }

            @Override
            public void onFail(Call<BaseEntity<BindThirdEntity.BindThirdData>> call, Throwable t, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(code);
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }

            @Override
            public void onOtherRet(BaseEntity<BindThirdEntity.BindThirdData> entity, int code) {
                if (mLoadingView != null) {
                    mLoadingView.showFailed(false, entity.getRet());
                    mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getData();
                        }
                    });
                }
            }
        });
    }

    /**
     * Applies server settings and resource flags to row visibility. It only hides or shows rows
     * and never reads the binding state.
     */
    private void initView() {

        // Pay row: a payEnabled value other than 1 hides it; otherwise authSwitch "1" hides it and
        // any other value shows it.
        if(BaseSettingUtils.getInstance().getPayEnabled()!=1){
            llPay.setVisibility(View.GONE);
        }else{
            if("1".equals(BaseSettingUtils.getInstance().getAuthSwitch())){
                llPay.setVisibility(View.GONE);
            }else{
                llPay.setVisibility(View.VISIBLE);
            }
        }

        // This check runs after the one above and sets llPay in both branches, so payType decides
        // what the row finally shows: 0 makes it visible, any other value makes it gone.
        if(BaseSettingUtils.getInstance().getPayType()==0){
            llPay.setVisibility(View.VISIBLE);
        }else{
            llPay.setVisibility(View.GONE);
        }

        // A platform row is hidden only when its resource is exactly "false". getData and
        // refreshBindStates instead require exactly "true" before they touch that platform.
        if (getString(R.string.has_qq).equals("false")) {
            llBindQq.setVisibility(View.GONE);
            lineQq.setVisibility(View.GONE);
        }

        if (getString(R.string.has_weixin).equals("false")) {
            llBindWx.setVisibility(View.GONE);
            lineWeibo.setVisibility(View.GONE);
        }

        if (getString(R.string.has_weibo).equals("false")) {
            llBindWeibo.setVisibility(View.GONE);
            lineWeibo.setVisibility(View.GONE);
        }



        // With authSwitch "1" the address and auth rows and their dividers become INVISIBLE rather
        // than GONE, so they are hidden but keep their space in the layout.
        if("1".equals(BaseSettingUtils.getInstance().getAuthSwitch())){
            llAddress.setVisibility(View.INVISIBLE);
            llAuth.setVisibility(View.INVISIBLE);
            llCompanyAuth.setVisibility(View.INVISIBLE);
            llInstitutionAuth.setVisibility(View.INVISIBLE);
            lineAuth.setVisibility(View.INVISIBLE);
            lineAuth1.setVisibility(View.INVISIBLE);
        }else{
            llAddress.setVisibility(View.VISIBLE);
            llAuth.setVisibility(View.VISIBLE);
            llCompanyAuth.setVisibility(View.VISIBLE);
            llInstitutionAuth.setVisibility(View.VISIBLE);
            lineAuth.setVisibility(View.VISIBLE);
            lineAuth1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Draws one of four looks: unbound is enabled green 绑定, binding is disabled green 绑定中, bound
     * is enabled gray 已绑, and any other value, including STATE_UNBINDING, is disabled gray 解绑中. It
     * changes only the button; callers set the matching state field themselves.
     */
    public void updateBindButton(TextView button, int state) {
        if (state == STATE_UNBOUND) {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.corner_green_25);
            button.setText("绑定");

        } else if (state == STATE_BINDING) {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.corner_green_25);
            button.setText("绑定中");

        } else if (state == STATE_BOUND) {
            button.setEnabled(true);
            button.setBackgroundResource(R.drawable.corner_gray_25);
            button.setText("已绑");

        } else {
            button.setEnabled(false);
            button.setBackgroundResource(R.drawable.corner_gray_25);
            button.setText("解绑中");

        }
    }

    /**
     * Closes the screen through onBackPressed, which here only calls finish and does not call
     * super.
     */
    public void backClick(View view) {
        onBackPressed();
    }

    /**
     * Order matters. The bus is registered first so the event handlers can receive events, the
     * views are found before initView and the listeners use them, and both requests start only
     * after the views exist because their callbacks write to them. The isRegistered check keeps
     * the same instance from being registered twice.
     */
    @Override
    public void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_set_account);
        setSlideBack();
        if (!MyApplication.getBus().isRegistered(this)) {
            MyApplication.getBus().register(this);
        }
        findViews();
        toolbar.setContentInsetsAbsolute(0, 0);
        initView();
        bindClickListeners();
        checkPhoneBound();

        getData();
        setStaticLabels();
    }

    @Override
    public void setAppTheme() {
    }

    public final void onEmptyHook() {

    }

    /**
     * Any login event closes this screen.
     */
    public void onEvent(LoginEvent e) {
        finish();
    }

    /**
     * Runs after a phone has been bound elsewhere, asking the server again so the phone row is
     * refreshed.
     */
    public void onEvent(PhoneBindEvent e) {
        checkPhoneBound();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Rapid repeat clicks are dropped before any branch runs, so one tap cannot start two
        // logins or open two dialogs.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_bind_mobile:
                // Rows that depend on the phone check userData first and show 数据获取失败 while it is
                // still null. An empty phone goes to phone binding; a present one opens
                // VerifyBindPhoneActivity.
                if (userData == null) {
                    Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(userData.getPhone())) {
                    VerifyPhoneUtils.goBindPhone(mContext);
                } else {
                    startActivity(new Intent(mContext, VerifyBindPhoneActivity.class));
                }
                break;
            case R.id.ll_change_password:
                startActivity(new Intent(mContext, ChangePasswordActivity.class));
                break;
            case R.id.ll_bind_qq:
                // State 0 starts QQ authorization, and success marks QQ bound. A failure shows the
                // returned message, or a default QQ text when that message is empty.
                if (qqBindState == 0) {
                    ThirdLoginUtils.loginQq(this, new ThirdLoginUtils.ThirdLoginCallback() {
                        @Override
                        public void onSuccess(String platform, String token, String openId) {
                            qqBindState = 1;
                            updateBindButton(tvBindQq, STATE_BOUND);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if (!TextUtils.isEmpty(errorMessage)) {
                                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(mContext, "qq绑定失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });

                } else {
                    // Unbind path. The dialog is created before the userData check, so it can be
                    // built even when the click ends in a toast.
                    if(confirmDialog == null){
                        confirmDialog = new BindPhoneDialog(mContext);
                    }
                    if (userData == null) {
                        Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // A sum of 1 with no phone means QQ is the only login left. The dialog then
                    // offers phone binding instead, and the return skips the unbind confirmation.
                    // Example: qq 1, wx 0, weibo 0 and an empty phone give a sum of 1 and this
                    // prompt; if weibo is also 1 the sum is 2 and the unbind goes ahead.
                    if (TextUtils.isEmpty(userData.getPhone()) && (qqBindState + weiboBindState + wxBindState) == 1) {
                        confirmDialog.showInfo("解绑账号","解绑后，你将不能再用QQ登录，如要解绑，请先绑定手机号，立即去绑定？","确定","取消");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                VerifyPhoneUtils.goBindPhone(mContext);
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        return;
                    }
                    confirmDialog.showInfo("解绑账号","解绑后，你将不能再用QQ登录这个账号哦~要继续解绑吗？","确定","取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            // The button is disabled while the request runs. On failure a toast
                            // is shown and the button is bound again.
                            updateBindButton(tvBindQq, STATE_UNBINDING);
                            ThirdLoginUtils.unbindQq(new ThirdLoginUtils.ThirdLoginCallback() {

                                @Override
                                public void onSuccess(String platform, String token, String openId) {
                                    // Resetting the field to 0 makes the next click start
                                    // authorization again instead of offering to unbind.
                                    qqBindState = 0;
                                    updateBindButton(tvBindQq, STATE_UNBOUND);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    Toast.makeText(SettingAccountActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                    updateBindButton(tvBindQq, STATE_BOUND);
                                }
                            });

                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.ll_bind_wx:
                // Same flow as QQ, but a failure with an empty message shows no toast at all.
                if (wxBindState == 0) {
                    ThirdLoginUtils.loginWechat(this, new ThirdLoginUtils.ThirdLoginCallback() {
                        @Override
                        public void onSuccess(String platform, String token, String openId) {
                            wxBindState = 1;
                            updateBindButton(tvBindWx, STATE_BOUND);

                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            if(!TextUtils.isEmpty(errorMessage)){
                                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                } else {
                    if(confirmDialog == null){
                        confirmDialog = new BindPhoneDialog(mContext);
                    }
                    if (userData == null) {
                        Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The same only-login-left rule as QQ, with WeChat wording in the prompt.
                    if (TextUtils.isEmpty(userData.getPhone()) && (qqBindState + weiboBindState + wxBindState) == 1) {
                        confirmDialog.showInfo("解绑账号","解绑后，你将不能再用微信号登录，如要解绑，请先绑定手机号，立即去绑定？","确定","取消");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                VerifyPhoneUtils.goBindPhone(mContext);
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        return;
                    }
                    confirmDialog.showInfo("解绑账号","解绑后，你将不能再用微信号登录这个账号哦~要继续解绑吗？","确定","取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            // As with QQ, the button stays disabled until the unbind call answers.
                            // Failure restores the bound look and leaves wxBindState at 1.
                            updateBindButton(tvBindWx, STATE_UNBINDING);
                            ThirdLoginUtils.unbindWechat(new ThirdLoginUtils.ThirdLoginCallback() {

                                @Override
                                public void onSuccess(String platform, String token, String openId) {
                                    wxBindState = 0;
                                    updateBindButton(tvBindWx, STATE_UNBOUND);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    Toast.makeText(SettingAccountActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                    updateBindButton(tvBindWx, STATE_BOUND);
                                }
                            });

                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });

                }
                break;
            case R.id.ll_bind_weibo:
                // Same flow as QQ, but a failure toasts whatever message comes back, with no check
                // for an empty message.
                if (weiboBindState == 0) {
                    ThirdLoginUtils.loginWeibo(this, new ThirdLoginUtils.ThirdLoginCallback() {
                        @Override
                        public void onSuccess(String platform, String token, String openId) {
                            weiboBindState = 1;
                            updateBindButton(tvBindWeibo, STATE_BOUND);
                        }

                        @Override
                        public void onFailure(String errorMessage) {
                            Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    });

                } else {
                    if(confirmDialog == null){
                        confirmDialog = new BindPhoneDialog(mContext);
                    }
                    if (userData == null) {
                        Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The same only-login-left rule as QQ, with Weibo wording in the prompt.
                    if (TextUtils.isEmpty(userData.getPhone()) && (qqBindState + weiboBindState + wxBindState) == 1) {
                        confirmDialog.showInfo("解绑账号","解绑后，你将不能再用微博登录，如要解绑，请先绑定手机号，立即去绑定？","确定","取消");
                        confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                                VerifyPhoneUtils.goBindPhone(mContext);
                            }
                        });
                        confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        });
                        return;
                    }
                    confirmDialog.showInfo("解绑账号","解绑后，你将不能再用微博登录这个账号哦~要继续解绑吗？","确定","取消");
                    confirmDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                            updateBindButton(tvBindWeibo, STATE_UNBINDING);
                            ThirdLoginUtils.unbindWeibo(new ThirdLoginUtils.ThirdLoginCallback() {

                                @Override
                                public void onSuccess(String platform, String token, String openId) {
                                    // Success resets the field to 0 and the button to the unbound
                                    // look; failure below restores the bound look.
                                    weiboBindState = 0;
                                    updateBindButton(tvBindWeibo, STATE_UNBOUND);
                                }

                                @Override
                                public void onFailure(String errorMessage) {
                                    Toast.makeText(SettingAccountActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                                    updateBindButton(tvBindWeibo, STATE_BOUND);
                                }
                            });

                        }
                    });
                    confirmDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            confirmDialog.dismiss();
                        }
                    });

                }
                break;
            // Both pay rows share one branch. The pay password screen opens only when a phone is
            // bound; without one, the two-button dialog offers to go and bind it.
            case R.id.ll_setting_pay:
            case R.id.ll_find_pay:
                if (userData == null) {
                    Toast.makeText(mContext,"数据获取失败",Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(userData.getPhone())) {
                    AccountNavigator.openPayPassword(mContext);
                } else {
                    if(twoButtonDialog == null){
                        twoButtonDialog = new Custom2btnDialog(mContext);
                    }
                    twoButtonDialog.showInfo("还没有绑定手机号，是否立即去绑定？","去绑定","取消");
                    twoButtonDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                            VerifyPhoneUtils.goBindPhone(mContext);
                        }
                    });
                    twoButtonDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            twoButtonDialog.dismiss();
                        }
                    });
                }
                break;
            case R.id.ll_manage_address:
                startActivity(new Intent(mContext, ManageShippingAddressActivity.class));
                break;

            case R.id.ll_person_auth_center:
                startActivity(new Intent(mContext, AuthApplyListActivity.class));
                break;

            case R.id.ll_company_auth_center:
                // Opens the same list screen as the personal auth row, but with the extra TYPE set
                // to 3.
                Intent intent = new Intent(mContext, AuthApplyListActivity.class);
                intent.putExtra("TYPE",3);
                startActivity(intent);

                break;

            case R.id.ll_institution_auth:
                // Skipped while authListEntity is null, that is until loadInstitutionAuth has
                // succeeded. The target URL comes from that entity's getDirect.
                if(authListEntity!=null){
                    ChannelNavigator.openUrl(mContext,authListEntity.getDirect(),true);
                }

                break;
        }

    }


    /**
     * Dismisses bindHelper's progress only when it is set. It then unregisters from the bus joined
     * in init, so events stop reaching this screen.
     */
    @Override
    public void onDestroy() {
        if (bindHelper != null) {
            bindHelper.dismissProgress();
        }
        super.onDestroy();
        MyApplication.getBus().unregister(this);
    }


    /**
     * Handles third-party results that come back from a web page. Any platform other than "qq" or
     * "wechat" is treated as Weibo. The platform must be non-null, because equals is called on it.
     */
    public void onEvent(Webview_ThirdWebLoginEvent event) {

        ThirdLoginUtils.handleWebLoginEvent(event, new ThirdLoginUtils.ThirdLoginCallback() {

            @Override
            public void onSuccess(String platform, String token, String openId) {
                if(platform.equals("qq")){
                    qqBindState = 1;
                    updateBindButton(tvBindQq, STATE_BOUND);
                }else if(platform.equals("wechat")){
                    wxBindState = 1;
                    updateBindButton(tvBindWx, STATE_BOUND);

                }else{
                    weiboBindState = 1;
                    updateBindButton(tvBindWeibo, STATE_BOUND);
                }


            }

            @Override
            public void onFailure(String errorMessage) {
                Toast.makeText(mContext, errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * userData is read from UserManager only while it is still null. When a phone is present, the
     * row switches to the change label and a masked number; when there is none, whatever
     * checkPhoneBound or the layout set stays in place.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(userData == null){
            userData = UserManager.getInstance().getUserData();
        }
        if(userData!=null&&!TextUtils.isEmpty(userData.getPhone())){
            tvChangeMobile.setVisibility(View.VISIBLE);
            tvBindMobile.setVisibility(View.GONE);
            tvMobile.setText(StringUtils.maskPhone(userData.getPhone()));
        }
    }
    /**
     * Uses the same mapping as the web-login callback: "qq", "wechat", and anything else as Weibo.
     * getPlatform must not return null, because equals is called on it.
     */
    public void onEvent(ThirdPartyLoginEvent e){
        String type = e.getPlatform();
        if(type.equals("qq")){

            qqBindState = 1;
            updateBindButton(tvBindQq, STATE_BOUND);
        }else if(type.equals("wechat")){
            wxBindState = 1;
            updateBindButton(tvBindWx, STATE_BOUND);

        }else{
            weiboBindState = 1;
            updateBindButton(tvBindWeibo, STATE_BOUND);
        }
    }

    /**
     * Called from getData's success. Success stores the data, which may be null, and hides the
     * loading view. Failures leave authListEntity as it was, so the institution row stays inert if
     * nothing has loaded.
     */
    public final void loadInstitutionAuth(){
        ApiClient.getInstance().create(UserService.class)
                .institutionAuthInfo()
                .enqueue(new HttpCallback<BaseEntity<AuthListEntity>>() {
                    @Override
                    public void onAfter() {

                    }

                    @Override
                    public void onSuc(BaseEntity<AuthListEntity> entity) {
                        authListEntity = entity.getData();
                        if (mLoadingView != null) {
                            mLoadingView.dismissLoadingView();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseEntity<AuthListEntity>> call, Throwable t, int code) {

                    }

                    @Override
                    public void onOtherRet(BaseEntity<AuthListEntity> entity, int code) {

                    }
                });
    }

    /**
     * Redraws each enabled platform's button from its field: 1 gives the bound look, any other
     * value the unbound look. Platforms whose resource is not exactly "true" are left alone.
     * Example: wxBindState 1 shows 已绑, and wxBindState 0 shows 绑定.
     */
    public final void refreshBindStates() {
        if (getString(R.string.has_qq).equals("true")) {
            if (qqBindState == STATE_BINDING) {
                updateBindButton(tvBindQq, STATE_BOUND);
            } else {
                updateBindButton(tvBindQq, STATE_UNBOUND);
            }
        }

        if (getString(R.string.has_weixin).equals("true")) {
            if (wxBindState == STATE_BINDING) {
                updateBindButton(tvBindWx, STATE_BOUND);
            } else {
                updateBindButton(tvBindWx, STATE_UNBOUND);
            }
        }

        if (getString(R.string.has_weibo).equals("true")) {
            if (weiboBindState == STATE_BINDING) {
                updateBindButton(tvBindWeibo, STATE_BOUND);
            } else {
                updateBindButton(tvBindWeibo, STATE_UNBOUND);
            }
        }
    }
}
