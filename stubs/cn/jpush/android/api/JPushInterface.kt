// Stand-in for the JPush client SDK, which no registry serves. No push server registers the
// device here: the registration id is made once for this install and kept in SharedPreferences.
package cn.jpush.android.api

import android.content.Context
import java.util.UUID

object JPushInterface {
    fun getRegistrationID(context: Context): String {
        val prefs = context.getSharedPreferences("jpush", Context.MODE_PRIVATE)
        return prefs.getString("registrationId", null)
            ?: UUID.randomUUID().toString().also { prefs.edit().putString("registrationId", it).apply() }
    }
}
