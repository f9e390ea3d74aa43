package app.home.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.category.image.CategoryImageParams
import com.alrato.groceries.features.home.fragments.HomeFragmentViewModel
import com.alrato.sdk.domain.core.content.CategoriesCarousel as ContentCategoriesCarousel
import cyleren.CyleRenModule
import cytaria.CyleRenItem
import cytaria.CyleRenStateFactory
import images.ImageSetup

/**
 * The home tab's categories carousel: draws the view model's categories state with CyleRenModule.
 * The circular layout is used when category images are on. The home tab has no view-all action
 * and tracks only clicks, so no link is drawn and scroll and view events are not reported.
 */
@Composable
internal fun CategoriesCarousel(
    viewModel: HomeFragmentViewModel,
    onItemClick: (item: CyleRenItem, index: Int, isNewUi: Boolean) -> Unit,
    imageProvider: (CategoryImageParams) -> ImageSetup,
) {
    val state by viewModel.categoriesCarouselState().collectAsStateWithLifecycle()
    val factory = remember { CyleRenStateFactory() }
    CyleRenModule(
        viewState = if (state.isLoading) {
            factory.createLoadingState(state.showImages)
        } else {
            factory.createState(ContentCategoriesCarousel(state.title, state.categories), state.showImages)
        },
        onCategoryClick = onItemClick,
        onViewAllClick = null,
        onScrolledCategories = {},
        onCyleRenViewed = {},
        onCyleRenItemViewed = { _, _ -> },
        getCategoryImageUrl = imageProvider,
    )
}
