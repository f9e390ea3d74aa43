/*
 * Builds the Compose navigation graph for the recipe flow: a hub, a category list, sub-category
 * lists, a single category, search and recipe details. FenneLixNavHost makes the navigate lambdas
 * and passes them to private NavGraphBuilder extensions. Each extension registers one route and
 * wires its screen to those lambdas. Category tags move between screens through savedStateHandle:
 * the sender stores them on the current entry before navigating, and the receiving screen reads
 * them from its previous entry. Every back press goes through navigateBackOr, which pops or opens
 * a fallback route, and buildRouteGraph supplies the transitions for listed route pairs.
 */
package com.alrato.recipes.presentation.navigation

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument

import app.categories.ui2.RecipeCategoriesScreen
import app.categories.ui2.recipeSubCategoriesScreen
import recipes.category.ui.CategoryScreen
import app.recipes2.RecipeId2 as CategoryId
import recipes.category2.CategoryViewModel
import hub.showFenneLix
import app.ingredients.IngredientsContent
import recipe.RecipeDetailsScreen
import routing.navigateToRoute
import app.search.ui2.SearchScreen
import app.search.toSearchSourceKey
import search4.SearchViewModel
import app.navigation9.NavigationTransitions

import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.recipes.domain.model.categories.CategoryTags
import com.alrato.recipes.domain.model.recipe.RecipeId

/**
 * Hosts the graph and passes the outer callbacks (trolley, ingredients, product, shopping list,
 * login, share, close, page tracking) unchanged to the screens that use them. Only moves inside
 * this graph go through navController.
 */
@Composable
internal fun FenneLixNavHost(
    startRoute: String?,
    isAuthenticated: Boolean,
    navigateToIngredients: (IngredientsContent?, String?) -> Unit,
    navigateToTrolley: () -> Unit,
    onShareClick: (String) -> Unit,
    navigateToProduct: (String, String?, Boolean, String?, Int?, FirebaseScreen) -> Unit,
    navigateToShoppingList: () -> Unit,
    navigateToLogin: (Boolean) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
    closeScreen: () -> Unit,
    navController: NavHostController = rememberNavController(),
    transitions: NavigationTransitions = buildRouteGraph(),
) {
    // This one lambda is shared by the hub and the category list, so both open the sub-category
    // list with the same route and arguments. Only the id's string value is passed on.
    val navigateToSubCategory: (CategoryId, String) -> Unit = { id, name ->
        navigateToSubCategoryList(
            navController = navController,
            id = id.value,
            name = name,
        )
    }

    // When startRoute is null the graph starts at RecipeRoute.Hub.path. The four transition chains
    // apply to every destination below, and "navHost" is the route of the graph itself.
    NavHost(
        navController = navController,
        startDestination = startRoute ?: RecipeRoute.Hub.path,
        route = "navHost",
        enterTransition = transitions.enterTransitionChain,
        exitTransition = transitions.exitTransitionChain,
        popEnterTransition = transitions.popEnterTransitionChain,
        popExitTransition = transitions.popExitTransitionChain,
    ) {
        // From the hub, recipe and search are opened with sourcePage "recipe_hub". The category
        // list is opened by the literal "recipeCategories", which must stay equal to the route
        // registered in categoriesScreen.
        fenneLixScreen(
            isAuthenticated = isAuthenticated,
            navigateToRecipeCategories = {
                navController.navigate("recipeCategories")
            },
            navigateToSubCategory = navigateToSubCategory,
            navigateToRecipe = { id ->
                navigateToRecipe(
                    navController = navController,
                    recipeId = id.value,
                    sourcePage = "recipe_hub",
                )
            },
            navigateToSearch = { searchTerm ->
                navigateToSearch(
                    navController = navController,
                    searchTerm = searchTerm,
                    sourcePage = "recipe_hub",
                )
            },
            navigateToTrolley = navigateToTrolley,
            closeScreen = closeScreen,
            trackPageHit = trackPageHit,
        )

        // Gets navController only for its back handling; forward moves go through
        // navigateToSubCategory.
        categoriesScreen(
            isAuthenticated = isAuthenticated,
            navController = navController,
            navigateToSubCategory = navigateToSubCategory,
            navigateToTrolley = navigateToTrolley,
            trackPageHit = trackPageHit,
        )

        // navigateToCategoryWithTags turns the id into its string value before building the
        // category route. The tags themselves travel separately through savedStateHandle.
        subCategoriesScreen(
            isAuthenticated = isAuthenticated,
            navController = navController,
            navigateToCategoryWithTags = { id, name, fromSubCategories ->
                navigateToCategory(
                    navController = navController,
                    id = id.value,
                    name = name,
                    fromSubCategories = fromSubCategories,
                )
            },
            navigateToTrolley = navigateToTrolley,
            trackPageHit = trackPageHit,
        )

        // Recipes and searches started from a single category are tagged with sourcePage
        // "category".
        categoryScreen(
            isAuthenticated = isAuthenticated,
            navController = navController,
            navigateToRecipe = { id ->
                navigateToRecipe(
                    navController = navController,
                    recipeId = id.value,
                    sourcePage = "category",
                )
            },
            navigateToSearch = { searchTerm ->
                navigateToSearch(
                    navController = navController,
                    searchTerm = searchTerm,
                    sourcePage = "category",
                )
            },
            navigateToTrolley = navigateToTrolley,
            trackPageHit = trackPageHit,
        )

        // Gets only outer callbacks and navController; nothing inside the graph is opened forward
        // from the recipe screen.
        recipeScreen(
            navController = navController,
            isAuthenticated = isAuthenticated,
            navigateToTrolley = navigateToTrolley,
            navigateToIngredients = navigateToIngredients,
            onShareClick = onShareClick,
            navigateToProduct = navigateToProduct,
            navigateToShoppingList = navigateToShoppingList,
            navigateToLogin = navigateToLogin,
            trackPageHit = trackPageHit,
        )
        // The search screen reports its own source, and toSearchSourceKey turns it into the
        // sourcePage string for the recipe route.
        searchScreen(
            isAuthenticated = isAuthenticated,
            navController = navController,
            navigateToTrolley = navigateToTrolley,
            navigateToRecipe = { id, searchSourcePage ->
                navigateToRecipe(
                    navController = navController,
                    recipeId = id.value,
                    sourcePage = toSearchSourceKey(searchSourcePage),
                )
            },
            trackPageHit = trackPageHit,
        )
    }
}

