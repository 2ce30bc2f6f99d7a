/*
 * Login answer shape, with no field for user data.
 */
package com.cymero.cloudjw.model

class LoginModel {
    var code = 0
    var isSuccess = false
    var msg: String? = null
}
