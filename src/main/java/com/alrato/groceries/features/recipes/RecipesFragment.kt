/*
 * Hosts the recipes Compose navigation host inside a fragment and turns its callbacks into app
 * navigation. setupLayout builds the Compose content with a start route read from the fragment
 * arguments and passes the private methods below in as callbacks. Product and shopping-list
 * callbacks branch on the bottom-navigation toggle: when it is on they navigate within the nav
 * graph with the recipes tab selected, otherwise they launch separate navigators. The ingredients
 * callback stores content in the nav-graph-scoped view model before navigating.
 */
package com.alrato.groceries.features.recipes

import android.os.Build
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.recipes.HiltRecipesFragment
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.recipes.presentation.navigation.FenneLixNavHost
import com.alrato.recipes.presentation.navigation.RecipeRoute
import app.snackbar.helpers.setDisposeOnLifecycleDestroyed
import app.databinding.common.ComposeFragmentBinding
import app.featuretoggle.FeatureToggleHelper
import app.ingredients.IngredientsContent
import app.extensions2.navigateWithSelectedTab
import app.navigation3.CartNavigator
import app.navigation3.LoginNavigator
import app.navigation3.ProductNavigator
import app.navigation3.ShareTextAction
import app.navigation3.ShoppingListNavigator
import app.android.disableLightStatusBarsFromFragment
import app.typography.AlratoTheme
import app.ingredients.navigation.IngredientsViewModel
import javax.inject.Inject

class RecipesFragment : HiltRecipesFragment<ComposeFragmentBinding>() {
    @Inject
    lateinit var featureToggleHelper: FeatureToggleHelper

    // Scoped to the recipes navigation graph so it is shared with the ingredients screen
    private val viewModel by navGraphViewModels<IngredientsViewModel>(R.id.recipes_nav_graph) {
        // The application and the parent fragment act as application and saved-state owner, so the
        // view model can receive a SavedStateHandle.
        SavedStateViewModelFactory(
            requireActivity().application,
            requireParentFragment(),
        )
    }

    override val logTag: String
        get() = "RecipesFragment"

    override fun setupBinding(): ComposeFragmentBinding = ComposeFragmentBinding.inflate(layoutInflater)

    override fun setupLayout(savedInstanceState: Bundle?) {
        super.setupLayout(savedInstanceState)
        disableLightStatusBarsFromFragment()

        binding.composeView.apply {
            setDisposeOnLifecycleDestroyed()

            setContent {
                AlratoTheme {
                    // Each navigation lambda is a method reference back into this fragment; the
                    // start route may be null when the arguments hold neither route form.
                    FenneLixNavHost(
                        startRoute = getRecipeRoute(),
                        isAuthenticated = featureToggleHelper.isBottomNavigationEnabled,
                        navigateToIngredients = ::openAddIngredients,
                        onShareClick = ::onShareClick,
                        navigateToProduct = ::openProduct,
                        navigateToTrolley = ::onTrolleyClick,
                        navigateToShoppingList = ::openShoppingList,
                        navigateToLogin = ::openLoginScreen,
                        trackPageHit = { screen -> trackPageHit(screen) },
                        closeScreen = ::onBackPressed,
                    )
                }
            }
        }
    }

    private fun getRecipeRoute(): String? {
        return getRouteFromArguments()
    }

    private fun getRouteFromArguments(): String? {
        // From Android 13 (TIRAMISU) the class-typed getParcelable is used; older versions fall
        // back to the deprecated untyped call with the same key.
        val nav = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getParcelable("nav_host_route", RecipeRoute::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments?.getParcelable<RecipeRoute>("nav_host_route")
        }
        // The parcelable route's path takes priority; for example, arguments holding only
        // recipeRoute return that string, and arguments with neither key, or no arguments at all,
        // return null.
        return nav?.path ?: arguments?.getString("recipeRoute")
    }

    companion object

    private fun openLegacyLogin() {
        ShoppingListNavigator(requireContext()).start()
    }

    private fun navigateToShoppingList() {
        findNavController().navigateWithSelectedTab(
            R.id.recipes_screen,
            R.id.navigate_to_shopping_list_screen,
        )
    }

    private fun onBackPressed() {
        // Back handling goes through the activity dispatcher, so any callbacks registered there
        // run.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    private fun onShareClick(url: String) {
        ShareTextAction(requireActivity(), url).share()
    }

    private fun onTrolleyClick() {
        CartNavigator(requireContext()).open()
    }

    private fun openAddIngredients(content: IngredientsContent?, sourcePage: String?) {
        // Without content there is nothing for the ingredients screen to show.
        if (content == null) return
        // The content is stored first so the destination screen already finds it in the shared
        // view model when it opens.
        viewModel.setContent(content)

        val action = R.id.navigate_from_recipes_to_recipe_ingredients
        // The source page travels as the source_page argument and may be null.
        findNavController().navigateWithSelectedTab(
            R.id.recipes_screen,
            action,
            bundleOf("source_page" to sourcePage),
        )
    }

    private fun openLoginScreen(isOAuthEnabled: Boolean) {
        LoginNavigator(
            requireActivity(),
            isOAuthEnabled = isOAuthEnabled,
        ).navigate()
    }

    private fun openProduct(
        lineNumber: String,
        productId: String?,
        hasPromotion: Boolean,
        promotionDescription: String?,
        position: Int?,
        analyticsScreen: FirebaseScreen,
    ) {
        // Null inputs are normalised here: a missing productId becomes an empty string and a
        // missing position becomes 0, so an item at an unknown position is reported as position 0.
        val productNavigator = ProductNavigator(
            context = requireContext(),
            lineNumber = lineNumber,
            productId = productId.orEmpty(),
            hasPromotion = hasPromotion,
            promotionDescription = promotionDescription,
            position = position ?: 0,
            screenName = analyticsScreen,
        )

        // With bottom navigation off, the navigator opens the product itself; with it on, only the
        // navigator's arguments are reused for an in-graph navigation that keeps the recipes tab
        // selected.
        if (!featureToggleHelper.isBottomNavigationEnabled) {
            productNavigator.openProduct()
        } else {
            findNavController().navigateWithSelectedTab(
                R.id.recipes_screen,
                R.id.navigate_to_product_screen,
                productNavigator.arguments,
            )
        }
    }

    private fun openShoppingList() {
        // Same toggle as openProduct: on means the in-graph shopping-list destination, off means
        // openLegacyLogin, which starts ShoppingListNavigator.
        if (featureToggleHelper.isBottomNavigationEnabled) {
            navigateToShoppingList()
        } else {
            openLegacyLogin()
        }
    }
}
