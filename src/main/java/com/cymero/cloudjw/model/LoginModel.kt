package com.cymero.cloudjw.model

/** user/login's and user/register's answer. */
class LoginModel {
    var code = 0
    var isSuccess = false
    var msg: String? = null
}
