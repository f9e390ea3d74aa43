/*
 * Hosts a two-screen filter and sort flow with Compose Navigation. The filter screen is the start
 * destination, and its sort entry pushes the sort screen onto the back stack; back navigation on
 * the sort screen pops it. Both screens read from one shared view state and share the
 * apply-enabled flag, the apply callback and the page hit tracker, so filters can be applied from
 * either screen.
 */
package filtersort2

import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.sdk.services.search.client.model.response.SortBy
import app.search.filter.FilterSortViewState

@Composable
fun FilterSortNavHost(
    viewState: FilterSortViewState,
    onToolbarNavigationClicked: () -> Unit,
    onApplyButtonClicked: () -> Unit,
    onFilterClicked: (String, String, Boolean, Boolean) -> Unit,
    onSortItemClicked: (SortBy) -> Unit,
    navController: NavHostController = rememberNavController(),
    trackPageHit: (FirebaseScreen) -> Unit,
) {
    NavHost(
        navController = navController,
        startDestination = "FilterSort",
        modifier = Modifier,
    ) {
        composable(
            "FilterSort",
            enterTransition = { slideIntoContainer(SlideDirection.Left) },
            exitTransition = { slideOutOfContainer(SlideDirection.Right) },
        ) {
            FilterSortScreen(
                viewState.filterViewState,
                viewState.isApplyFiltersButtonEnabled,
                onToolbarNavigationClicked,
                onApplyButtonClicked,
                onFilterClicked,
                { navController.navigate("SortBy") },
                trackPageHit,
            )
        }
        composable(
            "SortBy",
            enterTransition = { slideIntoContainer(SlideDirection.Right) },
            exitTransition = { slideOutOfContainer(SlideDirection.Left) },
        ) {
            SortByScreen(
                viewState.sortByViewState,
                viewState.isApplyFiltersButtonEnabled,
                onNavigationClick = { navController.popBackStack() },
                onApplyClick = onApplyButtonClicked,
                onItemClick = onSortItemClicked,
                trackPageHit,
            )
        }
    }
}
