/*
 * Analytics event named select_branch. Its BranchSelection params turn the selection type, an
 * optional list index and an optional list source into a Bundle under fixed key names.
 */
package app.selectbranch

import analytics.AnalyticsEvent
import analytics.EventParams
import android.os.Bundle
import androidx.core.os.bundleOf

public class SelectBranchAction : AnalyticsEvent("select_branch") {
  public class BranchSelection(
    private val selectionType: String,
    private val itemIndex: Int? = null,
    private val listSource: String? = null,
  ) : EventParams {
    /**
     * bundleOf stores the optional values as null entries when they are absent rather than leaving
     * their keys out.
     */
    override fun toBundle(): Bundle = bundleOf(
      SELECTION_TYPE_PARAM to selectionType,
      ITEM_INDEX_PARAM to itemIndex,
      LIST_SOURCE_PARAM to listSource,
    )
  }

  companion object {
    private const val SELECTION_TYPE_PARAM = "branch_selection_type"
    private const val ITEM_INDEX_PARAM = "branch_list_number"
    private const val LIST_SOURCE_PARAM = "branch_list_source"
  }
}
