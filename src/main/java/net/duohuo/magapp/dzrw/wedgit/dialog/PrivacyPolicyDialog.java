/*
 * Modal consent dialog for the privacy policy and user agreement, built on TwoButtonDialog. init
 * removes the close and cancel routes, sizes the content box, fills the body text and a tappable
 * checkbox line with link spans, and wires the buttons. showPrivacyDialog then supplies the title
 * and button labels. The isAgree flag is shared by the checkbox span, the confirm colour and the
 * confirm click. Confirming stores consent in the local cache and in BaseSettingUtils only when
 * the box is ticked; otherwise a toast asks the user to agree first.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import base.TwoButtonDialog;
import cache.LocalCacheManager;
import config.ScreenConfig;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.ResourceUtils;
import com.wangjing.utilslibrary.SpanUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.util.AgreementUtils;

public class PrivacyPolicyDialog extends TwoButtonDialog {
    /**
     * Ticked state of the checkbox image; it starts false, so the confirm button begins grey and
     * refuses.
     */
    public boolean isAgree = false;
    public Context context;
    /**
     * Kept as a field because replaceCheckImages edits the spans of this same builder in place
     * after it is created.
     */
    public SpannableStringBuilder spannableString;

    public PrivacyPolicyDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        init();
    }

    public final void init() {
        // Together with the next two calls, this leaves the two buttons as the only way to close
        // the dialog: there is no close icon, no outside-tap dismissal and no back-key cancel.
        setCloseVisible(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView content = getContentText();
        content.setGravity(Gravity.START);
        // A transparent highlight hides the coloured box that link spans otherwise draw while
        // tapped.
        content.setHighlightColor(Color.TRANSPARENT);
        View frameLayout = getContentLayout();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) frameLayout.getLayoutParams();
        // The content box takes 82.6% of screen width; on a 1080 px screen that is (int) 892.08 =
        // 892 px.
        layoutParams.width = (int) (NetworkUtils.getScreenWidth(context) * 0.826);
        layoutParams.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        frameLayout.setLayoutParams(layoutParams);
        content.setLineSpacing(21, 1.0f);
        content.setPadding(23, 19, 27, 21);
        // Caps the body at a third of screen height, for example 2400 / 3 = 800 px; longer text
        // has to scroll.
        content.setMaxHeight(ScreenConfig.screenHeight / 3);

        TextView checkBox = getExtraText();
        checkBox.setGravity(Gravity.START);
        checkBox.setLineSpacing(21, 1.0f);
        checkBox.setPadding(23, 19, 27, 21);

        // The negative text stays grey, and refreshConfirmColors sets the positive colour from
        // isAgree, which is still false here.
        getNegativeButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        refreshConfirmColors();
        getNegativeButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        getPositiveButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The unticked branch keeps the dialog open, so the user cannot get past it with
                // the positive button until the box is ticked.
                if (isAgree) {
                    // Persists consent under this cache key and mirrors it in the in-memory flag
                    // before closing.
                    LocalCacheManager.getInstance().putBoolean("checkIsAgreePrivacyPolicy", true);
                    BaseSettingUtils.isAgreePrivacy = true;
                    dismiss();
                } else {
                    Toast.makeText(ActivityUtils.getContext(), "请先阅读并同意隐私政策和用户协议", Toast.LENGTH_SHORT).show();
                }
            }
        });

        //设置内容
        configTextViewContent(content);

        //以下富文本
        configCheckBoxContent(checkBox);
    }


    /**
     * Builds the body as plain text with three link spans for the policy, the agreement and the
     * SDK list. Each link opens its page through AgreementUtils and is drawn in the same blue with
     * no underline.
     */
    public final void configTextViewContent(TextView content) {
        ResourceUtils.getBoolean(R.bool.site_from_oversea);
        SpanUtils spanUtils = SpanUtils.with(content).append("请您务必审慎阅读、充分理解").append("《隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openPrivacyPolicy(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append("和").append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openUserAgreement(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append("各条款，以及阅读").append("《第三方SDK清单》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openThirdPartySdkList(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append("。\n根据《常见类型移动互联网应用程序必要个人信息范围规定》，本App属于社区类APP，主要功能为资讯浏览、内容分享、即时通讯。必要个人信息为：网络信息（如网络类型、IP地址）、设备信息（如Android ID、OAID）、应用信息（如应用版本）。\n请您知悉，您同意隐私政策仅代表您已了解应用提供的功能，以及功能运行所需的必要个人信息，并不代表您已同意我们可以收集非必要个人信息，非必要个人信息会根据您使用过程中的授权情况单独征求您的同意。你可以在\"设置\"中查看、变更、删除个人信息。").append("");
        // Sites flagged as overseas get one extra sentence about the sharing SDK, appended after
        // the common text.
        if (ResourceUtils.getBoolean(R.bool.site_from_oversea)) {
            spanUtils.append("\n为了提供分享功能，我们的产品集成友盟+SDK，SDK将采集您的设备标识和您需要分享的社交账户。").append("");
        }
        content.setText(spanUtils.create());

    }


    /**
     * The leading image span flips isAgree, swaps the check icon and recolours the confirm button
     * on each tap; the two links after it open the same pages as the body links.
     */
    public final void configCheckBoxContent(TextView checkBox) {
        // Starts with the unselected icon, matching the initial isAgree of false.
        spannableString = SpanUtils.with(checkBox).appendImage(R.mipmap.ic_privacy_noselected, 2).setClickSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                if (!isAgree) {
                    isAgree = true;
                    replaceCheckImages(R.mipmap.ic_privacy_selected);
                    refreshConfirmColors();
                } else {
                    isAgree = false;
                    replaceCheckImages(R.mipmap.ic_privacy_noselected);
                    refreshConfirmColors();
                }
            }
        }).append(" 我已阅读并同意").append("《隐私政策》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openPrivacyPolicy(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append("和").append("《用户协议》")
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                        AgreementUtils.openUserAgreement(context);
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(Color.parseColor("#4C9EE8"));
                        ds.setUnderlineText(false);
                    }
                }).append("").create();
        checkBox.setText(spannableString);

    }

    /**
     * Call after construction; it passes the title and both button labels from string resources to
     * showInfo.
     */
    public void showPrivacyDialog() {
        showInfo(context.getString(R.string.privacy_policy_title), context.getString(R.string.agree), context.getString(R.string.disagree_privacy));
    }

    public final void refreshConfirmColors() {
        if (isAgree) {
            getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_4c9ee8));
        } else {
            getPositiveButton().setTextColor(context.getResources().getColor(R.color.color_999999));
        }
    }

    /**
     * Scans the builder's text for each "<img>" occurrence and lays a new image span with the
     * given icon over that range. It then sets the text again so the extra text view redraws with
     * the new icon.
     */
    public final void replaceCheckImages(int res) {
        Pattern pattern = Pattern.compile("<img>");
        Matcher matcher = pattern.matcher(spannableString.toString());
        while (matcher.find()) {
            spannableString.setSpan(new SpanUtils.CustomImageSpan(res, 2), matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 设置要替换的图片
        }
        getExtraText().setText(spannableString);
    }
}
