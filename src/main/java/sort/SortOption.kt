/*
 * Holds one sort choice: its title, its SortBy type and whether it is currently selected.
 */
package sort

import com.alrato.sdk.services.search.client.model.response.SortBy

class SortOption(
  val title: String,
  val type: SortBy,
  val isSelected: Boolean
)
