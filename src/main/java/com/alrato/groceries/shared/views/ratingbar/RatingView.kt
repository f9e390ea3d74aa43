/*
 * Shows a row of PartialView stars followed by a review count. Construction reads styled
 * attributes, falls back to gray and green star drawables, inflates the layout and then calls
 * setRating. setRating rebuilds maxRating stars and clamps the value to the range 0 to maxRating.
 * It then asks each star, identified by its 1-based view id, to show empty, filled or partial.
 * setReviews separately toggles the stars and fills in the count text and the accessibility
 * description.
 */
package com.alrato.groceries.shared.views.ratingbar

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.databinding.RatingViewBinding
import app.di.EditTextFormInputViewStyleable
import app.snackbar.helpers.getDrawableCompat
import app.view.setGone
import app.view.setVisible
import com.alrato.groceries.R
import kotlin.math.ceil

class RatingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: RatingViewBinding

    /**
     * Kept in step with starContainer's children by rebuildStars; updateStars walks this list.
     */
    private val starViews = mutableListOf<PartialView>()

    private var maxRating: Int = 5
    private var rating: Float = 0F
    /**
     * These dimension defaults are replaced only when styled attributes are read.
     */
    private var starSpacing: Int = context.resources.getDimensionPixelSize(R.dimen.rating_bar_star_spacing)
    private var starSize: Int = context.resources.getDimensionPixelSize(R.dimen.rating_bar_star_size)

    private var emptyDrawable: Drawable? = null
    private var filledDrawable: Drawable? = null

    init {
        initAttributes(context, attrs, defStyleAttr, 0)
    }

    private fun updateStars(rating: Float) {
        starViews.forEach {
            // The id holds the star's 1-based position from rebuildStars. For a rating of 3.4, the
            // ceiling is 4, so stars 1 to 3 are filled, star 4 is partial at level 4,000 and star
            // 5 is empty. A rating of 0 leaves every star empty.
            val currentRatingStar = it.id.toDouble()
            val ceiledRating = ceil(rating.toDouble())
            when {
                currentRatingStar > ceiledRating -> it.showEmpty() // mark as empty
                currentRatingStar == ceiledRating -> it.setPartialFilled(rating) // mark as partial
                else -> it.showFilled() // make this filled star
            }
        }
    }

    private fun createStarView(ratingViewId: Int, rightPadding: Int): PartialView {
        return PartialView(context).apply {
            id = ratingViewId
            setSize(starSize)
            setPadding(0, 0, rightPadding, 0)
            setFilledDrawable(filledDrawable)
            setEmptyDrawable(emptyDrawable)
        }
    }

    private fun rebuildStars() {
        binding.starContainer.removeAllViews()
        starViews.clear()
        (1..maxRating).forEach { index ->
            val rightPadding = if (index < maxRating) starSpacing else 0
            val star = createStarView(index, rightPadding)
            starViews.add(star)
            binding.starContainer.addView(star)
        }
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) {
        // Attributes are read only when a set or style is supplied; otherwise the field defaults
        // stand.
        if (attrs != null || defStyleAttr > 0 || defStyleRes > 0) {
            // The numeric indices below are positions in EditTextFormInputViewStyleable.RatingView
            // and must match that array's order.
            val typedArray = context.obtainStyledAttributes(attrs, EditTextFormInputViewStyleable.RatingView, defStyleAttr, defStyleRes)
            rating = typedArray.getFloat(2, 0.0F)
            maxRating = typedArray.getInt(6, 5)
            starSpacing = typedArray.getDimensionPixelSize(5, context.resources.getDimensionPixelSize(R.dimen.rating_bar_star_spacing))
            starSize = typedArray.getDimensionPixelSize(4, context.resources.getDimensionPixelSize(R.dimen.rating_bar_star_size))
            emptyDrawable = typedArray.getDrawable(0)
            filledDrawable = typedArray.getDrawable(1)
            typedArray.recycle()
        }
        // A drawable that is missing from the attributes, or that was never read, falls back to a
        // default star.
        if (emptyDrawable == null) {
            emptyDrawable = context.getDrawableCompat(R.drawable.ic_rating_star_gray)
        }
        if (filledDrawable == null) {
            filledDrawable = context.getDrawableCompat(R.drawable.ic_rating_star_green)
        }
        // Inflation must come before setRating because rebuildStars writes into
        // binding.starContainer. The drawables must already be set so each new star gets them.
        binding = RatingViewBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = HORIZONTAL
        setRating(rating)
    }

    fun setRating(rating: Float) {
        // Every call discards the old star views and creates new ones before drawing the value.
        rebuildStars()
        // The value is clamped: with maxRating 5, a rating of 7 becomes 5 and -1 becomes 0.
        this.rating = when {
            rating > maxRating -> maxRating.toFloat()
            rating < 0 -> 0F
            else -> rating
        }
        updateStars(this.rating)
    }

    fun setReviews(reviews: Int) {
        // The cast to LinearLayout.LayoutParams throws ClassCastException if reviewCount's params
        // are of another type.
        val param = binding.reviewCount.layoutParams as LayoutParams
        binding.reviewCount.setVisible()
        val marginStart = when {
            // Only a positive count shows the stars and the count. For 12 reviews, "12" is passed
            // to parenthesis_wrapper and the start margin comes from
            // rating_review_count_margin_start.
            reviews > 0 -> {
                binding.starContainer.setVisible()
                binding.reviewCount.text = context.getString(R.string.parenthesis_wrapper, reviews.toString())
                // The description is set only when this view is important for accessibility and is
                // cleared otherwise.
                binding.root.contentDescription = if (isImportantForAccessibility) context.getString(R.string.reviews_count, reviews) else null
                resources.getDimensionPixelSize(R.dimen.rating_review_count_margin_start)
            }
            else -> {
                binding.starContainer.setGone()
                binding.reviewCount.text = context.getString(R.string.product_has_no_reviews_yet)
                binding.root.contentDescription = if (isImportantForAccessibility) context.getString(R.string.product_has_no_reviews_yet) else null
                0
            }
        }
        param.setMargins(marginStart, 0, 0, 0)
    }

    companion object
}
