package greet

import com.qianfan.qfim.core.ImCore
import com.qianfan.qfim.db.dbhelper.model.im.QfMessage
import com.qianfanyun.base.entity.pai.PaiChatEntity

/**
 * Sends the chat message that a greeting produced to the greeted user.
 */
object PaiGreetSender {

    fun send(data: PaiChatEntity.PaiChatData, listener: ImCore.ImSendMessageStatusListener) {
        // Only uid and message are taken from the data; the listener hears how the send went.
        ImCore.sendMessage(QfMessage(data.uid, data.message), listener)
    }
}
