package app.recipes.search

import app.dispatch.DispatcherProvider
import app.result.Box
import app.shoppinglist.ShoppingListRepository
import kotlinx.coroutines.withContext

class ShoppingListItemsUseCase internal constructor(
    private val shoppingListRepository: ShoppingListRepository,
    private val dispatcherProvider: DispatcherProvider,
) {
    /**
     * Returns the texts of the shopping list's items, or an empty list when there is no list or no items.
     */
    suspend fun getShoppingListItemTexts(): Box<List<String>> {
        return try {
            // The repository read runs on the IO dispatcher. A null list or null items both give
            // an empty list, while thrown errors become Box.Empty.
            val shoppingListItems = withContext(dispatcherProvider.io()) {
                shoppingListRepository.getShoppingList()?.run {
                    items?.map {
                        it.text
                    }
                } ?: emptyList()
            }
            Box.Full(shoppingListItems)
        } catch (throwable: Throwable) {
            Box.Empty(throwable)
        }
    }
}
