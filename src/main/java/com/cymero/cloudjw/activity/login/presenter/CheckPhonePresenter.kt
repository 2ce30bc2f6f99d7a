/*
 * Asks the server whether a phone number is already known and passes the answer to a
 * CheckPhoneView. checkPhone sends the number to user/verifyPhone through the RequestUtils
 * singleton with this presenter as the callback, and success or fail then calls one view method.
 */
package com.cymero.cloudjw.activity.login.presenter

import com.alibaba.fastjson.JSON
import com.cymero.cloudjw.base.BasePresenter
import com.cymero.cloudjw.login.RequestUtils
import com.cymero.cloudjw.login.RequestUtils.CallBack
import com.cymero.cloudjw.model.CheckBean
import com.cymero.cloudjw.activity.login.view.CheckPhoneView

class CheckPhonePresenter(private val checkPhoneView: CheckPhoneView) : BasePresenter,
    CallBack {

    override fun onStart() {}

    override fun onDestory() {}

    fun checkPhone(phoneNumber: String) {
        val map = HashMap<String, String>().apply {
            put("phone", phoneNumber)
        }
        // Flag 0 is passed along, but the callbacks here never branch on it.
        RequestUtils.getInstance().sendRequest(map, "user/verifyPhone", this, 0)
    }

    override fun success(data: String?, flag: Int) {
        val bean = JSON.parseObject(data, CheckBean::class.java)
        // A successful response with data.result true sends the view to login with a fixed
        // message. False passes the raw response text to checkSuccess for the view to parse. An
        // unsuccessful response forwards the server msg to checkFail.
        if (bean.isSuccess) {
            if (bean.data.isResult) {
                checkPhoneView.toLogin("手机存在")
            } else {
                checkPhoneView.checkSuccess(data)
            }
        } else {
            checkPhoneView.checkFail(bean.msg)
        }
    }

    override fun fail(msg: String?, flag: Int) {
        checkPhoneView.checkFail(msg)
    }

    companion object {
        fun bind(checkPhoneView: CheckPhoneView): CheckPhonePresenter {
           return CheckPhonePresenter(checkPhoneView)
        }
    }
}
