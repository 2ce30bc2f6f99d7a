/*
 * Sends login and registration requests and maps their responses onto a LoginView. Both requests
 * hash the password through EncryptUtil.md5Password and carry Constants.appkey and the device
 * number. Each request is posted with its own flag, 0 for login and 1 for register, and success
 * and fail branch on the flag they receive so one callback object serves both. A login result is
 * judged by the response code and a registration result by its success field. Either way the view
 * gets loginSuccess with the raw response text or loginFail with a message.
 */
package com.cymero.cloudjw.activity.login.presenter

import android.util.Log
import com.alibaba.fastjson.JSON
import com.cymero.cloudjw.base.BasePresenter
import com.cymero.cloudjw.login.RequestUtils
import com.cymero.cloudjw.login.RequestUtils.CallBack
import com.cymero.cloudjw.model.LoginModel
import com.cymero.cloudjw.activity.login.view.LoginView
import com.cymero.cloudjw.utils.constants.Constants
import com.cymero.cloudjw.utils.data.EncryptUtil

class LoginPresenter(private val loginView: LoginView) : BasePresenter, CallBack {

    override fun onStart() {}

    override fun onDestory() {}

    fun login(phone: String, password: String?, deviceNumber: String) {
        val map = HashMap<String, String>().apply {
            put("phone", phone)
            put("appkey", Constants.appkey)
            // Only the hashed form of the password is placed in the request map.
            put("password", EncryptUtil.md5Password(password))
            put("deviceNumber", deviceNumber)
        }
        RequestUtils.getInstance().sendPostRequest(map, "user/login", this, 0)
    }

    /**
     * 注册
     */

    fun register(
        phone: String, password: String?, captcha: String, weixin: String, weibo: String,
        qq: String, iconUrl: String, deviceNumber: String
    ) {
        val map = HashMap<String, String>().apply {
            put("phone", phone)
            put("password", EncryptUtil.md5Password(password))
            put("appkey", Constants.appkey)
            put("captcha", captcha)
            put("weixin", weixin)
            put("weibo", weibo)
            put("qq", qq)
            put("headimgurl", iconUrl)
            put("deviceNumber", deviceNumber)
        }
        // Flag 1 marks this response as a registration result in success and fail.
        RequestUtils.getInstance().sendPostRequest(map, "user/register", this, 1)
    }


    override fun success(data: String?, flag: Int) {
        Log.e("验证手机号", data)
        try {
            // The whole response goes into LoginModel first; the branch below then picks the field
            // that decides the outcome.
            val model = JSON.parseObject(data, LoginModel::class.java)
            // A flag other than 0 or 1 matches no branch, so the view is not called.
            when (flag) {
                0 ->
                    when (model.code) {
                        200 -> loginView.loginSuccess(data)
                        300 -> loginView.loginFail(model.msg)
                        else -> loginView.loginFail(model.msg)
                    }
                1 ->
                    if (model.isSuccess) {
                        loginView.loginSuccess(data)
                    } else {
                        loginView.loginFail(model.msg)
                    }
            }
        } catch (e: Exception) {
            // A parse failure, or any exception thrown inside the view callbacks, is reported as
            // this fixed network message instead of being rethrown.
            loginView.loginFail("请检查网络环境")
        }
    }

    override fun fail(msg: String?, flag: Int) {
        Log.e("验证手机号", msg)
        // Both flags go to loginFail with the message unchanged; any other flag is dropped.
        when (flag) {
            0 -> loginView.loginFail(msg)
            1 -> loginView.loginFail(msg)
        }
    }

    companion object {
        fun bind(loginView: LoginView): LoginPresenter {
            return LoginPresenter(loginView)
        }
    }

}
