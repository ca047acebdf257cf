package url;

import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager;

/**
 * The site's web pages, by key: the page's address on the site's host.
 */
public class UrlBuilder {
    public static final String THREAD_DETAIL = "wap-view/thread/detail/";
    public static final String THREAD_MANAGER = "audit-view/threadManager";
    public static final String PAI_MANAGER = "audit-view/paiManager";

    public static String getUrl(String key) {
        // Keys have no leading slash, so the host must end with one. Keys ending in "/" take an id
        // appended.
        return IpHostManager.INSTANCE.getHostOrIp() + key;
    }

    public static final String KEY_THREAD_SHARE = "wap/thread/view-thread/tid/";
}
