/*
 * Contract for saving and restoring each screen's carousel step and state.
 */
package tooltip.onboarding

import cache.CarouselType

interface OnboardingCache {
  suspend fun saveState(screenName: String, state: CarouselType)
  suspend fun loadState(screenName: String): CarouselType
}
