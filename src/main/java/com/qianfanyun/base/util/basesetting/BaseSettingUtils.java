/*
 * One process-wide instance holds the server's base settings as a fastjson object, and every
 * getter reads one key from it at call time. requestBaseSetting fetches the settings through
 * InitService and swaps in the received object, while addObserver either answers at once or starts
 * such a fetch. Before the first successful load, or after clear, the object is empty, so int
 * getters return 0 and string, array and object getters return null. Observers are never stored:
 * each one is told exactly once, by the path that handled it.
 */
package com.qianfanyun.base.util.basesetting;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.apiservice.InitService;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.QfAdEntity;

import java.util.List;

import apiclient.ApiClient;
import callback.HttpCallback;
import retrofit2.Call;

/**
 * The site's base settings, loaded from the server (country codes, register mode, login style ...).
 */
public class BaseSettingUtils {

    /**
     * Created eagerly with the class, so getInstance never returns null and needs no locking.
     */
    private static final BaseSettingUtils INSTANCE = new BaseSettingUtils();

    /**
     * Starts as an empty object rather than null, so getters called before a load return defaults
     * instead of throwing.
     */
    private JSONObject setting = new JSONObject();
    /**
     * Set only by a successful response and reset only by clear. Failures leave it false, so the
     * next addObserver fetches again.
     */
    private boolean loaded;

    public static BaseSettingUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Loads the settings; the observer hears on the main thread whether they came.
     */
    public void requestBaseSetting(BaseSettingObserver observer) {
        // Each call sends its own request; the observer passed in is captured by this callback
        // alone.
        ApiClient.getInstance().create(InitService.class).getBaseSetting().enqueue(new HttpCallback<BaseEntity<JSONObject>>() {
            @Override
            public void onSuc(BaseEntity<JSONObject> data) {
                // A success without data keeps the earlier settings (an empty object on the first
                // load), yet still counts as loaded.
                if (data.getData() != null) {
                    setting = data.getData();
                }
                loaded = true;
                observer.onBaseSettingReceived(true);
            }

            @Override
            public void onFail(Call<BaseEntity<JSONObject>> call, Throwable t, int httpCode) {
                // A network or HTTP failure; loaded stays as it was.
                observer.onBaseSettingReceived(false);
            }

            @Override
            public void onOtherRet(BaseEntity<JSONObject> data, int ret) {
                // The server answered with a non-success ret; this is reported to the observer as
                // a failure too.
                observer.onBaseSettingReceived(false);
            }

            @Override
            public void onAfter() {
            }
        });
    }

    /**
     * Tells the observer at once when the settings are loaded, else when they arrive.
     */
    public void addObserver(BaseSettingObserver observer) {
        // Nothing merges pending requests: two observers added before the first answer each start
        // a request, and the later reply replaces the settings again.
        if (loaded) {
            observer.onBaseSettingReceived(true);
        } else {
            requestBaseSetting(observer);
        }
    }

    public boolean isSettingLoaded() {
        return loaded;
    }

    /**
     * Until the next load, getters return defaults and addObserver fetches again.
     */
    public void clear() {
        setting = new JSONObject();
        loaded = false;
    }

    /**
     * getIntValue gives 0 for a missing key, so an unset switch reads as 0.
     */
    public int getOpenCountryCode() {
        return setting.getIntValue("open_country_code");
    }

    public String getDefaultCountry() {
        return setting.getString("default_country");
    }

    public String getCountryCode() {
        return setting.getString("country_code");
    }

    public int getRegisterMode() {
        return setting.getIntValue("register_mode");
    }

    public int getRegisterType() {
        return setting.getIntValue("register_type");
    }

    /**
     * The settings as the server sent them.
     */
    public JSONObject getSetting() {
        // Returns the held object itself, so a caller's changes show up in every later getter call
        // until the next load or clear.
        return setting;
    }

    public int getCloseGift() {
        return setting.getIntValue("close_gift");
    }

    public int getAuthorSetting() {
        return setting.getIntValue("author_setting");
    }

    public int getRedPacketSwitch() {
        return setting.getIntValue("red_packet_switch");
    }

