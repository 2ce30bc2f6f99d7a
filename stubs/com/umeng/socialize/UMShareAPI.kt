// Stand-in for the UMeng social SDK's sign-in (no registry serves it): getPlatformInfo starts the
// platform's sign-in for a result, an implicit Intent naming the platform; onActivityResult turns
// that answer into onComplete with its extras as the map when RESULT_OK, else into onCancel.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor() {
    private var platform: SHARE_MEDIA? = null
    private var listener: UMAuthListener? = null

    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        this.platform = platform
        this.listener = listener
        listener.onStart(platform)
        activity.startActivityForResult(Intent("com.umeng.socialize.SIGN_IN").putExtra("platform", platform.name), REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val listener = listener.takeIf { requestCode == REQUEST_CODE } ?: return
        val extras = data?.extras
        if (resultCode == Activity.RESULT_OK && extras != null) {
            listener.onComplete(platform, 0, extras.keySet().associateWith { extras.getString(it).orEmpty() })
        } else {
            listener.onCancel(platform, 0)
        }
    }

    companion object {
        const val REQUEST_CODE = 0x2ba1
        private val instance = UMShareAPI()

        fun get(context: Context) = instance
    }
}
