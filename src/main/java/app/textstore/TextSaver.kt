package app.textstore

import app.result.Box
import app.shoppinglist.ShoppingListRepository

// Save text in the shopping list repository
// Truncating it if longer than maxCharSize
class TextSaver(private val repository: ShoppingListRepository, private val maxCharSize: Int) {
    suspend fun saveTruncatedItems(items: List<String>): Box<Unit> {
        return try {
            // take keeps at most maxCharSize characters; a negative maxCharSize throws, which is
            // returned as Box.Empty.
            val truncatedItems = items.map { it.take(maxCharSize) }
            repository.addItems(truncatedItems)
            Box.Full(Unit)
        } catch (e: Throwable) {
            Box.Empty(e)
        }
    }
}
