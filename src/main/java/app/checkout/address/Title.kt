/*
 * Wraps a title string as a distinct type implementing Named.
 */
package app.checkout.address

@JvmInline
value class Title(
    override val name: String
) : Named
