/*
 * Reports a screen view by name, which RewardsHubPresenter sends as a loyalty card view event.
 */
package app.rewards.hub

interface FirebaseScreenListener {
  fun onScreenViewed(firebaseScreenName: String)
}
