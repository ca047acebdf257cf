package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The site's base settings (InitService.getBaseSetting); tests change {@link #settings} before the app loads them.
 */
public class SettingRoutes implements ApiServer.Area {

    public final Map<String, Object> settings = new LinkedHashMap<>();

    public SettingRoutes() {
        settings.put("open_country_code", 0);
        settings.put("default_country", "中国");
        settings.put("country_code", "+86");
        settings.put("register_mode", 1);
        settings.put("register_type", 0);
        settings.put("bind_phone_type", 1);
        Map<String, Object> login = new LinkedHashMap<>();
        login.put("style", "2");
        settings.put("login", login);
    }

    @Override
    public void routes(ApiServer server) {
        server.on("site/base-setting", request -> ApiServer.ok(settings));
    }
}
