/*
 * Drives the profile editor under Robolectric against a MeetRoutes server area, whose stored
 * Profile is both the editor's starting data and where saves land. Each test seeds the profile,
 * opens the editor, acts through taps, list dialogs, pickers and a simulated photo picker, then
 * checks views, toasts and the stored profile. Saves with a new photo start a service intent that
 * the test runs by hand. The order is: tap save, take the started service, run it, then assert.
 */
package net.duohuo.magapp.dzrw.activity.My;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wangjing.dbhelper.model.UserDataEntity;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.service.UpLoadService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import account.UserManager;
import apiserver.MeetRoutes;

public class EditPersonInfoActivityTest extends TestBase {

    /**
     * The logged-in user; its id keys every profile lookup on the server area.
     */
    private UserDataEntity user;
    private MeetRoutes meet;

    @Before
    public void setUp() {
        user = login("13800000001", "小王");
        // Keeps the local user's birthday equal to the one savedProfile stores.
        UserManager.getInstance().setBirthday("1995-06-15");
        meet = server.area(MeetRoutes.class);
    }

    /** A profile that can be saved as it is: gender, birthday, height and one photo. */
    private MeetRoutes.Profile savedProfile() {
        // Fields are set on the returned profile, and later meet.profile calls read changes back,
        // so the tests treat it as the stored record.
        MeetRoutes.Profile profile = meet.profile(user.getUser_id());
        profile.gender = 1;
        // Epoch seconds at local midnight, so the editor shows 1995-06-15 in the system zone.
        profile.birthday = LocalDate.of(1995, 6, 15).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        profile.values.put("height", 170);
        // Education 3 shows as 本科, and picking 硕士 saves 4, as the first test checks.
        profile.values.put("education", 3);
        return profile;
    }

    private EditPersonInfoActivity open() {
        EditPersonInfoActivity activity = Robolectric.buildActivity(EditPersonInfoActivity.class).setup().get();
        // settle runs before returning, so callers read the editor after its load.
        settle();
        return activity;
    }

    /** A tap; ButterKnife takes the next one only after the main looper has run. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps a row and picks the entry with the given text in the list that opens. */
    private static void pick(Activity activity, int row, String entry) {
        click(activity.findViewById(row));
        // Expects the row to open an AlertDialog list. Entries are matched by equals against the
        // string, so the items must be the shown strings.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < list.getCount(); i++) {
            if (entry.equals(list.getItemAtPosition(i))) {
                shadowOf(list).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Fails when the row offers no such entry, rather than leaving the value unchanged without
        // notice.
        throw new AssertionError("no entry " + entry);
    }

    private static void clickButton(Dialog dialog, String label) {
        click(findText(dialog.getWindow().getDecorView(), label));
    }

    /**
     * Depth-first search for the first TextView whose text equals the label. It returns null when
     * nothing matches, and click then fails on the null view.
     */
    private static View findText(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the add tile and picks this file in the picker that opens. */
    private static void addPhoto(EditPersonInfoActivity activity, File file) {
        RecyclerView photos = activity.findViewById(R.id.rv_content);
        // Position 0 is taken to be the add tile.
        View add = photos.getChildAt(0);
        long now = SystemClock.uptimeMillis();
        // The centre of the tile in the RecyclerView's coordinates. A down and an up at the same
        // time and point make one tap on that item.
        float x = add.getLeft() + add.getWidth() / 2f;
        float y = add.getTop() + add.getHeight() / 2f;
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        photos.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        // Answers the picker that the tap started with RESULT_OK and the file's URI, as a gallery
        // would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        // Runs main-looper tasks due within the next 500 ms, not only those due now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Runs the upload the editor started, as Android would, without idling first. */
    private static void runUpload(Intent upload) {
        // get() does not drive the service lifecycle, so onCreate and onStartCommand are called
        // here with the same intent, as the system would.
        UpLoadService service = Robolectric.buildService(UpLoadService.class, upload).get();
        service.onCreate();
        service.onStartCommand(upload, 0, 1);
        settle();
    }

    @Test
    public void loadShowsTheSavedProfileAndPickedValuesAreSaved() {
        savedProfile();
        // A stored photo with status 1, so the editor loads one photo. Saving must keep it, as the
        // last assertion checks.
        meet.profile(user.getUser_id()).photos.add(new HashMap<>(Map.of("id", 7, "url", "http://127.0.0.1/p.jpg", "big_url", "http://127.0.0.1/p.jpg", "status", 1)));
        EditPersonInfoActivity activity = open();
        assertEquals("170CM", text(activity, R.id.tv_stature));
        assertEquals("男", text(activity, R.id.tv_gender));
        assertEquals("本科", text(activity, R.id.tv_education));
        assertEquals("1995-06-15", text(activity, R.id.tv_birthday));
        // 15 June falls under 双子座, derived from the birthday.
        assertEquals("双子座", text(activity, R.id.tv_constellation));

        pick(activity, R.id.rl_stature, "175CM");
        pick(activity, R.id.rl_education, "硕士");
        assertEquals("175CM", text(activity, R.id.tv_stature));
        assertEquals("硕士", text(activity, R.id.tv_education));
        click(activity.findViewById(R.id.ll_save));
        settle();
        // 175CM is saved as the integer 175, and 硕士 as education 4.
        assertEquals(175, (int) meet.profile(user.getUser_id()).values.get("height"));
        assertEquals(4, (int) meet.profile(user.getUser_id()).values.get("education"));
        assertEquals(1, meet.profile(user.getUser_id()).photos.size());
    }

    @Test
    public void birthdayUnder18IsRefused() {
        savedProfile();
        EditPersonInfoActivity activity = open();
        click(activity.findViewById(R.id.rl_birthday));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // 1 January, ten years before the current year, is always under 18. So the toast shows and
        // the shown date stays the saved one.
        picker.updateDate(Calendar.getInstance().get(Calendar.YEAR) - 10, 0, 1);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.age_message_18), ShadowToast.getTextOfLatestToast());
        assertEquals("1995-06-15", text(activity, R.id.tv_birthday));
    }

    @Test
    public void saveWithANewPhotoUploadsItAndTheNextLoadShowsIt() throws Exception {
        savedProfile();
        EditPersonInfoActivity activity = open();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "face.png");
        // A real 4x3 PNG, so the saved photo's width of 4 can be checked.
        ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", png);
        addPhoto(activity, png);
        RecyclerView photos = activity.findViewById(R.id.rv_content);
        // Two items after adding to a profile with no photos, and two again after reload with one
        // saved photo, so the add tile is counted.
        assertEquals(2, photos.getAdapter().getItemCount());

        // No idling after the tap, so the service intent is taken before any queued main-looper
        // work runs.
        activity.findViewById(R.id.ll_save).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // Type 5 for a plain photo; with sync_avatar set, the avatar test expects 7.
        assertEquals(5, upload.getIntExtra("type", 0));
        // the editor polls the main looper until the upload ends
        runUpload(upload);

        MeetRoutes.Profile saved = meet.profile(user.getUser_id());
        assertEquals(1, saved.photos.size());
        assertEquals(4, saved.photos.get(0).get("width"));
        assertTrue(((String) saved.photos.get(0).get("key")).endsWith("face.png"));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        // Dismisses the dialog shown after saving with 取消 before the editor is reopened.
        clickButton(share, "取消");

        // A fresh editor loads from the server, proving the photo was stored. The name shows the
        // account name 小王.
        EditPersonInfoActivity again = open();
        RecyclerView reloaded = again.findViewById(R.id.rv_content);
        assertEquals(2, reloaded.getAdapter().getItemCount());
        assertEquals("小王", text(again, R.id.tv_name));
    }

