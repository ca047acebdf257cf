/*
 * Shows the details of one red packet, passed in as a serialized EnvelopeDetail, by filling views
 * from that object once in init and routing taps to other screens. The top area takes one of three
 * shapes: with story items, an image banner fills a taller header; without them, the header is
 * shorter and the MoveGroupView setup depends on custom_cover. As the body sheet moves,
 * MoveGroupView callbacks cross-fade the cover, banner, indicator and brand row. The award area
 * shows one of four states: expired, an empty-award notice, a coupon, or a plain award.
 * navToActivity stores a static listener, and onDestroy calls it with an empty string and then
 * clears it.
 */
package net.duohuo.magapp.dzrw.activity.redpacket;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qfui.banner.indicator.NormalIndicator;
import com.qfui.banner.view.BannerViewPager;
import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.business.newforum.GetDataListener;
import com.qianfanyun.base.entity.my.EnvelopeDetail;
import com.wangjing.utilslibrary.SpanUtils;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.StringUtils;

import account.UserManager;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import me.jessyan.autosize.internal.CustomAdapt;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.My.RedPacketListActivity;
import net.duohuo.magapp.dzrw.activity.My.wallet.MyWalletDetailActivity;
import net.duohuo.magapp.dzrw.activity.coupon.CouponDesActivity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.wedgit.AlignedImageView;

/**
 * 红包 详情
 */
public class RewardRedPackDetailActivity extends BaseActivity implements View.OnClickListener, CustomAdapt {

    /**
     * Every height and margin set in init and setupBanner is a fraction of this width. For
     * example, a width of 1080 gives an 810 header when there are story items (0.75).
     */
    public int screenWidth = 0;
    public RelativeLayout topLayout;
    public ImageView shareImage;
    public ImageView brandNameImage;
    public TextView storyTitleText;
    public RelativeLayout bodyLayout;
    public LinearLayout bottomBodyLayout;
    public ImageView backImage;
    public AlignedImageView bgImage;
    public ImageView logoImage;
    public ImageView blurImage;
    public MoveGroupView moveGroupView;
    public RelativeLayout topBodyLayout;
    public RelativeLayout historyLayout;
    public RelativeLayout brandNameLayout;
    public TextView brandDescText;
    public TextView storyDescText;
    public TextView awardDescText;
    public TextView brandNameText;
    public TextView packetNameText;
    public TextView awardNameMiddleText;
    public TextView expireText;
    public LinearLayout goToAccountLayout;
    public TextView otherAwardText;
    public TextView moneyText;
    public BannerViewPager bannerPager;
    public NormalIndicator indicator;
    /**
     * Read from the "data" extra in init and used without a null check, so callers must always
     * supply it, as navToActivity does.
     */
    public EnvelopeDetail envelopeDetail;
    public TextView replyAwardText;
    public LinearLayout redCouponLayout;
    public TextView redCouponPriceText;
    public TextView redCouponNameText;
    public TextView redCouponDescText;

    /**
     * The listener goes into a static field, not the Intent. A second call before the first screen
     * is destroyed replaces the first listener. EnvelopeDetail must be Serializable, because init
     * reads it back with getSerializableExtra.
     */
    public static void navToActivity(Context con, EnvelopeDetail envelopeDetail, GetDataListener<String> getDataListener) {
        Intent intent = new Intent(con, RewardRedPackDetailActivity.class);
        intent.putExtra("data", envelopeDetail);
        dataListener = getDataListener;
        con.startActivity(intent);
    }

