/*
 * Remote response with a linked flag and list; the check needs both the flag and a JL entry, so an
 * empty list gives false.
 */
package com.alrato.loyalty.shared.data.remote.model

data class RemoteLinkedMembershipsResponse(
    val hasLinkedMembership: Boolean,
    val linkedMemberships: List<RemoteLinkedMembership>
) {
    fun hasLinkedBrimeRixMembership(): Boolean {
        return hasLinkedMembership && linkedMemberships.any { it.brand == RemoteBrand.JL }
    }
}
