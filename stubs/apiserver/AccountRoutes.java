package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The account settings calls (UserService.isBindPhone, institutionAuthInfo; BindThirdService): the caller's phone
 * from the user record, the caller's third-party accounts (qq, wechat, sinaweibo; the ones third-party login uses,
 * {@link RegisterRoutes#thirdAccounts}) with bind and unbind, and the link of the institution authentication entry.
 */
public class AccountRoutes implements ApiServer.Area {

    /** Where the institution authentication entry leads (a web page). */
    public String institutionDirect;
    private ApiServer server;

    @Override
    public void routes(ApiServer server) {
        this.server = server;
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
            int uid = request.user.user_id;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("qq", boundAccount(uid, "qq") != null ? 1 : 0);
            data.put("wechat", boundAccount(uid, "wechat") != null ? 1 : 0);
            data.put("weibo", boundAccount(uid, "sinaweibo") != null ? 1 : 0);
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
            Integer owner = accounts().get(type + ":" + openId);
            if (owner != null && owner != request.user.user_id) {
                return ApiServer.fail(1, "该账号已绑定其他用户");
            }
            accounts().remove(boundAccount(request.user.user_id, type));
            accounts().put(type + ":" + openId, request.user.user_id);
            return ApiServer.ok(null);
        });
        server.on("user/unbind-third", request -> {
            if (request.user == null) {
                return ApiServer.fail(1001, "请先登录");
            }
            String account = boundAccount(request.user.user_id, request.param("type"));
            if (account == null) {
                return ApiServer.fail(1, "未绑定该账号");
            }
            accounts().remove(account);
            return ApiServer.ok(null);
        });
    }

    private Map<String, Integer> accounts() {
        return server.area(RegisterRoutes.class).thirdAccounts;
    }

    /** The user's account of that type ("type:openId"), or null. */
    public String boundAccount(int uid, String type) {
        for (Map.Entry<String, Integer> entry : accounts().entrySet()) {
            if (entry.getValue() == uid && entry.getKey().startsWith(type + ":")) {
                return entry.getKey();
            }
        }
        return null;
    }
}
