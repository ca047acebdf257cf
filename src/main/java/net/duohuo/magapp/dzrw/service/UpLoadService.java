/*
 * Runs uploads as a started service. Each file is read fully, Base64-encoded and sent with its
 * last path segment as the name, and the reply is turned into a bus event. running counts the
 * calls handed to the network. It goes up when one is enqueued and down in onAfter, and the
 * service stops when it reaches zero. Files that cannot be read report failure at once and never
 * count.
 */
package net.duohuo.magapp.dzrw.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Base64;

import com.qianfanyun.base.apiservice.UserService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.my.PhotoBackData;
import com.qianfanyun.base.entity.my.PhotoInfoEntity;

import net.duohuo.magapp.dzrw.MyApplication;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import apiclient.ApiClient;
import avatarevent.AvatarUploadEvent;
import callback.HttpCallback;
import infoevent.UserInfoEvent;
import retrofit2.Call;

/**
 * Uploads files (paths or picked content addresses) to the server. "type" 5: the dating photos and videos in
 * "PUBLISHPICORVIDEOLIST", each reported as a
 * UserInfoEvent 12 (its local path with the server's url, key and size) or 19 on failure. "type" 7: the avatar at
 * MyApplication's sync avatar path, reported as an AvatarUploadEvent with "from_type".
 */
public class UpLoadService extends Service {

    /**
     * Shared by every start command this instance gets, so uploads from separate starts add to one
     * count.
     */
    private int running;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, for example a restart by the system, gives type 0: nothing is uploaded
        // and the check below stops the service.
        int type = intent == null ? 0 : intent.getIntExtra("type", 0);
        if (type == 5) {
            ArrayList<String> paths = intent.getStringArrayListExtra("PUBLISHPICORVIDEOLIST");
            for (String path : paths) {
                uploadPhoto(path);
            }
        } else if (type == 7) {
            uploadAvatar(intent.getStringExtra("from_type"));
        }
        // Covers starts where no upload reached the network, such as an unknown type or only
        // unreadable files; otherwise onAfter does the stopping.
        if (running == 0) {
            stopSelf();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service
        // without a new start intent.
        return START_NOT_STICKY;
    }

    private void uploadPhoto(final String path) {
        upload(path, new Upload() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> entity) {
                PhotoInfoEntity photo = new PhotoInfoEntity();
                photo.setLoaclUrl(path);
                // Copies the server's url, key, width and height beside the local path, so
                // listeners can match the result to the file they picked.
                photo.setUrl(entity.getData().getUrl());
                photo.setKey(entity.getData().getKey());
                photo.setWidth(entity.getData().getWidth());
                photo.setHeight(entity.getData().getHeight());
                UserInfoEvent event = new UserInfoEvent();
                event.setType(12);
                event.setPhotoInfo(photo);
                MyApplication.getBus().post(event);
            }

            @Override
            void failed() {
                UserInfoEvent event = new UserInfoEvent();
                // The failure event carries no path, so listeners cannot tell which of several
                // files failed.
                event.setType(19);
                MyApplication.getBus().post(event);
            }
        });
    }

    private void uploadAvatar(final String fromType) {
        upload(MyApplication.getSync_avatar_path(), new Upload() {
            @Override
            public void onSuc(BaseEntity<PhotoBackData> entity) {
                // Only the stored file's key is passed on; fromType is echoed so the screen that
                // asked can recognise its own result.
                post(true, entity.getData().getKey());
            }

            @Override
            void failed() {
                post(false, null);
            }

            private void post(boolean success, String key) {
                AvatarUploadEvent event = new AvatarUploadEvent();
                event.setFromType(fromType);
                event.setSuccess(success);
                event.setFileKey(key);
                MyApplication.getBus().post(event);
            }
        });
    }

    private void upload(String path, Upload callback) {
        String local = path == null ? "" : path.replace("file://", "");
        boolean picked = local.startsWith("content://");
        String content;
        // Picked content addresses are opened through the ContentResolver; anything else is opened
        // as a file path. The stream is closed either way.
        try (InputStream in = picked ? getContentResolver().openInputStream(Uri.parse(local)) : new FileInputStream(local)) {
            // NO_WRAP keeps the Base64 text on one line; the whole file is held in memory twice,
            // as bytes and as text.
            content = Base64.encodeToString(read(in), Base64.NO_WRAP);
        } catch (Exception e) {
            // A read failure reports through the same failed() as a network failure but skips the
            // counter, because onAfter will not run for it.
            callback.failed();
            return;
        }
        // Counted only after the file was read, just before the call is enqueued.
        running++;
        // For "/sdcard/a.jpg" the name sent is "a.jpg"; for a content address it is the last
        // segment of that address.
        ApiClient.getInstance().create(UserService.class).uploadFile(Uri.parse(local).getLastPathSegment(), content).enqueue(callback);
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // Reads 8192-byte chunks until read returns end of stream or zero bytes.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One upload's reply: onSuc with the stored file, failed() otherwise; the service stops after the last one. */
    private abstract class Upload extends HttpCallback<BaseEntity<PhotoBackData>> {

        /**
         * Each anonymous subclass supplies the event to post when an upload fails.
         */
        abstract void failed();

        @Override
        public void onFail(Call<BaseEntity<PhotoBackData>> call, Throwable t, int httpCode) {
            failed();
        }

        @Override
        public void onOtherRet(BaseEntity<PhotoBackData> data, int ret) {
            // A reply that arrives but carries a non-success ret is treated as a failure as well.
            failed();
        }

        @Override
        public void onAfter() {
            // Decrements once per finished call; the service stops when the last upload still
            // counted finishes.
            if (--running == 0) {
                stopSelf();
            }
        }
    }
}
