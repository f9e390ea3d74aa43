package fennelix.ui

import app.resources9.StringIds
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Singleton composable lambdas used by the recipe hub screen.
 */
internal object FenneLixSingletons {

    /**
     * Header item showing the featured recipes title.
     */
    val FeaturedTitleLambda: @Composable LazyItemScope.() -> Unit = {
        HeaderTitle(title = StringIds.recipe_hub_featured_title)
    }
}
