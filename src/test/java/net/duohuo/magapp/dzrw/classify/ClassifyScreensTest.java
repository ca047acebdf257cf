/*
 * Robolectric tests of the classified-information screens, run against the in-process API server
 * from TestBase: category search, browsing history, notices, the publish notice and the home
 * screen. The tests read what a screen shows with texts, a depth-first walk of the view tree, and
 * tap rows by position or by label with clickText. The history test also sets and checks server
 * state through the ClassifyRoutes area. Each step that loads or changes data is followed by
 * settle() before any assert.
 */
package net.duohuo.magapp.dzrw.classify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import net.duohuo.magapp.dzrw.classify.activity.ClassifyHistoryActivity;
import net.duohuo.magapp.dzrw.classify.activity.ClassifyHomeActivity;
import net.duohuo.magapp.dzrw.classify.activity.ClassifyListActivity;
import net.duohuo.magapp.dzrw.classify.activity.ClassifyNoticeActivity;
import net.duohuo.magapp.dzrw.classify.activity.ClassifyPublishNoticeActivity;
import net.duohuo.magapp.dzrw.classify.activity.SearchChildClassifyActivity;
import net.duohuo.magapp.dzrw.classify.activity.SearchClassifyActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import apiserver.ClassifyRoutes;

public class ClassifyScreensTest extends TestBase {

    @Test
    public void searchShowsCategoriesAndOpensChildrenOrList() {
        // Row 0 is the result header; each category then shows as its name followed by its count.
        // Row 1, "二手市场", opens the child-category search with id 1. Row 2, "房屋租售", opens the list
        // directly with category 4 and carries the keyword over.
        Activity search = start(SearchClassifyActivity.class, new Intent().putExtra("kw", "二手"));
        RecyclerView list = search.findViewById(R.id.rv_content);
        assertEquals("[共找到3条信息, 二手市场, 2, 房屋租售, 1]", texts(list).toString());

        list.getChildAt(1).performClick();
        Intent child = shadowOf(search).getNextStartedActivity();
        assertEquals(SearchChildClassifyActivity.class.getName(), child.getComponent().getClassName());
        assertEquals(1, child.getIntExtra("category_id", 0));
        list.getChildAt(2).performClick();
        Intent leaf = shadowOf(search).getNextStartedActivity();
        assertEquals(ClassifyListActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals(4, leaf.getIntExtra("category_id", 0));
        assertEquals("二手", leaf.getStringExtra("kw"));
        assertNotNull(start(ClassifyListActivity.class, leaf).findViewById(R.id.ftv_filter));

        // A keyword with no results is checked only by finding the search_empty text anywhere in
        // the shown window.
        Activity none = start(SearchClassifyActivity.class, new Intent().putExtra("kw", "汽车"));
        assertTrue(texts(none.getWindow().getDecorView()).contains(none.getString(R.string.search_empty)));
    }

    /**
     * Twelve records are browsed in order, so "记录12" is the newest. The first page holds 11 rows,
     * and after "load more" there are 13. Deleting row 0 leaves 12 rows and 11 records on the
     * server, with "记录11" now first, so the list is newest first. Deleting all through the confirm
     * dialog leaves no rows, not even a footer.
     */
    @Test
    public void historyPagesByCursorAndDeletesOneOrAll() {
        int uid = login("13800000000", "游客").getUser_id();
        ClassifyRoutes classify = server.area(ClassifyRoutes.class);
        for (int i = 1; i <= 12; i++) {
            classify.browse(uid, "记录" + i);
        }
        ActivityController<ClassifyHistoryActivity> controller = Robolectric.buildActivity(ClassifyHistoryActivity.class).setup();
        Activity history = controller.get();
        settle();
        RecyclerView list = history.findViewById(R.id.recyclerView);
        assertEquals(11, list.getAdapter().getItemCount());
        // The walk in clickText only reaches rows the RecyclerView has laid out, so the list is
        // scrolled to the footer before its label is searched.
        list.scrollToPosition(10);
        settle();
        clickText(list, history.getString(R.string.classify_footer_more));
        settle();
        assertEquals(13, list.getAdapter().getItemCount());

        // Scrolling back makes getChildAt(0) the first record, because getChildAt counts only the
        // laid-out children.
        list.scrollToPosition(0);
        settle();
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(11, classify.history.get(uid).size());
        assertEquals("记录11", classify.history.get(uid).get(0).title);

        history.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(classify.history.get(uid).isEmpty());
        controller.destroy();
    }

    /**
     * With no one logged in, the history screen starts login and finishes itself.
     */
    @Test
    public void guestOpeningHistoryGoesToLogin() {
        Activity history = start(ClassifyHistoryActivity.class, new Intent());
        assertEquals(LoginActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
        assertTrue(history.isFinishing());
    }

    /**
     * The notice list shows both server notices and then the end footer. The publish notice shows
     * the text passed in NOTICE_CONTENT, and its back area finishes the screen. The home screen is
     * only checked for having a fragment in fl_content.
     */
    @Test
    public void noticesLoadAndPublishNoticeShowsItsText() {
        Activity notices = start(ClassifyNoticeActivity.class, new Intent());
        List<String> shown = texts(notices.findViewById(R.id.recyclerView));
        assertEquals("[违规信息将被删除, 发布信息请遵守分类信息规则, " + notices.getString(R.string.classify_footer_end) + "]", shown.toString());

        Activity notice = start(ClassifyPublishNoticeActivity.class, new Intent().putExtra("NOTICE_CONTENT", "请如实填写"));
        assertEquals("请如实填写", ((TextView) notice.findViewById(R.id.tv_content)).getText().toString());
        notice.findViewById(R.id.rl_finish).performClick();
        assertTrue(notice.isFinishing());

        ClassifyHomeActivity home = (ClassifyHomeActivity) start(ClassifyHomeActivity.class, new Intent());
        assertNotNull(home.getSupportFragmentManager().findFragmentById(R.id.fl_content));
    }

    /**
     * setClass points the intent at the given screen, so callers pass a bare Intent carrying only
     * extras.
     */
    private Activity start(Class<? extends Activity> type, Intent intent) {
        Activity activity = Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
        settle();
        return activity;
    }

    /**
     * Collects text in pre-order, a parent before its children. It skips empty text and any view
     * that isShown reports hidden, which includes views under a hidden ancestor. The loop test
     * includes the instanceof check, so a leaf view runs no iterations.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /**
     * Taps every TextView whose text equals the given string, not just the first one.
     * contentEquals compares characters only, so styled text still matches.
     */
    private static void clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            clickText(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
