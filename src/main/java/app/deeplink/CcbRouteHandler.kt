/*
 * Handles the "ccb_route" host by switching a tab of the running MainTabActivity to the number
 * given in the "type" query value. It never builds an intent and returns null on every path.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.wangjing.utilslibrary.ActivityUtils
import net.duohuo.magapp.dzrw.MainTabActivity
import net.duohuo.magapp.dzrw.util.TabSwitcher
import te.DeepLinkHandler

class CcbRouteHandler : DeepLinkHandler() {
    override fun createIntent(context: Context, url: String, bundle: Bundle?): Intent? {
        val uri = Uri.parse(url)
        var type : Int
        // a missing or non-numeric type falls back to 1
        try {
            // Both failure cases throw here: a missing key hits the !!, and a value such as "abc"
            // fails toInt, so each lands in the catch; "type=3" gives 3.
            type = uri.getQueryParameter("type")?.toInt()!!
        }catch ( e:Exception){
            e.printStackTrace()
            type=1
        }
        // The tab switch needs a MainTabActivity found through ActivityUtils; when the lookup
        // gives null the user only sees a toast from the app context and nothing opens.
        val mainTabActivity = ActivityUtils.findActivity(MainTabActivity::class.java)
        if(mainTabActivity!=null){
            TabSwitcher.switchTab(mainTabActivity,type)
        }else{
            Toast.makeText(ActivityUtils.getContext(), "暂不支持在此处跳转", Toast.LENGTH_SHORT).show()
        }
        return null
    }

    override fun matchesHost(context: Context, host: String): Boolean {
        return "ccb_route" == host
    }
}
