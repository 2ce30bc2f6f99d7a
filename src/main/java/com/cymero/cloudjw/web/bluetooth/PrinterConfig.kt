/*
 * Serializable print settings: an optional template string and a list of entries, each holding
 * text lines, a title and optional QR-code content.
 */
package com.cymero.cloudjw.web.bluetooth

import java.io.Serializable

class PrinterConfig : Serializable {
    var printerData: List<PrinterData>? = null
    var printerTemplate: String? = null

    /**
     * Must also be Serializable, or Java serialization of a PrinterConfig whose printerData holds
     * entries fails.
     */
    class PrinterData : Serializable {
        var printTexts: List<String>? = null
        var isPrinterQrCode = false
        var qrCodeContent: String? = null
        var title: String? = null
    }
}
