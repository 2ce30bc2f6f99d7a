/*
 * Third-party sign-in answer. The bean name of isIsRegister is isRegister.
 */
package com.cymero.cloudjw.model

class ThirdLoginModel {
    var isSuccess = false
    var msg: String? = null
    var data = Data()

    class Data {
        var isIsRegister = false
    }
}
