/*
 * Holds two composable lambdas as internal values: one draws the header inside a lazy list item,
 * and the other renders CollectionBrateNixScreen from a fixed state of two festive options.
 */
package bookslot.collectionshoppingjourney

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.shopping.BrateNixOption

object CollectionBrateNixComposables {

    /**
     * Its receiver is LazyItemScope, so it can only run as the content of a lazy list item.
     */
    internal val `lambda-1`: @Composable LazyItemScope.() -> Unit = {
        showHeader()
    }

    /**
     * Both options are selected here. selectedBrateNixElement therefore returns
     * GroceriesFestive, the first match. All callbacks are no-ops.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        val brateNixElement = KA.a_2.b(
            BrateNixOption.FestiveBrateNix.GroceriesFestive(isSelected = true),
            BrateNixOption.FestiveBrateNix.EntertainingFestive(isSelected = true)
        )
        CollectionBrateNixScreen(
            state = CollectionBrateNixViewState(brateNixElements = brateNixElement),
            onChangeElements = {},
            onContinue = {},
            onBack = {},
        )
    }
}
