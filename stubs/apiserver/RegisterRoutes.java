package apiserver;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Registration and SMS login (api.RegisterApi, InitService.findPwd): image captchas by session key, SMS codes per
 * phone and type (0 register, 2 login; kept in {@link #smsCodes} where a test reads them), login with a code,
 * code check and register; third-party accounts ("type:openId") log in when bound to a user, else answer 1008, and
 * register with needBindThird=1 binds them (a phone given then needs a code check of the last 10 minutes, else 10004).
 */
public class RegisterRoutes implements ApiServer.Area {

    private static final String CAPTCHA_CHARS = "ABCDEFGHJKMNPQRSTUVWXYZ23456789";
    private final SecureRandom random = new SecureRandom();

    /** Whether an image captcha is asked for (1) or not (0). */
    public int captchaOpen = 1;
    /** The image type captchas are drawn in ("jpeg", "png"). */
    public String captchaType = "jpeg";
    /** The tip shown on the registration page (empty: none). */
    public String loginTip = "";
    /** Captcha codes by session key, in the order they were drawn. */
    public final Map<String, String> captchas = new LinkedHashMap<>();
    /** SMS codes by type and phone: "2:13800000000". */
    public final Map<String, String> smsCodes = new HashMap<>();

    /** Third-party accounts ("wechat:openId") and the user each is bound to. */
    public final Map<String, Integer> thirdAccounts = new HashMap<>();
    /** Phones whose SMS code was checked, until when (ms) that check counts for a register. */
    public final Map<String, Long> verifiedPhones = new HashMap<>();

    public String smsCode(String phone, int type) {
        return smsCodes.get(type + ":" + phone);
    }

    @Override
    public void routes(ApiServer server) {
        server.on("user/image-captcha", request -> {
            String sessKey = request.param("sessKey");
            if (sessKey == null || sessKey.isEmpty()) {
                sessKey = UUID.randomUUID().toString();
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("sessKey", sessKey);
            data.put("open", captchaOpen);
            if (captchaOpen == 1) {
                StringBuilder code = new StringBuilder();
                for (int i = 0; i < 4; i++) {
                    code.append(CAPTCHA_CHARS.charAt(random.nextInt(CAPTCHA_CHARS.length())));
                }
                captchas.put(sessKey, code.toString());
                data.put("captcha", "data:image/" + captchaType + ";base64," + image(code.toString()));
            }
            return ApiServer.ok(data);
        });
        server.on("user/send-sms-code", request -> {
            String phone = request.param("phone");
            int type = request.intParam("type", 0);
            if (phone == null || phone.trim().isEmpty()) {
                return ApiServer.fail(1, "请填写手机号");
            }
            if (captchaOpen == 1) {
                String expected = captchas.get(request.param("sessKey"));
                String code = request.param("code");
                if (expected == null || code == null || !expected.equalsIgnoreCase(code.trim())) {
                    return ApiServer.fail(1, "图片验证码错误");
                }
            }
            if (type == 2 && server.userByPhone(phone) == null) {
                return ApiServer.fail(709, "用户不存在");
            }
            if (type == 0 && server.userByPhone(phone) != null) {
                return ApiServer.fail(705, "该手机已被注册");
            }
            smsCodes.put(type + ":" + phone, String.format("%06d", random.nextInt(1000000)));
            return ApiServer.ok("");
        });
        server.on("user/login-sms", request -> {
            String phone = request.param("phone");
            ApiServer.User user = server.userByPhone(phone);
            if (user == null) {
                return ApiServer.fail(709, "用户不存在");
            }
            String code = smsCodes.get(2 + ":" + phone);
            if (code == null || !code.equals(request.param("verifyCode"))) {
                return ApiServer.fail(1, "验证码错误");
            }
            smsCodes.remove(2 + ":" + phone);
            return ApiServer.ok(user);
        });
        server.on("user/check-sms-code", request -> {
            String phone = request.param("phone");
            String code = request.param("verifyCode");
            for (Map.Entry<String, String> e : smsCodes.entrySet()) {
                if (e.getKey().endsWith(":" + phone) && e.getValue().equals(code)) {
                    verifiedPhones.put(phone, System.currentTimeMillis() + 10 * 60 * 1000);
                    return ApiServer.ok("");
                }
            }
            return ApiServer.fail(1, "验证码错误");
        });
        server.on("user/register", request -> {
            String phone = request.param("phone");
            String account = request.param("thirdPartyType") + ":" + request.param("openId");
            boolean bindThird = request.intParam("needBindThird", 0) == 1;
            if (request.param("thirdPartyType") != null && !bindThird) {
                Integer uid = thirdAccounts.get(account);
                if (uid != null) {
                    return ApiServer.ok(server.userById(uid));
                }
                Map<String, Object> reply = ApiServer.fail(1008, "请绑定手机号");
                reply.put("data", Map.of("nickname", String.valueOf(request.param("nickname"))));
                return reply;
            }
            if (phone != null && server.userByPhone(phone) != null) {
                return ApiServer.fail(705, "该手机已被注册");
            }
            if (bindThird && phone != null) {
                Long until = verifiedPhones.remove(phone);
                if (until == null || until < System.currentTimeMillis()) {
                    return ApiServer.fail(10004, "验证码已失效");
                }
            }
            String name = request.param("username");
            if (name == null || name.trim().isEmpty()) {
                return ApiServer.fail(1, "请输入用户名");
            }
            ApiServer.User user = server.addUser(phone, name.trim());
            user.gender = request.intParam("gender", 0);
            if (bindThird) {
                thirdAccounts.put(account, user.user_id);
            }
            return ApiServer.ok(user);
        });
        server.on("user/find-pwd", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("login_tip", loginTip);
            return ApiServer.ok(data);
        });
    }

    /** The code drawn as an image of {@link #captchaType}, Base64. */
    private String image(String code) throws IOException {
        System.setProperty("java.awt.headless", "true");
        BufferedImage image = new BufferedImage(120, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 120, 48);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 30));
        for (int i = 0; i < code.length(); i++) {
            g.setColor(new Color(random.nextInt(150), random.nextInt(150), random.nextInt(150)));
            g.drawString(String.valueOf(code.charAt(i)), 8 + i * 27, 36 + random.nextInt(7) - 3);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, captchaType, out);
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
