/*
 * Login screen that offers WeChat, QQ and Weibo sign-in through the Umeng share SDK, plus a route
 * to phone login in LoginActivity. A click records the platform and asks Umeng for the user's
 * info. onComplete then takes the id or token from the returned map, prepares bindIntent, and
 * hands the id to ThirdLoginPresenter. The presenter's verdict either finishes this screen with
 * result 1010 or opens LoginActivity for binding. Both routes into LoginActivity use request code
 * 1005, and onActivityResult passes a 1010 result from LoginActivity up to this screen's caller.
 */
package com.cymero.cloudjw.activity.login.ui

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import com.cymero.cloudjw.R
import com.cymero.cloudjw.activity.login.presenter.ThirdLoginPresenter
import com.cymero.cloudjw.activity.login.view.ThirdLoginView
import com.cymero.cloudjw.base.BaseActivity
import com.cymero.cloudjw.utils.constants.Constants
import com.cymero.cloudjw.view.widget.dialog.LoadingDialog
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 快登页面
 */
class QuickLoginActivity : BaseActivity(), View.OnClickListener,
    UMAuthListener, ThirdLoginView {
    /**
     * This field and the presenter are lateinit and set in initView, so initView must run before
     * any click or Umeng callback.
     */
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var thirdLoginPresenter: ThirdLoginPresenter
    /**
     * Defaults to WEIXIN and is overwritten on each platform click.
     */
    private var platform: SHARE_MEDIA = SHARE_MEDIA.WEIXIN
    private var umShareAPI :UMShareAPI? = null
    /**
     * Rebuilt in every onComplete and used later by thirdLoginBinding, so binding always carries
     * the data of the most recent authorisation.
     */
    private var bindIntent = Intent()

    override fun getLayoutView(): Int {
        return R.layout.activity_new_login
    }

    override fun initView() {
        loadingDialog = LoadingDialog(this)
        thirdLoginPresenter = ThirdLoginPresenter.bind(this)
        umShareAPI = UMShareAPI.get(this)
        findViewById<TextView>(R.id.tv_common_title_text).text = "登录"
        findViewById<TextView>(R.id.tv_common_title_text)
            .setTextColor(resources.getColor(R.color.siteColor))
        findViewById<ImageView>(R.id.iv_logo).setImageResource(Constants.getAppIcon(this))
        findViewById<ImageView>(R.id.iv_unify_login_use_phone).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_unify_login_use_qq).setOnClickListener(this)
        findViewById<ImageView>(R.id.iv_unify_login_use_wb).setOnClickListener(this)
        findViewById<View>(R.id.bt_yssj_unify_login_commit).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.iv_unify_login_use_phone -> {
                // Phone login goes straight to LoginActivity and returns, so no platform
                // authorisation is started.
                startActivityForResult(Intent(this, LoginActivity::class.java), 1005)
                return
            }
            R.id.iv_unify_login_use_qq -> platform = SHARE_MEDIA.QQ
            R.id.iv_unify_login_use_wb -> platform = SHARE_MEDIA.SINA
            // The commit button stands for WeChat sign-in.
            R.id.bt_yssj_unify_login_commit -> platform = SHARE_MEDIA.WEIXIN
        }
        // Umeng reports the outcome to this activity's UMAuthListener methods: onComplete, onError
        // or onCancel.
        umShareAPI!!.getPlatformInfo(this, platform, this)
    }

    override fun onStart(shareMedia: SHARE_MEDIA?) {}

    override fun onComplete(
        shareMedia: SHARE_MEDIA?,
        action: Int,
        map: Map<String, String>
    ) {
        loadingDialog.dismiss()

        //获取平台返回字段
        val openId = map["openid"].toString()
        val accessToken = map["access_token"].toString()
        // The avatar url from the platform travels to LoginActivity in case the account has to be
        // bound.
        bindIntent = Intent(this, LoginActivity::class.java).putExtra("iconurl", map["iconurl"])
        when (shareMedia) {
            SHARE_MEDIA.WEIXIN -> {
                // The device number is the JPush registration id of this install.
                val deviceNumber: String = JPushInterface.getRegistrationID(this)
                bindIntent.putExtra("weixin", openId)
                thirdLoginPresenter.sendThirdLoginRequest("weixin", openId, deviceNumber)
            }
            SHARE_MEDIA.SINA -> {
                val deviceNumber: String = JPushInterface.getRegistrationID(this)
                // Weibo uses the access token instead of openid, both as the extra and as the id
                // sent to the server.
                bindIntent.putExtra("weibo", accessToken)
                thirdLoginPresenter.sendThirdLoginRequest("weibo", accessToken, deviceNumber)
            }
            SHARE_MEDIA.QQ -> {
                val deviceNumber: String = JPushInterface.getRegistrationID(this)
                bindIntent.putExtra("qq", openId)
                thirdLoginPresenter.sendThirdLoginRequest("qq", openId, deviceNumber)
            }
            else -> {}
        }

    }

    override fun onError(shareMedia: SHARE_MEDIA?, action: Int, throwable: Throwable?) {
        Toast.makeText(this, "登录失败：" + throwable?.message, Toast.LENGTH_LONG).show()
    }

    override fun onCancel(shareMedia: SHARE_MEDIA?, action: Int) {
        Toast.makeText(this, "登录失败：", Toast.LENGTH_LONG).show()
    }

    override fun thirdLoginSuccess(bean: String?) {
        // Result 1010 carries the raw server response under "data" to the caller.
        setResult(1010, Intent().putExtra("data", bean))
        finish()
    }

    override fun thirdLoginBinding(data: String?) {
        // Uses the same request code as phone login, so a 1010 from either route ends this screen
        // the same way.
        startActivityForResult(bindIntent, 1005)
    }

    override fun thirdLoginFail(msg: String?) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is also forwarded to Umeng, which the SDK uses to finish platform
        // authorisation.
        umShareAPI?.onActivityResult(requestCode, resultCode, data)
        // Only a 1010 result from a 1005 request finishes this screen; any other result leaves it
        // open.
        if (resultCode == 1010 && requestCode == 1005){
            setResult(1010,data)
            finish()

        }

    }
}
