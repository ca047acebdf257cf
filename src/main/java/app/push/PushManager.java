/*
 * Sets up and drives push registration with the push server. init or initWithKeys store the
 * application, callback and SDK settings and obtain the app key and secret; on ROMs that
 * RomChecker does not match, they also derive a persistent device id and report it. reportToken
 * exchanges that id for a server token, saves both in MMKV and then opens the connection through
 * registerWithServer. The activity lifecycle hooks repeat that connection when the app comes back
 * to the foreground after more than five minutes away. Every request is signed the same way, from
 * its JSON body, a millisecond timestamp and appSecret, and all state is held in static fields
 * shared process-wide.
 */
package app.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qianfan.push.api.QFPushService;
import com.qianfan.push.bean.PushSetBean;
import com.qianfan.push.bean.PushStatusCallBackBean;
import com.qianfan.push.bean.ReportTokenBean;
import com.qianfan.push.bean.ReportTokenCallBackBean;
import com.qianfan.push.bean.UnRegisterTokenBean;
import com.qianfan.push.listener.QFPushRegisterCallback;
import com.qianfan.push.listener.QFPushSettingCallback;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.wangjing.utilslibrary.Logger;
import core.RomChecker;
import core.SdkManager;

import crypto.SignUtils;

import json.JsonUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushManager {


    //QFPUSH Server
    public static String appKey = "";
    /**
     * Both the key and the secret must be non-empty before reportToken or registerWithServer do
     * anything. They come from the manifest meta-data in init or from the arguments of
     * initWithKeys.
     */
    public static String appSecret = "";

    /**
     * Set in configure; loadMetaData, generateDeviceId and LogFileWriter.createLogFile all read
     * it, so none of them work before an init method has run.
     */
    public static Context context;
    public static QFPushRegisterCallback callback;
    /**
     * Token issued by the server; it stays empty until reportToken succeeds, and
     * registerWithServer and the foreground hook do nothing while it is empty.
     */
    public static String token = "";

    /**
     * Count of activities that have started and not yet stopped, kept by the lifecycle hooks in
     * configure; reaching 1 marks a move to the foreground and reaching 0 a move to the
     * background.
     */
    public static int activityCount = 0;
    /**
     * Millisecond time of the last move to the background or the last foreground reconnect.
     * Because it starts at 0, the first foreground check always passes the five-minute gap.
     */
    public static long lastBackgroundTime = 0;


    public static String getToken() {
        return token;
    }

    public static int getActivityCount() {
        return activityCount;
    }

    public static long getLastBackgroundTime() {
        return lastBackgroundTime;
    }

    public static void setToken(String token) {
        PushManager.token = token;
    }

    public static void setActivityCount(int activityCount) {
        PushManager.activityCount = activityCount;
    }

    public static void setLastBackgroundTime(long lastBackgroundTime) {
        PushManager.lastBackgroundTime = lastBackgroundTime;
    }

    /**
     * Maps the ROM found by RomChecker to the code passed to SdkManager.setNetworkType: 2 to 7 for
     * the matched vendors, in the order checked, and 0 for any other ROM. The checks run in
     * sequence, so a device that matches several gets the first code.
     */
    public static int getNetworkType(Context context) {
        if (RomChecker.isHuawei()) {
            return 2;
        } else if (RomChecker.isXiaomi()) {
            return 3;
        } else if (RomChecker.isOppo()) {
            return 4;
        } else if (RomChecker.isVivo()) {
            return 5;
        } else if (RomChecker.isHonor()) {
            return 6;
        } else if (RomChecker.isMobileIe()) {
            return 7;
        } else {
            return 0;
        }
    }




    /**
     * Asks the server for a token's notify setting. It calls getPushStatus with the data's notify
     * value only when the HTTP code and the body code are both 200 and data is present. Otherwise
     * it calls setFail with the HTTP code, the body code, or -1 for a transport failure.
     */
    public static void fetchPushStatus(String token, QFPushSettingCallback callback) {
        PushSetBean bean = new PushSetBean();
        bean.setToken(token);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-access-key", appKey);
        long timestamp = System.currentTimeMillis();
        headers.put("x-request-timestamp", timestamp + "");
        // The signature covers the JSON body, the timestamp and appSecret joined in that order;
        // for example, timestamp 1000 gives body + "1000" + secret. The server therefore needs the
        // same body and the same x-request-timestamp header to check it.
        String signatureString = JsonUtils.toJson(bean) + timestamp + appSecret;
        String signature = SignUtils.sign(signatureString);
        headers.put("x-signature", signature + "");
        SdkManager.getInstance().getRetrofit().create(QFPushService.class).getPushStatus(headers, bean)
                  .enqueue(new Callback<PushStatusCallBackBean>() {
                      @Override
                      public void onResponse(Call<PushStatusCallBackBean> call, Response<PushStatusCallBackBean> response) {
                          try {
                              if (200 == response.code()) {
                                  PushStatusCallBackBean backBean = response.body();
                                  // A 200 response with no body still counts as a failure, but it
                                  // is reported with code 200.
                                  if (backBean == null) {
                                      callback.setFail(200, "返回数据为空" + response.message());
                                      return;
                                  }
                                  if (200 == backBean.getCode()) {
                                      if (backBean.getData() != null) {
                                          callback.getPushStatus(backBean.getData().getNotify());
                                      } else {
                                          callback.setFail(200, "data数据为空" + response.message());
                                      }
                                  } else {
                                      callback.setFail(backBean.getCode(), "获取数据失败==》" + response.message());
                                  }
                              } else {
                                  callback.setFail(response.code(), "获取数据失败==》" + response.message());

                              }
                          } catch (Exception e) {
                              callback.setFail(response.code(), "异常了" + response.message());
                              e.printStackTrace();
                          }

                      }

                      @Override
                      public void onFailure(Call<PushStatusCallBackBean> call, Throwable t) {
                          callback.setFail(-1, "接口请求失败");
                      }
                  });
    }

    public static QFPushRegisterCallback getRegisterCallback() {
        return callback;
    }

    /**
     * Sends the vendor or device token along with the firm, OS version, app version and uid. If
     * the key or secret is empty it reports error 89 and returns before any request. When the body
     * code is 200 it stores the sent token under devicetoken, which lets refreshToken notice a
     * changed id on a later launch.
     */
    public static void reportToken(final String token) {


        ReportTokenBean bean = new ReportTokenBean();
        bean.setFirm(SdkManager.getInstance().getFirm());
        // Prefixing with an empty string turns a null token into the text "null" instead of
        // leaving the field null.
        bean.setDeviceToken("" + token);
        bean.setOs("Android");
        bean.setOsVer("" + android.os.Build.VERSION.SDK_INT);
        bean.setAppVer("" + SdkManager.getInstance().getAppVersion());
        bean.setUid(SdkManager.getInstance().getUid());

        if (TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            SdkManager.getInstance().reportError("89", "QFPUSH_AppKey或者QFPUSH_AppSecretT为空");
            Logger.info("QFPUSH_AppKey或者QFPUSH_AppSecret为空");
            return;
        }
        Logger.info("QFPUSH_AppKey==>" + appKey);

        Map<String, String> headers = new HashMap<>();
        headers.put("x-access-key", appKey);
        long timestamp = System.currentTimeMillis();
        headers.put("x-request-timestamp", timestamp + "");
        String signatureString = JsonUtils.toJson(bean) + timestamp + appSecret;
        String signature = SignUtils.sign(signatureString);
        headers.put("x-signature", signature + "");

        SdkManager.getInstance().getRetrofit().create(QFPushService.class).reportToken(headers, bean).
                  enqueue(new Callback<ReportTokenCallBackBean>() {
                      @Override
                      public void onResponse(Call<ReportTokenCallBackBean> call, Response<ReportTokenCallBackBean> response) {
                          try {
                              Logger.info("onResponse");
                              if (200 == response.code()) {
                                  ReportTokenCallBackBean callBackBean = response.body();
                                  int code = callBackBean.getCode();
                                  if (code == 200) {//成功
                                      MMKV.defaultMMKV().putString("devicetoken", token);
                                      Logger.info("Request URL: " + call.request().url());
                                      Logger.info("callBackBean==>" + callBackBean.toString());
                                      String qfToken = "";
                                      if (callBackBean.getData() != null) {
                                          qfToken = callBackBean.getData().getToken();
                                      }
                                      // Only a non-empty server token counts as registration. It
                                      // is saved under qf_token, becomes the in-memory token, is
                                      // passed to the callback, and is given to LogFileWriter
                                      // before createLogFile so that the log header contains it.
                                      if (!TextUtils.isEmpty(qfToken)) {
                                          MMKV.defaultMMKV().putString("qf_token", qfToken);
                                          setToken(qfToken);
                                          if (getRegisterCallback() != null) {
                                              getRegisterCallback().onSuccess(qfToken);
                                          }
                                          LogFileWriter.setToken(getToken());
                                          LogFileWriter.getInstance().createLogFile();

                                          // Runs last because it checks the token field that
                                          // setToken just filled.
                                          registerWithServer();

                                      } else {
                                          SdkManager.getInstance().reportError("88", "QFToken解析为空...");
                                      }
                                  } else {//失败
                                      String msg = callBackBean.getMessage() + "";
                                      // Failure codes from the server are passed to reportError
                                      // unchanged, together with the server's message.
                                      SdkManager.getInstance().reportError(code + "", msg);
                                  }
                              } else {//失败
                                  SdkManager.getInstance().reportError(response.code() + "", "QFToken请求失败");
                              }
                          } catch (Exception e) {
                              e.printStackTrace();
                          }
                      }

                      @Override
                      public void onFailure(Call<ReportTokenCallBackBean> call, Throwable t) {
                          Logger.info("onFailure");
                          SdkManager.getInstance().reportError("87", "上报厂商Token 失败...");
                      }
                  });
    }

    /**
     * On the listed vendor ROMs nothing happens here; on any other ROM a locally made id is
     * produced and reported as the device token.
     */
    public static void initDeviceRegistration() {
        if (RomChecker.isXiaomi() || RomChecker.isMobileIe() ||
                RomChecker.isHuawei() || RomChecker.isOppo() ||
                RomChecker.isVivo() || RomChecker.isHonor()) {
        } else {
            initDeviceUniqueId();
        }
    }


    public static Context getContext() {
        return context;
    }

    /**
     * Builds an id from three parts: one random digit from 1 to 9, the absolute hash of a random
     * UUID padded to 14 digits, and the Android ID's hash as a signed decimal. For example, digit
     * 7, UUID hash -12345 and Android ID hash 678 give "7" + "00000000012345" + "678". Each call
     * gives a different result, so the id stays stable only because initDeviceUniqueId stores it.
     */
    public static String generateDeviceId() {
        // 1. 获取Android ID
        String androidId = Settings.System.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // 2. 生成随机数，确保设备标识的独特性
        int randomNum = (int) (Math.random() * 9 + 1);

        // 3. 获取随机 UUID 的哈希值
        UUID uuid = UUID.randomUUID();
        // An int has at most 10 digits, so the %014d format below always pads it with leading
        // zeros.
        int hashCode = uuid.toString().hashCode();
        // 补齐到14位
        String uuidStr = String.format("%014d", hashCode < 0 ? -hashCode : hashCode);
        // 4. 组合生成最终的设备号
        return String.valueOf(randomNum) + uuidStr + String.valueOf(androidId.hashCode());
    }

    /**
     * The order of the calls matters. configure stores the context that loadMetaData reads, and
     * the key and secret must be loaded before initDeviceRegistration, because reportToken returns
     * early without them.
     */
    public static void init(
            @NonNull Application app,
            @NonNull String deviceId,
            @NonNull int platform,
            boolean isDebug,
            @NonNull QFPushRegisterCallback callback

    ) {
        configure(app, callback, deviceId, platform, isDebug);

        // 从 AndroidManifest.xml 加载 metaData
        loadMetaData();

        initDeviceRegistration();
        Logger.info("init初始化成功");
    }


    /**
     * 手动初始化方法，直接使用传入的 AppKey 和 AppSecret
     *
     * @param app
     * @param appKey
     * @param appSecret
     * @param deviceId  设备id
     * @param platform
     * @param isDebug
     * @param callback
     */
    public static void initWithKeys(
            @NonNull Application app,
            @NonNull String appKey,
            @NonNull String appSecret,
            @NonNull String deviceId,
            @NonNull int platform,
            boolean isDebug,
            @NonNull QFPushRegisterCallback callback
    ) {
        // The key and secret passed in replace any earlier values; the manifest is not read.
        configure(app, callback, deviceId, platform, isDebug);
        PushManager.appKey = appKey;
        PushManager.appSecret = appSecret;
        initDeviceRegistration();
        Logger.info("init初始化成功");
    }

    /**
     * MMKV is initialized first because every later step that reads or writes stored ids needs it.
     * Each call registers a new set of lifecycle callbacks on the application.
     */
    public static void configure(Application app, QFPushRegisterCallback callback, String deviceId, int platform, boolean isDebug) {
        MMKV.initialize(app);
        SdkManager.getInstance().setDebug(isDebug);
        SdkManager.getInstance().setNetworkType(getNetworkType(app));
        SdkManager.getInstance().setDeviceId(deviceId);
        SdkManager.getInstance().setPlatform(platform);

        PushManager.callback = callback;
        PushManager.context = app;


        // 通过 ActivityLifecycleCallbacks 统计前后台
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
                // Activity 创建
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Activity 可见，计数加1
                setActivityCount(getActivityCount() + 1);
                // Reconnects only when the first activity starts, a token exists, and more than
                // 300000 ms have passed since the last background time. For example, leaving at 0
                // and returning at 360000 reconnects; returning at 240000 does not.
                if (getActivityCount() == 1) {
                    // 应用从后台切到前台，只有在 token 不为空时才执行
                    if (!TextUtils.isEmpty(getToken()) && (System.currentTimeMillis() - getLastBackgroundTime() > 5 * 60 * 1000)) {
                        registerWithServer();
                        // Storing the reconnect time here also means a later foreground switch
                        // must again wait more than five minutes before it reconnects.
                        setLastBackgroundTime(System.currentTimeMillis());
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                // Activity 可交互
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                // Activity 不可交互
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                // Activity 不可见，计数减1
                setActivityCount(getActivityCount() - 1);
                // Zero means no activity is visible; the next onActivityStarted measures its gap
                // from the time stored here.
                if (getActivityCount() == 0) {
                    // 应用从前台切换到后台
                    setLastBackgroundTime(System.currentTimeMillis());
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
                // 保存 Activity 状态
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
                // Activity 销毁

            }
        });
    }

    public static void registerWithServer() {
        // All three values are needed to open the connection, so it silently does nothing until
        // reportToken has stored a token.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(appKey) || TextUtils.isEmpty(appSecret)) {
            Logger.info("QFPUSH_Token/QFPUSH_AppKey/QFPUSH_AppSecret为空");
            return;
        }
        SdkManager.getInstance().startConnection(token, appKey, appSecret);
    }


    /**
     * An id already stored under device_uniqueId is reused across launches; a new one is generated
     * and saved only when none exists, so the id stays the same as long as the MMKV data survives.
     */
    public static void initDeviceUniqueId() {

        // 检查 MMKV 中是否已有设备唯一 ID
        String deviceUniqueId = "";
        if (MMKV.defaultMMKV().containsKey("device_uniqueId")) {
            deviceUniqueId = MMKV.defaultMMKV().getString("device_uniqueId", "");

        } else {
            deviceUniqueId = generateDeviceId();
            MMKV.defaultMMKV().putString("device_uniqueId", deviceUniqueId);
        }
       refreshToken(deviceUniqueId);
    }

    /**
     * Sends a new notify value for the token, signed like the other requests. Any HTTP 200 counts
     * as success whatever the body says; other codes call setFail with that code, and a transport
     * failure calls it with -1.
     */
    public static void updatePushStatus(String token, int notify, QFPushSettingCallback callback) {
        PushSetBean bean = new PushSetBean();
        bean.setToken(token);
        bean.setNotify(notify);
        Map<String, String> headers = new HashMap<>();
        headers.put("x-access-key", appKey);
        long timestamp = System.currentTimeMillis();
        headers.put("x-request-timestamp", timestamp + "");
        String signatureString = JsonUtils.toJson(bean) + timestamp + appSecret;
        String signature = SignUtils.sign(signatureString);
        headers.put("x-signature", signature + "");
        SdkManager.getInstance().getRetrofit().create(QFPushService.class).setPushStatus(headers, bean)
                  .enqueue(new Callback<Object>() {
                      @Override
                      public void onResponse(Call<Object> call, Response<Object> response) {
                          try {
                              if (200 == response.code()) {
                                  callback.setSuccess();
                              } else {
                                  callback.setFail(response.code(), "设置失败==》" + response.message());
                              }
                          } catch (Exception e) {
                              callback.setFail(response.code(), "异常了" + response.message());
                              e.printStackTrace();
                          }

                      }

                      @Override
                      public void onFailure(Call<Object> call, Throwable t) {
                          callback.setFail(-1, "接口请求失败");
                      }
                  });
    }

    /**
     * Reads the key and secret from the application's manifest meta-data. If the bundle is absent,
     * the exception is printed and the earlier values stay; a single missing entry sets that field
     * to null, which the TextUtils.isEmpty checks treat as empty.
     */
    public static void loadMetaData() {
        try {
            ApplicationInfo appInfo = context.getPackageManager()
                                          .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = appInfo.metaData;

            // 读取 QFPushServer 配置项
            appKey = metaData.getString("qfpush_appkey");
            appSecret = metaData.getString("qfpush_appsercret");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares the token stored by the last successful report with the id about to be reported. If
     * one is stored and it differs, the old server token from qf_token is unregistered first. Both
     * unregister callbacks call reportToken, so the new id is reported whether the unregister
     * succeeds or fails; otherwise the id is reported straight away.
     */
    static public void  refreshToken(String deviceUniqueId) {
          String  deviceToken = "";
        if (MMKV.defaultMMKV().containsKey("devicetoken")) {
            deviceToken = MMKV.defaultMMKV().getString("devicetoken", "");
        }
        if (!TextUtils.isEmpty(deviceToken) && !deviceUniqueId.equals(deviceToken) ) {
            // 移除之所有token
            String qfToken = MMKV.defaultMMKV().getString("qf_token", "");
            UnRegisterTokenBean bean = new UnRegisterTokenBean();
            bean.setToken(qfToken);
            Map<String, String> headers = new HashMap<>();
            headers.put("x-access-key", appKey);
            long timestamp = System.currentTimeMillis();
            headers.put("x-request-timestamp", timestamp + "");
            String signatureString = JsonUtils.toJson(bean) + timestamp + appSecret;
            String signature = SignUtils.sign(signatureString);
            headers.put("x-signature", signature + "");
            // Copied into a final local so that the anonymous callback can capture it.
            String finalDeviceUniqueId = deviceUniqueId;
            SdkManager.getInstance().getRetrofit().create(QFPushService.class).unRegisterToken(headers, bean)
                      .enqueue(new Callback<Object>() {
                          @Override
                          public void onResponse(Call<Object> call, Response<Object> response) {
                             PushManager.reportToken(finalDeviceUniqueId);
                          }


                          @Override
                          public void onFailure(Call<Object> call, Throwable t) {
                              PushManager.reportToken(finalDeviceUniqueId);
                          }
                      });

        } else {
            PushManager.reportToken(deviceUniqueId);
        }
    }

}
