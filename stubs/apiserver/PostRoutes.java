package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The forum's posts (ForumService): a post page's HTML and parameters, from the posts held here. Tests add posts
 * with {@link #addPost}.
 */
public class PostRoutes implements ApiServer.Area {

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
    }

    public final Map<Integer, Post> posts = new LinkedHashMap<>();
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
    }

    private Object viewThread(ApiServer.Request request) {
        Post post = posts.get(request.intParam("tid", 0));
        if (post == null) {
            return ApiServer.fail(1, "帖子不存在");
        }
        int pages = Math.max(1, (post.replies.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        int page = Math.min(Math.max(1, request.intParam("page", 1)), pages);
        int pid = request.intParam("pid", 0);
        for (int i = 0; i < post.replies.size(); i++) {
            if (post.replies.get(i).pid == pid) {
                page = i / PAGE_SIZE + 1;
            }
        }
        int uid = request.user == null ? 0 : request.user.user_id;
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(escape(post.title)).append("</title></head><body><h1>").append(escape(post.title))
                .append("</h1><div class=\"author\">").append(escape(post.author.username)).append("</div><div class=\"content\">")
                .append(escape(post.content)).append("</div>");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(post.replies.size(), page * PAGE_SIZE); i++) {
            Reply reply = post.replies.get(i);
            html.append("<div class=\"reply\" id=\"pid").append(reply.pid).append("\"><span>").append(escape(reply.user.username))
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
