package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account settings calls (UserService.isBindPhone, institutionAuthInfo; BindThirdService): the caller's phone
 * from the user record, the third-party accounts (qq, wechat, sinaweibo) bound to each user, and the link of the
 * institution authentication entry.
 */
public class AccountRoutes implements ApiServer.Area {

    /** uid → (type → openId) of the bound third-party accounts. */
    public final Map<Integer, Map<String, String>> bindings = new LinkedHashMap<>();
    /** Where the institution authentication entry leads (a web page). */
    public String institutionDirect;

    @Override
    public void routes(ApiServer server) {
        institutionDirect = server.url() + "auth/institution";
        server.on("user/is-bind-phone", request -> request.user == null ? ApiServer.fail(1001, "请先登录")
                : ApiServer.ok(request.user));
        server.on("user/institution-auth-info", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("direct", institutionDirect);
            return ApiServer.ok(data);
        });
        server.on("user/bind-third-data", request -> {
            if (request.user == null) {
                return ApiServer.fail(1001, "请先登录");
            }
            Map<String, String> bound = bound(request.user.user_id);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("qq", bound.containsKey("qq") ? 1 : 0);
            data.put("wechat", bound.containsKey("wechat") ? 1 : 0);
            data.put("weibo", bound.containsKey("sinaweibo") ? 1 : 0);
            return ApiServer.ok(data);
        });
        server.on("user/bind-third", request -> {
            String type = request.param("type");
            String openId = request.param("openId");
            if (request.user == null) {
                return ApiServer.fail(1001, "请先登录");
            }
            if (type == null || openId == null || openId.isEmpty()) {
                return ApiServer.fail(1, "授权信息不全");
            }
            for (Map.Entry<Integer, Map<String, String>> entry : bindings.entrySet()) {
                if (entry.getKey() != request.user.user_id && openId.equals(entry.getValue().get(type))) {
                    return ApiServer.fail(1, "该账号已绑定其他用户");
                }
            }
            bound(request.user.user_id).put(type, openId);
            return ApiServer.ok(null);
        });
        server.on("user/unbind-third", request -> {
            if (request.user == null) {
                return ApiServer.fail(1001, "请先登录");
            }
            if (bound(request.user.user_id).remove(request.param("type")) == null) {
                return ApiServer.fail(1, "未绑定该账号");
            }
            return ApiServer.ok(null);
        });
    }

    public Map<String, String> bound(int uid) {
        return bindings.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }
}
