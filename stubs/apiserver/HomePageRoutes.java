package apiserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Home pages (UserService.userinfo), follows (UserService.followUser), blacklists (BlacklistApi) and greetings
 * (PaiGreetApi). Tests read and change the relations, the greetings and which pages are private or companies'.
 */
public class HomePageRoutes implements ApiServer.Area {

    /** uid → the uids that user follows. */
    public final Map<Integer, Set<Integer>> follows = new HashMap<>();
    /** uid → the uids on that user's blacklist. */
    public final Map<Integer, Set<Integer>> blacklists = new HashMap<>();
    /** The greetings users pick from: id → text. */
    public final Map<Integer, String> greetings = new LinkedHashMap<>();
    /** Greetings sent: {from, to, greeting id}. */
    public final List<int[]> greets = new ArrayList<>();
    /** Users whose page only they may see (ret 10006 for the others). */
    public final Set<Integer> privatePages = new HashSet<>();
    /** Users that are companies: their page is a web page. */
    public final Set<Integer> companies = new HashSet<>();

    private ApiServer server;

    public HomePageRoutes() {
        greetings.put(1, "你好呀，很高兴认识你");
        greetings.put(2, "看了你的主页，想和你交个朋友");
    }

    public Set<Integer> follows(int uid) {
        return follows.computeIfAbsent(uid, k -> new HashSet<>());
    }

    public Set<Integer> blacklist(int uid) {
        return blacklists.computeIfAbsent(uid, k -> new HashSet<>());
    }

    private int fans(int uid) {
        int count = 0;
        for (Set<Integer> followed : follows.values()) {
            count += followed.contains(uid) ? 1 : 0;
        }
        return count;
    }

    @Override
    public void routes(ApiServer server) {
        this.server = server;
        server.on("user/home-page", this::homePage);
        server.on("user/follow", this::follow);
        server.on("user/blacklist", this::setBlacklist);
        server.on("greet/list", request -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map.Entry<Integer, String> greeting : greetings.entrySet()) {
                list.add(map("id", greeting.getKey(), "text", greeting.getValue()));
            }
            return server.userById(request.intParam("uid", 0)) == null ? ApiServer.fail(1, "用户不存在") : ApiServer.ok(list);
        });
        server.on("greet/send", request -> {
            int to = request.intParam("uid", 0);
            String text = greetings.get(request.intParam("notifytext_id", 0));
            if (request.user == null || server.userById(to) == null || text == null) {
                return ApiServer.fail(1, request.user == null ? "请先登录" : "打招呼失败");
            }
            greets.add(new int[]{request.user.user_id, to, request.intParam("notifytext_id", 0)});
            return ApiServer.ok(map("uid", to, "message", text));
        });
    }

    private Object homePage(ApiServer.Request request) {
        ApiServer.User user = server.userById(request.intParam("uid", 0));
        if (user == null) {
            return ApiServer.fail(1, "用户不存在");
        }
        int me = request.user == null ? 0 : request.user.user_id;
        int uid = user.user_id;
        int isFollow = follows(me).contains(uid) ? 1 : 0;
        int isBeFollowed = follows(uid).contains(me) ? 1 : 0;
        int inBlacklist = blacklist(me).contains(uid) ? 1 : 0;
        if (privatePages.contains(uid) && me != uid) {
            Map<String, Object> reply = ApiServer.fail(10006, "对方设置了隐私保护");
            reply.put("data", map("user_id", uid, "username", user.username, "is_follow", isFollow,
                    "in_blacklist", inBlacklist, "is_be_followed", isBeFollowed));
            return reply;
        }
        String url = server.url() + "wap-view/homepage/profile/" + uid;
        Map<String, Object> head = map("user", map("uid", uid, "user_id", uid, "avatar", user.avatar, "gender",
                        user.gender, "is_vip", 0, "username", user.username, "signature", "", "is_followed", isFollow),
                "remark_name", "", "fans", fans(uid), "follows", follows(uid).size(), "ip_city", "IP归属地：未知");
        Map<String, Object> ext = map("is_user", companies.contains(uid) ? 0 : 1, "is_follow", isFollow,
                "is_be_followed", isBeFollowed, "in_blacklist", inBlacklist,
                "in_her_blacklist", blacklist(uid).contains(me) ? 1 : 0, "is_service_account", 0, "is_join_meet", 0,
                "is_logoff", 0, "remark_name", "",
                "user", map("user_id", uid, "hx_id", "" + uid, "username", user.username, "avatar", user.avatar),
                "home_page_privacy", map("user_list_who", 0, "user_list_how_long", 0),
                "share", map("title", "", "content", "", "pic", user.avatar, "url", url, "direct", url),
                "tabs", Arrays.asList(map("type", 1, "title", "动态"), map("type", 2, "title", "相册")));
        return ApiServer.ok(map("top", Arrays.asList(map("type", 134, "line", 3, "data", head)),
                "head", new ArrayList<>(), "ext", ext));
    }

    private Object follow(ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(1, "请先登录");
        }
        int me = request.user.user_id;
        int uid = request.intParam("uid", 0);
        int status = request.intParam("status", 0);
        if (status == 2) {
            if (uid != me) {
                return ApiServer.fail(1, "只能移除自己的粉丝");
            }
            follows(request.intParam("fans_uid", 0)).remove(me);
            return ApiServer.ok("移除成功");
        }
        if (server.userById(uid) == null || uid == me) {
            return ApiServer.fail(1, "不能关注该用户");
        }
        if (status == 1 && blacklist(uid).contains(me)) {
            return ApiServer.fail(1, "对方拒绝了你的关注");
        }
        if (status == 1) {
            follows(me).add(uid);
        } else {
            follows(me).remove(uid);
        }
        return ApiServer.ok(status == 1 ? "关注成功" : "取消关注成功");
    }

    private Object setBlacklist(ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(1, "请先登录");
        }
        int me = request.user.user_id;
        int uid = request.intParam("uid", 0);
        if (server.userById(uid) == null || uid == me) {
            return ApiServer.fail(1, "不能拉黑该用户");
        }
        if ("0".equals(request.param("type"))) {
            // a blacklisted user and the user who blacklisted them follow each other no more
            blacklist(me).add(uid);
            follows(me).remove(uid);
            follows(uid).remove(me);
        } else {
            blacklist(me).remove(uid);
        }
        return ApiServer.ok(null);
    }

    private static Map<String, Object> map(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }
}
