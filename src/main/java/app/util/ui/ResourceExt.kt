/*
 * Extension helpers that resolve an Int resource id to a string or a string array through the
 * application's resources, and show a String as a toast from the application context, so none of
 * them needs an Activity.
 */
package app.util.ui

import android.widget.Toast
import com.wangjing.utilslibrary.ActivityUtils

fun Int.getStringArray(): Array<String> {
    return ActivityUtils.getApp().resources.getStringArray(this)
}

fun Int.getString(): String {
    return ActivityUtils.getApp().resources.getString(this)
}

fun String.showToast(duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(ActivityUtils.getApp(), this, duration).show()
}
