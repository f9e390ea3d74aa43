/*
 * Extension helpers on Activity for clipboard access, screen orientation, system-bar visibility
 * and runtime permission checks, each handing off directly to a platform or AndroidX call. The
 * permission helpers build on one another: requestPermissionWithRationale and hasAllPermissions
 * both go through hasPermission, which compares ContextCompat.checkSelfPermission against
 * PERMISSION_GRANTED.
 */
package app.android

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.permissions2.AppPermission

fun Activity.requestPermissionWithRationale(
    permission: String,
    onPermissionGranted: () -> Unit,
    onShowRationale: () -> Unit,
    onAskPermission: () -> Unit
) {
    // The order matters: a granted permission returns before the rationale check, so only a denied
    // permission reaches the rationale or request callback.
    when {
        hasPermission(permission) -> onPermissionGranted()
        shouldShowRequestPermissionRationale(permission) -> onShowRationale()
        else -> onAskPermission()
    }
}

fun Activity.copyToClipboard(label: String, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

fun Activity.getClipboardText(): String? {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // Returns null when there is no primary clip; only the first item is read, coerced to text.
    return clipboard.primaryClip?.getItemAt(0)?.coerceToText(this)?.toString()
}

fun Activity.clearClipboard() {
    // Replaces the primary clip with an empty plain-text clip rather than removing it.
    copyToClipboard("", "")
}

fun Activity.setOrientation(orientation: Int) {
    requestedOrientation = orientation
}

fun Activity.getRootView2(): View {
    return window.decorView.rootView
}

fun Activity.disableLightStatusBars() {
    // Lets the window content extend behind the system bars.
    WindowCompat.setDecorFitsSystemWindows(window, false)
}

fun Activity.hideSystemBars() {
    val decorView = window.decorView
    WindowInsetsControllerCompat(window, decorView).run {
        // Hidden bars can reappear for a while on a swipe from the screen edge.
        systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        hide(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.showSystemBars() {
    val decorView = window.decorView
    WindowInsetsControllerCompat(window, decorView).run {
        show(WindowInsetsCompat.Type.systemBars())
    }
}

fun Activity.hasPermission(permission: String): Boolean {
    return ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED
}

fun Activity.hasAllPermissions(appPermission: AppPermission): Boolean {
    // An AppPermission with an empty permissions collection yields true, since all on an empty
    // collection is true.
    return appPermission.permissions.all { hasPermission(it) }
}
