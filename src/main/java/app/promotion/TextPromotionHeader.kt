/*
 * Plain text promotion header. It hides the filter bar and shows the description with a formatted
 * expiry line. As the app bar collapses, it fades the title, expiry and description views out and
 * fades the toolbar title in.
 */
package app.promotion

import android.content.Context
import app.bindingadapters.SearchHighlighter
import app.databinding.PromotionFragmentBinding
import app.datetime.DateFormatterUtils
import app.view.setGone
import com.alrato.groceries.R
import kotlin.math.abs

class TextPromotionHeader(
    context: Context,
    promotionDescription: String?,
    promotionExpiryDate: String?,
    setStatusBarMode: (Boolean) -> Unit
) : PromotionHeader(context, promotionDescription, promotionExpiryDate, setStatusBarMode) {

    override fun applyFade(binding: PromotionFragmentBinding, verticalOffset: Int, fadeOffset: Float) {
        binding.promotionTitle.apply {
            // A multi-line title fades over a fraction of its height, and a single line fades over
            // its full height. Example: height 100 with fadeOffset 0.5 and two lines gives a
            // threshold of 50.
            val fadeThreshold = if (lineCount > 1) height * fadeOffset else height.toFloat()
            // The Int offset is divided by a Float, so the division is in floating point. With
            // threshold 50, an offset of -25 gives 0.5 and an offset of -75 gives -0.5.
            val headerAlpha = 1 - abs(verticalOffset / fadeThreshold)
            // The toolbar title appears only once the header alpha has passed zero. For example, a
            // header alpha of -0.5 gives a toolbar alpha of 0.5.
            val toolbarAlpha = if (headerAlpha <= 0f) abs(headerAlpha) else 0f

            alpha = headerAlpha
            binding.promotionExpiryDate.alpha = headerAlpha
            binding.incompletePromotionDescription.alpha = headerAlpha
            binding.toolbarTitle.alpha = toolbarAlpha
        }
    }

    override fun setupViews(binding: PromotionFragmentBinding) {
        binding.filterSortBarContainer.setGone()
        bindText(binding)
    }

    override fun bindText(binding: PromotionFragmentBinding) {
        // The text is written only when both description and expiry exist; otherwise the views are
        // left untouched.
        val description = getDescription() ?: return
        val expiry = expiryDate ?: return

        binding.toolbarTitle.text = description
        binding.promotionTitle.text = description
        // The formatted long date goes into the promotion detail string, which is then styled with
        // medium and light Gill Sans Nova fonts.
        binding.promotionExpiryDate.text = SearchHighlighter.formatWithTypefaces(
            context.getString(R.string.product_promotion_detail, DateFormatterUtils.formatLongDate(expiry)),
            context,
            boldTypeFacePathId = R.font.gill_sans_nova_medium,
            baseTypeFacePathId = R.font.gill_sans_nova_light
        )
    }
}
