/*
 * Reads navigation markers from Intent extras. The shortcut check needs the string extra "true".
 */
package app.extensions2

import android.content.Intent

fun Intent.hasDeepLinkFlag() = getBooleanExtra("is_deep_link_flag", false)

fun Intent.isShortcut() = getStringExtra("shortcut") == "true"

fun Intent.isInternalNavigation() = getBooleanExtra("IS_INTERNAL_APP_NAVIGATION_EXTRA", false)
