/*
 * Shows a login screen that offers WeChat authorization when the WeChat package is installed, and
 * otherwise falls back to account-and-password login. getLayoutId reads the login style and picks
 * the layout. init then uses that style, and the views injected by the view binding, to set texts,
 * visibility and the privacy checkbox icon. Every click, whether from listeners set in init or
 * from the binding, reaches onClick, which routes by view id. The privacyChecked flag decides
 * whether a consent dialog comes before WeChat authorization, and the last helper created is kept
 * so onDestroy can dismiss its progress.
 */
package net.duohuo.magapp.dzrw.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.qianfanyun.base.BaseFragment;
import com.qianfanyun.base.util.DrawableTintUtil;
import com.qianfanyun.base.wedgit.button.VariableStateButton;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wangjing.utilslibrary.PackageUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.util.AgreementUtils;
import net.duohuo.magapp.dzrw.util.BackgroundUtils;
import net.duohuo.magapp.dzrw.util.LinkTextUtils;
import net.duohuo.magapp.dzrw.util.ThirdPartyLoginHelper;
import net.duohuo.magapp.dzrw.wedgit.dialog.PrivacyConfirmDialog;

/**
 * 微信登录
 */

public class LoginWxFragment extends BaseFragment implements View.OnClickListener {

    VariableStateButton btnLogin;
    TextView tvRead;
    TextView tvLoginMore;
    TextView tvService;
    TextView tvPrivacy;
    ImageView givBg;
    ImageView iv_privacy;

    public boolean privacyChecked = false;

    /**
     * Builds the fragment with the given bundle as its arguments; openAccountLogin later forwards
     * that same bundle to the account login fragment.
     */
    public static LoginWxFragment newInstance(Bundle bundle) {
        LoginWxFragment fragment = new LoginWxFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Set by getLayoutId before init runs. "1" selects the no-background layout and untinted
     * checkbox icons; any other value selects the background layout with icons tinted white.
     */
    public String loginStyle = "1";
    @Override
    public int getLayoutId() {
        // Assigning loginStyle here is a side effect that init and onClick depend on, since they
        // read it after the layout is chosen.
        loginStyle = LoginActivity.getLoginStyle(getActivity());
        if ("1".equals(loginStyle)){
            return R.layout.fragment_login_wx_nobg;
        }
        return R.layout.fragment_login_wx;
    }

    @Override
    public void init() {
        // The WeChat package name comes from a string resource. The result decides the button
        // label, which onClick later compares to choose between account login and WeChat
        // authorization.
        if (PackageUtils.isInstalled(mContext, getString(R.string.wechat_package_name))) {
            //安装了微信
            btnLogin.setText(getString(R.string.login_wx));
            tvLoginMore.setVisibility(View.VISIBLE);
            iv_privacy.setVisibility(View.VISIBLE);
            //选择框
            if ("1".equals(loginStyle)){
                iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
            }else {
                iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected),ContextCompat.getColor(mContext,R.color.white)));
            }

        } else {
            // Without WeChat the same button opens account login, so the "more" link and the
            // consent checkbox are hidden.
            btnLogin.setText(getString(R.string.login_account_password));
            tvLoginMore.setVisibility(View.GONE);
            iv_privacy.setVisibility(View.GONE);
        }
        LinkTextUtils.Companion.setupAgreementText(tvRead, tvService, tvPrivacy);
        BackgroundUtils.setLoginBackground(givBg);

        // These three get plain listeners here. tv_privacy, rl_finish and the checkbox are wired
        // through the committed view binding instead.
        btnLogin.setOnClickListener(this);
        tvLoginMore.setOnClickListener(this);
        tvService.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy: {
                AgreementUtils.openPrivacyAgreement(mContext);
                break;
            }
            case R.id.btn_login: {
                // Branches on the label set in init instead of checking the installation again, so
                // the label text alone decides the action.
                if (btnLogin.getText().equals(getString(R.string.login_account_password))) {
                    openAccountLogin();
                } else {
                    //如果没勾选隐私协议，弹出“同意协议”对话框，同意后再继续登录
                    if (!privacyChecked) {
                        // Authorization starts only from the dialog callback, and privacyChecked
                        // and the checkbox icon stay as they were after agreeing.
                        new PrivacyConfirmDialog(mContext).show(new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                // Boolean.valueOf yields true only for "true" in any letter case.
                                // A support_sso_weixin value of "true" therefore passes false
                                // here, and any other value passes true.
                                loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(getString(R.string.support_sso_weixin)), getActivity());
                                loginHelper.startPlatformAuth();
                                return null;
                            }
                        });
                    } else {
                        // Same construction as in the dialog callback. Each tap replaces
                        // loginHelper, so only the latest helper is reached by onDestroy.
                        loginHelper = new ThirdPartyLoginHelper(SHARE_MEDIA.WEIXIN, mContext, !Boolean.valueOf(getString(R.string.support_sso_weixin)), getActivity());
                        loginHelper.startPlatformAuth();
                    }
                }
                break;
            }
            case R.id.tv_login_more: {
                openAccountLogin();
                break;
            }
            case R.id.tv_service: {
                AgreementUtils.openServiceAgreement(mContext);
                break;
            }
            case R.id.rl_finish: {
                // Guards against a detached fragment, where getActivity returns null.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            }
            case R.id.iv_select_privacy_loginwx:{
                // Flips the flag and swaps the icon to match, using the same style rule as init so
                // the checkbox stays consistent with the chosen layout.
                if (privacyChecked){
                    privacyChecked = false;
                    if ("1".equals(loginStyle)){
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_noselected);
                    }else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_noselected),ContextCompat.getColor(mContext,R.color.white)));
                    }
                }else {
                    privacyChecked = true;
                    //选择框
                    if ("1".equals(loginStyle)){
                        iv_privacy.setImageResource(R.mipmap.ic_privacy_selected);
                    }else {
                        iv_privacy.setImageDrawable(DrawableTintUtil.tint(ContextCompat.getDrawable(mContext,R.mipmap.ic_privacy_selected),ContextCompat.getColor(mContext,R.color.white)));
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // 第三方登录 Helper
    public ThirdPartyLoginHelper loginHelper;

    @Override
    public void onDestroy() {
        // Null until a WeChat attempt creates a helper.
        if (loginHelper != null) {
            loginHelper.dismissProgress();
        }
        super.onDestroy();
    }

    public final void openAccountLogin() {
        // Forwards this fragment's own arguments unchanged, so the account login screen receives
        // the same extras.
        startFragment(LoginFragment.newInstance(getArguments()));
    }
}
