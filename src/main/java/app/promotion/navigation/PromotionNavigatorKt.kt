/*
 * Builds a Lazy that creates a PromotionNavigator on the first read of value and returns the
 * cached one after that. The flags come from the fragment arguments and are false when there are
 * no arguments.
 */
package app.promotion.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import navigation.NavigationDestination

fun Fragment.promotionNavigatorLazy(
    getNavActions: () -> Map<Int, NavigationDestination> = { emptyMap() }
): Lazy<PromotionNavigator> = object : Lazy<PromotionNavigator> {
    private var cached: PromotionNavigator? = null

    override val value: PromotionNavigator
        get() {
            if (cached != null) return cached!!

            val isForgottenFavouritesFlow =
                arguments?.getBoolean("is_forgotten_favourites_flow") ?: false

            val isSimplifiedFlow =
                arguments?.getBoolean("is_simplified_version") ?: false

            // requireContext throws if the fragment is detached on the first read. getNavActions
            // runs once here, while the NavController is looked up on each navigation.
            return PromotionNavigator(
                requireContext(),
                isForgottenFavouritesFlow,
                isSimplifiedFlow,
                getNavActions()
            ) { findNavController() }.also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
