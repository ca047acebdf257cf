package apiserver;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The calls that links make: face authentication state, group creation and take-out platform binding.
 * State per user id; tests set it as the site's own screens would.
 */
public class LinkRoutes implements ApiServer.Area {

    /** uid → face authentication status (-1 not submitted, 0 in review, 1 approved); -1 when absent. */
    public final Map<Integer, Integer> faceStatus = new HashMap<>();
    /** uid → groups the user owns. */
    public final Map<Integer, Integer> groups = new HashMap<>();
    public int maxGroups = 5;
    /** "uid:platform" of the bound take-out accounts. */
    public final Map<String, Boolean> waimaiBound = new HashMap<>();

    @Override
    public void routes(ApiServer server) {
        server.on("user/face-result", request -> {
            if (request.user == null) {
                return ApiServer.fail(1, "请先登录");
            }
            return ApiServer.ok(map("status", faceStatus.getOrDefault(request.user.user_id, -1)));
        });
        server.on("chat/group-can-create", request -> {
            if (request.user == null) {
                return ApiServer.fail(1, "请先登录");
            }
            int now = groups.getOrDefault(request.user.user_id, 0);
            Map<String, Object> data = map("limit", now < maxGroups ? 1 : 0);
            data.put("max", maxGroups);
            data.put("now", now);
            return ApiServer.ok(data);
        });
        server.on("waimai/authorization", request -> {
            if (request.user == null) {
                return ApiServer.fail(1, "请先登录");
            }
            boolean bound = waimaiBound.getOrDefault(request.user.user_id + ":" + request.param("platform"), false);
            return ApiServer.ok(map("bind", bound ? 1 : 0));
        });
        server.on("waimai/link", request -> {
            String platform = request.param("platform");
            if (request.user == null || !waimaiBound.getOrDefault(request.user.user_id + ":" + platform, false)) {
                return ApiServer.fail(1, "未绑定");
            }
            return ApiServer.ok(map("wechat", map("mini_direct", "pages/waimai/index?platform=" + platform)));
        });
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }
}