    public List<QfAdEntity> getShareAdList() {
        // A missing key yields null rather than an empty list; otherwise each call converts the
        // array into a new list of QfAdEntity.
        JSONArray ads = setting.getJSONArray("share_ad_list");
        return ads == null ? null : ads.toJavaList(QfAdEntity.class);
    }

    public JSONObject getSkinConfig() {
        return setting.getJSONObject("skin_config");
    }

    public String getMatchmakerWxAccount() {
        return setting.getString("matchmaker_wx_account");
    }

    public String getMatchmakerWxQrCode() {
        return setting.getString("matchmaker_wx_qrcode");
    }

    public int getMatchmakerType() {
        return setting.getIntValue("matchmaker_type");
    }

    public int getMatchmakerUid() {
        return setting.getIntValue("matchmaker_uid");
    }

    public String getMatchmakerNickname() {
        return setting.getString("matchmaker_nickname");
    }

    public String getMatchmakerAvatar() {
        return setting.getString("matchmaker_avatar");
    }

    public int getSayHiMode() {
        return setting.getIntValue("say_hi_mode");
    }

    public int getEnterpriseMode() {
        return setting.getIntValue("enterprise_mode");
    }

    public int getForumPublishMode() {
        return setting.getIntValue("forum_publish_mode");
    }

    public int getSearchMode() {
        return setting.getIntValue("search_mode");
    }

    public String getSearchKeyword() {
        return setting.getString("search_keyword");
    }

    public int getSearchType() {
        return setting.getIntValue("search_type");
    }

    public String getSearchUrl() {
        return setting.getString("search_url");
    }

    public int getMaxImageCount() {
        return setting.getIntValue("max_image_count");
    }

    public int getNewForumEnable() {
        return setting.getIntValue("new_forum_enable");
    }

    public int getDefaultFid() {
        return setting.getIntValue("default_fid");
    }

    public String getIYiBinToken() {
        return setting.getString("iyibin_token");
    }

    /** Largest size of a compressed image, in MB (1 unless the site sets image_compress_size). */
    public float getImageCompressSize() {
        // The key check is what makes the default 1 rather than getFloatValue's 0. For example,
        // with the key absent the result is 1f, and with 0.5 sent it is 0.5f.
        return setting.containsKey("image_compress_size") ? setting.getFloatValue("image_compress_size") : 1f;
    }


    public boolean isX5Enabled() {
        // Only the exact value 1 enables X5; a missing key, 0 or 2 all give false.
        return setting.getIntValue("x5_enabled") == 1;
    }

    public int getShareType() {
        return setting.getIntValue("share_type");
    }

    public int getPosterSwitch() {
        return setting.getIntValue("poster_switch");
    }

    public int getAllowDelete() {
        return setting.getIntValue("allow_delete");
    }

    public String getCookieDomain() {
        return setting.getString("cookie_domain");
    }

    public String getCookieName() {
        return setting.getString("cookie_name");
    }

    public String getAllowDomains() {
        return setting.getString("allow_domains");
    }

    public int getDoctype() {
        return setting.getIntValue("doctype");
    }

    public String getWebBaseUrl() {
        return setting.getString("web_base_url");
    }

    public int getShareRedPointSwitch() {
        return setting.getIntValue("share_red_point_switch");
    }

    public int getCloseRedPacket() {
        return setting.getIntValue("close_red_packet");
    }

    public String getReplyHint() {
        return setting.getString("reply_hint");
    }

    public String getReplyClosedHint() {
        return setting.getString("reply_closed_hint");
    }

    public String getReplyPlaceholder() {
        return setting.getString("reply_placeholder");
    }

    public String getSiteUrl() {
        return setting.getString("site_url");
    }

    public int getBindPhoneType() {
        return setting.getIntValue("bind_phone_type");
    }

    public int getPayEnabled() {
        return setting.getIntValue("pay_enabled");
    }

    public String getAuthSwitch() {
        return setting.getString("auth_switch");
    }

    public int getPayType() {
        return setting.getIntValue("pay_type");
    }
}
