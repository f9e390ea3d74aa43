package app.loading

import androidx.fragment.app.FragmentManager
import app.snackbar.helpers.FragmentDialogs

/**
 * Single shared instance, so one setTag applies to every fragment manager queried.
 */
object LoadingDialogManager : Clearable {
    private var tag: String? = null

    /**
     * Sets the tag used to look up the loading dialog.
     * Until it is set, [isShowing] returns false and [dismiss] does nothing.
     */
    @Synchronized
    fun setTag(tag: String) {
        LoadingDialogManager.tag = tag
    }

    fun isShowing(fragmentManager: FragmentManager): Boolean {
        return tag?.let { fragmentManager.findFragmentByTag(it) != null } ?: false
    }

    fun dismiss(fragmentManager: FragmentManager) {
        tag?.let { FragmentDialogs.dismissIfShowing(fragmentManager, it) }
    }

    @Synchronized
    override fun clear() {
        // Until setTag is called again, isShowing returns false and dismiss does nothing.
        tag = null
    }
}
