/*
 * Robolectric tests of the reward red-packet detail screen. Each test builds an EnvelopeDetail,
 * has navToActivity start the screen from a throwaway host activity, then checks which views show
 * and which screen a tap opens. open keeps the launch intent in started so a test can launch the
 * same screen twice. handedBack records, in order, every value the screen passes to the listener
 * given to navToActivity.
 */
package net.duohuo.magapp.dzrw.activity.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.qianfanyun.base.entity.my.EnvelopeDetail;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.activity.My.RedPacketListActivity;
import net.duohuo.magapp.dzrw.activity.coupon.CouponDesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardRedPackDetailActivityTest {

    /**
     * click reads started intents from the application's shadow, because the screen under test
     * starts them from its own activity and not from the host.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The first test expects exactly one entry here after two launches of the screen have been
     * destroyed.
     */
    private final List<String> handedBack = new ArrayList<>();
    /**
     * Set by each open call; the first test reuses it to build a second instance of the screen
     * from the same extras.
     */
    private Intent started;

    /**
     * navToActivity only records its intent on the host's shadow, so the screen is built by hand
     * from that intent; setup takes it through create, start and resume before the test looks at
     * its views.
     */
    private ActivityController<RewardRedPackDetailActivity> open(EnvelopeDetail detail) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RewardRedPackDetailActivity.navToActivity(host, detail, handedBack::add);
        started = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(RewardRedPackDetailActivity.class, started).setup();
    }

    /**
     * Returns the next started intent, or null if the tap started nothing.
     */
    private Intent click(View view) {
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    /**
     * Every test's detail has the brand "Brand"; the test named for an expired packet passes
     * status 7 and the others pass 1.
     */
    private static EnvelopeDetail detail(int status) {
        EnvelopeDetail detail = new EnvelopeDetail();
        detail.setStatus(status);
        detail.setBrand_name("Brand");
        return detail;
    }

    /**
     * Award name and unit are joined with nothing between them: "8.88" and "元" give "8.88元".
     */
    @Test
    public void cashAwardShowsMoneyAndLeavingTellsTheListenerOnce() {
        EnvelopeDetail detail = detail(1);
        detail.setAward_name("8.88");
        detail.setAward_name_unit("元");
        ActivityController<RewardRedPackDetailActivity> controller = open(detail);
        RewardRedPackDetailActivity activity = controller.get();

        assertEquals("8.88元", activity.moneyText.getText().toString());
        assertEquals(View.VISIBLE, activity.moneyText.getVisibility());
        assertEquals(View.GONE, activity.redCouponLayout.getVisibility());
        assertEquals("Brand", activity.brandNameText.getText().toString());
        assertEquals(RedPacketListActivity.class.getName(), click(activity.goToAccountLayout).getComponent().getClassName());

        // The second instance, built from the same intent and destroyed, adds nothing, so the
        // listener is called only once across both screens, with an empty string.
        controller.pause().stop().destroy();
        Robolectric.buildActivity(RewardRedPackDetailActivity.class, started).setup().pause().stop().destroy();
        assertEquals(Collections.singletonList(""), handedBack);
    }

    /**
     * With an award coupon set, the money text is hidden and goToAccountLayout opens the coupon
     * instead of the red-packet list, passing the coupon's user_coupon_id as coupon_id.
     */
    @Test
    public void couponAwardShowsItsTypeAndOpensTheCoupon() {
        EnvelopeDetail detail = detail(1);
        EnvelopeDetail.AwardCoupon coupon = new EnvelopeDetail.AwardCoupon();
        coupon.setType(2);
        coupon.setCash("20");
        coupon.setUser_coupon_id(55);
        coupon.setExpire_text("2026-12-31 expires");
        detail.setAward_coupon(coupon);
        RewardRedPackDetailActivity activity = open(detail).get();

        assertEquals(View.VISIBLE, activity.redCouponLayout.getVisibility());
        assertEquals(View.GONE, activity.moneyText.getVisibility());
        // The asserted text is the name this screen shows for coupon type 2.
        assertEquals("现金核销券", activity.redCouponNameText.getText().toString());
        assertEquals("20", activity.redCouponPriceText.getText().toString());
        assertEquals("2026-12-31 expires", activity.awardDescText.getText().toString());
        Intent next = click(activity.goToAccountLayout);
        assertEquals(CouponDesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(55, next.getIntExtra("coupon_id", 0));
    }

    /**
     * Status 7 hides both the money and the account link and shows expireText. Its clickable span
     * covers only "红包记录". The test calls the span's onClick directly rather than tapping the text,
     * and expects the list to open with type 0.
     */
    @Test
    public void expiredPacketLinksToTheRecordList() {
        RewardRedPackDetailActivity activity = open(detail(7)).get();

        TextView expire = activity.expireText;
        assertEquals(View.VISIBLE, expire.getVisibility());
        assertEquals(View.GONE, activity.goToAccountLayout.getVisibility());
        assertEquals(View.GONE, activity.moneyText.getVisibility());
        Spanned text = (Spanned) expire.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("红包记录", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[0].onClick(expire);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("type", -1));
    }

    /**
     * This class has no login step, so the screen runs as a guest and the share button leads to
     * LoginActivity.
     */
    @Test
    public void guestTappingShareGoesToLogin() {
        RewardRedPackDetailActivity activity = open(detail(1)).get();

        assertEquals(LoginActivity.class.getName(), click(activity.shareImage).getComponent().getClassName());
    }

    /**
     * Two story images give a two-page banner, and the moving group starts open with the brand row
     * hidden. Tapping the bottom body closes it to the cover, with the background fully shown and
     * the banner fully transparent. Tapping the brand row opens it again. Each idleFor of one
     * second lets the main looper run the change before the asserts.
     */
    @Test
    public void storyOpensWithTheBannerAndClosesToTheCover() {
        EnvelopeDetail detail = detail(1);
        EnvelopeDetail.MyImage first = new EnvelopeDetail.MyImage();
        EnvelopeDetail.MyImage second = new EnvelopeDetail.MyImage();
        detail.setStory_items(Arrays.asList(first, second));
        RewardRedPackDetailActivity activity = open(detail).get();

        assertEquals(2, activity.bannerPager.getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.indicator.getVisibility());
        assertTrue(activity.moveGroupView.isOpened());
        assertEquals(View.GONE, activity.brandNameLayout.getVisibility());

        activity.bottomBodyLayout.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.moveGroupView.isOpened());
        assertEquals(View.VISIBLE, activity.brandNameLayout.getVisibility());
        assertEquals(1f, activity.bgImage.getAlpha(), 0.01f);
        assertEquals(0f, activity.bannerPager.getAlpha(), 0.01f);

        activity.findViewById(R.id.rl_brand_name).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.moveGroupView.isOpened());
        assertEquals(View.GONE, activity.brandNameLayout.getVisibility());
    }
}
