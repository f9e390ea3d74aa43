/*
 * Injection entry point the activity base calls with a ProductCatalogueActivity.
 */
package com.alrato.groceries.features.productcatalogue;

public interface ProductCatalogueActivityComponent {

    void injectProductCatalogueActivity(ProductCatalogueActivity activity);
}
