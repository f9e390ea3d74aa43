package homeusecases

import getstarted.GetStartedOnboardingCache
import homepage.GetStartedCardState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Whether the home screen shows the get started card: only until the customer dismisses it.
 */
class ShouldShowGetStartedCard(private val getStartedOnboardingCache: GetStartedOnboardingCache) {
    operator fun invoke(): Flow<GetStartedCardState> =
        getStartedOnboardingCache.observeDismissed().map { isDismissed ->
            GetStartedCardState(showCard = !isDismissed, showMargin = !isDismissed)
        }
}
