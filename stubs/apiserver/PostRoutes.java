package apiserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The forum's posts (ForumService): a post page's HTML and parameters, replies, likes, collections and reports, from the
 * posts held here, and each forum's anonymous-reply setting. Tests add posts with {@link #addPost}.
 */
public class PostRoutes implements ApiServer.Area {

    /** The name an anonymous reply shows. */
    static final String ANONYMOUS = "匿名用户";

    /** Replies shown on one page of a post. */
    static final int PAGE_SIZE = 10;

    public static class Post {
        public int tid;
        public int fid;
        public ApiServer.User author;
        public String title;
        public String content;
        public final List<Reply> replies = new ArrayList<>();
        public final Set<Integer> likes = new LinkedHashSet<>();
        public final Set<Integer> collects = new LinkedHashSet<>();
    }

    public static class Reply {
        public int pid;
        public ApiServer.User user;
        public String content;
        public boolean anonymous;
    }

    public final Map<Integer, Post> posts = new LinkedHashMap<>();
    /** The reports made, each "tid pid reason uid" (pid 0: the post itself). */
    public final List<String> reports = new ArrayList<>();
    /** fid → its anonymous-reply setting: 1 replies may be anonymous, 2 anonymous is ticked at first; else not. */
    public final Map<Integer, Integer> anonymousReplies = new LinkedHashMap<>();
    private ApiServer server;

    public synchronized Post addPost(int fid, ApiServer.User author, String title, String content) {
        Post post = new Post();
        post.tid = posts.size() + 1;
        post.fid = fid;
        post.author = author;
        post.title = title;
        post.content = content;
        posts.put(post.tid, post);
        return post;
    }

    public synchronized Reply addReply(Post post, ApiServer.User user, String content) {
        Reply reply = new Reply();
        reply.pid = post.tid * 1000 + post.replies.size() + 1;
        reply.user = user;
        reply.content = content;
        post.replies.add(reply);
        return reply;
    }

    /** The forum starts with one post by its moderator (no account of the site), so the start has a post to show. */
    public PostRoutes() {
        ApiServer.User moderator = new ApiServer.User();
        moderator.user_id = 10000;
        moderator.username = "版主";
        addPost(1, moderator, "欢迎来到论坛", "这是论坛的第一帖。");
    }

    @Override
    public void routes(ApiServer server) {
        this.server = server;
        server.on("forum/view-thread", this::viewThread);
        server.on("forum/reply", this::reply);
        server.on("forum/ping", request -> {
            Post post = posts.get(request.intParam("tid", 0));
            if (request.user == null || post == null) {
                return ApiServer.fail(1, request.user == null ? "请先登录" : "帖子不存在");
            }
            if (request.intParam("action", 0) == 1) {
                post.likes.add(request.user.user_id);
            } else {
                post.likes.remove(request.user.user_id);
            }
            return ApiServer.ok(new LinkedHashMap<>());
        });
        // The post page collects by type, its share sheet by state: 1 collects, 0 uncollects.
        server.on("forum/collect", request -> collect(request, request.intParam("type", 0)));
        server.on("forum/collect-thread", request -> collect(request, request.intParam("state", 0)));
        server.on("forum/report", request -> {
            Post post = posts.get(request.intParam("tid", 0));
            if (request.user == null || post == null) {
                return ApiServer.fail(1, request.user == null ? "请先登录" : "帖子不存在");
            }
            reports.add(post.tid + " " + request.intParam("pid", 0) + " " + request.intParam("type", 0) + " " + request.user.user_id);
            return ApiServer.ok(null);
        });
        server.on("forum/check-anonymous", request -> {
            int setting = anonymousReplies.getOrDefault(request.intParam("fid", 0), 0);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("anonymous", setting == 1 || setting == 2 ? 1 : 0);
            data.put("select_anonymous_btn", setting == 2 ? 1 : 0);
            return ApiServer.ok(data);
        });
    }

