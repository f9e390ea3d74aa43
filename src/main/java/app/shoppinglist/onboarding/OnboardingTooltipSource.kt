/*
 * Combines the shopping list contract with onboarding action handling and adds a flow of tooltip
 * progress for the screen to observe.
 */
package app.shoppinglist.onboarding

import com.alrato.shoppinglist.ShoppingListViewModel as ShoppingListContract
import kotlinx.coroutines.flow.Flow
import app.onboarding5.OnboardingActionListener
import onboarding.OnboardingProgress

interface OnboardingTooltipSource : ShoppingListContract, OnboardingActionListener {
    val onboardingTooltipState: Flow<OnboardingProgress>
}
