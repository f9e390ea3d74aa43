/*
 * Creates a BookSlotNavigator with the bottom-navigation flag read once when the navigator is
 * created.
 */
package app.di2

import app.featuretoggle.FeatureToggleHelper
import com.alrato.groceries.features.bookslot.BookSlotNavigator

class BookSlotModule {

    fun createBookSlot(
        featureToggleHelper: FeatureToggleHelper,
    ): BookSlotNavigator = BookSlotNavigator(
        isBottomNavigationEnabled = featureToggleHelper.isBottomNavigationEnabled,
    )
}