    @Test
    public void anAvatarUploadTheServerRefusesClosesTheLoadingDialog() throws Exception {
        // sync_avatar 1 turns the save into an avatar upload of type 7.
        savedProfile().sync_avatar = 1;
        EditPersonInfoActivity activity = open();
        // as on a device: a file that is no picture decodes to null, and is sent as it is
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File empty = new File(RuntimeEnvironment.getApplication().getCacheDir(), "empty.png");
        empty.createNewFile();
        addPhoto(activity, empty);
        activity.findViewById(R.id.ll_save).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(7, upload.getIntExtra("type", 0));
        runUpload(upload);
        // The refused upload must show this toast, and the loading dialog must no longer be
        // showing.
        assertEquals("上传头像失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void backWithChangesAsksAndConfirmLeaves() {
        savedProfile();
        EditPersonInfoActivity activity = open();
        pick(activity, R.id.rl_stature, "180CM");
        // With a changed height, back must not finish. It shows a prompt instead, and 确定 then
        // finishes.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        clickButton(prompt, "确定");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void datingNicknameIsSavedAndShownOrRefusedWhenTooShort() {
        MeetRoutes.Profile profile = savedProfile();
        // With open_meet_app set, the name row shows the dating nickname instead of the account
        // name.
        profile.open_meet_app = 1;
        profile.nickname = "旧名字";
        EditPersonInfoActivity editor = open();
        assertEquals("旧名字", text(editor, R.id.tv_name));
        click(editor.findViewById(R.id.rl_nick));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The nickname screen receives the current nickname in the "name" extra.
        assertEquals("旧名字", intent.getStringExtra("name"));
        EditDatingNameActivity screen = Robolectric.buildActivity(EditDatingNameActivity.class, intent).setup().get();
        TextView name = screen.findViewById(R.id.et_name);
        View save = screen.findViewById(R.id.tv_save);

        // Setting one character, with no tap, gives the low_limit toast and disables save.
        name.setText("a");
        assertEquals(screen.getString(R.string.low_limit), ShadowToast.getTextOfLatestToast());
        assertFalse(save.isEnabled());

        name.setText("新名字");
        assertTrue(save.isEnabled());
        // Saving writes the nickname to the server and finishes the screen. The open editor then
        // shows the new name without reopening.
        save.performClick();
        settle();
        assertEquals("新名字", meet.profile(user.getUser_id()).nickname);
        assertTrue(screen.isFinishing());
        assertEquals("新名字", text(editor, R.id.tv_name));
    }
}
