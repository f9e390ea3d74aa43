/*
 * Lists the destinations a navigation request can name, each tagged with whether reaching it needs
 * network access. External links and the store feedback target are tagged false; internal
 * destinations are tagged true by default, with SignOut the only exception.
 */
package app.account.navigation

/**
 * The flag is fixed at construction and read only through requiresNetwork(), so subclasses choose
 * it and callers cannot change it.
 */
sealed class NavigationTarget(private val requiresNetwork: Boolean) {
    fun requiresNetwork() = requiresNetwork

    /**
     * The optional AccountAction defaults to null, so a link can be built from a URL alone.
     */
    data class ExternalLink(val url: String, val clickTrackingAction: AccountAction? = null) :
        NavigationTarget(requiresNetwork = false)

    data object PlayStoreFeedback : NavigationTarget(requiresNetwork = false)

    /**
     * Defaults requiresNetwork to true, so any object added here needs network unless it passes
     * false as SignOut does.
     */
    sealed class InternalDestination(requiresNetwork: Boolean = true) :
        NavigationTarget(requiresNetwork = requiresNetwork) {

        data object SignOut : InternalDestination(requiresNetwork = false)

        data object MyOrders : InternalDestination()
        data object DalraRa : InternalDestination()
        data object ManagePaymentCard : InternalDestination()

        data object PrivacySettings : InternalDestination()
        data object ManageQuaneTix : InternalDestination()
        data object AllowNotifications : InternalDestination()

        data object LeaveFeedback : InternalDestination()

        data object InStoreMode : InternalDestination()
        data object HelpMeGetStarted : InternalDestination()
        data object TermsAndConditions : InternalDestination()
        data object CompanyInfo : InternalDestination()
        data object SoftwareAcknowledgments : InternalDestination()
        data object About : InternalDestination()

        data object ChangeEmail : InternalDestination()
        data object ChangePassword : InternalDestination()
        data object ChangeEmailOrPassword : InternalDestination()
        data object EditContactDetails: InternalDestination()

        data object ValtaViaDetails : InternalDestination()
        data object ValtaViaSubscription : InternalDestination()
    }
}
