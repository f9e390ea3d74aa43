/*
 * Holds version numbers plus a mutable chunk list and a payload, which start empty.
 */
package norlavo

class RecordingChunk(val majorVersion: Int, val minorVersion: Int, val appVersion: String) {
    val chunks = ArrayList<Any>()
    var payload: ByteArray = byteArrayOf()
}
