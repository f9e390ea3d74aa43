/*
 * Enumerates product types and groups them: G and W are grocery, E and L are entertaining, and
 * only L is lease.
 */
package com.alrato.database.feature.product.model

import androidx.annotation.Keep
import util.equalsIgnoreCase

@Keep
enum class CachedProductType {
  G, W, E, L;

  fun isEntertaining(): Boolean = this != G && this != W

  fun isGrocery(): Boolean = this == G || this == W

  fun isLease(): Boolean = this == L

  companion object {
    fun findByName(name: String): CachedProductType? {
      // Matches names with equalsIgnoreCase and returns null when no entry matches.
      return CachedProductType.entries.find { it.name.equalsIgnoreCase(name) }
    }
  }
}
