package app.shoppinglist.onboarding

import com.alrato.shoppinglist.ShoppingListContract
import kotlinx.coroutines.flow.Flow
import app.onboarding5.OnboardingActionListener
import onboardingprogress.OnboardingProgress

/**
 * Shopping list contract plus onboarding actions, with tooltip progress as a stream.
 */
interface OnboardingTooltipSource : ShoppingListContract, OnboardingActionListener {
    val onboardingTooltipState: Flow<OnboardingProgress>
}
