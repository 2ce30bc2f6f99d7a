/*
 * Callbacks reporting a third-party login's result, each passing a nullable string payload.
 */
package com.cymero.cloudjw.activity.login.view

interface ThirdLoginView {
    // 第三方登录成功
    fun thirdLoginSuccess(bean: String?)
    // 第三方登录失败
    fun thirdLoginFail(msg: String?)
    // 第三方登录绑定
    fun thirdLoginBinding(data: String?)
}
