package net.duohuo.magapp.dzrw.wedgit.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.qianfanyun.base.util.basesetting.BaseSettingUtils;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.TestBase;
import net.duohuo.magapp.dzrw.activity.MatchmakerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import apiserver.SettingRoutes;
import io.reactivex.plugins.RxJavaPlugins;

/** The long-press dialog of an image, as the matchmaker screen opens it on its QR code picture. */
public class ImageLongClickDialogTest extends TestBase {

    /** Long-presses the matchmaker's QR code picture at this address and waits until the dialog has read the download. */
    private ImageLongClickDialog longPress(String url) throws InterruptedException {
        // The matchmaker screen takes its QR code address from the base settings, so the setting
        // is changed and fetched before the activity is built.
        server.area(SettingRoutes.class).settings.put("matchmaker_wx_qrcode", url);
        BaseSettingUtils.getInstance().requestBaseSetting(ok -> { });
        settle();
        MatchmakerActivity activity = Robolectric.buildActivity(MatchmakerActivity.class).setup().get();
        activity.findViewById(R.id.iv_code_matchmaker).performLongClick();
        ImageLongClickDialog dialog = (ImageLongClickDialog) ShadowDialog.getLatestDialog();
        // Waits up to 300 rounds of 10 ms, about 3 s, advancing both the main looper and real
        // time, so work on other threads and what it posts back to the main thread both get to
        // run.
        for (int i = 0; i < 300 && dialog.imageFile == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertNotNull(dialog.imageFile);
        return dialog;
    }

    @Test
    public void aVeryNarrowOrUnreadablePictureOffersNoQrCode() throws Exception {
        // as on a device: a file that is no picture decodes to null
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        File narrow = File.createTempFile("line", ".png");
        // A valid PNG of 1 by 2000 pixels: it decodes, yet no QR code may be offered for it.
        ImageIO.write(new BufferedImage(1, 2000, BufferedImage.TYPE_INT_RGB), "png", narrow);
        File text = File.createTempFile("note", ".png");
        Files.writeString(text.toPath(), "no picture");
        // an error thrown where the dialog reads the download: on a device it crashes the app
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            for (File file : new File[]{narrow, text}) {
                assertEquals(View.GONE, longPress(file.toURI().toString()).decodeTextView.getVisibility());
            }
        } finally {
            // Reset in finally, so a failed assertion does not leave the handler set for later
            // tests.
            RxJavaPlugins.reset();
        }
        // Compared with an empty list, so a failure prints the errors that were caught.
        assertEquals(new ArrayList<>(), crashes);
    }
}
