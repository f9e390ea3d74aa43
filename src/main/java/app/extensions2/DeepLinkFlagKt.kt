package app.extensions2

import androidx.lifecycle.SavedStateHandle

/**
 * Determines whether the launch originated from a deep link.
 *
 * @return The value of "is_deep_link_flag" if present; otherwise whether "fromExtDeepLink" parses as true,
 * or false if neither exists.
 */
fun SavedStateHandle.isDeepLink(): Boolean =
    get<Boolean>("is_deep_link_flag")
        ?: get<String>("fromExtDeepLink")?.toBoolean()
        ?: false
