// Stand-in for the JPush client (no registry serves it): the id is made once per install and kept.
package cn.jpush.android.api

import android.content.Context
import java.util.UUID

object JPushInterface {
    fun getRegistrationID(context: Context): String {
        val prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE)
        return prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
    }
}
