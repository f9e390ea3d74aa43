/*
 * Builds the browse offer category cells from the child categories of the data's root category.
 * Each cell is marked as in offers when its id appears among the offer category items. Each cell
 * also gets its index, the total count and whether it has children.
 */
package solrarex

import app.persistent.PersistentList
import app.persistent.toPersistentList
import app.browse2.BaseBrowseStateMapper
import app.browse3.BrowseCell as BrowseCategory
import app.featuretoggle.FeatureToggleHelper
import app.mapping.toCategoryNode
import app.offers.model.SolraRexData

internal class SolraRexMapper(
    featureToggleHelper: FeatureToggleHelper,
) : BaseBrowseStateMapper(featureToggleHelper) {
    override fun buildOffersCategories(solraRexData: SolraRexData): PersistentList<BrowseCategory> {
        val categoryNodes = solraRexData.category.toCategoryNode().childCategories
        // Null offers give an empty list, so every cell is then marked as not in offers.
        val offerCategories = solraRexData.offers?.getCategoryItems().orEmpty()
        // Passed with every index; for example, three children give indexes 0, 1 and 2, each with
        // a total of 3.
        val totalItems = categoryNodes.size

        return categoryNodes
            .mapIndexed { index, category ->
                val isInOffers = offerCategories.any { it.id == category.id }

                buildCategoryItem(
                    index,
                    totalItems,
                    category,
                    isInOffers,
                    category.hasChildren(),
                )
            }.toPersistentList()
    }
}
