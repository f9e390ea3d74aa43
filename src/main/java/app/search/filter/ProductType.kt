/*
 * Lists the product type tabs and ties each tab to the string resource used as its label.
 */
package app.search.filter

import androidx.annotation.StringRes
import com.alrato.groceries.R

enum class ProductType(@StringRes val labelId: Int) {
    ALL(R.string.product_type_filter_all_tab_label),
    GROCERIES(R.string.product_type_filter_groceries_tab_label),
    ENTERTAINING(R.string.product_type_filter_entertaining_tab_label)
}