/**
 * Registers the category list at "recipeCategories".
 */
private fun NavGraphBuilder.categoriesScreen(
    isAuthenticated: Boolean,
    navController: NavHostController,
    navigateToSubCategory: (CategoryId, String) -> Unit,
    navigateToTrolley: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("recipeCategories") {
        // The system back press and the screen's own back action share this lambda. If there is
        // nothing to pop, "fenneLix" is opened instead.
        val navigateToFenneLixWithNavController = {
            navigateBackOr(
                navController = navController,
                backupRoute = "fenneLix",
            )
        }

        BackHandler(
            onBack = navigateToFenneLixWithNavController,
        )

        RecipeCategoriesScreen(
            applyTopInset = isAuthenticated,
            navigateToCategory = navigateToSubCategory,
            navigateToTrolley = navigateToTrolley,
            navigateBack = navigateToFenneLixWithNavController,
            trackPageHit = trackPageHit,
        )
    }
}

/**
 * Registers the sub-category list for one parent category.
 */
private fun NavGraphBuilder.subCategoriesScreen(
    isAuthenticated: Boolean,
    navController: NavHostController,
    navigateToCategoryWithTags: (CategoryId, String, Boolean) -> Unit,
    navigateToTrolley: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // categoryId is a required path segment; categoryName is an optional query argument that
    // defaults to null. A missing categoryId throws IllegalArgumentException when the entry is
    // composed.
    composable(
        route = "recipeSubCategories/{categoryId}?categoryName={categoryName}",
        arguments =
            listOf(
                navArgument("categoryId") { type = NavType.StringType },
                navArgument("categoryName") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
            ),
    ) { backStackEntry ->
        val categoryId =
            CategoryId.fromPath(
                backStackEntry.arguments?.getString("categoryId")
                    ?: throw IllegalArgumentException("Required value was null."),
            )

        // If there is nothing to pop, back falls to the category list rather than the hub.
        val navigateToFenneLixAndCategories = {
            navigateBackOr(
                navController = navController,
                backupRoute = "recipeCategories",
            )
        }

        BackHandler(
            onBack = navigateToFenneLixAndCategories,
        )

        // isTrolleyLoaded is fed from isAuthenticated. The tags must be set before navigating:
        // after navigate the current entry is the category itself, and the category screen looks
        // for them on its previous entry.
        recipeSubCategoriesScreen(
            categoryId = categoryId.value,
            isTrolleyLoaded = isAuthenticated,
            navigateToTrolley = navigateToTrolley,
            navigateToCategory = { id, name, fromSubCategories, tags ->
                // The category screen reads these tags from its previous back stack entry
                navController.currentBackStackEntry?.savedStateHandle?.set("categoryTags", tags)
                navigateToCategoryWithTags(
                    CategoryId(id.value),
                    name,
                    fromSubCategories,
                )
            },
            navigateBack = navigateToFenneLixAndCategories,
            trackPageHit = trackPageHit,
        )
    }
}

