package com.cymero.cloudjw.activity.login.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cymero.cloudjw.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class QuickLoginActivityTest {

    @Test
    fun startsWithTitleLogoAndButtons() {
        val activity = Robolectric.setupActivity(QuickLoginActivity::class.java)
        val title = activity.findViewById<TextView>(R.id.tv_common_title_text)
        assertEquals("登录", title.text.toString())
        assertEquals(activity.getColor(R.color.siteColor), title.currentTextColor)
        assertNotNull(activity.findViewById<ImageView>(R.id.iv_logo).drawable)
        for (id in listOf(R.id.iv_unify_login_use_phone, R.id.iv_unify_login_use_qq,
                R.id.iv_unify_login_use_wb, R.id.bt_yssj_unify_login_commit)) {
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        }
    }
}
