package com.qianfanyun.base.wedgit.collect

import android.widget.Toast
import net.duohuo.magapp.dzrw.MyApplication

/**
 * Tells the user that the content was collected and how many collections they now have.
 */
object CollectToastUtil {

    fun showCollectToast(favorite: Int, id: Int, type: Int) {
        // The count comes from favorite, e.g. 5 ends the message with "共收藏5条".
        Toast.makeText(MyApplication.mContext, "收藏成功，共收藏${favorite}条", Toast.LENGTH_SHORT).show()
    }
}
