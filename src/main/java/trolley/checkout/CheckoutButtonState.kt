/*
 * Models the checkout button as a sealed set of states. Each state bundles string, drawable and
 * color resource ids with a progress-button state and a canCheckout flag. Renderers read the
 * abstract properties to draw the button, while canCheckout is only reachable after matching the
 * concrete subclass. Defaults supply the whole look, so only BookSlot needs an argument (its
 * text).
 */
package trolley.checkout

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.alrato.groceries.R
import com.alrato.ui.buttons.ButtonWithProgressBar.ButtonState

/**
 * Being sealed, a `when` over these subclasses can be exhaustive without an else branch, so adding
 * a new state forces callers to handle it.
 */
sealed class CheckoutButtonState {
    /**
     * String resource id; every subclass supplies a non-null one, and all but BookSlot default it.
     */
    abstract val text: Int
    /**
     * Nullable here so states can show no hint. MinimumSpendNotReached and HardConflicts narrow it
     * to a non-null Int with a default.
     */
    abstract val accessibilityHint: Int?
    abstract val icon: Int?
    abstract val background: Int
    /**
     * Color resource id, white in every state except HardConflicts.
     */
    abstract val textColor: Int
    /**
     * Only PendingRefresh defaults to PROGRESS. MinimumSpendNotReached, BookSlot and HardConflicts
     * default to ENABLE even though their canCheckout is false, so ENABLE alone does not mean
     * checkout is allowed.
     */
    abstract val state: ButtonState

    /**
     * @param minimumSpendText how much is needed to resolve the min spend threshold issue
     */
    data class MinimumSpendNotReached(val minimumSpendText: String,
                                      @StringRes override val text: Int = R.string.trolley_minimum_amount_reminder,
                                      @StringRes override val accessibilityHint: Int = R.string.checkout_minimum_spend_accessibility_hint,
                                      @DrawableRes override val icon: Int? = R.drawable.trolley_button_information_drawable,
                                      @DrawableRes override val background: Int = R.drawable.button_dark_square_corners_selector,
                                      @ColorRes override val textColor: Int = R.color.white,
                                      val canCheckout: Boolean = false,
                                      override val state: ButtonState = ButtonState.ENABLE) : CheckoutButtonState()


    /**
     * Keeps the regular checkout text and no icon while showing the progress state, with
     * canCheckout false.
     */
    data class PendingRefresh(@StringRes override val text: Int = R.string.checkout,
                              @StringRes override val accessibilityHint: Int? = null,
                              @DrawableRes override val icon: Int? = null,
                              @DrawableRes override val background: Int = R.color.wDarkGreen,
                              @ColorRes override val textColor: Int = R.color.white,
                              val canCheckout: Boolean = false,
                              override val state: ButtonState = ButtonState.PROGRESS) : CheckoutButtonState()


    /**
     * Text has no default, so every caller must pass the string resource to show.
     */
    data class BookSlot(@StringRes override val text: Int,
                        @StringRes override val accessibilityHint: Int? = null,
                        @DrawableRes override val icon: Int? = null,
                        @DrawableRes override val background: Int = R.drawable.button_dark_square_corners_selector,
                        @ColorRes override val textColor: Int = R.color.white,
                        val canCheckout: Boolean = false,
                        override val state: ButtonState = ButtonState.ENABLE) : CheckoutButtonState()

    /**
     * @param text usually it is regular Checkout, but occasionally (if minimum spend is also not met) it is minimum spend threshold message
     */
    data class ConditionsMet(@StringRes override val text: Int = R.string.checkout,
                             @StringRes override val accessibilityHint: Int? = null,
                             @DrawableRes override val icon: Int? = null,
                             @DrawableRes override val background: Int = R.drawable.button_green_square_corners_selector,
                             @ColorRes override val textColor: Int = R.color.white,
                             val canCheckout: Boolean = true,
                             override val state: ButtonState = ButtonState.ENABLE) : CheckoutButtonState()

    /**
     * Pairs the grey error icon and a disabled-styled background with the ENABLE state, and
     * canCheckout stays false.
     */
    data class HardConflicts(@StringRes override val text: Int = R.string.checkout,
                             @StringRes override val accessibilityHint: Int = R.string.checkout_hard_conflicts_accessibility_hint,
                             @DrawableRes override val icon: Int = R.drawable.ic_error_info_grey,
                             @DrawableRes override val background: Int = R.drawable.trolley_button_green_square_corners_selector_disabled,
                             @ColorRes override val textColor: Int = R.color.wChia,
                             val canCheckout: Boolean = false,
                             override val state: ButtonState = ButtonState.ENABLE) : CheckoutButtonState()

}
