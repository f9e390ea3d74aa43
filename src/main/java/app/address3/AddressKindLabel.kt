/*
 * Labels an address "contact" when the flag is true, else "normal".
 */
package app.address3

@JvmInline
internal value class AddressKindLabel private constructor(val value: String) {

    constructor(
        isContactAddress: Boolean,
    ) : this(if (isContactAddress) "contact" else "normal")
}