    @Override
    public float getSizeInDp() {
        return 0;
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.activity_reward_red_pack_detail);
        setSlideBack();
        // The loading view shown here is dismissed by getData, the last call in init, so it stays
        // up only while the views are being filled.
        if (mLoadingView != null) {
            mLoadingView.showLoading();
        }
        screenWidth = NetworkUtils.getScreenWidth(ActivityUtils.getTopActivity());
        topLayout = findViewById(R.id.rl_top);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        shareImage = findViewById(R.id.iv_share);
        brandNameImage = findViewById(R.id.iv_brand_name);
        storyTitleText = findViewById(R.id.tv_story_title);
        bodyLayout = findViewById(R.id.ll_body);
        bottomBodyLayout = findViewById(R.id.ll_bottom_body);
        backImage = findViewById(R.id.iv_back);
        bgImage = findViewById(R.id.iv_pic_bg);
        logoImage = findViewById(R.id.iv_logger);
        blurImage = findViewById(R.id.iv_pic_blue);
        moveGroupView = findViewById(R.id.move_group_view);
        topBodyLayout = findViewById(R.id.rl_top_body);
        historyLayout = findViewById(R.id.rl_history);
        brandNameLayout = findViewById(R.id.rl_brand_name);
        brandDescText = findViewById(R.id.tv_brand_desc);
        storyDescText = findViewById(R.id.tv_story_desc);
        awardDescText = findViewById(R.id.tv_award_desc);
        brandNameText = findViewById(R.id.tv_brand_name);
        packetNameText = findViewById(R.id.tv_packet_name);
        awardNameMiddleText = findViewById(R.id.tv_award_name_middle);
        otherAwardText = findViewById(R.id.tv_other_jiangli);
        replyAwardText = findViewById(R.id.tv_reply_jiangli);
        expireText = findViewById(R.id.tv_expire);
        goToAccountLayout = findViewById(R.id.tv_go_to_account);
        moneyText = findViewById(R.id.tv_money);
        bannerPager = findViewById(R.id.banner);
        indicator = findViewById(R.id.indicator_item_headline);
        // Every branch below reads this object, so it must be loaded before the layout decisions
        // that follow.
        envelopeDetail = (EnvelopeDetail) getIntent().getSerializableExtra("data");
        redCouponLayout = findViewById(R.id.ll_red_coupon);
        redCouponPriceText = findViewById(R.id.tv_price_red_coupon);
        redCouponNameText = findViewById(R.id.tv_name_red_coupon);
        redCouponDescText = findViewById(R.id.tv_des_red_coupon);

        awardNameMiddleText.getPaint().setFakeBoldText(true);

