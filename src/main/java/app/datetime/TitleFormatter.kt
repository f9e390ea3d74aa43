package app.datetime

import android.content.Context
import app.device.UserAgentBuilder

/**
 * The user agent the app's web views send: the app's own user agent, followed by any extra parts
 * (a session id, a flow tag...) separated by spaces.
 */
object TitleFormatter {
    fun format(context: Context, vararg parts: String): String =
        (listOf(UserAgentBuilder.userAgent(context)) + parts).joinToString(" ")
}
