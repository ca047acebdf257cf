package apiserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The classified-info area: categories and their items (searched by category and keyword), the notices, and each
 * user's browse history (newest first, paged by cursor; delete one or all). Starts with a few categories, items and
 * notices; tests add more through {@link #addCategory}, {@link #addItem}, {@link #browse}.
 */
public class ClassifyRoutes implements ApiServer.Area {

    static final int PAGE = 10;

    public static class Category {
        public int id;
        public int parent;
        public String name;
    }

    public static class Item {
        public int category;
        public String title;
    }

    /** A row of a feed (a history record or a notice), as the app's ModuleDataEntity.ItemEntity reads it. */
    public static class Entry {
        public int id;
        public String title;
    }

    public final List<Category> categories = new ArrayList<>();
    public final List<Item> items = new ArrayList<>();
    public final List<Entry> notices = new ArrayList<>();
    public final Map<Integer, List<Entry>> history = new HashMap<>();
    private int nextId = 1;

    public ClassifyRoutes() {
        int market = addCategory(0, "二手市场").id;
        addItem(addCategory(market, "手机数码").id, "二手手机");
        addItem(addCategory(market, "家用电器").id, "二手冰箱");
        int house = addCategory(0, "房屋租售").id;
        addItem(house, "二手房出售");
        addItem(house, "两室一厅出租");
        addEntry(notices, "发布信息请遵守分类信息规则");
        addEntry(notices, "违规信息将被删除");
    }

    public Category addCategory(int parent, String name) {
        Category category = new Category();
        category.id = categories.size() + 1;
        category.parent = parent;
        category.name = name;
        categories.add(category);
        return category;
    }

    public void addItem(int category, String title) {
        Item item = new Item();
        item.category = category;
        item.title = title;
        items.add(item);
    }

    /** The user looked at an item: it becomes the newest record of the user's history. */
    public Entry browse(int uid, String title) {
        return addEntry(history.computeIfAbsent(uid, k -> new ArrayList<>()), title);
    }

    private Entry addEntry(List<Entry> list, String title) {
        Entry entry = new Entry();
        entry.id = nextId++;
        entry.title = title;
        list.add(0, entry);
        return entry;
    }

    @Override
    public void routes(ApiServer server) {
        server.on("classify/search", request -> {
            int id = request.intParam("category_id", 0);
            String kw = request.param("kw") == null ? "" : request.param("kw");
            List<Map<String, Object>> found = new ArrayList<>();
            for (Category child : categories) {
                int total = child.parent == id ? matches(child.id, kw) : 0;
                if (total > 0) {
                    Map<String, Object> category = new LinkedHashMap<>();
                    category.put("id", child.id);
                    category.put("name", child.name);
                    category.put("total", total);
                    category.put("hasChildren", categories.stream().anyMatch(c -> c.parent == child.id));
                    found.add(category);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("categories", found);
            data.put("total", matches(id, kw));
            return ApiServer.ok(data);
        });
        server.on("classify/notice", request -> page(notices, request.intParam("cursor", 0)));
        server.on("classify/history", request -> request.user == null ? ApiServer.fail(401, "请先登录")
                : page(history.getOrDefault(request.user.user_id, new ArrayList<>()), request.intParam("cursor", 0)));
        server.on("classify/history/delete", request -> {
            if (request.user == null) {
                return ApiServer.fail(401, "请先登录");
            }
            List<Entry> records = history.getOrDefault(request.user.user_id, new ArrayList<>());
            int id = request.intParam("id", 0);
            if (request.intParam("delete_type", 0) != 0) {
                records.clear();
            } else if (!records.removeIf(entry -> entry.id == id)) {
                return ApiServer.fail(1, "记录不存在");
            }
            return ApiServer.ok(null);
        });
    }

    /** The items under a category (0: all) whose title holds the keyword. */
    private int matches(int category, String kw) {
        int count = 0;
        for (Item item : items) {
            if (item.title.contains(kw) && within(item.category, category)) {
                count++;
            }
        }
        return count;
    }

    private boolean within(int category, int ancestor) {
        for (int id = category; id != 0; id = categories.get(id - 1).parent) {
            if (id == ancestor) {
                return true;
            }
        }
        return ancestor == 0;
    }

    /** The entries older than the cursor (an entry id; 0: from the newest), one page, and the next cursor. */
    private static Map<String, Object> page(List<Entry> list, int cursor) {
        List<Entry> feed = new ArrayList<>();
        for (Entry entry : list) {
            if ((cursor == 0 || entry.id < cursor) && feed.size() < PAGE) {
                feed.add(entry);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("feed", feed);
        data.put("cursor", feed.isEmpty() ? cursor : feed.get(feed.size() - 1).id);
        return ApiServer.ok(data);
    }
}
