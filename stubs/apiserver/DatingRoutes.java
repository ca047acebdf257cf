package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The meet (dating) blacklist of each user, served in pages, and the say-hi greetings (UserApi.getMeetBlackList,
 * UserApi.sendGreeting).
 */
public class DatingRoutes implements ApiServer.Area {

    public static final int PAGE_SIZE = 7;

    /** Each user's meet blacklist: the uids they put on it, oldest first. */
    public final Map<Integer, List<Integer>> blacklists = new LinkedHashMap<>();
    /** The greetings sent: {from uid, to uid}. */
    public final List<int[]> greetings = new ArrayList<>();
    private ApiServer server;

    @Override
    public void routes(ApiServer server) {
        this.server = server;
        server.on("meet/blacklist", this::blacklist);
        server.on("meet/say-hi", this::sayHi);
    }

    private Object blacklist(ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(1001, "请先登录");
        }
        List<Integer> uids = blacklists.getOrDefault(request.user.user_id, new ArrayList<>());
        int from = (request.intParam("page", 1) - 1) * PAGE_SIZE;
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, uids.size()); i++) {
            ApiServer.User user = server.userById(uids.get(i));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("uid", user.user_id);
            item.put("username", user.username);
            item.put("avatar", user.avatar);
            list.add(item);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("list", list);
        return ApiServer.ok(data);
    }

    private Object sayHi(ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(1001, "请先登录");
        }
        int uid = request.intParam("uid", 0);
        if (server.userById(uid) == null || uid == request.user.user_id) {
            return ApiServer.fail(1, "用户不存在");
        }
        greetings.add(new int[]{request.user.user_id, uid});
        return ApiServer.ok(null);
    }
}
