/*
 * Shows an error screen with an icon, a message and one call-to-action button, all taken from the
 * ErrorState for a CaldeTiaError. The view is built showing REQUEST_FAILED. Every button gets the
 * same generated id, so showError can find the old button and remove it before adding the new one.
 * setButtonAction and setButtonState act only when the current button is a ButtonWithProgressBar.
 */
package com.alrato.groceries.shared.views.error

import android.content.Context
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import app.databinding.ErrorStateViewBinding
import app.di.EditTextFormInputViewStyleable
import app.errorstate.ErrorState
import app.caldetia.errors.CaldeTiaError
import app.snackbar.helpers.getDrawableCompat
import app.view.clicks.bindThrottledTouch
import com.alrato.groceries.R
import com.alrato.ui.buttons.ButtonWithProgressBar

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = ErrorStateViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * One id is shared by every button this view creates, which works because showError keeps only
     * one button at a time.
     */
    private val buttonViewId = View.generateViewId()

    private var extraPaddingEnabled = true
    private var marginStart = 0
    private var marginEnd = 0

    init {
        readAttributes(attrs, defStyleAttr)
        // readAttributes must run first, because addButton uses the margins it sets.
        showError(CaldeTiaError.REQUEST_FAILED)
    }

    private fun addButton(buttonState: ErrorState.ErrorButton) {
        val button = when (buttonState) {
            is ErrorState.ErrorButton.TransparentErrorButton -> {
                // The style is applied both as a theme wrapper and as the default style attribute,
                // so themed attributes and style values both reach the button.
                val button = Button(
                    ContextThemeWrapper(context, buttonState.buttonStyle),
                    null,
                    buttonState.buttonStyle
                )
                button.setText(buttonState.buttonTextResId)
                buttonState.action?.let { action ->
                    button.bindThrottledTouch {
                        action()
                    }
                }
                button
            }
            is ErrorState.ErrorButton.RetryErrorButton -> {
                val button = ButtonWithProgressBar(
                    ContextThemeWrapper(context, buttonState.buttonStyle),
                    null,
                    buttonState.buttonStyle
                )
                button.setText(buttonState.buttonTextResId)
                // Retry buttons are explicitly enabled when they are created.
                button.enable()
                buttonState.action?.let {
                    button.bindClickListener(it)
                }
                button
            }
        }

        button.id = buttonViewId
        // The view must be added before the cast below, because addView is what gives the button
        // LinearLayout margin layout params; before that its layoutParams are null.
        addView(button)

        button.layoutParams = (button.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = this@ErrorView.marginStart
            marginEnd = this@ErrorView.marginEnd
        }

        // Reassigning layoutParams triggers a new layout with the fixed height, which applies to
        // both button kinds.
        button.layoutParams = button.layoutParams.also {
            it.height = context.resources.getDimensionPixelSize(R.dimen.button_with_progress_bar_height)
        }
    }

    private fun readAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        orientation = VERTICAL
        gravity = Gravity.CENTER

        // With no attributes and no default style, nothing is read: extra padding stays on and
        // both margins stay 0 instead of the base dimension.
        if (attrs != null || defStyleAttr > 0) {
            // Attribute indices: 0 extra padding flag, 1 end margin, 2 start margin
            context.obtainStyledAttributes(attrs, EditTextFormInputViewStyleable.ErrorView, defStyleAttr, 0).run {
                extraPaddingEnabled = getBoolean(
                    0,
                    extraPaddingEnabled
                )
                marginStart = getDimensionPixelSize(
                    2,
                    context.resources.getDimensionPixelSize(R.dimen.base_error_button_margin_start_end)
                )
                marginEnd = getDimensionPixelSize(
                    1,
                    context.resources.getDimensionPixelSize(R.dimen.base_error_button_margin_start_end)
                )
                recycle()
            }
        }
        context.resources.run {
            val horizontalPadding: Int = getDimensionPixelSize(R.dimen.base_error_container_Horizontal_padding)
            // With extra padding on, the top padding is 0 and the bottom gets the extra padding;
            // with it off, the top gets the vertical padding and the bottom is 0.
            setPadding(
                horizontalPadding,
                if (extraPaddingEnabled) 0 else getDimensionPixelSize(R.dimen.base_error_container_vertical_padding),
                horizontalPadding,
                if (extraPaddingEnabled) getDimensionPixelSize(R.dimen.base_error_container_extra_padding) else 0
            )
        }
    }

    /**
     * Does nothing when the current button is a plain transparent Button.
     */
    fun setButtonAction(action: () -> Unit) {
        (findViewById<View>(buttonViewId) as? ButtonWithProgressBar)?.bindClickListener(action)
    }

    fun showError(errorType: CaldeTiaError, action: (() -> Unit)? = null) {
        // A missing action becomes an empty lambda, so ErrorState always receives one.
        val errorState = ErrorState.fromErrorType(errorType, action ?: {})

        binding.iconImage.setImageDrawable(context.getDrawableCompat(errorState.iconResId))
        binding.messageText.setText(errorState.messageResId)
        (findViewById<View>(buttonViewId) as? ButtonWithProgressBar)
            ?.let { removeView(it) }
            ?: findViewById<Button>(buttonViewId)?.let { removeView(it) }

        // The old button is removed just above: first as a ButtonWithProgressBar, then as a plain
        // Button if it was not one. On the first call from init there is no old button, so nothing
        // is removed.
        addButton(errorState.cta)
    }

    /**
     * Only retry buttons have a progress state; any other button is left unchanged.
     */
    fun setButtonState(state: ButtonWithProgressBar.ButtonState) {
        (findViewById<View>(buttonViewId) as? ButtonWithProgressBar)?.setState(state)
    }
}