/**
 * Registers the hub at "fenneLix" and hands showFenneLix every callback it was given.
 */
private fun NavGraphBuilder.fenneLixScreen(
    isAuthenticated: Boolean,
    navigateToRecipeCategories: () -> Unit,
    navigateToSubCategory: (CategoryId, String) -> Unit,
    navigateToRecipe: (RecipeId) -> Unit,
    navigateToSearch: (String) -> Unit,
    navigateToTrolley: () -> Unit,
    closeScreen: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    composable("fenneLix") {
        showFenneLix(
            isAuthenticated = isAuthenticated,
            navigateToRecipeCategories = navigateToRecipeCategories,
            navigateToSubCategory = navigateToSubCategory,
            navigateToRecipe = navigateToRecipe,
            navigateToSearch = navigateToSearch,
            navigateToTrolley = navigateToTrolley,
            closeScreen = closeScreen,
            trackPageHit = trackPageHit,
        )
    }
}

/**
 * Registers the single-category screen, whose back behaviour depends on how it was reached.
 */
private fun NavGraphBuilder.categoryScreen(
    isAuthenticated: Boolean,
    navController: NavHostController,
    navigateToRecipe: (RecipeId) -> Unit,
    navigateToSearch: (String) -> Unit,
    navigateToTrolley: () -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // All three values are query arguments, but only categoryId and categoryName are declared.
    // fromSubCategories is read below as a plain string. A missing categoryId throws
    // IllegalArgumentException.
    composable(
        route = "recipeCategory?categoryId={categoryId}&categoryName={categoryName}&fromSubCategories={fromSubCategories}",
        arguments =
            listOf(
                navArgument("categoryId") { type = NavType.StringType },
                navArgument("categoryName") {
                    type = NavType.StringType
                    nullable = true
                    defaultValue = null
                },
            ),
    ) { backStackEntry ->
        val categoryId =
            CategoryId.fromPath(
                backStackEntry.arguments?.getString("categoryId")
                    ?: throw IllegalArgumentException(
                        "Required value was null.",
                    ),
            )
        // firstSegmentId is null for a one-segment id, and then the raw id value is used. This
        // string only rebuilds the sub-category route when back has nothing to pop.
        val categoryPath = categoryId.firstSegmentId()?.value ?: categoryId.value
        // The tags are read from the entry below this one, which stored them before navigating.
        // When that entry holds none this is null, and the view model is given an empty list.
        val categoryTags =
            navController.previousBackStackEntry?.savedStateHandle?.get<CategoryTags>(
                "categoryTags",
            )?.tags

        // String.toBoolean is true only for "true" in any case, so "false" or "yes" give false. An
        // absent value gives true, so back then goes to a sub-category list.
        val fromSubCategories =
            backStackEntry.arguments?.getString("fromSubCategories")?.toBoolean()
                ?: true

        // The factory lambda runs only when the view model is first created for this back stack
        // entry. Later recompositions reuse that instance with the tags it was created with.
        val viewModel =
            hiltViewModel<CategoryViewModel, CategoryViewModel.Factory> { factory ->
                factory.create(categoryTags ?: emptyList())
            }

        // The two branches pick a different screen to return to; the same lambda serves the system
        // back press and the screen's back action.
        val navigateBackWithNavController =
            {
                if (!fromSubCategories) {
                    // The first pop removes this entry. navigateBackOr then pops again, or opens
                    // "recipeCategories" when the second pop finds nothing.
                    navController.popBackStack()
                    navigateBackOr(navController, "recipeCategories")
                } else {
                    // Only {categoryId} is replaced, so {categoryName} stays as written. If
                    // categoryPath is "x", the fallback is
                    // "recipeSubCategories/x?categoryName={categoryName}". That route is used only
                    // when the pop fails.
                    navigateBackOr(navController, "recipeSubCategories/{categoryId}?categoryName={categoryName}".replace("{categoryId}", categoryPath))
                }
            }

        BackHandler(
            onBack =
                navigateBackWithNavController,
        )

        // showSearch follows isAuthenticated. In navigateToSearch the tags are stored on this
        // entry before navigating, for the same reason as in the sub-category screen.
        CategoryScreen(
            categoryId = categoryId.value,
            showSearch = isAuthenticated,
            navigateToRecipe = navigateToRecipe,
            navigateToSearch = {
                searchTerm: String,
                categoryTags: CategoryTags,
                ->
                // The search screen reads these tags from its previous back stack entry
                navController.currentBackStackEntry?.savedStateHandle?.set(
                    key = "categoryTags",
                    value = categoryTags,
                )
                navigateToSearch(searchTerm)
            },
            navigateToTrolley = navigateToTrolley,
            navigateBack = navigateBackWithNavController,
            trackPageHit = trackPageHit,
            viewModel = viewModel,
        )
    }
}

