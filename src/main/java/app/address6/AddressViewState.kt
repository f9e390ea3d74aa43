/*
 * Models an address screen as Idle or as one of four Loaded variants. The variants share the same
 * AddressViewData and differ in the actions they offer and in whether the loading flag is passed
 * through. Loaded exposes the data fields and presence checks so the view can hide empty parts.
 */
package app.address6

import app.address.action.AddressViewAction

sealed class AddressViewState {

    /**
     * True for every Loaded subtype and false only for Idle.
     */
    val isLoaded: Boolean get() = this is Loaded

    sealed class Loaded(
            val data: AddressViewData,
            val isLoading: Boolean
    ) : AddressViewState() {

        val addressLineOne: String get() = data.addressLineOne
        val addressLineThree: String get() = data.addressLineThree
        val addressLineTwo: String get() = data.addressLineTwo
        val city: String get() = data.city

        /**
         * A new builder is made on each read, with the title, first name and last name each
         * separated by a space. For example, title "Mr", first name "Ann" and an empty last name
         * give "Mr Ann ". With all three empty the result is two spaces.
         */
        val fullName: StringBuilder
            get() {
                return StringBuilder(data.title).apply {
                    append(" ${data.firstName}")
                    append(" ${data.lastName}")
                }
            }

        val contactNumber: String get() = data.contactNumber
        val county: String get() = data.county
        val addressId: String get() = data.addressId
        val postcode: String get() = data.postcode
        val hasMembership: Boolean get() = data.hasMembership

        val hasAddressLineOne: Boolean get() = data.addressLineOne.isNotEmpty()
        val hasAddressLineThree: Boolean get() = data.addressLineThree.isNotEmpty()
        val hasAddressLineTwo: Boolean get() = data.addressLineTwo.isNotEmpty()
        val hasCounty: Boolean get() = county.isNotEmpty()
        /**
         * isNotBlank is used because fullName always contains the two separating spaces, so an
         * isNotEmpty check would always pass.
         */
        val hasFullName: Boolean get() = fullName.isNotBlank()
        val hasContactNumber: Boolean get() = contactNumber.isNotEmpty()
        /**
         * Gives the same result as hasCounty.
         */
        val hasCountyText: Boolean get() = county.isNotEmpty()
        val hasPostcode: Boolean get() = postcode.isNotEmpty()

        abstract val actionItems: List<AddressViewAction>

        // Equality covers the data, the loading flag and the offered actions.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Loaded) return false
            // The subtype itself is not compared, but each of the four subtypes has a different
            // action list, so instances of different subtypes are never equal.
            return data == other.data && isLoading == other.isLoading && actionItems == other.actionItems
        }

        override fun hashCode(): Int {
            // Combines the same three values that equals compares, using a 31 multiplier, so equal
            // states hash alike.
            return (data.hashCode() * 31 + isLoading.hashCode()) * 31 + actionItems.hashCode()
        }

        /**
         * The loading flag is fixed to false, so any isLoading passed to the factory is dropped
         * for this variant.
         */
        class RegistrationAddress(data: AddressViewData) : Loaded(data, false) {
            override val actionItems: List<AddressViewAction.EditAddressAction> =
                    listOf(AddressViewAction.EditAddressAction)
        }

        class ContactAddress(data: AddressViewData, isLoading: Boolean) : Loaded(data, isLoading) {
            override val actionItems: List<AddressViewAction> = listOf(
                    AddressViewAction.EditAddressAction,
                    AddressViewAction.ChangeAddressAction
            )
        }

        class DefaultAddress(data: AddressViewData, isLoading: Boolean) : Loaded(data, isLoading) {
            override val actionItems: List<AddressViewAction> = listOf(
                    AddressViewAction.EditAddressAction,
                    AddressViewAction.DeleteAddressAction
            )
        }

        /**
         * The loading flag is fixed to false. The only action offered is choosing a different
         * address.
         */
        class MembershipCandidate(data: AddressViewData) : Loaded(data, false) {
            override val actionItems: List<AddressViewAction.SelectDifferentAddressAction> =
                    listOf(AddressViewAction.SelectDifferentAddressAction)
        }
    }

    object Idle : AddressViewState()
}
