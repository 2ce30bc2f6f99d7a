package com.cymero.cloudjw.model

/** user/thirdLogin's answer: data.isRegister tells whether the third-party id is bound. */
class ThirdLoginModel {
    var isSuccess = false
    var data = Data()

    class Data {
        var isIsRegister = false
    }
}
