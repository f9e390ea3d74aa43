/*
 * Concrete alert sheet whose actions are styled Buttons that report to an AlertListener on the
 * parent fragment or the host context. A button click forwards its action with the fragment tag
 * and then dismisses the sheet. A cancel reports DismissAndCloseScreen if the config contains it,
 * otherwise Cancelled. Every dismissal calls onDismiss, and each resume reports a view for
 * tracking when a tag is set.
 */
package alert.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.graphics.Paint
import android.view.ViewGroup
import android.widget.Button
import androidx.core.os.bundleOf
import listeners.AlertListener
import uiresources.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.alertbottomsheet.model.AlertConfig
import com.alrato.ui.utils.StringContent
import android.view.View

open class ClickableAlertBottomSheet() : AlertBottomSheetFragment<AlertListener>() {

    /**
     * An empty action list throws IllegalStateException. The config goes into the arguments so
     * that the no-arg constructor path can read it again after recreation.
     */
    constructor(configuration: AlertConfig) : this() {
        if (configuration.actions.isEmpty()) {
            throw IllegalStateException("No actions found for this alert.")
        }
        arguments = bundleOf(CONFIG to configuration)
    }

    /**
     * styleRes is passed as the default style resource, with defStyleAttr 0, so the button's
     * appearance comes only from that style.
     */
    override fun createActionButton(action: AlertAction.ClickableAlertAction): View = Button(requireContext(), null, 0, action.styleRes).apply {
        applyText(action.actionText, action.underlined)
        applyHeight(action.styleRes)
        setOnClickListener { onAlertAction(action) }
    }

    override fun getListener(context: Context): AlertListener {
        // The parent fragment is checked before the context, so a nested sheet reports to its
        // fragment even if the activity also implements AlertListener.
        return parentFragment as? AlertListener ?: context as? AlertListener ?: throw IllegalArgumentException("Parent fragment or context must implement AlertListener.")
    }

    override fun onCancel(dialog: DialogInterface) {
        val alertAction = if (hasDismissAndCloseScreenAction()) {
            AlertAction.Defaults.DismissAndCloseScreen
        } else {
            AlertAction.Defaults.Cancelled
        }
        // The listener hears the cancel before the base dismissal runs, so onAlertAction arrives
        // ahead of onDismiss.
        listener?.onAlertAction(alertAction, tag)
        super.onCancel(dialog)
    }

    override fun onDismiss(dialog: DialogInterface) {
        listener?.onDismiss()
        super.onDismiss(dialog)
    }

    override fun onResume() {
        super.onResume()
        // Tracking is skipped for sheets shown without a tag.
        tag?.let {
            listener?.trackDialogView(it)
        }
    }

    private fun hasDismissAndCloseScreenAction(): Boolean =
        configuration.actions.any { it is AlertAction.Defaults.DismissAndCloseScreen }

    private fun Button.applyText(actionText: StringContent, underlined: Boolean) {
        if (underlined) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
        text = actionText.resolve(resources)
    }

    private fun Button.applyHeight(styleRes: Int) {
        val defaultSize = resources.getDimensionPixelSize(R.dimen.button_height_large)
        context.theme.obtainStyledAttributes(styleRes, intArrayOf(android.R.attr.layout_height)).apply {
            // If the style has no layout_height, defaultSize is used. WRAP_CONTENT and
            // MATCH_PARENT come back as their negative constants.
            val height = getLayoutDimension(0, defaultSize)
            // Wrap-content styles get full width layout params instead of a fixed height
            if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
            } else {
                this@applyHeight.height = height
            }
            // The TypedArray has to be recycled once it has been read.
            recycle()
        }
    }

    private fun onAlertAction(action: AlertAction.ClickableAlertAction) {
        // The action is reported before dismiss(), so the listener sees the chosen action first
        // and onDismiss afterwards.
        listener?.onAlertAction(action, tag)
        dismiss()
    }
}