        // Starts fully visible. The story branch sets it to 0 so the banner shows first, and
        // onMoveProgress later fades it back in.
        bgImage.setAlpha(1f);
        //图种 大于0 是用图文,自定义封面
        if (envelopeDetail.getStory_items() != null && envelopeDetail.getStory_items().size() > 0) {
            // With story items the sheet gets mode 2 and the header is 3/4 of the width (1080 →
            // 810). The brand row is hidden, the bottom body is dimmed to 0.5 and autoplay starts,
            // the same state the open() callback produces.
            moveGroupView.setup(bodyLayout, 2, 0);
            RelativeLayout.LayoutParams topBodyParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
            topBodyParams.height = (int) (screenWidth * 0.75);
            topBodyLayout.setLayoutParams(topBodyParams);
            brandNameImage.setVisibility(View.VISIBLE);
            setupBanner();
            brandNameLayout.setVisibility(View.GONE);
            bottomBodyLayout.setAlpha(0.5f);
            bannerPager.startAutoPlay();
            bgImage.setAlpha(0f);
            // Tapping the dimmed body closes the sheet only when it is open. The close() callback
            // then shows the brand row and stops autoplay.
            bottomBodyLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moveGroupView.isOpened()) {
                        moveGroupView.close();
                    }
                }
            });

        } else {
            //没有图文
            brandNameImage.setVisibility(View.GONE);
            if (envelopeDetail.getCustom_cover() == 0) {
                //自定义封面为空

                brandNameLayout.setVisibility(View.GONE);
                //隐藏掉
                moveGroupView.setup(bodyLayout, 0, -(int) (NetworkUtils.getScreenWidth(ActivityUtils.getTopActivity()) * 0.3));
                // No custom cover: the sheet gets mode 0 and an offset of minus 30% of the width
                // (1080 → -324). The header is 45% of the width (486).
                RelativeLayout.LayoutParams topBodyParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topBodyParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(topBodyParams);
            } else {
                //自定义封面有值,不隐藏

                moveGroupView.setup(bodyLayout, 1, 0);
                RelativeLayout.LayoutParams topBodyParams = (RelativeLayout.LayoutParams) topBodyLayout.getLayoutParams();
                topBodyParams.height = (int) (screenWidth * 0.45);
                topBodyLayout.setLayoutParams(topBodyParams);
            }
        }

        // In the coupon branch further down, this text is replaced by the coupon's expiry text.
        if (StringUtils.isEmpty(envelopeDetail.getAward_desc())) {
            awardDescText.setVisibility(View.GONE);
        } else {
            awardDescText.setVisibility(View.VISIBLE);
            awardDescText.setText(envelopeDetail.getAward_desc());
        }

        // True when there is no coupon or the coupon has no store icon.
        boolean noCouponIcon = envelopeDetail.getAward_coupon() == null || TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon());

        //logo 可能为空  品牌名称可能有
        if (StringUtils.isEmpty(envelopeDetail.getBrand_logo()) && noCouponIcon) {
            logoImage.setVisibility(View.GONE);
        } else {

            logoImage.setVisibility(View.VISIBLE);
            if (envelopeDetail.getAward_coupon() != null && !TextUtils.isEmpty(envelopeDetail.getAward_coupon().getStore_icon())) {
                Glide.with(mContext).load(envelopeDetail.getAward_coupon().getStore_icon() + "").apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(NetworkUtils.dp2px(mContext, 3.0f), 0))).into(logoImage);

            } else {
                Glide.with(mContext).load(envelopeDetail.getBrand_logo() + "").apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new RoundedCornersTransformation(NetworkUtils.dp2px(mContext, 3.0f), 0))).into(logoImage);
            }
        }

        if (StringUtils.isEmpty(envelopeDetail.getStory_desc())) {
            // INVISIBLE rather than GONE keeps the view's space, so the surrounding layout does
            // not shift when the description is empty.
            storyDescText.setVisibility(View.INVISIBLE);
        } else {
            storyDescText.setVisibility(View.VISIBLE);
            storyDescText.setText(envelopeDetail.getStory_desc());
        }

        if (StringUtils.isEmpty(envelopeDetail.getBrand_name())) {
            // Falls back to the app name string when the brand name is empty.
            brandNameText.setText(getResources().getString(R.string.app_name));
        } else {
            brandNameText.setText(envelopeDetail.getBrand_name());
        }


        if (StringUtils.isEmpty(envelopeDetail.getStory_title())) {
            storyTitleText.setVisibility(View.GONE);
        } else {
            storyTitleText.setVisibility(View.VISIBLE);
            storyTitleText.setText(envelopeDetail.getStory_title());
        }

        // With a coupon, its remark and name fill the two text fields; without one, the brand
        // description and the packet name do.
        if (envelopeDetail.getAward_coupon() != null) {
            brandDescText.setText(envelopeDetail.getAward_coupon().getRemark());
            packetNameText.setText(envelopeDetail.getAward_coupon().getName());
        } else {
            brandDescText.setText(envelopeDetail.getBrand_desc());
            packetNameText.setText(envelopeDetail.getPacketName());
        }

        packetNameText.getPaint().setFakeBoldText(true);

        //状态7 算过期
        if (envelopeDetail.getStatus() == 7) {
            // The expired status (7) is checked first and overrides both the notice and the award.
            // It hides the money, sub-award, coupon and account views and shows a message with a
            // clickable middle span.
            moneyText.setVisibility(View.GONE);
            otherAwardText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            // Without LinkMovementMethod, the ClickableSpan below would never receive taps.
            expireText.setMovementMethod(LinkMovementMethod.getInstance());
            expireText.setText(new SpanUtils().append("该红包已过期。如已领取，\n可在“").append("红包记录")
                    .setClickSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            // Opens the same list screen, with type 0, that the account button
                            // opens when there is no coupon.
                            Intent intent = new Intent(mContext, RedPacketListActivity.class);
                            intent.putExtra("type", 0);
                            ActivityUtils.getTopActivity().startActivity(intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            // Colours the link text and drops the underline while keeping the
                            // other paint settings from super.
                            super.updateDrawState(ds);
                            ds.setColor(Color.parseColor("#507DAF"));
                            ds.setUnderlineText(false);
                        }
                    }).append("”中查看。").create());
        } else if (!StringUtils.isEmpty(envelopeDetail.getAward_empty_notice())) {
            //抠出奖励为空的字段
            moneyText.setVisibility(View.GONE);
            // A non-empty notice means there is no award to show. Every award view, including the
            // middle name, is hidden, and the notice appears in the expire view as plain text.
            awardNameMiddleText.setVisibility(View.GONE);
            otherAwardText.setVisibility(View.GONE);
            redCouponLayout.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.GONE);
            expireText.setVisibility(View.VISIBLE);
            expireText.setText(envelopeDetail.getAward_empty_notice());
        } else {


            // Normal case: the account button is shown, and onClick picks its destination by
            // whether a coupon exists.
            expireText.setVisibility(View.GONE);
            goToAccountLayout.setVisibility(View.VISIBLE);

            //抠出是不是展示红券
            if (envelopeDetail.getAward_coupon() != null) {
                //返回不为空 现就是红券展示

                redCouponLayout.setVisibility(View.VISIBLE);
                // A coupon replaces the money and sub-award lines with the coupon block.
                moneyText.setVisibility(View.GONE);
                otherAwardText.setVisibility(View.GONE);

                redCouponPriceText.setText(envelopeDetail.getAward_coupon().getCash());
                //1实物卡券2现金抵用券
                String typeStr = "";
                // Types 1 to 4 map to fixed labels. Any other value leaves the name as an empty
                // string.
                switch (envelopeDetail.getAward_coupon().getType()) {
                    case 1:
                        typeStr = "实物核销券";
                        break;
                    case 2:
                        typeStr = "现金核销券";
                        break;
                    case 3:
                        typeStr = "福利券";
                        break;
                    case 4:
                        typeStr = "商城券";
                        break;
                }
                redCouponNameText.setText(typeStr);
                redCouponDescText.setText(envelopeDetail.getAward_coupon().getRemark());

                //过期时间显示
                awardDescText.setVisibility(View.VISIBLE);
                // Overwrites the award description set earlier with the coupon's expiry text, and
                // forces it visible even if award_desc was empty.
                awardDescText.setText(envelopeDetail.getAward_coupon().getExpire_text());
            } else {
                redCouponLayout.setVisibility(View.GONE);

                // The money line is the award name in bold, followed by its unit at font size 13.
                // An empty name hides the line, whatever the unit.
                if (StringUtils.isEmpty(envelopeDetail.getAward_name())) {
                    moneyText.setVisibility(View.GONE);
                } else {
                    moneyText.setVisibility(View.VISIBLE);
                    moneyText.setText(new SpanUtils().append(envelopeDetail.getAward_name()).setBold().
                            append(envelopeDetail.getAward_name_unit()).setFontSize(13, true).create());
                }

                if (StringUtils.isEmpty(envelopeDetail.getAward_sub_name())) {
                    otherAwardText.setVisibility(View.GONE);
                } else {
                    otherAwardText.setVisibility(View.VISIBLE);
                    otherAwardText.setText(envelopeDetail.getAward_sub_name());
                }

                if (StringUtils.isEmpty(envelopeDetail.getAward_name_middle())) {
                    awardNameMiddleText.setVisibility(View.GONE);
                } else {
                    awardNameMiddleText.setVisibility(View.VISIBLE);
                    awardNameMiddleText.setText(envelopeDetail.getAward_name_middle());
                }
            }
        }
        // The footer text is shown only when non-empty.
        if (!StringUtils.isEmpty(envelopeDetail.getFoot())) {
            replyAwardText.setVisibility(View.VISIBLE);
            replyAwardText.setText(envelopeDetail.getFoot());
        } else {
            replyAwardText.setVisibility(View.GONE);
        }

        // The history row appears only when a link exists. Tapping it opens that link through
        // ChannelNavigator.
        if (!StringUtils.isEmpty(envelopeDetail.getLink())) {
            historyLayout.setVisibility(View.VISIBLE);
        } else {
            historyLayout.setVisibility(View.GONE);
        }

        moveGroupView.setViewStateListener(new MoveGroupView.ViewStateListener() {
            @Override
            public void onStartMove() {

                // Any drag restores the body to full opacity, undoing the 0.5 dimming used while
                // the sheet is open.
                bottomBodyLayout.setAlpha(1f);
            }

            @Override
            public void onMoveProgress(float mask) {
                // Cross-fade driven by the sheet position. For example, mask 0.3 gives cover 0.3,
                // banner and indicator 0.7, and brand row 0.3.
                bgImage.setAlpha(mask);
                bannerPager.setAlpha(1 - mask);
                indicator.setAlpha(1 - mask);
                brandNameLayout.setAlpha(mask);
            }

            @Override
            public void close() {
                // Closed: the brand row becomes tappable again, which reopens the sheet, and
                // banner autoplay stops.
                brandNameLayout.setVisibility(View.VISIBLE);
                bottomBodyLayout.setAlpha(1f);
                bannerPager.stopAutoPlay();
            }

            @Override
            public void open() {
                // Open: this mirrors the initial story-branch state, with the brand row hidden,
                // the body at 0.5 and autoplay on.
                brandNameLayout.setVisibility(View.GONE);
                bottomBodyLayout.setAlpha(0.5f);
                bannerPager.startAutoPlay();
            }
        });

        // The cover loads as a raw bitmap into a SimpleTarget. MATRIX scaling and bottom alignment
        // are applied only once the bitmap arrives, with no transformation.
        Glide.with(mContext).asBitmap().load(envelopeDetail.getCover()).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                bgImage.setImageBitmap(resource);
                bgImage.setScaleType(ImageView.ScaleType.MATRIX);
                bgImage.setAlignType(AlignedImageView.AlignType.BOTTOM);
            }
        });

        // All five views share onClick, which tells them apart by view id.
        shareImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        goToAccountLayout.setOnClickListener(this);
        brandNameLayout.setOnClickListener(this);
        historyLayout.setOnClickListener(this);


        // Must stay last, since it hides the loading view shown at the start of init.
        getData();
    }

    /**
     * Called only from the story branch of init, so getStory_items() is non-empty here. Type 2
     * makes the banner fill its parent with the indicator raised 17.7% (1080 → 191). The story
     * text margin is 5.6% (60) without a link and 10% (108) with one, since the history row is
     * then also shown.
     */
    public final void setupBanner() {
        RelativeLayout.LayoutParams bannerParams = (RelativeLayout.LayoutParams) bannerPager.getLayoutParams();

        if (envelopeDetail.getStory_type() == 2) {
            bannerParams.topMargin = 0;
            bannerParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            bannerPager.setLayoutParams(bannerParams);

            RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParams.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(indicatorParams);

            RelativeLayout.LayoutParams storyDescParams = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            //链接为空时底部留白较小
            if (StringUtils.isEmpty(envelopeDetail.getLink())) {
                storyDescParams.bottomMargin = (int) (screenWidth * 0.056f);
            } else {
                storyDescParams.bottomMargin = (int) (screenWidth * 0.1f);
            }
            storyDescText.setLayoutParams(storyDescParams);
        }

        if (envelopeDetail.getStory_type() == 1) {
            RelativeLayout.LayoutParams indicatorParams = (RelativeLayout.LayoutParams) indicator.getLayoutParams();
            indicatorParams.bottomMargin = (int) (screenWidth * 0.177f);
            indicator.setLayoutParams(indicatorParams);

            // Type 1 uses a framed banner: top margin 19% (205) and height 34.6% (373). The first
            // item, blurred with radius 25 and sampling 8, fills blurImage as a backdrop.
            bannerParams.topMargin = (int) (screenWidth * 0.19f);
            bannerParams.height = (int) (screenWidth * 0.346f);
            bannerPager.setLayoutParams(bannerParams);

            Glide.with(mContext).load(envelopeDetail.getStory_items().get(0).url).apply(
                    com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation(25, 8))
            ).into(blurImage);

            RelativeLayout.LayoutParams storyDescParams = (RelativeLayout.LayoutParams) storyDescText.getLayoutParams();
            storyDescParams.bottomMargin = (int) (screenWidth * 0.1f);
            storyDescText.setLayoutParams(storyDescParams);
        }


        // A limit equal to the item count keeps every page alive, so swiping never reloads images.
        bannerPager.setOffscreenPageLimit(envelopeDetail.getStory_items().size());
        // Each page inflates red_packet_history_item and is filled by bindBannerItem. The activity
        // lifecycle is handed to the banner along with the list.
        bannerPager.setData(((BaseActivity) mContext).getLifecycle(), envelopeDetail.getStory_items(), R.layout.red_packet_history_item, (view, data, position) -> {
            //view 目标View  data：当前项 position:当前页面
            bindBannerItem(view, data, position);
        }).setIndicator(indicator);

        // A single image gets no indicator.
        if (envelopeDetail.getStory_items().size() > 1) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the URL of the list entry at the given position from envelopeDetail, not from the
     * passed item.
     */
    public final void bindBannerItem(View view, EnvelopeDetail.MyImage item, int position) {

        ImageView imageView = view.findViewById(R.id.iv_pic);
        Glide.with(mContext).load(envelopeDetail.getStory_items().get(position).url).into(imageView);
    }

    /**
     * Fetches nothing. It only dismisses the loading view that init showed.
     */
    private void getData() {

        mLoadingView.dismissLoadingView();

    }


    @Override
    public void setAppTheme() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_share:
                if (!UserManager.getInstance().isLogin()) {
                    Intent intent = new Intent(mContext, LoginActivity.class);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, MyWalletDetailActivity.class);
                    mContext.startActivity(intent);
                }
                break;
            case R.id.rl_brand_name:
                moveGroupView.open();
                break;
            case R.id.rl_history:
                ChannelNavigator.openUrl(mContext, envelopeDetail.getLink(), true);
                break;
            case R.id.tv_go_to_account:
                if (envelopeDetail.getAward_coupon() != null) {
                    Intent intent = new Intent(mContext, CouponDesActivity.class);
                    intent.putExtra("coupon_id", envelopeDetail.getAward_coupon().getUser_coupon_id());
                    ActivityUtils.getTopActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, RedPacketListActivity.class);
                    intent.putExtra("type", 0);
                    ActivityUtils.getTopActivity().startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Static so that navToActivity can set it before the activity exists. It holds at most one
     * caller at a time.
     */
    public static GetDataListener<String> dataListener;

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (dataListener != null) {
            dataListener.getData("");
            dataListener = null;
        }
    }
}
