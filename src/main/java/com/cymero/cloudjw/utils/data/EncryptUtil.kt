/*
 * Gives the 32-digit lowercase hex MD5 of the UTF-8 password, and null hashes as "".
 */
package com.cymero.cloudjw.utils.data

import java.security.MessageDigest

object EncryptUtil {
    fun md5Password(password: String?): String =
        MessageDigest.getInstance("MD5").digest(password.orEmpty().toByteArray())
            .joinToString("") { "%02x".format(it) }
}
