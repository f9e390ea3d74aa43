package com.alrato.groceries.features.sytelor.fragments

/**
 * The screen that shows the products that could not be added as they were ordered.
 */
interface SyteLorConflictsView {
    fun showConflicts(conflictsInfo: ConflictedProductsInformation)
}
