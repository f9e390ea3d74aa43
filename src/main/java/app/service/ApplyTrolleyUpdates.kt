/*
 * Walks the input's item updates in order and hands each to the repository, along with its cached
 * item and its matching previous item.
 */
package app.service

import com.alrato.sdk.services.trolley.repo.models.TrolleyUpdateInput

suspend fun applyTrolleyUpdates(repo: TrolleyRepository2, input: TrolleyUpdateInput) {
    val list = input.previousItemsList
    val itemUpdates = input.itemUpdatesList
    for (update in itemUpdates) {
        val item = repo.getRoomCache().getItemById(update.internalId)
        // Match the previous item by internal id first, then by line number
        val previous = list.firstOrNull { it.internalId == update.internalId }
            ?: list.firstOrNull { it.lineNumber == update.lineNumber }
        // An update that has no cached item, or no previous item matched by id or line number, is
        // skipped without any error.
        if (previous != null && item != null) {
            repo.applyItemUpdate(
                item,
                update.canSubstitute,
                update.quantity,
                update.noteToShopper,
                update.token,
                previous,
            )
        }
    }
}
