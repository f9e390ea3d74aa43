/*
 * A shared click handler that does nothing, used by the disabled sold-out button.
 */
package com.alrato.groceries.shared.views

internal object EmptyClickHandler: () -> Unit {
    override fun invoke() {}
}
