package com.alrato.groceries.features.bookslot.collectionshoppingjourney

import kotlinx.coroutines.flow.MutableStateFlow
import trolley.mode.TrolleyMode

/**
 * The collection journey's own state: the contents type (groceries or entertaining) that decides
 * where the journey starts.
 */
interface CollectionShoppingJourney {
    fun getContentsTypeFlow(): MutableStateFlow<TrolleyMode?>

    fun hasContentsType(): Boolean

    /** Looks the type up from the trolley; [fallbackContentsType] is used when the trolley gives none. */
    fun loadContentsType(fallbackContentsType: TrolleyMode?)
}