    private Object collect(ApiServer.Request request, int state) {
        Post post = posts.get(request.intParam("tid", 0));
        if (request.user == null || post == null) {
            return ApiServer.fail(1, request.user == null ? "请先登录" : "帖子不存在");
        }
        if (state == 1) {
            post.collects.add(request.user.user_id);
        } else {
            post.collects.remove(request.user.user_id);
        }
        int favorite = 0;
        for (Post each : posts.values()) {
            favorite += each.collects.contains(request.user.user_id) ? 1 : 0;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("favorite", favorite);
        return ApiServer.ok(data);
    }

    /** A reply to the post (pid 0) or to one of its floors; anonymous only where the forum allows it. */
    private Object reply(ApiServer.Request request) {
        Post post = posts.get(request.intParam("tid", 0));
        String content = request.param("content");
        if (request.user == null || post == null || content == null || content.trim().isEmpty()) {
            return ApiServer.fail(1, request.user == null ? "请先登录" : post == null ? "帖子不存在" : "请输入回复内容");
        }
        int setting = anonymousReplies.getOrDefault(post.fid, 0);
        boolean anonymous = request.intParam("is_anonymous", 0) == 1;
        if (anonymous && setting != 1 && setting != 2) {
            return ApiServer.fail(1, "本版块不允许匿名回复");
        }
        Reply reply = addReply(post, request.user, content);
        reply.anonymous = anonymous;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pid", reply.pid);
        data.put("content", content);
        data.put("username", anonymous ? ANONYMOUS : request.user.username);
        data.put("avatar", anonymous ? "" : request.user.avatar);
        return ApiServer.ok(data);
    }

    private Object viewThread(ApiServer.Request request) {
        Post post = posts.get(request.intParam("tid", 0));
        if (post == null) {
            return ApiServer.fail(1, "帖子不存在");
        }
        // Order 1 shows the newest replies first; filter 1 only the author's.
        List<Reply> shown = new ArrayList<>();
        for (Reply reply : post.replies) {
            if (request.intParam("filter_type", 0) != 1 || reply.user.user_id == post.author.user_id) {
                shown.add(reply);
            }
        }
        if (request.intParam("order", 0) == 1) {
            Collections.reverse(shown);
        }
        int pages = Math.max(1, (shown.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, request.intParam("page", 1)), pages);
        int pid = request.intParam("pid", 0);
        for (int i = 0; i < shown.size(); i++) {
            if (shown.get(i).pid == pid) {
                page = i / PAGE_SIZE + 1;
            }
        }
        int uid = request.user == null ? 0 : request.user.user_id;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(post.title)).append("</title></head><body><h1>").append(escape(post.title))
                .append("</h1><div class=\"author\">").append(escape(post.author.username)).append("</div><div class=\"content\">")
                .append(escape(post.content)).append("</div>");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(shown.size(), page * PAGE_SIZE); i++) {
            Reply reply = shown.get(i);
            html.append("<div class=\"reply\" id=\"pid").append(reply.pid).append("\"><span>").append(escape(reply.anonymous ? ANONYMOUS : reply.user.username))
                    .append("</span>").append(escape(reply.content)).append("</div>");
        }
        html.append("</body></html>");
        String link = server.url() + "wap/thread/view-thread/tid/" + post.tid;
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("tid", post.tid);
        params.put("fid", post.fid);
        params.put("touid", post.author.user_id);
        params.put("author", post.author.username);
        params.put("threadTitle", post.title);
        params.put("is_delete", 0);
        params.put("is_anonymous", 0);
        params.put("ifcheck", 1);
        params.put("allow_like", 1);
        params.put("allow_reply", 1);
        params.put("isping", post.likes.contains(uid) ? 1 : 0);
        params.put("isfavor", post.collects.contains(uid) ? 1 : 0);
        params.put("pingnum", post.likes.size());
        params.put("replies", post.replies.size());
        params.put("totalReplies", post.replies.size());
        params.put("totalpages", pages);
        params.put("sharelink", link);
        params.put("shareTitle", post.title);
        params.put("sharecontent", post.content.length() > 50 ? post.content.substring(0, 50) : post.content);
        params.put("shareimg", post.author.avatar);
        params.put("share_help_num", "0");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("data", html.toString());
        data.put("params", params);
        return ApiServer.ok(data);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
