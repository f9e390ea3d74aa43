/*
 * Keeps the customer's profile fields in encrypted shared preferences and mirrors them into two
 * state flows, one for the whole details object and one for a single status string. Each write
 * edits preferences first, then refreshes a flow, either with the given object (saveDetails) or by
 * rebuilding it from the stored fields (publishDetails). Rebuilding emits only when both customer
 * ID and email are non-blank, so partial data leaves the previous value in place. clear removes
 * every stored key and sets both flows to null.
 */
package app.customer.profile

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import com.alrato.sdk.services.customer.model.CachedCustomerDetails
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

internal class CustomerDetailsStore(context: Context) {

    /**
     * Built in the constructor before the status flow below reads from it, so this declaration
     * must stay above that one.
     */
    private val preferences = createPreferences(context)

    private val customerDetailsState = MutableStateFlow<CachedCustomerDetails?>(null)

    /**
     * Starts from the status saved in preferences, or null; only setValtaViaStatus and clear change it.
     */
    private val valtaViaStatusState =
        MutableStateFlow<String?>(preferences.getString(KEY_DELIVERY_PASS_STATUS, null))

    private val valtaViaStatusFlow: StateFlow<String?> = valtaViaStatusState.asStateFlow()

    init {
        // Restores the details flow from what was saved earlier; with no stored ID or email it
        // stays null.
        publishDetails()
    }

    /**
     * Returns the state flow typed as Flow; being a StateFlow, it gives each new collector the
     * current value and skips values equal to the last one.
     */
    fun getCustomerDetailsFlow(): Flow<CachedCustomerDetails?> = customerDetailsState

    fun getValtaViaStatusFlow(): StateFlow<String?> = valtaViaStatusFlow

    /**
     * A missing key reads as EMPTY, and the elvis turns a null result into EMPTY too, so these
     * string getters never return null.
     */
    fun getCustomerId(): String = preferences.getString(KEY_CUSTOMER_ID, EMPTY) ?: EMPTY

    fun getTitle(): String = preferences.getString(KEY_TITLE, EMPTY) ?: EMPTY

    fun getEmail(): String = preferences.getString(KEY_EMAIL, EMPTY) ?: EMPTY

    fun getFirstName(): String = preferences.getString(KEY_FIRST_NAME, EMPTY) ?: EMPTY

    fun getLastName(): String = preferences.getString(KEY_LAST_NAME, EMPTY) ?: EMPTY

    fun getContactAddressId(): String = preferences.getString(KEY_CONTACT_ADDRESS_ID, EMPTY) ?: EMPTY

    fun getTelephoneNumber(): String = preferences.getString(KEY_TELEPHONE_NUMBER, EMPTY) ?: EMPTY

    fun isContactAddressConfirmed(): Boolean =
        preferences.getBoolean(KEY_CONTACT_ADDRESS_CONFIRMATION_STATUS, false)

    /**
     * Unlike the other string getters this keeps null for a missing key, so callers can tell that
     * no previous branch is stored.
     */
    fun getPreviousOrderBranchId(): String? = preferences.getString(KEY_PREVIOUS_ORDER_BRANCH_ID, null)

    fun saveDetails(details: CachedCustomerDetails) {
        // commit = false applies the edit: the in-memory values change at once and the disk write
        // happens in the background, so getters called right after see the new values.
        preferences.edit(commit = false) {
            putString(KEY_CUSTOMER_ID, details.id)
                .putString(KEY_TITLE, details.title)
                .putString(KEY_EMAIL, details.email)
                .putString(KEY_FIRST_NAME, details.firstName)
                .putString(KEY_LAST_NAME, details.lastName)
                .putString(KEY_CONTACT_ADDRESS_ID, details.contactAddressId)
                .putString(KEY_TELEPHONE_NUMBER, details.telephoneNumber)
                .putString(KEY_PREVIOUS_ORDER_BRANCH_ID, details.previousOrderBranchId)
                .putBoolean(
                    KEY_CONTACT_ADDRESS_CONFIRMATION_STATUS,
                    details.hasConfirmedContactAddress
                )
        }
        // Emits the given object directly, without the essential-details check that publishDetails
        // applies.
        customerDetailsState.update {
            details
        }
    }

