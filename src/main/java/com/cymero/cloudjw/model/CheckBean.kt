package com.cymero.cloudjw.model

/** user/verifyPhone's answer: data.result tells whether the phone is registered. */
class CheckBean {
    var isSuccess = false
    var msg: String? = null
    var data = Data()

    class Data {
        var isResult = false
    }
}
