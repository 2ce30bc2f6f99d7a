/*
 * A presenter's start and teardown hooks, declared with no default behaviour.
 */
package com.cymero.cloudjw.base

interface BasePresenter {
    fun onStart()

    fun onDestory()
}
