package com.alrato.groceries.features.bookslot.collectionshoppingjourney;

/**
 * HiltCollectionShoppingJourneyActivity casts its component to this type to inject.
 */
public interface CollectionShoppingJourneyActivityComponent {
    void inject(CollectionShoppingJourneyActivity collectionShoppingJourneyActivity);
}
