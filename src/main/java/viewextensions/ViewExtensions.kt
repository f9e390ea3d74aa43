package viewextensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/** Opens [url] in the browser; nothing happens when no app can show it. */
fun Fragment.openBrowser(url: String) {
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        // No browser installed: the link stays unopened.
    }
}

/** Enables or disables this view and every view below it. */
fun View.setViewTreeEnabled(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (index in 0 until childCount) {
            getChildAt(index).setViewTreeEnabled(enabled)
        }
    }
}
