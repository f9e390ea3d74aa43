package app.snackbar.helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Finds and dismisses dialogs shown under a tag, so a screen never stacks two copies of one dialog.
 */
object FragmentDialogs {

    fun isShowingByTag(fragmentManager: FragmentManager, tag: String): Boolean =
        fragmentManager.findFragmentByTag(tag) != null

    fun dismissByTag(fragmentManager: FragmentManager, tag: String) {
        (fragmentManager.findFragmentByTag(tag) as? DialogFragment)?.dismissAllowingStateLoss()
    }

    fun dismissIfShowing(fragmentManager: FragmentManager, tag: String) {
        if (isShowingByTag(fragmentManager, tag)) dismissByTag(fragmentManager, tag)
    }
}
