package apiserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * The dating ("meet") profiles of the users, the choices of their option fields, uploaded files, avatar upload and
 * the dating nickname (UserService, UserApi.updateDatingName).
 */
public class MeetRoutes implements ApiServer.Area {

    /** The option fields and their choices (name, value). */
    public final Map<String, List<Map<String, Object>>> options = new LinkedHashMap<>();
    public final Map<Integer, Profile> profiles = new LinkedHashMap<>();
    public final Map<String, Upload> uploads = new LinkedHashMap<>();
    private ApiServer server;
    private int nextPhotoId = 1;

    /** One user's dating profile; option fields and height/weight as values, 0 = not set. */
    public static class Profile {
        public int open_meet_app;
        public int is_meet_vip;
        public String nickname = "";
        public String meet_avatar = "";
        public int sync_avatar;
        public String declaration = "";
        public String remark = "";
        public String habitation = "";
        public long birthday;
        public int gender;
        public final Map<String, Integer> values = new LinkedHashMap<>();
        public final List<Map<String, Object>> photos = new ArrayList<>();
    }

    /** An uploaded file, kept by its key. */
    public static class Upload {
        public String name;
        public byte[] bytes;
        public int width;
        public int height;
    }

    public MeetRoutes() {
        option("gender", "男", "女");
        option("education", "高中及以下", "大专", "本科", "硕士", "博士");
        option("job", "学生", "职员", "教师", "医生", "个体经营", "其他");
        option("income", "3000以下", "3000-5000", "5000-8000", "8000-12000", "12000以上");
        option("house", "已购房", "租房", "和家人同住");
        option("car", "已购车", "未购车");
        option("marital_status", "未婚", "离异", "丧偶");
        option("want_gender", "男", "女", "不限");
        option("want_age", "18-25岁", "26-30岁", "31-40岁", "40岁以上");
        option("want_height", "160CM以下", "160-170CM", "170-180CM", "180CM以上");
        option("want_income", "3000以下", "3000-8000", "8000以上");
    }