/**
 * Registers the search results screen.
 */
private fun NavGraphBuilder.searchScreen(
    isAuthenticated: Boolean,
    navController: NavHostController,
    navigateToTrolley: () -> Unit,
    navigateToRecipe: (RecipeId, String) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // searchTerm is a required path argument. searchSourcePage sits in the route pattern but is
    // not declared in arguments.
    composable(
        route = "search/{searchTerm}?searchSourcePage={searchSourcePage}",
        arguments =
            listOf(
                navArgument("searchTerm") { type = NavType.StringType },
            ),
    ) {
        // These are the tags the category screen stored before opening search. When the previous
        // entry has none, the view model gets an empty list.
        val categoryTags =
            navController.previousBackStackEntry?.savedStateHandle?.get<CategoryTags>(
                "categoryTags",
            )?.tags

        val viewModel =
            hiltViewModel<SearchViewModel, SearchViewModel.Factory> { factory ->
                factory.create(categoryTags ?: emptyList())
            }

        // If there is nothing to pop, back falls to the hub.
        val navigateBackWithNavController = { navigateBackOr(navController, "fenneLix") }

        BackHandler(
            onBack = navigateBackWithNavController,
        )

        SearchScreen(
            applyBottomPadding = isAuthenticated,
            navigateToRecipe = navigateToRecipe,
            navigateToTrolley = navigateToTrolley,
            navigateBack = navigateBackWithNavController,
            trackPageHit = trackPageHit,
            viewModel = viewModel,
        )
    }
}

/**
 * Registers recipe details; the screen gets no recipe id directly from this function.
 */
