package debug;

import android.content.pm.ApplicationInfo;

import net.duohuo.magapp.dzrw.MyApplication;

public class DebugUtils {

    /**
     * True for a debuggable build of the app.
     */
    public static boolean isDebug() {
        // Reads the installed app's debuggable flag at run time; needs MyApplication.mContext to
        // be set.
        return (MyApplication.mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
