// Stand-in for UMeng's sign-in listener (no registry serves the SDK).
package com.umeng.socialize

import com.umeng.socialize.bean.SHARE_MEDIA

interface UMAuthListener {
    fun onStart(shareMedia: SHARE_MEDIA?)

    fun onComplete(shareMedia: SHARE_MEDIA?, action: Int, map: Map<String, String>)

    fun onError(shareMedia: SHARE_MEDIA?, action: Int, throwable: Throwable?)

    fun onCancel(shareMedia: SHARE_MEDIA?, action: Int)
}
