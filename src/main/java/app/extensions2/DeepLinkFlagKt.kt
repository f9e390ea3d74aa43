package app.extensions2

import androidx.lifecycle.b0_2

/**
 * Determines whether the launch originated from a deep link.
 *
 * @return The value of "is_deep_link_flag" if present; otherwise whether "fromExtDeepLink" parses as true,
 * or false if neither exists.
 */
fun b0_2.isDeepLink(): Boolean =
    e<Boolean>("is_deep_link_flag")
        ?: e<String>("fromExtDeepLink")?.toBoolean()
        ?: false
