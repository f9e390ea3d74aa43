package bookslot.dialog

import android.content.DialogInterface
import dialogs.AlertBottomSheet

/**
 * Base of the book-slot dialogs: subclasses observe their view model once the view exists and
 * clean up when the dialog is dismissed.
 */
abstract class BaseDialogFragment : AlertBottomSheet() {

    abstract fun observeViewModel()

    abstract fun onDismissCleanup()

    override fun setupViews() = Unit

    override fun setupObservers() {
        observeViewModel()
    }

    override fun onDismiss(dialog: DialogInterface) {
        onDismissCleanup()
        super.onDismiss(dialog)
    }
}
