/*
 * Lets the adapter's owner refuse a tag's selection toggle on click.
 */
package app.search6

import com.alrato.groceries.features.search.activities.adapter.model.SelectableSearchTag

interface SearchTagListener {
    // Is toggle permitted.
    fun canToggleTag(searchTag: SelectableSearchTag) : Boolean
}
