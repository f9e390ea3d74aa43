/*
 * Returns the bypass-cookie override from private shared preferences, else the default string
 * resource, else an empty string.
 */
package app.config2

import android.content.Context
import app.resourceids.StringResourceIds

object BypassCookies {
    fun getBypassCookies(context: Context): String {
        return context.getSharedPreferences("BYPASS_COOKIES_PREFERENCES", Context.MODE_PRIVATE)
            .getString("BYPASS_COOKIES_OVERRIDE", context.getString(StringResourceIds.default_bypass_cookie)) ?: ""
    }
}
