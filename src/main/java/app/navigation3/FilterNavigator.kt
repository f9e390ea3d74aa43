/*
 * Launches FilterActivity for a result through the caller's ActivityResultLauncher, handing over
 * the current filter data, the sort options, the selected sort and the category.
 */
package app.navigation3

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.alrato.groceries.features.search.activities.FilterActivity
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy

class FilterNavigator(
  private val context: Context,
  private val launcher: ActivityResultLauncher<Intent>,
  private val filterData: FilterData,
  private val sortMap: SortMap,
  private val selectedSort: SortBy?,
  private val categoryId: String?,
) {
  fun navigate() {
    val intent = Intent(context, FilterActivity::class.java)
      .putExtra("filter_data", filterData)
      .putExtra("sort_map", sortMap)
      .putExtra("selected_sort", selectedSort)
      .putExtra("category_id", categoryId)

    // Because the launcher is used instead of startActivity, the chosen filters come back to the
    // callback the caller registered; a null selectedSort or categoryId is still put as an extra,
    // so the receiver gets a null entry for it.
    launcher.launch(intent)
  }
}
