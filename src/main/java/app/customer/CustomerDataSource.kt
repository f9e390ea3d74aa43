/*
 * Declares suspending operations that read Title and CountryList values and the customer's
 * address, and write contact details.
 */
package app.customer

import app.checkout.address.Addressee
import app.checkout.address.CountryList
import app.checkout.address.Title
import com.alrato.identity.registration.domain.model.Address

interface CustomerDataSource {
    suspend fun getRecipes(): List<Title>

    /**
     * The Addressee is always returned, while the Address half may be null.
     */
    suspend fun getCustomerAddress(): Pair<Addressee, Address?>

    suspend fun updateContactDetails(
        title: String,
        firstName: String,
        lastName: String,
        contactNumber: String,
        address: Address
    )

    suspend fun getCustomerDetails(): CountryList
}
