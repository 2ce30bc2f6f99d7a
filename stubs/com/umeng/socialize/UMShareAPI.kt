// Stand-in for UMeng's sign-in (no registry serves it): the platform's sign-in is an implicit
// Intent for a result, whose extras reach onComplete when RESULT_OK; else onCancel is called.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor() {
    private var answer: ((Int, Intent?) -> Unit)? = null

    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        listener.onStart(platform)
        answer = { resultCode, data ->
            val extras = data?.extras
            if (resultCode == Activity.RESULT_OK && extras != null) {
                listener.onComplete(platform, 0, extras.keySet().associateWith { extras.getString(it).orEmpty() })
            } else {
                listener.onCancel(platform, 0)
            }
        }
        activity.startActivityForResult(Intent("com.umeng.socialize.SIGN_IN_$platform"), REQUEST_CODE)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_CODE) answer?.invoke(resultCode, data)
    }

    companion object {
        private const val REQUEST_CODE = 0x2ba1
        private val instance = UMShareAPI()

        fun get(context: Context) = instance
    }
}
