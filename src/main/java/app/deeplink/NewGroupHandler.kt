/*
 * Handles the "newgroup" host by asking the server whether a group can be created before opening
 * NewGroupActivity. createIntent only starts the check and returns null at once; the screen opens
 * later, from the network callback. A progress dialog is shown before the request and dismissed by
 * the callback. The limit, max and now values from the response travel to NewGroupActivity as
 * extras.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.qianfanyun.base.entity.BaseEntity
import jd.ChatService
import dialog.ProgressDialogFactory
import net.duohuo.magapp.dzrw.activity.Chat.NewGroupActivity
import net.duohuo.magapp.dzrw.entity.chat.GroupCanCreateEntity
import apiclient.ApiClient
import retrofit2.Call
import callback.HttpCallback
import te.DeepLinkHandler
import cache.LocalCacheManager

class NewGroupHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        checkGroupCreation(context)
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "newgroup" == host
    }

    /**
     * The !! means that a null dialog from ProgressDialogFactory throws here, before any request
     * is sent.
     */
    fun checkGroupCreation(mContext: Context) {
        val progressDialog = ProgressDialogFactory.create(mContext)!!
        progressDialog.setMessage("正在加载中")
        progressDialog.show()
        ApiClient.getInstance().create(ChatService::class.java).getGroupCanCreate()
            .enqueue(object : HttpCallback<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>>() {
                override fun onSuc(entity: BaseEntity<GroupCanCreateEntity.GroupCanCreateData>?) {
                    try {
                        val data = entity?.data
                        // A response whose data is null opens nothing and shows no message.
                        if (data != null) {
                            // Resets the cached "tempGroupAvatar" entry just before
                            // NewGroupActivity starts; this happens only when the response carries
                            // data.
                            LocalCacheManager.getInstance().putString("tempGroupAvatar", "")
                            val intent = Intent(mContext, NewGroupActivity::class.java)
                            intent.putExtra("limit", data.limit)
                            intent.putExtra("max", data.max)
                            intent.putExtra("now", data.now)
                            mContext.startActivity(intent)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onOtherRet(model: BaseEntity<GroupCanCreateEntity.GroupCanCreateData>?, ret: Int) {
                }

                override fun onFail(call: Call<BaseEntity<GroupCanCreateEntity.GroupCanCreateData>>?, t: Throwable?, httpCode: Int) {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss()
                    }
                }

                // Dismisses without checking isShowing, unlike onFail, which dismisses only while
                // the dialog is visible.
                override fun onAfter() {
                    progressDialog.dismiss()
                }
            })
    }


}
