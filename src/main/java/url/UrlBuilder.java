package url;

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;

public class UrlBuilder {
    public static final String KEY_THREAD_SHARE = "wap/thread/view-thread/tid/";

    public static String getUrl(String key) {
        return IpHostManager.INSTANCE.getHostOrIp() + key;
    }
}
