/*
 * Sealed, so only same-package types like Country and Title implement it.
 */
package app.checkout.address

sealed interface Named {
    val name: String
}
