/*
 * Builds HubViewState values from raw flags by choosing one of four shapes in a fixed order of
 * priority: unauthenticated, then error, then non-member, then member.
 */
package app.hub

import app.caldetia.errors.CaldeTiaError

class HubViewStateFactory {

    /**
     * Example: isUnauthenticated=false, errorType=null, isMember=true and showPplTabs=true give an
     * authenticated member state with tabs, while the same flags with a non-null errorType give an
     * error state with isMember false.
     */
    fun create(
        isUnauthenticated: Boolean = false,
        isMember: Boolean = false,
        showPplTabs: Boolean = false,
        isBrimeRixTabBadgeVisible: Boolean = false,
        errorType: CaldeTiaError? = null,
        theme: Theme2 = Theme2.LIGHT,
    ): HubViewState =
        when {
            // An unauthenticated state supersedes all other states
            isUnauthenticated -> createUnauthenticatedState(theme)
            // All other states are secondary to the error state
            errorType != null -> createErrorState(errorType, theme)
            // Reached only when the user is authenticated and there is no error; a non-member
            // never gets showPplTabs set, even when true is passed.
            !isMember -> createNonMemberState(isBrimeRixTabBadgeVisible, theme)
            else -> createMemberState(showPplTabs, isBrimeRixTabBadgeVisible, theme)
        }

    fun createDefault() = HubViewState()

    private fun createErrorState(errorType: CaldeTiaError, theme: Theme2): HubViewState =
        HubViewState(
            isAuthenticated = true,
            theme = theme,
            error = errorType,
        )

    private fun createMemberState(
        showPplTabs: Boolean,
        isBrimeRixTabBadgeVisible: Boolean,
        theme: Theme2,
    ): HubViewState =
        HubViewState(
            isAuthenticated = true,
            isMember = true,
            showPplTabs = showPplTabs,
            showLoyaltyBadge = isBrimeRixTabBadgeVisible,
            theme = theme,
        )

    private fun createNonMemberState(isBrimeRixTabBadgeVisible: Boolean, theme: Theme2): HubViewState =
        HubViewState(
            isAuthenticated = true,
            showLoyaltyBadge = isBrimeRixTabBadgeVisible,
            theme = theme,
        )

    /**
     * Leaves isAuthenticated false and drops every other flag, so only the theme is kept.
     */
    private fun createUnauthenticatedState(theme: Theme2): HubViewState =
        HubViewState(
            theme = theme,
        )
}
