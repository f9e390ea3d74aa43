package app.snackbar.helpers

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import alert.bottomsheet.ClickableAlertBottomSheet
import com.alrato.ui.alertbottomsheet.model.AlertConfig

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

    /** Shows the alert under the tag unless a dialog with that tag is already showing. */
    fun showAlertOnce(fragmentManager: FragmentManager, alertConfig: AlertConfig, tag: String) {
        if (!isShowingByTag(fragmentManager, tag)) {
            ClickableAlertBottomSheet(alertConfig).show(fragmentManager, tag)
        }
    }
}

/** Shows the alert under the tag unless a dialog with that tag is already showing. */
fun FragmentManager.showAlertOnce(alertConfig: AlertConfig, tag: String) =
    FragmentDialogs.showAlertOnce(this, alertConfig, tag)
