package net.duohuo.magapp.dzrw.newforum.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;
import com.qianfanyun.base.entity.photo.FileEntity;

import java.io.Serializable;
import java.util.List;

/**
 * Minimal screen: the app opens it through its navTo methods (a post to edit, or a forum to post in); its own
 * content is not part of this program.
 */
public class NewForumPublish2Activity extends BaseActivity {

    /**
     * Only tid is sent, and the screen opens on that post.
     */
    public static void navToActivityWithTid(Context context, int tid) {
        context.startActivity(new Intent(context, NewForumPublish2Activity.class).putExtra("tid", tid));
    }

    /**
     * ext and sid are passed on unchanged. ext may be null.
     */
    public static void navToActivityWithFid(Context context, int fid, String ext, int sid) {
        context.startActivity(new Intent(context, NewForumPublish2Activity.class).putExtra("fid", fid)
                .putExtra("ext", ext).putExtra("sid", sid));
    }

    public static void navToActivityWithFidFromAlbum(Context context, int fid, List<FileEntity> selected) {
        // The list must be Serializable at runtime, e.g. an ArrayList of FileEntity, or this cast
        // throws.
        context.startActivity(new Intent(context, NewForumPublish2Activity.class).putExtra("fid", fid)
                .putExtra("beforeselectlist", (Serializable) selected));
    }

    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
