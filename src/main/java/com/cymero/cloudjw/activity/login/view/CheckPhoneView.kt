/*
 * Callbacks through which a phone-number check reports its outcome, each passing a nullable
 * string.
 */
package com.cymero.cloudjw.activity.login.view

interface CheckPhoneView {
    /**
     * 检测手机号成功
     */
    fun checkSuccess(data: String?)

    /**
     * 检测手机号失败
     */
    fun checkFail(failMsg: String?)
    /**
     * 跳转到登录界面
     */
    fun toLogin(data: String?)
}
