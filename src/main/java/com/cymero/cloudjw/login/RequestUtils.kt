package com.cymero.cloudjw.login

import android.os.Handler
import android.os.Looper
import com.cymero.cloudjw.utils.constants.Constants
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Requests to the user service at Constants.baseUrl, made off the main thread; the answer's body,
 * or the I/O failure's message, goes to the CallBack on the main thread.
 */
class RequestUtils private constructor() {

    interface CallBack {
        fun success(data: String?, flag: Int)

        fun fail(msg: String?, flag: Int)
    }

    fun sendRequest(map: Map<String, String>, path: String, callBack: CallBack, flag: Int) =
        send(Constants.baseUrl + path + "?" + form(map), null, callBack, flag)

    fun sendPostRequest(map: Map<String, String>, path: String, callBack: CallBack, flag: Int) =
        send(Constants.baseUrl + path, form(map), callBack, flag)

    private fun form(map: Map<String, String>) =
        map.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }

    private fun send(url: String, form: String?, callBack: CallBack, flag: Int) {
        val main = Handler(Looper.getMainLooper())
        Thread {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                if (form != null) {
                    connection.doOutput = true
                    connection.outputStream.use { it.write(form.toByteArray()) }
                }
                val data = connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
                main.post { callBack.success(data, flag) }
            } catch (e: IOException) {
                main.post { callBack.fail(e.message, flag) }
            }
        }.start()
    }

    companion object {
        private val instance = RequestUtils()

        fun getInstance() = instance
    }
}
