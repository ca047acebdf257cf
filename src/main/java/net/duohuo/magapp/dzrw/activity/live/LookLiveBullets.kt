/*
 * Turns fetched bullet comments into barrage entries, skipping ids the barrage adapter already
 * holds, and files each entry under its play-time second in the activity's barrageTimeMap. It also
 * sets the play time and the previous barrage time. On the main thread it then starts and resumes
 * playback. When scrollState is 1, it shows the collected entries and schedules another fetch.
 */
package net.duohuo.magapp.dzrw.activity.live

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.live.LiveLauncher

import net.duohuo.magapp.dzrw.entity.live.LiveBarrageEntity
import net.duohuo.magapp.dzrw.entity.live.LiveBulletEntity

internal suspend fun fillBullets(
    items: List<LiveBulletEntity>,
    activity: LookLiveActivity,
    liveData: MutableList<LiveBarrageEntity>
) {
    for (i in items.indices) {
        val data = items[i]
        // A null adapter or id set counts as "not present", so the item is converted.
        if (activity.barrageAdapter?.getBarrageIds()?.contains(data.id) != true) {
            var lv = ""
            try {
                val groups = data.user?.tags?.groups
                if (groups != null && groups.size > 0) {
                    lv = groups[0]?.text ?: ""
                    // The first tag group's text is kept only if it contains LV or lv; otherwise
                    // the level stays empty.
                    if (!lv.contains("LV") && !lv.contains("lv")) {
                        lv = ""
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val barrageEntity = LiveBarrageEntity(
                data.id,
                activity.barrageType,
                data.room_id,
                lv,
                data.user?.username,
                data.content,
                "",
                "",
                0,
                data.user?.uid
            )

            // Entries go into liveData for immediate display only when scrollState is 1; they are
            // stored in the time map either way.
            if (activity.scrollState == 1) {
                liveData.add(barrageEntity)
            }

            //按播放时间分组保存弹幕
            val sKey: Long = (data.play_time ?: 0L) / 1000
            run {
                if (activity.barrageTimeMap.containsKey(sKey)) {
                    val barrageEntities = activity.barrageTimeMap[sKey]
                    barrageEntities!!.add(barrageEntity)
                    activity.barrageTimeMap[sKey] = barrageEntities
                } else {
                    val barrageEntities: MutableList<LiveBarrageEntity> = ArrayList()
                    barrageEntities.add(barrageEntity)
                    activity.barrageTimeMap[sKey] = barrageEntities
                }
            }
        }
        // This runs even when the last item was skipped as a duplicate, so the play time still
        // advances.
        if (i == items.size - 1) //当前播放时间以最后一个时间为准
        {
            activity.setPlayTime(data.play_time ?: 0L)
        }
    }
    try {
        // Keys follow the map's iteration order; with keys 10, 11, 12 the previous time becomes
        // 11.
        val keys: List<Long> = ArrayList(activity.barrageTimeMap.keys)
        if (keys.size > 1) {
            activity.previousBarrageTime = keys[keys.size - 2]
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    withContext(Dispatchers.Main) {
        activity.videoPlayer?.playVideo(activity.playUrl)
        activity.videoPlayer?.resume()
        if (activity.scrollState == 1) {
            LiveLauncher.showBarrages(activity,liveData,
                    activity.barrageAdapter, activity.binding.rvChatLooklive, activity.mHandler, true)
            // getBulletData is re-posted after 10000 ms, but only in the scrollState 1 branch.
            activity.mHandler?.postDelayed({ activity.getBulletData() }, 10000)
        }
    }
}
