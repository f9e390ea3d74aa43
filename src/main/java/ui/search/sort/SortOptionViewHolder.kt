/*
 * Renders one sort option row. A selected option shows a check mark and a medium typeface; any
 * other option hides the check and uses a light typeface. Throttled row clicks are mapped to the
 * option's SortBy type and pushed into the subject shared with SortOptionsAdapter.
 */
package ui.search.sort

import androidx.recyclerview.widget.RecyclerView
import app.bindingadapters.TypefaceProvider
import app.databinding.GenericCheckDialogItemBinding
import app.view.clicks.clicksThrottle
import app.view.setGone
import app.view.setVisible
import com.alrato.sdk.services.search.client.model.response.SortBy
import io.reactivex.rxjava3.subjects.PublishSubject
import sort.SortOption

class SortOptionViewHolder(private val binding: GenericCheckDialogItemBinding,
                           private val onClickSearchSortSubject: PublishSubject<SortBy>) :
        RecyclerView.ViewHolder(binding.root) {

    fun bind(option: SortOption) {
        binding.title.text = option.title

        if (option.isSelected) {
            binding.genericCheckDialogItemCheck.setVisible()
            binding.title.typeface = TypefaceProvider.getMediumTypeface(binding.root.context)
        } else {
            binding.genericCheckDialogItemCheck.setGone()
            binding.title.typeface = TypefaceProvider.getLightTypeface(binding.root.context)
        }

        // The subject itself is the subscriber, so each click that passes the throttle emits the
        // option.type captured at bind time.
        binding.root.clicksThrottle().map({ option.type }).subscribe(onClickSearchSortSubject)
    }
}
