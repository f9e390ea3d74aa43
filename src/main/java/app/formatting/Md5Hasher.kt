/*
 * Returns the MD5 digest of the UTF-8 bytes as lowercase hex, two characters per byte.
 */
package app.formatting

import java.security.MessageDigest

fun md5Hex(input: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val hash = digest.digest(input.toByteArray(Charsets.UTF_8))
    return hash.joinToString(separator = "") { byte ->
        "%02x".format(byte)
    }
}
