/*
 * Checks under Robolectric that a privacyuser link opened from a chat screen starts the anonymous
 * home page, and that the page fills its header from the link's query. The test captures the
 * intent the navigator started and builds the page from it, so the link is the page's only input.
 */
package net.duohuo.magapp.dzrw.activity.My;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.Chat.ChatActivity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The anonymous home page as the privacyuser link opens it: the link's name, avatar and gender in the header, the
 * privacy message in place of the tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AnonymousPersonHomeActivityTest {

    /**
     * Casts to TextView, so the id must name a text view or the cast fails.
     */
    private static String text(AnonymousPersonHomeActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyUserLinkShowsTheLinksNameAvatarAndGender() {
        ChatActivity from = Robolectric.buildActivity(ChatActivity.class).setup().get();
        // The avatar is percent-encoded inside the query, and the page must hold it decoded, as
        // the tag assertion below checks.
        ChannelNavigator.openUrl(from, "dzrw://privacyuser?username=Ann&avatar=http%3A%2F%2F127.0.0.1%3A9%2Fann.png&gender=2",
                false);
        Intent started = Shadows.shadowOf(from).getNextStartedActivity();
        AnonymousPersonHomeActivity page = Robolectric.buildActivity(AnonymousPersonHomeActivity.class, started).setup()
                .get();
        // Runs work posted to the main looper during setup, so views filled after creation hold
        // their final values.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", text(page, R.id.tv_head_name));
        assertEquals("http://127.0.0.1:9/ann.png", page.findViewById(R.id.iv_head_avatar).getTag());
        // gender=2 in the link must show as 女.
        assertEquals("女", text(page, R.id.tv_head_gender));
        assertEquals("对方设置了隐私保护，\n您无法查看他的信息", text(page, R.id.tv_black_msg));
    }
}
