/*
 * Factory that inflates product_description_container and casts its root to ExpandableTextView.
 * The cast throws if the root is another type, and the null parent leaves attaching the view to
 * the caller.
 */
package product.ui

import android.content.Context
import android.view.LayoutInflater
import com.alrato.groceries.R
import com.alrato.groceries.shared.views.ExpandableTextView

private class ProductDescriptionViewFactory : (Context) -> ExpandableTextView {
    companion object { val INSTANCE = ProductDescriptionViewFactory() }
    override fun invoke(context: Context): ExpandableTextView =
        LayoutInflater.from(context).inflate(R.layout.product_description_container, null, false) as ExpandableTextView
}
