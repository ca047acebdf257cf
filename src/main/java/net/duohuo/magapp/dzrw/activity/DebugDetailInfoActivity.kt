/*
 * Shows a titled list of label and value debug rows, chosen by the integer "type" extra: 1 for
 * build and host details, 2 for device details, 3 for push registration state and 4 for a location
 * lookup. init sets up the RecyclerView and its adapter first. It then fills the shared list for
 * the chosen type and hands that list to the adapter. For type 4 the list starts empty, and rows
 * arrive later through the permission callback, which adds either the location result or a
 * no-permission notice and calls setData again with the same list. An unknown type leaves the
 * title unset and shows an empty list.
 */
package net.duohuo.magapp.dzrw.activity

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.LocationResultEntity
import com.qianfanyun.base.map.LocationListener
import com.qianfanyun.base.util.DeviceUtils
import com.qianfanyun.base.util.UmengUtils
import com.wangjing.utilslibrary.NetworkUtils
import com.wangjing.utilslibrary.NotificationUtils
import com.wangjing.utilslibrary.ResourceUtils
import kotlin.properties.Delegates
import location.LocationHelper
import net.duohuo.magapp.dzrw.base.retrofit.IpHostManager
import net.duohuo.magapp.dzrw.MyApplication
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.activity.adapter.DebugDetailInfoAdapter
import net.duohuo.magapp.dzrw.databinding.ActivityDebuginfoDetailBinding
import net.duohuo.magapp.dzrw.entity.DebugBean
import net.duohuo.magapp.dzrw.util.ChannelNavigator
import net.duohuo.magapp.dzrw.util.PermissionUtils
import x6.DeviceIdProvider

class DebugDetailInfoActivity : BaseActivity() {

    val binding: ActivityDebuginfoDetailBinding by binding()
    /**
     * Delegates.notNull throws if this is read before init assigns it from the intent.
     */
    var type by Delegates.notNull<Int>()

    /**
     * A single list shared by init and the asynchronous callbacks. Rows are only appended and
     * never cleared, so each setData call shows all earlier rows as well.
     */
    var list = mutableListOf<DebugBean>()

