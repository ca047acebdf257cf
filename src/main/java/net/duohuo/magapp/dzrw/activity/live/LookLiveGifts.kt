/*
 * Handles one incoming gift. It returns early if the gift id is already among the adapter's gift
 * ids. Otherwise it plays the gift animation unless the current user sent it, adds a known sender
 * to the online users and scrolls that list left, then appends a gift barrage to the chat list.
 */
package net.duohuo.magapp.dzrw.activity.live

import account.UserManager

import app.live.LiveLauncher
import app.live.LiveMessageHandler

import net.duohuo.magapp.dzrw.entity.live.LiveGiftEntity

//礼物动画展示
fun showGift(gift: LiveGiftEntity, activity: LookLiveActivity) {
    if (LiveMessageHandler.containsMessage(gift.id, activity.barrageAdapter?.getGiftIds())) {
        return
    }
    // A gift with no sender always animates, while the current user's own gifts skip the
    // animation.
    if (!(gift.send_user != null && UserManager.getInstance().getUid() == gift.send_user!!.uid)) {
        LiveLauncher.showGiftAnimation(gift.send_user?.avatar, gift.send_hint, gift.send_user?.username, gift.cover, gift.num?.toInt(), activity.getSupportFragmentManager())
    }
    if (gift.send_user != null) {
        LiveLauncher.addOnlineUser(activity, gift.send_user!!, activity.onlineUsers, activity.onlineUserAdapter)
        activity.scrollToLeft()
    }
    val giftEntity = LiveLauncher.createGiftBarrages(gift.id, gift.room_id, gift.send_user?.username, gift.send_user?.tags?.groups?.firstOrNull()?.text, gift.send_hint, gift.num, gift.cover, gift.send_user?.uid)

    LiveLauncher.showBarrages(activity, giftEntity, activity.barrageAdapter, activity.binding.rvChatLooklive, activity.mHandler)
}
