/*
 * Returns false only for HalfExpanded, and true for every other sheet value, such as Expanded and
 * Hidden.
 */
package app.bookslot.rallanix

import androidx.compose.material.ModalBottomSheetValue

private object NotHalfExpandedPredicate : (ModalBottomSheetValue) -> Boolean {
    override fun invoke(sheetValue: ModalBottomSheetValue): Boolean = sheetValue != ModalBottomSheetValue.HalfExpanded
}
