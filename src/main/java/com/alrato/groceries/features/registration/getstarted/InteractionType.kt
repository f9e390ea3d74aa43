/*
 * Two interaction kinds, CLICK and DRAG, visible only inside this module.
 */
package com.alrato.groceries.features.registration.getstarted

internal enum class InteractionType {
    CLICK,
    DRAG,
}
