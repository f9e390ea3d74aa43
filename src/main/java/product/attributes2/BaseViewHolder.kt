package product.attributes2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base class for the product attribute view holders.
 */
abstract class BaseViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView)