    var infoAdapter: DebugDetailInfoAdapter ?= null
    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {
        setSlideBack()
        binding.toolbar.setContentInsetsAbsolute(0,0)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.recyclerView.layoutManager = layoutManager
        // The adapter must exist before the type switch, because the type 4 callbacks push the
        // list into it later.
        infoAdapter = DebugDetailInfoAdapter(this)
        binding.recyclerView.adapter = infoAdapter

        // A missing extra falls back to 1, the basic information page.
        type = intent.getIntExtra("type",1)
        when(type){
            1 -> {
                binding.tvTitle.text = "基础信息"
                list.add(DebugBean("内部版本号:", ResourceUtils.getString(R.string.inner_version)))
                list.add(DebugBean("外部版本号:", ResourceUtils.getString(R.string.versionName)))
                list.add(DebugBean("渠道号:", ChannelNavigator.getChannelName()))
                list.add(DebugBean("当前host地址:", IpHostManager.getHostOrIp()))
                list.add(DebugBean("当前聊天服务:", "千信"))
                // The integer resource maps to a label: 0, 1 and 2 each get their own text, and
                // any other value, such as 3, shows "All".
                val cloudContentOpen = resources.getInteger(R.integer.cloud_content_open)
                list.add(DebugBean("当前穿山甲集成:", "${if (cloudContentOpen == 0) "无" else if (cloudContentOpen == 1) "云小说" else if (cloudContentOpen == 2) "云视频-云内容" else "All"}"))
            }
            2 -> {
                binding.tvTitle.text = "设备信息"
                list.add(DebugBean("安卓版本:", Build.VERSION.SDK_INT.toString()))
                list.add(DebugBean("操作系统:", DeviceUtils.getOsName()))
                list.add(DebugBean("手机厂商名称:", DeviceUtils.getManufacturer()))
                list.add(DebugBean("是否支持64位：", NetworkUtils.isSupport64Bit().toString()))
                list.add(DebugBean("设备号：", DeviceIdProvider.getDeviceId(mContext)))
                list.add(DebugBean("UMID：", UmengUtils.getUmid()))
            }
            3 -> {
                binding.tvTitle.text = "友盟信息"
                list.add(DebugBean("友盟的DeviceToken:", UmengUtils.getDeviceToken(),isResultCopy = true))
                // An extra row with an empty label and value that passes the token as its fourth
                // argument, placed beside the copyable token row above.
                list.add(DebugBean("", "", false, UmengUtils.getDeviceToken()))
                // Push counts as on only when the app-level status flag is true and system
                // notifications are enabled. If either is false, the row shows the off text with
                // the error message.
                val deviceOpenPush = MyApplication.pushStatus && NotificationUtils.isNotificationEnabled(mContext)
                var deviceOpenPushErrMsg = MyApplication.pushErrStr
                // When system notifications are off, a notice about the notification permission is
                // put in front of the stored error text, so both reasons appear.
                if (!NotificationUtils.isNotificationEnabled(mContext)){
                    deviceOpenPushErrMsg = "手机系统通知权限未开启  ${MyApplication.pushErrStr}"
                }
                list.add(DebugBean("设备推送开启状态:", if (deviceOpenPush) "开启" else "关闭 ==>$deviceOpenPushErrMsg"))
                // A non-empty vendor token adds a supported row and both token rows. Otherwise the
                // support row shows the stored token error instead.
                if (!TextUtils.isEmpty(MyApplication.thirdPushToken)){
                    list.add(DebugBean("设备对厂商推送的支持情况:", "支持"))
                    list.add(DebugBean("厂商推送平台的token:", MyApplication.thirdPushToken,isResultCopy = true))
                    list.add(DebugBean("", "", false, MyApplication.thirdPushToken))

                }else{
                    list.add(DebugBean("设备对厂商推送的支持情况:", "${MyApplication.thirdPushTokenErr}"))
                }
            }
            4 -> {
                checkLocationPermission()
            }

        }
        // For type 4 this sets an empty list, because location rows only arrive through the
        // permission callbacks.
        infoAdapter?.setData(list)
    }

    /**
     * 百度定位
     */
    fun checkLocationPermission() {

        // Exactly one of the callbacks below runs: with permission it starts the location lookup,
        // and without permission it adds the notice row.
        PermissionUtils.requestLocationPermission(
            this,
            "",
            object : PermissionUtils.PermissionCallback() {
                override fun hasPermission() {
                    startBaiduLocation()
                }

                override fun noPermission() {
                    showNoLocationPermission()
                }

            })
    }

    fun startBaiduLocation() {
        //开始定位
        binding.tvTitle.text = "百度定位"

        // The result arrives asynchronously. Longitude, latitude and address are read with safe
        // calls, so a null result shows "null" inside the text.
        LocationHelper.getInstance().getLocation(mContext, object : LocationListener {
            override fun locationSuccess(result: LocationResultEntity?) {
                if (list != null){
                    list.add(DebugBean("经纬度:", "经度Longitude=>${result?.longitude}\n纬度Latitude=>${result?.latitude}",isResultCopy =true))
                    list.add(DebugBean("地址Address", "" + result?.address,isResultCopy =true))
                }

                if (infoAdapter != null){
                    infoAdapter?.setData(list)
                }
            }

            override fun locationError(errorMessage: String?) {
            }
        }, true)

    }

    /**
     * 提示没有定位权限
     */
    fun showNoLocationPermission() {
        binding.tvTitle.text = "百度定位"
        // This notice row has an empty value. Because the list is never cleared, another call
        // would append a second notice.
        list.add(DebugBean("没有定位权限，请先打开定位权限~~", ""))
        infoAdapter?.setData(list)
    }
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Closes the screen when the back row is tapped; a null view or any other id does nothing.
     */
    fun viewClick(view: View?){
        when (view?.id) {
            R.id.rl_finish_debuginfo_detail -> {
                finish()
            }
        }
    }

}
