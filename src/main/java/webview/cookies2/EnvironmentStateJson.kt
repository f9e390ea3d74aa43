/*
 * Writes an EnvironmentState as a compact JSON object for use as a cookie value, with its
 * punctuation and string values percent-encoded. appendEnvironmentState writes the braces and
 * comma separators, appendJsonField writes each key with its quoted value or null, and
 * appendEncoded escapes and then URL-encodes the value text.
 */
package webview.cookies2

import io.heap.core.common.proto.EnvironmentStateProtos.EnvironmentState

import java.net.URLEncoder

// Internal utilities for writing cookies.
internal fun StringBuilder.appendEncoded(raw: String): StringBuilder {
    // Characters are backslash-escaped first and URL-encoded second. For example, it's becomes
    // it\'s and then it%5C%27s. A space comes out of URLEncoder as "+", which is then rewritten to
    // %20.
    val value = URLEncoder.encode(raw.replace("\\", "\\\\")
        .replace("\u0009", "\\t")
        .replace("\u0008", "\\b")
        .replace("\n", "\\n")
        .replace("\r", "\\r")
        .replace("'", "\\'")
        .replace("\"", "\\\""),
        "UTF-8")
        .replace("+", "%20")
    append(value)
    return this
}

internal fun StringBuilder.appendJsonField(key: String, value: String?): StringBuilder {
    if (value != null) {
        // %22 is an encoded double quote. The key is appended unencoded, so it must already be
        // cookie-safe.
        append("%22$key%22:%22")
        appendEncoded(value)
        append("%22")
    } else {
        append("%22$key%22:null")
    }
    return this
}

/**
 * %2C is an encoded comma. identity is always written, and it is null when hasIdentity() is false.
 */
internal fun StringBuilder.appendEnvironmentState(environmentState: EnvironmentState): StringBuilder {
    append("{")
    // The output order is fixed as sessionId, userId, identity, which gives
    // {"sessionId":"…","userId":"…","identity":…} once decoded.
    appendJsonField("sessionId", environmentState.sessionInfo.id)
    append("%2C")
    appendJsonField("userId", environmentState.userId)
    if (environmentState.hasIdentity()) {
        append("%2C")
        appendJsonField("identity", environmentState.identity)
    } else {
        append("%2C")
        appendJsonField("identity", null)
    }
    append("}")
    return this
}
