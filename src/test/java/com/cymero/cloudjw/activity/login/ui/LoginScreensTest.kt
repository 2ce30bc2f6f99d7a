/*
 * Drives LoginActivity and QuickLoginActivity under Robolectric against a UserService on a free
 * local port, over real sockets. Answers are posted to the main looper from worker threads, so
 * every check goes through await until the expected toast, view or finish appears. register takes
 * a new phone through check and registration with password "secret". tap and signIn answer the
 * screen that a quick-login button starts for result.
 */
package com.cymero.cloudjw.activity.login.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.cymero.cloudjw.R
import com.cymero.cloudjw.utils.constants.Constants
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast.getTextOfLatestToast
import userservice.UserService

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    /**
     * Port 0 lets the system pick a free port. JUnit builds a new instance per test, so each test
     * gets an empty service, and baseUrl points at it before any screen is built.
     */
    private val service = UserService().also { Constants.baseUrl = "http://127.0.0.1:${it.server.address.port}/" }

    @After
    fun stopService() = service.server.stop(0)

    /** Idles the main looper until the answer is handled, 10 s at most. */
    private fun await(handled: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (!handled()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(10)
            shadowOf(getMainLooper()).idle()
        }
    }

    /**
     * Only the latest toast counts, so expected toasts within one test must differ, or a stale one
     * would match at once.
     */
    private fun toasted(text: String) = await { getTextOfLatestToast() == text }

    private fun Activity.shown(id: Int) = findViewById<View>(id).isShown

    private fun phoneScreen(intent: Intent = Intent()) = buildActivity(LoginActivity::class.java, intent).setup().get()

    /** Fills in phone, password, captcha, as many as given, and commits. */
    private fun LoginActivity.commit(vararg texts: String) {
        // zip stops at the shorter list, so fields past the given texts keep their text:
        // commit(phone, "wrong") leaves the captcha untouched.
        listOf(R.id.et_login_phone, R.id.et_login_password, R.id.et_login_captcha).zip(texts)
            .forEach { (id, text) -> findViewById<EditText>(id).setText(text) }
        findViewById<View>(R.id.bt_login_commit).performClick()
    }

    /** Waits for the screen to close with 1010; gives its data. */
    private fun Activity.returned(): String {
        // finish() in loginSuccess sets isFinishing, and the extra must be present or !! throws.
        await { isFinishing }
        assertEquals(1010, shadowOf(this).resultCode)
        return shadowOf(this).resultIntent.getStringExtra("data")!!
    }

    private fun register(phone: String, intent: Intent = Intent()) = phoneScreen(intent).run {
        // This commit carries only a phone, so the unchecked screen asks for the check; the
        // captcha showing means the phone was new and the screen now registers.
        commit(phone)
        await { shown(R.id.et_login_captcha) }
        commit(phone, "secret", "1234")
        assertTrue(returned().contains(phone))
    }

    /** Taps a quick-login button and answers the screen it starts. */
    private fun tap(button: Int, resultCode: Int, answer: Intent?) =
        buildActivity(QuickLoginActivity::class.java).setup().get().apply {
            // The button must start an activity for result, whose intent is then answered with
            // resultCode and answer, as a platform sign-in would be.
            findViewById<View>(button).performClick()
            shadowOf(this).run { receiveResult(nextStartedActivityForResult.intent, resultCode, answer) }
        }

    private fun signIn(button: Int, key: String, id: String) = tap(button, Activity.RESULT_OK, Intent().putExtra(key, id))

    @Test
    fun startsWithTitleLogoAndButtons() {
        val activity = buildActivity(QuickLoginActivity::class.java).setup().get()
        val title = activity.findViewById<TextView>(R.id.tv_common_title_text)
        assertEquals("登录", title.text.toString())
        assertEquals(activity.getColor(R.color.siteColor), title.currentTextColor)
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_logo).drawable)
        assertTrue(listOf(R.id.iv_unify_login_use_phone, R.id.iv_unify_login_use_qq, R.id.iv_unify_login_use_wb,
            R.id.bt_yssj_unify_login_commit).all { activity.shown(it) })
    }

    @Test
    fun phoneCheckOfEmptyPhoneShowsTheMessage() {
        phoneScreen().commit("")
        toasted("请输入手机号")
    }

    @Test
    fun registeredPhoneLogsInWithItsPassword() {
        register("13800000002")
        val screen = phoneScreen()
        screen.commit("13800000002")
        await { screen.shown(R.id.et_login_password) }
        assertFalse(screen.shown(R.id.et_login_captcha))
        screen.commit("13800000002", "wrong")
        toasted("密码错误")
        screen.commit("13800000002", "secret")
        assertTrue(screen.returned().contains("13800000002"))
        // The screen keeps registered = true, so the next commit goes straight to login and the
        // refused connection's message is toasted.
        service.server.stop(0)
        screen.commit("13800000002", "secret")
        toasted("Connection refused")
    }

    @Test
    fun phoneButtonHandsBackTheLoginResult() {
        assertEquals("user", tap(R.id.iv_unify_login_use_phone, 1010, Intent().putExtra("data", "user")).returned())
    }

    @Test
    fun thirdPartySignInLogsInOrBindsAPhone() {
        // The qq extra is forwarded at registration, so the QQ sign-in with openid qq-1 then finds
        // this user.
        register("13800000003", Intent().putExtra("qq", "qq-1"))
        assertTrue(signIn(R.id.iv_unify_login_use_qq, "openid", "qq-1").returned().contains("13800000003"))
        val unbound = signIn(R.id.bt_yssj_unify_login_commit, "openid", "wx-1")
        // The binding screen starts only after the thirdLogin answer is handled, hence the wait;
        // request code 1005 marks it.
        val binding = shadowOf(unbound).run { await { peekNextStartedActivityForResult() != null }; nextStartedActivityForResult }
        assertEquals(1005, binding.requestCode)
        // The binding intent must carry wx-1 into registration, since the next sign-in with wx-1
        // finds 13800000004.
        register("13800000004", binding.intent)
        assertTrue(signIn(R.id.bt_yssj_unify_login_commit, "openid", "wx-1").returned().contains("13800000004"))
    }

    @Test
    fun failedOrCancelledSignInIsShown() {
        signIn(R.id.iv_unify_login_use_qq, "openid", "")
        toasted("缺少openid")
        service.server.stop(0)
        signIn(R.id.iv_unify_login_use_wb, "access_token", "wb-1")
        toasted("Connection refused")
        tap(R.id.iv_unify_login_use_qq, Activity.RESULT_CANCELED, null)
        toasted("登录失败：")
    }
}
