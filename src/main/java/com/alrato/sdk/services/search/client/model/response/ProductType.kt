/*
 * Product kinds: G and W are grocery, E and L are entertaining, and L is also lease.
 */
package com.alrato.sdk.services.search.client.model.response

enum class ProductType {
  G, W, E, L;

  fun isEntertaining(): Boolean = this != G && this != W
  fun isGrocery(): Boolean = this == G || this == W
  fun isLease(): Boolean = this == L
}
