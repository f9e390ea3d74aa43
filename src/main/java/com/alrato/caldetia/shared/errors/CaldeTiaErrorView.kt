/*
 * Fills an error panel from an error state. The state is mapped to a model that supplies the icon,
 * heading and an optional hint with a divider. A retry button is always wired, and an underlined
 * return button is wired when one is given. Click subscriptions collect in a bag that is disposed
 * when the view leaves the window.
 */
package com.alrato.caldetia.shared.errors

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import clicks.onClick
import com.alrato.ui.utils.StringContent
import databinding.ScanPayGoErrorViewBinding
import disposables.DisposableBag
import drawables.getTintedDrawable
import errorstate.ErrorAction
import errorstate.ErrorModel
import errorstate.ScanPayGoErrorState
import rxutils.addTo
import views.hidden

class CaldeTiaErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * The layout is inflated with attach set to true, so its views become this layout's children.
     */
    private val binding: ScanPayGoErrorViewBinding = ScanPayGoErrorViewBinding.inflate(LayoutInflater.from(context), this, true)
    private val disposables = DisposableBag()

    fun setupState(
        state: ScanPayGoErrorState,
        retryActionButton: ErrorAction,
        returnActionButton: ErrorAction? = null
    ) {
        val model = ErrorModel.fromState(state)
        with(binding) {
            iconView.setImageDrawable(context.getTintedDrawable(model.iconRes))
            headingView.text = StringContent.Resources(model.titleRes).formatted(resources)
            // The hint and divider are shown or hidden together, so the divider never appears
            // without hint text.
            if (model.hintRes != null) {
                spgErrorHint.text = StringContent.Resources(model.hintRes).formatted(resources)
                spgErrorDivider.isVisible = true
                spgErrorHint.isVisible = true
            } else {
                hideDividerAndHint()
            }
            retryActionButton.apply {
                retryButton.text = this.label.formatted(retryButton.resources)
                retryButton.onClick { this.listener() }.addTo(disposables)
            }
            // When no return action is given, the return button's visibility is left as the layout
            // or an earlier call set it.
            if (returnActionButton != null) {
                with(binding) {
                    returnButton.apply {
                        text = returnActionButton.label.formatted(resources)
                        // OR-ing keeps any existing paint flags and adds underlining.
                        paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
                        isVisible = true
                        onClick { returnActionButton.listener() }.addTo(disposables)
                    }
                }
            }
        }
    }

    private fun hideDividerAndHint() = with(binding) {
        spgErrorDivider.hidden()
        spgErrorHint.hidden()
    }

    /**
     * This disposes the click subscriptions made in setupState before the view is detached.
     */
    override fun onDetachedFromWindow() {
        disposables.dispose()
        super.onDetachedFromWindow()
    }
}
