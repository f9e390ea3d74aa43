package base

/**
 * Contract between LoyaltyHubFragment and the activity that hosts it.
 */
interface LoyaltyHubFragmentContract {

    /**
     * The host activity of the loyalty hub tab. LoyaltyHubFragment checks for it when it is attached.
     */
    interface ActivityView
}
