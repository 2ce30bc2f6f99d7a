package com.cymero.cloudjw.utils.constants

import android.content.Context

object Constants {
    const val appkey = "cloudjw"

    /** The user service's address: this machine by default. */
    var baseUrl = "http://127.0.0.1:8080/"

    fun getAppIcon(context: Context): Int = context.applicationInfo.icon
}
