/*
 * Performs the server side of a third-party login. sendThirdLoginRequest posts the platform type,
 * the platform's id, the appkey and the device number to user/thirdLogin. The response decides
 * whether the view logs the user in, starts binding, or shows an error. The class is open and
 * holds no state besides the view it reports to.
 */
package com.cymero.cloudjw.activity.login.presenter

import com.alibaba.fastjson.JSON
import com.cymero.cloudjw.activity.login.view.ThirdLoginView
import com.cymero.cloudjw.base.BasePresenter
import com.cymero.cloudjw.login.RequestUtils
import com.cymero.cloudjw.login.RequestUtils.CallBack
import com.cymero.cloudjw.model.ThirdLoginModel
import com.cymero.cloudjw.utils.constants.Constants

open class ThirdLoginPresenter(private val thirdLoginView: ThirdLoginView) :
    BasePresenter, CallBack {

    override fun onStart() {}

    override fun onDestory() {}

    fun sendThirdLoginRequest(type: String, openId: String, deviceNumber: String) {
        val map = HashMap<String, String>().apply {
            put("type", type)
            put("openid", openId)
            put("appkey", Constants.appkey)
            put("deviceNumber", deviceNumber)
        }
        // Flag 1 is sent, but neither callback looks at the flag.
        RequestUtils.getInstance().sendPostRequest(map, "user/thirdLogin", this, 1)
    }

    override fun success(data: String?, flag: Int) {
        val model = JSON.parseObject(data, ThirdLoginModel::class.java)
        // When the request succeeded, data.isRegister chooses thirdLoginSuccess when true and
        // thirdLoginBinding otherwise. Both receive the raw response text, not the parsed model.
        if (model.isSuccess) {
                    if (model.data.isIsRegister) {
                        thirdLoginView.thirdLoginSuccess(data)
                    } else {
                        thirdLoginView.thirdLoginBinding(data)
                    }
        } else {
            thirdLoginView.thirdLoginFail(model.msg)
        }
    }

    override fun fail(msg: String?, flag: Int) {
        // A failure message containing "timed out" is replaced with a fixed timeout message; any
        // other message is shown unchanged.
        if (msg!!.contains("timed out")) {
            thirdLoginView.thirdLoginFail("链接超时")
        } else {
            thirdLoginView.thirdLoginFail(msg)
        }
    }

    companion object {
        fun bind(thirdLoginView: ThirdLoginView): ThirdLoginPresenter {
            return ThirdLoginPresenter(thirdLoginView)
        }
    }
}
