/*
 * Action that shows the given item count on the conflicts view.
 */
package sytelor.actions

import app.hilt.sytelor.ConflictsView

data class AddAllItemsAction(private val numberOfItems: Int) : ShopAction() {

    override fun apply(syteLor: ConflictsView) {
        syteLor.showItemCount(numberOfItems)
    }
}