    private void option(String field, String... names) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> choice = new LinkedHashMap<>();
            choice.put("name", names[i]);
            choice.put("val", i + 1);
            list.add(choice);
        }
        options.put(field, list);
    }

    /** The profile of a user, made empty on first use from the user's gender and birthday. */
    public Profile profile(int uid) {
        Profile profile = profiles.get(uid);
        if (profile == null) {
            profile = new Profile();
            ApiServer.User user = server.userById(uid);
            if (user != null) {
                profile.gender = user.gender;
                profile.birthday = seconds(user.birthday);
            }
            profiles.put(uid, profile);
        }
        return profile;
    }

    @Override
    public void routes(ApiServer server) {
        this.server = server;
        server.on("meet/profile", this::load);
        server.on("upload/file", this::upload);
        server.on("meet/save-profile", this::save);
        server.on("user/upload-avatar", this::uploadAvatar);
        server.on("meet/update-nickname", this::updateNickname);
    }

    private Object load(ApiServer.Request request) {
        ApiServer.User user = server.userById(request.intParam("uid", 0));
        if (user == null) {
            return ApiServer.fail(1001, "用户不存在");
        }
        Profile profile = profile(user.user_id);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nickname_recommend", Arrays.asList(user.username + "的交友", "小" + user.username));
        Map<String, Object> visible = new LinkedHashMap<>();
        for (String field : new String[]{"constellation", "weight", "education", "job", "income", "house", "car", "marital_status"}) {
            visible.put(field, 1);
        }
        data.put("list_visible", visible);
        data.put("is_meet_vip", profile.is_meet_vip);
        data.put("open_meet_app", profile.open_meet_app);
        data.put("nickname", profile.nickname);
        data.put("meet_avatar", profile.meet_avatar);
        data.put("photos", profile.photos);
        data.put("sync_avatar", profile.sync_avatar);
        data.put("declaration", profile.declaration);
        data.put("declaration_status", 1);
        Map<String, Object> audio = new LinkedHashMap<>();
        audio.put("url", "");
        audio.put("status", 1);
        data.put("audio", audio);
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("gender", optionName("gender", profile.gender));
        list.put("birthday", profile.birthday == 0 ? "" : date(profile.birthday).toString());
        list.put("habitation", profile.habitation);
        int height = value(profile, "height");
        list.put("height", height == 0 ? "" : height == 149 ? "150CM以下" : height + "CM");
        int weight = value(profile, "weight");
        list.put("weight", weight == 0 ? "" : weight == 39 ? "40KG以下" : weight + "KG");
        for (String field : options.keySet()) {
            if (!field.equals("gender")) {
                list.put(field, optionName(field, value(profile, field)));
            }
        }
        list.put("remark", profile.remark);
        data.put("list", list);
        int filled = 0;
        for (Object text : list.values()) {
            filled += String.valueOf(text).isEmpty() ? 0 : 1;
        }
        Map<String, Object> percent = new LinkedHashMap<>();
        percent.put("percent_int", filled * 100 / list.size());
        data.put("profile_percent", percent);
        List<Map<String, Object>> listOptions = new ArrayList<>();
        for (Map.Entry<String, List<Map<String, Object>>> entry : options.entrySet()) {
            Map<String, Object> field = new LinkedHashMap<>();
            field.put("name", entry.getKey());
            field.put("options", entry.getValue());
            listOptions.add(field);
        }
        data.put("list_options", listOptions);
        data.put("tags", new ArrayList<>());
        return ApiServer.ok(data);
    }

    /** A file sent as base64 ("file") with its name; the reply names it by key and url. */
    private Object upload(ApiServer.Request request) throws Exception {
        if (request.user == null) {
            return ApiServer.fail(1001, "请先登录");
        }
        String file = request.param("file");
        if (file == null || file.isEmpty()) {
            return ApiServer.fail(1, "文件为空");
        }
        Upload upload = new Upload();
        upload.name = request.param("name");
        upload.bytes = Base64.getMimeDecoder().decode(file);
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(upload.bytes));
        if (image != null) {
            upload.width = image.getWidth();
            upload.height = image.getHeight();
        }
        String key = "meet/" + (uploads.size() + 1) + "_" + upload.name;
        uploads.put(key, upload);
        return ApiServer.ok(uploaded(key));
    }

    private Map<String, Object> uploaded(String key) {
        Upload upload = uploads.get(key);
        Map<String, Object> data = new LinkedHashMap<>();
        String url = server.url() + key;
        data.put("key", key);
        data.put("url", url);
        data.put("big_url", url);
        data.put("video_url", upload.name != null && upload.name.endsWith(".mp4") ? url : "");
        data.put("width", upload.width);
        data.put("height", upload.height);
        return data;
    }

    private Object save(ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(1001, "请先登录");
        }
        int gender = request.intParam("gender", 0);
        if (optionName("gender", gender).isEmpty()) {
            return ApiServer.fail(1, "性别没有填写");
        }
        long birthday = (long) Double.parseDouble(String.valueOf(request.params.getOrDefault("birthday", "0")));
        int age = birthday == 0 ? 0 : LocalDate.now().getYear() - date(birthday).getYear();
        if (age < 18 || age > 100) {
            return ApiServer.fail(1, "年龄须在18到100岁之间");
        }
        if (request.intParam("height", 0) <= 0) {
            return ApiServer.fail(1, "身高没有填写");
        }
        Profile profile = profile(request.user.user_id);
        List<String> deleted = Arrays.asList(String.valueOf(request.params.getOrDefault("photo_del_ids", "")).split(","));
        List<Map<String, Object>> photos = new ArrayList<>();
        Object sent = request.params.get("photos");
        for (Object item : sent instanceof List ? (List<?>) sent : new ArrayList<>()) {
            Map<?, ?> photo = (Map<?, ?>) item;
            int id = photo.get("id") == null ? 0 : ((Number) photo.get("id")).intValue();
            Map<String, Object> kept = id == 0 ? null : photo(profile, id);
            if (kept == null && uploads.containsKey(String.valueOf(photo.get("key")))) {
                kept = new LinkedHashMap<>(uploaded(String.valueOf(photo.get("key"))));
                kept.put("id", nextPhotoId++);
                kept.put("status", 1);
            }
            if (kept != null && !deleted.contains(String.valueOf(kept.get("id")))) {
                kept.put("sort", photos.size() + 1);
                photos.add(kept);
            }
        }
        if (photos.isEmpty()) {
            return ApiServer.fail(1, "交友照片没有上传");
        }
        profile.photos.clear();
        profile.photos.addAll(photos);
        profile.gender = gender;
        profile.birthday = birthday;
        for (String field : new String[]{"height", "weight", "education", "job", "income", "house", "car",
                "marital_status", "want_gender", "want_age", "want_height", "want_income"}) {
            profile.values.put(field, request.intParam(field, 0));
        }
        profile.habitation = text(request, "habitation");
        profile.declaration = text(request, "declaration");
        profile.remark = text(request, "remark");
        profile.sync_avatar = request.intParam("sync_avatar", 0);
        if (!text(request, "meet_avatar").isEmpty()) {
            profile.meet_avatar = text(request, "meet_avatar");
        }
        if (profile.open_meet_app == 0) {
            profile.open_meet_app = 1;
            profile.nickname = request.user.username;
        }
        request.user.gender = gender;
        request.user.birthday = date(birthday).toString();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("all_photos", photos);
        data.put("share_txt", request.user.username + "更新了交友资料");
        return ApiServer.ok(data);
    }

    private Object uploadAvatar(ApiServer.Request request) {
        if (request.user == null || request.user.user_id != request.intParam("uid", 0)) {
            return ApiServer.fail(1001, "请先登录");
        }
        String key = request.param("key");
        if (!uploads.containsKey(key)) {
            return ApiServer.fail(1, "文件不存在");
        }
        request.user.avatar = server.url() + key;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("avatar", request.user.avatar);
        data.put("is_avatar_verify", 0);
        return ApiServer.ok(data);
    }

    private Object updateNickname(ApiServer.Request request) {
        if (request.user == null) {
            return ApiServer.fail(1001, "请先登录");
        }
        String name = text(request, "name").trim();
        if (name.length() < 2 || name.length() > 12) {
            return ApiServer.fail(1, "昵称须为2到12个字");
        }
        profile(request.user.user_id).nickname = name;
        return ApiServer.ok(null);
    }

    private Map<String, Object> photo(Profile profile, int id) {
        for (Map<String, Object> photo : profile.photos) {
            if (((Number) photo.get("id")).intValue() == id) {
                return photo;
            }
        }
        return null;
    }

    private String optionName(String field, int value) {
        for (Map<String, Object> choice : options.get(field)) {
            if (choice.get("val").equals(value)) {
                return (String) choice.get("name");
            }
        }
        return "";
    }

    private static int value(Profile profile, String field) {
        return profile.values.getOrDefault(field, 0);
    }

    private static String text(ApiServer.Request request, String name) {
        String value = request.param(name);
        return value == null ? "" : value;
    }

    private static LocalDate date(long seconds) {
        return Instant.ofEpochSecond(seconds).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    private static long seconds(String date) {
        try {
            return LocalDate.parse(date.replace("/", "-")).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        } catch (Exception e) {
            return 0;
        }
    }
}
