/*
 * Holds one Waiter as a Java field; toString wraps it.
 */
package app.scheduling

import app.concurrent.Waiter

internal class WaiterHolder(
    @JvmField
    val waiter: Waiter,
) {
    override fun toString(): String = "WaiterEB($waiter)"
}
