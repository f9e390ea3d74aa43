/*
 * Gives each order-card button state a layout and a string resource id. Each nested state inherits
 * its parent's resources and overrides only the layout where the look differs.
 */
package app.button.state

import com.alrato.groceries.R

sealed class ButtonState {
    abstract fun getLayoutRes(): Int
    abstract fun getTextRes(): Int

    sealed class ActionButtonState : ButtonState() {
        private val layoutRes = R.layout.generic_action_light_button
        private val textRes = R.string.order_card_cta_change_slot
        override fun getLayoutRes(): Int = layoutRes
        override fun getTextRes(): Int = textRes

        data object Enabled : ActionButtonState()
        /**
         * Keeps the inherited change-slot text but returns its own disabled layout, because this
         * override replaces the parent's getter.
         */
        data object Disabled : ActionButtonState() {
            private val layoutRes = R.layout.generic_action_disabled_button
            override fun getLayoutRes(): Int = layoutRes
        }
    }

    sealed class CheckoutButtonState : ButtonState() {
        private val layoutRes = R.layout.order_checkout_button
        private val textRes = R.string.order_card_cta_checkout
        override fun getLayoutRes(): Int = layoutRes
        override fun getTextRes(): Int = textRes

        data object Enabled : CheckoutButtonState()
        /**
         * Keeps the checkout text from the parent and swaps only the layout for the loading
         * button.
         */
        data object Loading : CheckoutButtonState() {
            private val layoutRes = R.layout.generic_fake_loading_button
            override fun getLayoutRes(): Int = layoutRes
        }
    }
}
