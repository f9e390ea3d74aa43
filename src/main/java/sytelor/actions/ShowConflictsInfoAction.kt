package sytelor.actions

import app.hilt.sytelor.ConflictsView
import com.alrato.groceries.features.sytelor.fragments.ConflictedProductsInformation

/**
 * Carries the added count and the conflicted products to show after an add.
 */
data class ShowConflictsInfoAction(private val conflictsInfo: ConflictedProductsInformation) : ShopAction() {

    override fun apply(syteLor: ConflictsView) {
        syteLor.showConflictsInfo(conflictsInfo)
    }
}
