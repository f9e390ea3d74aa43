/*
 * Shared base type for the review list's view holders.
 */
package app.reviews2

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class ReviewBaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
