/*
 * Handles live-room message traffic. It opens an OkHttp WebSocket, turns incoming JSON text into
 * typed entities posted on the application bus, and checks recent barrage entries for ids already
 * shown. dispatch reads ext.type and ext.data and picks the entity class by type. Unknown types
 * are dropped, and any parse error is only printed.
 */
package app.live

import com.alibaba.fastjson.JSON
import java.util.concurrent.TimeUnit
import net.duohuo.magapp.dzrw.MyApplication
import net.duohuo.magapp.dzrw.entity.live.LiveBarrageEntity
import net.duohuo.magapp.dzrw.entity.live.LiveBulletEntity
import net.duohuo.magapp.dzrw.entity.live.LiveGiftEntity
import net.duohuo.magapp.dzrw.entity.live.LiveOtherEntity
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * 直播 IM 消息处理.
 */
object LiveMessageHandler {

    fun dispatch(text: String) {
        try {
            val messageJson = JSONObject(text)
            // org.json's getJSONObject throws when "ext" is missing, so a frame without it ends in
            // the catch below rather than reaching the null checks.
            val ext: JSONObject? = messageJson.getJSONObject("ext")
            val type = ext?.getString("type")
            // The data object is turned back into JSON text so that fastjson can map it onto the
            // entity class chosen by type.
            val data = ext?.getJSONObject("data").toString()
            if (type != null) {
                when (type) {
                    "-1" -> {
                        val entity: LiveBulletEntity = JSON.parseObject<LiveBulletEntity>(data, LiveBulletEntity::class.java)
                        MyApplication.getBus().post(entity)
                    }
                    "-2" -> {
                        val entity: LiveGiftEntity = JSON.parseObject<LiveGiftEntity>(data, LiveGiftEntity::class.java)
                        MyApplication.getBus().post(entity)
                    }
                    "-3" -> {
                        val entity: LiveOtherEntity = JSON.parseObject<LiveOtherEntity>(data, LiveOtherEntity::class.java)
                        MyApplication.getBus().post(entity)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each call builds a new OkHttpClient. A ping every 5 seconds keeps the socket alive and lets
     * a dead connection surface as a failure on the listener. The returned socket is already
     * connecting.
     */
    fun createWebSocket(mWbSocketUrl: String, wsListener: WebSocketListener): WebSocket? {
        val client = OkHttpClient.Builder()
            .pingInterval(5, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
        val wsRequest = Request.Builder().url(mWbSocketUrl).build()
        return client.newWebSocket(wsRequest, wsListener)
    }

    fun containsMessage(msgId: Int?, adapterData: List<LiveBarrageEntity>?): Boolean {
        val count = adapterData?.size ?: 0
        if (count <= 0) return false
        // Only the last 11 entries are scanned, newest first. With 20 items the loop checks
        // indices 19 down to 9; with 5 items it checks 4 down to 0.
        val limitIndex = if (count - 11 > 0) count - 11 else 0
        for (i in (count - 1) downTo limitIndex) {
            if (msgId == adapterData?.get(i)?.id) return true
        }
        return false
    }
}
