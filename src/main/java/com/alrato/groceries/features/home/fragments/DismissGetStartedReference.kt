/*
 * Wraps HomeActions.dismissGetStartedCard as a no-argument function for the dismiss action of
 * HelpMeGetStartedCard.
 */
package com.alrato.groceries.features.home.fragments

internal class DismissGetStartedReference(
    private val receiver: HomeActions
) : Function0<Unit> {
    fun dismissGetStartedCard() {
        receiver.dismissGetStartedCard()
    }

    override fun invoke() {
        dismissGetStartedCard()
    }
}
