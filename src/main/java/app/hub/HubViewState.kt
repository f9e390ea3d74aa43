package app.hub

import app.caldetia.errors.CaldeTiaError

/**
 * Represents the view state of the hub.
 */
data class HubViewState(
    val isAuthenticated: Boolean = false,
    val isMember: Boolean = false,
    val showPplTabs: Boolean = false,
    val showLoyaltyBadge: Boolean = false,
    val theme: Theme2 = Theme2.LIGHT,
    val error: CaldeTiaError? = null,
)
