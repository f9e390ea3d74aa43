/*
 * Holds an optional cached address and whether a contact address exists.
 */
package app.loyalty.presentation

import com.alrato.database.feature.customer.model.CachedAddress

data class PreselectedMembershipAddress(val address: CachedAddress?, val hasContactAddress: Boolean)
