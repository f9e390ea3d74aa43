/*
 * Binds one review into the comment row: title, star rating, author line and body, plus an
 * optional recommendation verdict and an optional source section with a remote image. The adapter
 * gets holders from create and calls bind for each row. bind fills the fixed content first, then
 * turns each optional section on or off. Both outcomes set visibility explicitly, so a recycled
 * row never keeps a section shown for an earlier review.
 */
package app.reviews2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.bindingadapters.SearchHighlighter
import com.bumptech.glide.request.RequestOptions
import com.alrato.groceries.R
import com.alrato.sdk.services.reviews.model.Review
import app.databinding.CommentItemBinding
import app.extensions2.ImageLoadListener
import app.extensions2.addLoadListener
import app.view.gone
import app.view.visible
import app.network2.GlideHelper
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class ReviewViewHolder private constructor(private val binding: CommentItemBinding) : ReviewBaseViewHolder(binding.root) {

    /**
     * The recommended and source sections are filled only when the review has that data. A null
     * verdict or blank source name hides those views.
     */
    fun bind(review: Review) {
        bindContent(review)

        review.isRecommended?.let {
            bindRecommended(it)
        } ?: run { binding.repliesGroup.visibility = View.GONE }

        val sourceName = review.sourceName
        if (!sourceName.isNullOrBlank()) {
            bindSource(sourceName, review.sourceImageUrl)
        } else {
            binding.container.isVisible = false
        }

        // Applies the pending data-binding changes now rather than on the next frame, so the row
        // already holds its new content when RecyclerView measures it.
        binding.executePendingBindings()
    }

    private fun bindRecommended(recommended: Boolean) {
        val context = binding.root.context
        binding.repliesGroup.visibility = View.VISIBLE
        // true picks the yes mark and the recommend string, and false picks the no mark and the
        // not-recommend string.
        val (drawableRes, stringId) =
            if (recommended) R.drawable.ic_yes_mark to R.string.comment_verdict_recommend
            else R.drawable.ic_no_mark to R.string.comment_verdict_not_recommend

        binding.icon.setImageResource(drawableRes)
        binding.likes.text = SearchHighlighter.formatWithTypefaces(
            context.getString(stringId),
            binding.root.context,
            R.font.gill_sans_nova_medium
        )
    }

    private fun bindContent(review: Review) {
        binding.reply.text = review.title

        binding.rating.setRating(review.rating)
        binding.title.text = SearchHighlighter.formatWithTypefaces(
            authorLine(review),
            binding.root.context,
            R.font.gill_sans_nova_medium
        )

        binding.body.text = review.comment
    }

    private fun bindSource(source: String, url: String?) {
        val context = binding.root.context
        binding.container.isVisible = true
        // The source name is inserted into the comment_source format string.
        binding.date.text = context.getString(R.string.comment_source, source)

        // With no URL the image view is cleared and hidden. Otherwise the image shows once it loads and is
        // hidden if loading fails.
        url?.let {
            // The crossfade length comes from an integer resource. The transformed resource is
            // cached on disk, and center crop is applied only where it is supported.
            GlideHelper.with(context)
                .load(it)
                .transition(DrawableTransitionOptions.withCrossFade(context.resources.getInteger(R.integer.small_animation_timing)))
                .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).optionalCenterCrop())
                .addLoadListener(object : ImageLoadListener {
                    // The avatar stays in its current visibility until the load reports back, then
                    // it is shown or removed depending on the result.
                    override fun onReady() {
                        binding.avatar.visible()
                    }

                    override fun onFailed() {
                        binding.avatar.gone()
                    }
                })
                .dontAnimate()
                .into(binding.avatar)
        } ?: run {
            // Clearing cancels any request still pending for this recycled view, so an older load
            // cannot finish into a row that now has no image.
            GlideHelper.with(context).clear(binding.avatar)
            binding.avatar.gone()
        }
    }

    /**
     * With a non-empty date, the author line uses comment_by_with_date with both the name and the
     * date. A null or empty date uses comment_by with the name alone.
     */
    private fun authorLine(review: Review): String =
        with(review) {
            val authorNameOrDefault = userName(this)
            if (date.isNullOrEmpty()) binding.root.context.getString(R.string.comment_by, authorNameOrDefault)
            else binding.root.context.getString(R.string.comment_by_with_date, authorNameOrDefault, date)
        }

    /**
     * Only a null user falls back to the anonymous string, and an empty user name is kept as it
     * is.
     */
    private fun userName(review: Review) =
        review.user ?: binding.root.context.getString(R.string.product_reviews_anonymous)

    /**
     * The layout is inflated with attachToParent false because RecyclerView attaches item views
     * itself.
     */
    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup) =
            ReviewViewHolder(CommentItemBinding.inflate(inflater, parent, false))
    }

}
