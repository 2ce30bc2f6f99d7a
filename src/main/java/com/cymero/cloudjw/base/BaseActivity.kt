/*
 * Fixes the creation order: the layout from getLayoutView is set before initView runs, so initView
 * can already find views.
 */
package com.cymero.cloudjw.base

import android.app.Activity
import android.os.Bundle

abstract class BaseActivity : Activity() {

    abstract fun getLayoutView(): Int

    abstract fun initView()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutView())
        initView()
    }
}
