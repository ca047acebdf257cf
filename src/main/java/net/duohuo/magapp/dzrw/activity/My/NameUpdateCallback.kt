/*
 * Handles the server reply to a nickname update. On success it posts a UserInfoEvent of type 23
 * carrying the new nickname on the app bus and finishes the activity. onAfter dismisses the
 * activity's loading view.
 */
package net.duohuo.magapp.dzrw.activity.My

import com.qianfanyun.base.entity.BaseEntity
import net.duohuo.magapp.dzrw.MyApplication
import net.duohuo.magapp.dzrw.entity.my.BasicInfoEntity
import retrofit2.Call
import callback.HttpCallback
import infoevent.UserInfoEvent

internal class NameUpdateCallback(private val mName: String, private val activity: EditDatingNameActivity) :
    HttpCallback<BaseEntity<Any?>>() {
    override fun onSuc(response: BaseEntity<Any?>?) {
        val event = UserInfoEvent()
        event.setType(23)
        // Guarantees basic info exists so setting the nickname does not dereference null.
        if (event.getBasicInfo() == null) event.setBasicInfo(BasicInfoEntity())
        event.getBasicInfo().nickname = mName
        MyApplication.getBus().post(event)
        activity.finish()
    }

    override fun onFail(call: Call<BaseEntity<Any?>?>?, t: Throwable?, httpCode: Int) {}

    override fun onOtherRet(response: BaseEntity<Any?>?, ret: Int) {}

    override fun onAfter() {
        activity.mLoadingView.dismissLoadingView()
    }
}
