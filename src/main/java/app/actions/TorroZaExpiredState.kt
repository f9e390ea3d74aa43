/*
 * Error state for an expired meal deal that supplies a fixed error icon, an expired message and a
 * retry-style button that runs the caller's action.
 */
package app.actions

import app.errorstate.ErrorState
import com.alrato.groceries.R

class TorroZaExpiredState(action: () -> Unit) : ErrorState() {

	private val iconRes = R.drawable.ic_error_state

	private val messageRes = R.string.meal_deal_expired_message

	/**
	 * Built once at construction, so every read of cta returns this same button.
	 */
	private val ctaButton: ErrorState.ErrorButton = ErrorState.ErrorButton.RetryErrorButton ( R.string.meal_deal_expired_cta, action, R.style.ButtonWithProgressBar_Dark)

	override val iconResId: Int get() {
		return iconRes
	}

	override val messageResId: Int get() {
		return messageRes
	}

	override val cta: ErrorState.ErrorButton get() {
		return ctaButton
	}
}
