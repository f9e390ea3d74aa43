package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Base of the app's sheets and dialogs: subclasses wire their views and observers once the view
 * exists, and report the user's choice to a [DialogResultListener].
 */
abstract class AlertBottomSheet : BottomSheetDialogFragment() {

    /**
     * The button the user chose.
     */
    enum class Choice {
        CLICK_POSITIVE,
        CLICK_NEGATIVE,
        CLICK_NEUTRAL
    }

    interface DialogResultListener {
        fun onDialogResult(requestCode: Int, stateCode: Choice, parameters: Bundle?)
    }

    private var useDefaultStyle = false

    /**
     * The code this dialog's result is reported under.
     */
    var requestCode: Int = 0
        private set

    fun setRequestCode(requestCode: Int) {
        this.requestCode = requestCode
    }

    /**
     * With the default style the fragment shows a plain dialog in its theme instead of a bottom
     * sheet. Set it before the dialog is created.
     */
    fun setUseDefaultStyle(useDefaultStyle: Boolean) {
        this.useDefaultStyle = useDefaultStyle
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        if (useDefaultStyle) Dialog(requireContext(), theme) else super.onCreateDialog(savedInstanceState)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    open fun setupViews() {}

    open fun setupObservers() {}
}
