/*
 * Sends form-encoded requests to Constants.baseUrl through one shared instance, either as a GET
 * query string or as a POST body. Each call runs on its own worker thread. The body or the error
 * message comes back together with the caller's flag, so one CallBack can serve several requests
 * and tell them apart.
 */
package com.cymero.cloudjw.login

import android.os.Handler
import android.os.Looper
import com.cymero.cloudjw.utils.constants.Constants
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import kotlin.concurrent.thread

/** Calls the user service off the main thread; the CallBack hears back on it. */
class RequestUtils private constructor() {

    interface CallBack {
        fun success(data: String?, flag: Int)

        fun fail(msg: String?, flag: Int)
    }

    fun sendRequest(map: Map<String, String>, path: String, callBack: CallBack, flag: Int) =
        send(path + "?" + form(map), null, callBack, flag)

    fun sendPostRequest(map: Map<String, String>, path: String, callBack: CallBack, flag: Int) =
        send(path, form(map), callBack, flag)

    /**
     * Only values are URL-encoded and keys go as given: {phone=138 0} gives "phone=138+0".
     */
    private fun form(map: Map<String, String>) =
        map.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }

    private fun send(path: String, form: String?, callBack: CallBack, flag: Int) {
        // Uses the main looper rather than the calling thread's, so answers reach the main thread
        // wherever send is called from.
        val main = Handler(Looper.getMainLooper())
        thread {
            try {
                val connection = URL(Constants.baseUrl + path).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                if (form != null) {
                    // Asking for output makes HttpURLConnection send a POST; without a form it
                    // stays a GET.
                    connection.doOutput = true
                    connection.outputStream.write(form.toByteArray())
                }
                // An HTTP error status makes inputStream throw an IOException, so such answers
                // reach fail, not success.
                val data = String(connection.inputStream.readBytes())
                main.post { callBack.success(data, flag) }
            } catch (e: IOException) {
                main.post { callBack.fail(e.message, flag) }
            }
        }
    }

    companion object {
        private val instance = RequestUtils()

        fun getInstance() = instance
    }
}
