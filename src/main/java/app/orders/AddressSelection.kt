/*
 * Models the chosen address as a collection, delivery or configured address, each with a postcode.
 * Each subtype overrides toString to print its kind and postcode.
 */
package app.orders

sealed class AddressSelection(open val postcode: String) {
    data class Collection(override val postcode: String) : AddressSelection(postcode) {
        override fun toString() = "Collection(postcode=$postcode)"
    }

    data class Delivery(override val postcode: String) : AddressSelection(postcode) {
        override fun toString() = "Delivery(postcode=$postcode)"
    }

    data class ConfiguredAddress(override val postcode: String) : AddressSelection(postcode) {
        override fun toString() = "ConfiguredAddress(postcode=$postcode)"
    }
}
