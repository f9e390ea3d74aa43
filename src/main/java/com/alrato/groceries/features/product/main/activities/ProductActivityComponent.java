/*
 * Injection entry point the activity base calls with a ProductActivity.
 */
package com.alrato.groceries.features.product.main.activities;

public interface ProductActivityComponent {
    void injectProductActivity(ProductActivity productActivity);
}
