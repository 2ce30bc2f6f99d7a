/*
 * Phone-check answer. Bean-based readers see isSuccess and isResult as success and result.
 */
package com.cymero.cloudjw.model

class CheckBean {
    var isSuccess = false
    var msg: String? = null
    var data = Data()

    class Data {
        var isResult = false
    }
}
