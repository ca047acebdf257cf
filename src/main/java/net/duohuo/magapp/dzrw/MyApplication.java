package net.duohuo.magapp.dzrw;

import android.app.Application;
import android.content.Context;

import com.qianfanyun.base.entity.my.TagsData;
import com.wangjing.utilslibrary.ActivityUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import de.greenrobot.event.EventBus;

import net.duohuo.magapp.dzrw.util.HttpClientConfig;

public class MyApplication extends Application {

    /**
     * Null until onCreate runs; after that it is the application itself and lives as long as the
     * process.
     */
    public static Context mContext;

    /**
     * Always the process-wide default bus, so every caller shares one instance.
     */
    public static EventBus getBus() {
        return EventBus.getDefault();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        ActivityUtils.init(this);
        HttpClientConfig.initClient();
    }

    public static boolean pushStatus;
    public static String pushErrStr = "";
    public static String thirdPushToken;
    public static String thirdPushTokenErr;

    /**
     * The forum sections loaded for this user; cleared when the user logs out.
     */
    private static final List<Object> parentForumsList = new ArrayList<>();

    /**
     * Returns the live list, not a copy, so a caller's changes are seen app-wide.
     */
    public static List<Object> getParentForumsList() {
        return parentForumsList;
    }

    /**
     * The forum sections the user follows, as changed in this session.
     */
    public static final Set<String> followedForumPlates = new HashSet<>();

    /**
     * A state of 1 follows fid and any other value unfollows. Adding twice, or removing an absent
     * fid, changes nothing.
     */
    public static void followForumPlate(String fid, int state) {
        if (state == 1) {
            followedForumPlates.add(fid);
        } else {
            followedForumPlates.remove(fid);
        }
    }

    /** The character tags being edited, shared by the dating profile screens. */
    public static List<TagsData> mTags = new ArrayList<>();
    private static String sync_avatar_path;

    public static String getSync_avatar_path() {
        return sync_avatar_path;
    }

    public static void setSync_avatar_path(String path) {
        sync_avatar_path = path;
    }
}
