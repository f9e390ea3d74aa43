/*
 * Builds an analytics URL by dropping query parameters that contain tracking markers, then keeping
 * at most the last 100 characters.
 */
package analytics2

@JvmInline
value class AnalyticsUrl private constructor(val value: String) {
    companion object {
        fun cleanUrl(url: String): AnalyticsUrl {
            val query = url.substringAfter('?')
            // Without a '?', substringAfter returns the whole string, so the URL is only
            // truncated.
            if (query == url) return AnalyticsUrl(url.takeLast(100))

            val url = url.substringBefore('?')
            val params = query
                .split('&')
                .filter { !it.isTrackingParam() }
                .joinToString("&")
                .ifBlank { null }
                ?.prefixWith("?") ?: ""

            return AnalyticsUrl((url + params).takeLast(100))
        }
    }
}

private fun String.isTrackingParam(): Boolean {
    return contains("ga_cid") || contains("isMob") || contains("ga_session_id")
};

private fun String.prefixWith(str: String): String{
    return str + this
}