    fun setValtaViaStatus(status: String) {
        preferences.edit(commit = false) { putString(KEY_DELIVERY_PASS_STATUS, status) }
        valtaViaStatusState.update {
            status
        }
    }

    fun setContactAddressId(contactAddressId: String) {
        // The edit must come before publishDetails because the rebuilt object is read back through
        // the getters; reversed, the flow would carry the old address ID.
        preferences.edit(commit = false) { putString(KEY_CONTACT_ADDRESS_ID, contactAddressId) }
        publishDetails()
    }

    fun setEmail(email: String) {
        preferences.edit(commit = false) { putString(KEY_EMAIL, email) }
        publishDetails()
    }

    fun setPreviousOrderBranchId(branchId: String) {
        preferences.edit(commit = false) {
            putString(KEY_PREVIOUS_ORDER_BRANCH_ID, branchId)
        }
        publishDetails()
    }

    fun confirmContactAddress() {
        preferences.edit(commit = false) {
            putBoolean(KEY_CONTACT_ADDRESS_CONFIRMATION_STATUS, true)
        }
        publishDetails()
    }

    fun clearPreviousOrderBranchId() {
        preferences.edit(commit = false) { remove(KEY_PREVIOUS_ORDER_BRANCH_ID) }
        publishDetails()
    }

    fun clear() {
        preferences.edit(commit = false) {
            remove(KEY_EMAIL)
                .remove(KEY_CUSTOMER_ID)
                .remove(KEY_TITLE)
                .remove(KEY_FIRST_NAME)
                .remove(KEY_LAST_NAME)
                .remove(KEY_CONTACT_ADDRESS_ID)
                .remove(KEY_TELEPHONE_NUMBER)
                .remove(KEY_CONTACT_ADDRESS_CONFIRMATION_STATUS)
                .remove(KEY_DELIVERY_PASS_STATUS)
                .remove(KEY_PREVIOUS_ORDER_BRANCH_ID)
        }
        // Both flows are set explicitly because publishDetails emits nothing once the ID and email
        // are gone.
        customerDetailsState.update { null }
        valtaViaStatusState.update { null }
    }

    /**
     * isNotBlank treats whitespace-only values as missing; for example ID "42" with email " "
     * gives false, so no details are emitted.
     */
    private fun hasEssentialDetails(): Boolean =
        getCustomerId().isNotBlank() && getEmail().isNotBlank()

    private fun publishDetails() {
        if (hasEssentialDetails()) {
            customerDetailsState.value =
                CachedCustomerDetails(
                    id = getCustomerId(),
                    email = getEmail(),
                    title = getTitle(),
                    firstName = getFirstName(),
                    lastName = getLastName(),
                    telephoneNumber = getTelephoneNumber(),
                    contactAddressId = getContactAddressId(),
                    previousOrderBranchId = getPreviousOrderBranchId(),
                    hasConfirmedContactAddress = isContactAddressConfirmed()
                )
        }
    }

    private fun createPreferences(context: Context): SharedPreferences {
        // The master key lives in the Android Keystore under the default alias and uses the
        // AES-256 GCM scheme to protect the preference file.
        val key = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
            .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
            .build()

        // Preference names are encrypted with deterministic AES-256 SIV, so the same name always
        // maps to the same stored entry and lookups work; values use AES-256 GCM.
        return EncryptedSharedPreferences.create(
            context,
            PREFERENCES_NAME,
            key,
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    companion object {
        private const val PREFERENCES_NAME = "encrypted_customer_details_preferences"

        private const val EMPTY = ""

        private const val KEY_TITLE = "title_key"

        private const val KEY_EMAIL = "email_key"

        private const val KEY_FIRST_NAME = "first_name_key"

        private const val KEY_LAST_NAME = "last_name_key"

        private const val KEY_CONTACT_ADDRESS_CONFIRMATION_STATUS = "contact_address_confirmation_status_key"

        private const val KEY_CUSTOMER_ID = "customer_id_key"

        private const val KEY_CONTACT_ADDRESS_ID = "contact_address_id_key"

        private const val KEY_TELEPHONE_NUMBER = "telephone_number_key"

        private const val KEY_PREVIOUS_ORDER_BRANCH_ID = "previous_order_branch_id"

        private const val KEY_DELIVERY_PASS_STATUS = "delivery_pass_status_key"
    }
}