private fun NavGraphBuilder.recipeScreen(
    navController: NavHostController,
    isAuthenticated: Boolean,
    navigateToTrolley: () -> Unit,
    navigateToIngredients: (IngredientsContent?, String?) -> Unit,
    onShareClick: (String) -> Unit,
    navigateToProduct: (String, String?, Boolean, String?, Int?, FirebaseScreen) -> Unit,
    navigateToShoppingList: () -> Unit,
    navigateToLogin: (Boolean) -> Unit,
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    // Only recipeId is declared; sourcePage appears in the pattern but is not read here.
    composable(
        route = "recipe/{recipeId}?sourcePage={sourcePage}",
        arguments =
            listOf(
                navArgument("recipeId") { type = NavType.StringType },
            ),
    ) {
        // If there is nothing to pop, back from a recipe falls to the hub, whichever screen opened
        // it.
        val navigateBackWithNavController = { navigateBackOr(navController, "fenneLix") }
        BackHandler(
            onBack = navigateBackWithNavController,
        )

        RecipeDetailsScreen(
            isAuthenticated = isAuthenticated,
            navigateToIngredients = navigateToIngredients,
            navigateToProduct = navigateToProduct,
            navigateToTrolley = navigateToTrolley,
            navigateToShoppingList = navigateToShoppingList,
            navigateToLogin = navigateToLogin,
            navigateBack = navigateBackWithNavController,
            onShareClick = onShareClick,
            trackPageHit = trackPageHit,
        )
    }
}

/**
 * The route strings here repeat the literals registered above. A route renamed in one place but
 * not the other loses its transition pairing.
 */
private fun buildRouteGraph(): NavigationTransitions {
    val fenneLixRoute = "fenneLix"
    val recipeCategoriesRoute = "recipeCategories"
    val subCategoriesRoute = "recipeSubCategories/{categoryId}?categoryName={categoryName}"
    val categoryRoute =
        "recipeCategory?categoryId={categoryId}&categoryName={categoryName}" +
            "&fromSubCategories={fromSubCategories}"
    val recipeRoute = "recipe/{recipeId}?sourcePage={sourcePage}"
    val searchRoute = "search/{searchTerm}?searchSourcePage={searchSourcePage}"

    // Adds nine route pairs on top of NavigationTransitions.default. A pair not listed here, such
    // as sub-categories to search, is not passed to withRouteTransitions.
    return NavigationTransitions.default
        .withRouteTransitions(fenneLixRoute, recipeCategoriesRoute)
        .withRouteTransitions(fenneLixRoute, subCategoriesRoute)
        .withRouteTransitions(fenneLixRoute, recipeRoute)
        .withRouteTransitions(recipeCategoriesRoute, subCategoriesRoute)
        .withRouteTransitions(recipeCategoriesRoute, categoryRoute)
        .withRouteTransitions(subCategoriesRoute, categoryRoute)
        .withRouteTransitions(categoryRoute, recipeRoute)
        .withRouteTransitions(fenneLixRoute, searchRoute)
        .withRouteTransitions(categoryRoute, searchRoute)
}

// Pops the back stack, or navigates to backupRoute when there was nothing to pop
private fun navigateBackOr(
    navController: NavHostController,
    backupRoute: String,
) {
    // If the pop succeeds, backupRoute is ignored. If it fails, backupRoute is pushed as a new
    // entry, which does not restore any earlier state of that screen.
    if (!navController.popBackStack()) {
        navController.navigate(backupRoute)
    }
}

/**
 * A null name is sent as an empty string. The route object is built here, and navigateToRoute
 * performs the move.
 */
private fun navigateToCategory(
    navController: NavHostController,
    id: String,
    name: String?,
    fromSubCategories: Boolean,
) {
    navigateToRoute(navController, RecipeRoute.Category(id, name.orEmpty(), fromSubCategories))
}

/**
 * The recipe id and source page go into RecipeRoute.Recipe as given, with no null or empty check.
 */
private fun navigateToRecipe(
    navController: NavHostController,
    recipeId: String,
    sourcePage: String,
) {
    navigateToRoute(navController, RecipeRoute.Recipe(recipeId, sourcePage))
}

/**
 * sourcePage is one of the fixed keys, "recipe_hub" or "category", passed in by FenneLixNavHost.
 */
private fun navigateToSearch(
    navController: NavHostController,
    searchTerm: String,
    sourcePage: String,
) {
    navigateToRoute(navController, RecipeRoute.Search(searchTerm, sourcePage))
}

/**
 * Like navigateToCategory, a null name becomes an empty string before RecipeRoute.SubCategoryList
 * is built.
 */
private fun navigateToSubCategoryList(
    navController: NavHostController,
    id: String,
    name: String?,
) {
    navigateToRoute(navController, RecipeRoute.SubCategoryList(id, name.orEmpty()))
}
