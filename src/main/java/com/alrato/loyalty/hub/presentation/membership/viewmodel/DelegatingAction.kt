/*
 * A no-argument function that forwards each call to the wrapped action.
 */
package com.alrato.loyalty.hub.presentation.membership.viewmodel

/** Invokes the wrapped [action]. */
internal class DelegatingAction(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action.invoke()
}
