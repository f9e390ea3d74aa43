package cache

import android.content.Context
import androidx.core.content.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

/**
 * The membership as it is kept on the device.
 */
typealias Membership = membership2.MembershipInformation

/**
 * Keeps the customer's membership (type and number) and whether a partner membership is linked,
 * in preferences, and mirrors both into flows. Every write goes to preferences first, then to
 * the flows.
 */
class MembershipCache(context: Context) {

    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val membershipState = MutableStateFlow(readMembership())

    private val hasLinkedMembershipState = MutableStateFlow(hasLinkedMembership())

    /**
     * Null when no membership is stored.
     */
    val membership: Membership?
        get() = membershipState.value

    fun hasLinkedMembership(): Boolean = preferences.getBoolean(KEY_HAS_LINKED_MEMBERSHIP, false)

    /**
     * The stored type name, or null when no membership is stored.
     */
    fun observeMembershipType(): Flow<String?> = membershipState.map { it?.type }

    fun observeHasLinkedMembership(): Flow<Boolean> = hasLinkedMembershipState

    fun setMembership(membership: Membership) {
        preferences.edit {
            putString(KEY_TYPE, membership.type)
            putString(KEY_NUMBER, membership.number)
        }
        membershipState.value = membership
    }

    fun setHasLinkedMembership(hasLinkedMembership: Boolean) {
        preferences.edit { putBoolean(KEY_HAS_LINKED_MEMBERSHIP, hasLinkedMembership) }
        hasLinkedMembershipState.value = hasLinkedMembership
    }

    fun clearData() {
        preferences.edit {
            remove(KEY_TYPE)
            remove(KEY_NUMBER)
            remove(KEY_HAS_LINKED_MEMBERSHIP)
        }
        membershipState.value = null
        hasLinkedMembershipState.value = false
    }

    private fun readMembership(): Membership? =
        Membership.create(preferences.getString(KEY_TYPE, null), preferences.getString(KEY_NUMBER, null))

    companion object {
        private const val PREFERENCES_NAME = "membership_preferences"
        private const val KEY_TYPE = "membership_type_key"
        private const val KEY_NUMBER = "membership_number_key"
        private const val KEY_HAS_LINKED_MEMBERSHIP = "has_linked_membership_key"
    }
}
