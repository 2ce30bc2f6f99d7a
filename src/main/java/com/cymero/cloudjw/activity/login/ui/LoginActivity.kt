/*
 * Two-step phone sign-in. The first commit tap has the phone checked, and the answer, arriving
 * through toLogin or checkSuccess, decides whether later taps log in or register. Every outcome
 * comes back through the LoginView and CheckPhoneView callbacks below. Any success closes the
 * screen with result 1010 and the answer as the "data" extra, and any failure becomes a long
 * toast.
 */
package com.cymero.cloudjw.activity.login.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import com.cymero.cloudjw.R
import com.cymero.cloudjw.activity.login.presenter.CheckPhonePresenter
import com.cymero.cloudjw.activity.login.presenter.LoginPresenter
import com.cymero.cloudjw.activity.login.view.CheckPhoneView
import com.cymero.cloudjw.activity.login.view.LoginView
import com.cymero.cloudjw.base.BaseActivity

/**
 * 手机号登录/注册
 */
class LoginActivity : BaseActivity(), LoginView, CheckPhoneView {
    private val loginPresenter = LoginPresenter.bind(this)
    private val checkPhonePresenter = CheckPhonePresenter.bind(this)
    /**
     * Null until the phone check answers: true means log in, false means register. Nothing sets it
     * back to null, so once set, later taps skip the check, even for another number.
     */
    private var registered: Boolean? = null

    override fun getLayoutView() = R.layout.activity_login

    override fun initView() {
        findViewById<View>(R.id.bt_login_commit).setOnClickListener {
            val phone = text(R.id.et_login_phone)
            val password = text(R.id.et_login_password)
            val deviceNumber = JPushInterface.getRegistrationID(this)
            when (registered) {
                null -> checkPhonePresenter.checkPhone(phone)
                true -> loginPresenter.login(phone, password, deviceNumber)
                false -> loginPresenter.register(phone, password, text(R.id.et_login_captcha), extra("weixin"),
                    extra("weibo"), extra("qq"), extra("iconurl"), deviceNumber)
            }
        }
    }

    private fun text(id: Int) = findViewById<EditText>(id).text.toString()

    /**
     * A missing extra gives null, and orEmpty turns that into "", so register always gets non-null
     * strings.
     */
    private fun extra(name: String) = intent.getStringExtra(name).orEmpty()

    private fun askFor(registered: Boolean, captcha: Int) {
        this.registered = registered
        findViewById<View>(R.id.et_login_password).visibility = View.VISIBLE
        // captcha is a visibility constant: GONE for login, VISIBLE for registration.
        findViewById<View>(R.id.et_login_captcha).visibility = captcha
    }

    override fun toLogin(data: String?) = askFor(true, View.GONE)

    override fun checkSuccess(data: String?) = askFor(false, View.VISIBLE)

    override fun checkFail(failMsg: String?) = loginFail(failMsg)

    override fun loginSuccess(data: String?) {
        setResult(1010, Intent().putExtra("data", data))
        finish()
    }

    override fun loginFail(tip: String?) = Toast.makeText(this, tip, Toast.LENGTH_LONG).show()

    override fun registerSuccess(note: String?) = loginSuccess(note)

    override fun registerFail(tip: String?) = loginFail(tip)
}
