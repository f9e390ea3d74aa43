package app.snackbar.helpers

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Hands the holder at [position] to [onAttached] once it is attached, now if it already is.
 * onAttached returns true when it is done with the holder; the listener then removes itself.
 * A false answer keeps it listening for the next attach at that position.
 */
fun RecyclerView.observeChildAttach(position: Int, onAttached: (RecyclerView.ViewHolder) -> Boolean) {
    findViewHolderForAdapterPosition(position)?.let { if (onAttached(it)) return }
    addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val holder = getChildViewHolder(view) ?: return
            if (holder.bindingAdapterPosition == position && onAttached(holder)) {
                removeOnChildAttachStateChangeListener(this)
            }
        }

        override fun onChildViewDetachedFromWindow(view: View) = Unit
    })
}
