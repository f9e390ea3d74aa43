/*
 * Shows a bottom-sheet alert whose configuration comes from QuaneTixAlerts, built from an error
 * flag and a network-error flag. It turns each typed action into a button and wires each click to
 * a private handler. Save and Retry lock the sheet, show loading, disable the buttons and call
 * onSave on the listener found by getListener. Discard calls onDiscard and then dismisses, while
 * Cancel and Ok only dismiss. Click subscriptions from primary buttons share one
 * CompositeDisposable, which is cleared with each view and disposed with the fragment.
 */
package com.alrato.groceries.features.account.quanetix.bottomsheets

import alert.bottomsheet.AlertBottomSheetFragment as AlertBottomSheet
import app.prompt.SaveDiscardCallback
import android.content.Context
import android.view.View
import android.widget.Button
import androidx.annotation.StyleRes
import androidx.core.os.bundleOf
import androidx.core.view.children
import com.alrato.groceries.R
import com.alrato.ui.alertbottomsheet.model.AlertAction
import com.alrato.ui.buttons.ButtonWithProgressBar
import com.alrato.ui.utils.StringContent
import io.reactivex.disposables.CompositeDisposable
import disposableextensions.addTo

class QuaneTixBottomSheet() : AlertBottomSheet<SaveDiscardCallback>() {

    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * Keeps the config in arguments rather than a field, because Android recreates fragments
     * through the no-argument constructor and restores only the arguments bundle.
     */
    constructor(hasError: Boolean, isNetworkError: Boolean) : this() {
        arguments = bundleOf("CONFIG" to QuaneTixAlerts.createConfig(hasError, isNetworkError))
    }

    @Suppress("FoldInitializerAndIfToElvis")
    override fun getListener(context: Context): SaveDiscardCallback {
        // The parent fragment is checked first, so it wins when both it and the host context
        // implement the callback.
        val parentFragmentListener = parentFragment as? SaveDiscardCallback

        if (parentFragmentListener != null) return parentFragmentListener

        val parentActivityListener = context as? SaveDiscardCallback

        return parentActivityListener
            ?: throw IllegalArgumentException(
                "Parent fragment or context must implement QuaneTixContract"
            )
    }

    /**
     * Primary actions get a progress-capable button and Ghost actions a plain Button; any other
     * action type throws.
     */
    override fun createActionButton(action: AlertAction.ClickableAlertAction): View = when (action) {
        is QuaneTixAction.Primary -> {
            createPrimaryButton(
                label = action.actionText,
                styleRes = action.styleRes,
                onClick = createPrimaryClickListener(action),
                disposables = disposables
            )
        }
        is QuaneTixAction.Ghost -> {
            createGhostButton(
                label = action.actionText,
                styleRes = action.styleRes,
                onClick = createGhostClickFunction(action)
            )
        }
        else -> throw IllegalArgumentException("Unknown AlertAction type")
    }

    private fun createGhostButton(
        label: StringContent,
        @StyleRes styleRes: Int,
        onClick: () -> Unit
    ) = Button(requireContext(), null, 0, styleRes).apply {
        height = resources.getDimensionPixelOffset(R.dimen.button_height_large)
        text = label.resolve(resources)
        setOnClickListener { onClick() }
    }

    private fun createPrimaryButton(
        label: StringContent,
        @StyleRes styleRes: Int,
        onClick: (ButtonWithProgressBar) -> Unit,
        disposables: CompositeDisposable
    ) = ButtonWithProgressBar(requireContext(), styleRes).apply {
        setText(label.resolve(requireContext().resources))
        enable()
        // The disposable from the click binding is stored so the subscription ends with the view.
        bindClickListener { onClick(this) }
            .addTo(disposables)
    }

    private fun onCancelClick() {
        dismiss()
    }

    private fun onDiscardClick() {
        // The sheet still dismisses when no listener is attached.
        listener?.onDiscard()
        dismiss()
    }

    private fun onOkClick() {
        dismiss()
    }

    private fun onRetryClick(button: ButtonWithProgressBar) {
        // This handler does not dismiss, so the sheet stays locked and loading after onSave is
        // called.
        finishLoading(button)
        listener?.onSave()
    }

    private fun onSaveClick(button: ButtonWithProgressBar) {
        finishLoading(button)
        listener?.onSave()
    }

    private fun createPrimaryClickListener(action: QuaneTixAction.Primary): (ButtonWithProgressBar) -> Unit = when (action) {
        is QuaneTixAction.Primary.Save -> ::onSaveClick
        is QuaneTixAction.Primary.Retry -> ::onRetryClick
        is QuaneTixAction.Primary.Ok -> { _ -> onOkClick() }
    }

    private fun createGhostClickFunction(action: QuaneTixAction.Ghost): () -> Unit = when (action) {
        is QuaneTixAction.Ghost.Discard -> ::onDiscardClick
        is QuaneTixAction.Ghost.Cancel -> ::onCancelClick
    }

    private fun finishLoading(button: ButtonWithProgressBar) {
        // Blocks back-press and outside-tap dismissal while a save is in progress.
        isCancelable = false
        button.showLoading()
        disableButtons()
    }

    private fun disableButtons() {
        // Only direct children of rootLayout that are Buttons are disabled; nested buttons are not
        // reached.
        binding.rootLayout.children.filterIsInstance<Button>().forEach { it.isEnabled = false }
    }

    override fun onDestroy() {
        // Dispose is final, so any later add is disposed at once.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Clear keeps the container reusable when a new view is created for the same fragment.
        disposables.clear()
        super.onDestroyView()
    }
}
