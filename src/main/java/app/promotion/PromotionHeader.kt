/*
 * Shared header logic for a promotion screen, with the wine and text variants filling in the
 * abstract steps. bind sets the status bar mode, styles the toolbar, and hooks app bar scrolling
 * to fading and content resizing. It also applies status bar insets once and then lets the
 * subclass set up its views. Description and expiry are mutable state. updateHeader replaces them
 * only when forced or when both are still missing, then rebinds the text. isStandardPromotion
 * selects the colours and the status bar mode.
 */
package app.promotion

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import org.threeten.bp.LocalDate
import colors.ColorResolver
import app.databinding.PromotionFragmentBinding
import app.datetime.DateFormatterUtils.DateExtractor.DateTimeConverter
import app.snackbar.helpers.getDrawableCompat
import com.google.android.material.appbar.AppBarLayout
import com.alrato.groceries.R

abstract class PromotionHeader(
    protected val context: Context,
    private var promotionDescription: String?,
    promotionExpiryDate: String?,
    private val setStatusBarMode: (Boolean) -> Unit
) {
    /**
     * Null when the argument is null or fails to parse. Subclasses can read it, but only this
     * class reassigns it.
     */
    protected var expiryDate: LocalDate? = parseExpiry(promotionExpiryDate)
        private set

    data class ToolbarData(@DrawableRes val icon: Int, @StringRes val contentDescription: Int, val onClick: () -> Unit)

    /**
     * The wine header returns false, which switches the toolbar icon and title to white and passes
     * false to setStatusBarMode.
     */
    open fun isStandardPromotion() = true

    /**
     * Every call adds another offset listener to the app bar, so repeated binds on one binding
     * stack up fade and resize work.
     */
    fun bind(binding: PromotionFragmentBinding, toolbarData: ToolbarData) {
        setStatusBarMode(isStandardPromotion())
        setupToolbar(binding, toolbarData)
        setupInsets(binding)
        setupViews(binding)
    }

    /**
     * Fits the product list into the space below the app bar. Example: root 2000, app bar bottom
     * 600, margins 16 and 24 give a height of 1360.
     */
    fun updateContentHeight(binding: PromotionFragmentBinding) {
        binding.productListContainer.apply {
            val layoutParams = layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.height =
                binding.root.height - binding.promotionAppBarLayout.bottom - layoutParams.topMargin - layoutParams.bottomMargin
            this.layoutParams = layoutParams
        }
    }

    fun updateHeader(
        binding: PromotionFragmentBinding,
        promotionDescription: String?,
        promotionExpiryDate: String?,
        forceUpdate: Boolean = false
    ) {
        // Once either value is set, later calls without forceUpdate change nothing. This lets data
        // that arrives later fill a header created from empty arguments.
        if (forceUpdate || (this.promotionDescription == null && expiryDate == null)) {
            this.promotionDescription = promotionDescription
            expiryDate = parseExpiry(promotionExpiryDate)
            bindText(binding = binding)
        }
    }

    protected abstract fun applyFade(binding: PromotionFragmentBinding, verticalOffset: Int, fadeOffset: Float)
    protected abstract fun setupViews(binding: PromotionFragmentBinding)
    protected abstract fun bindText(binding: PromotionFragmentBinding)
    protected fun getDescription() = promotionDescription

    /**
     * Converts the UTC string to a London local date. runCatching turns any parse exception into
     * null.
     */
    private fun parseExpiry(expiryDate: String?) = runCatching {
        expiryDate?.let { DateTimeConverter.parseUtcToLondonLocalDateTime(it).toLocalDate() }
    }.getOrNull()

    private fun tintDrawable(drawable: Drawable, @ColorInt color: Int) =
        DrawableCompat.wrap(drawable).apply { DrawableCompat.setTint(this, color) }

    private fun setupInsets(binding: PromotionFragmentBinding) {
        ViewCompat.setOnApplyWindowInsetsListener(binding.promotionCollapsingToolbar) { v, windowInsets ->
            applyWindowInsets(v, windowInsets)
        }
    }

    /**
     * Only the status bar top inset is used, as top padding. The listener removes itself, so the
     * padding is set on the first dispatch only. The insets are returned unconsumed.
     */
    private fun applyWindowInsets(v: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        val insetsTypes = WindowInsetsCompat.Type.statusBars()
        val systemBarInsets = windowInsets.getInsets(insetsTypes)

        v.updatePadding(top = systemBarInsets.top)
        ViewCompat.setOnApplyWindowInsetsListener(v, null)

        return windowInsets
    }

    private fun setupToolbar(binding: PromotionFragmentBinding, toolbarData: ToolbarData) {
        val outValue = TypedValue()
        // The last argument true resolves resource references. The float that results is later
        // multiplied by a view height to get the fade distance.
        context.resources.getValue(R.dimen.promo_title_fade_offset, outValue, true)
        val fadeOffset = outValue.float

        val drawable = context.getDrawableCompat(toolbarData.icon)
        val tintColor = ColorResolver.resolve(context, if (isStandardPromotion()) R.color.wGrey else R.color.white)
        val titleColor = ColorResolver.resolve(context, if (isStandardPromotion()) R.color.wOffer else R.color.white)

        binding.toolbar.apply {
            navigationIcon = drawable?.let { tintDrawable(it, tintColor) }
            setNavigationContentDescription(toolbarData.contentDescription)
            setNavigationOnClickListener { toolbarData.onClick() }
        }

        binding.toolbarTitle.apply {
            // The collapsed toolbar title starts hidden; applyFade raises it only after the header
            // has faded out.
            alpha = 0f
            setTextColor(titleColor)
        }

        // Posted so that the first height calculation runs after the current layout pass, rather
        // than on views that have not been measured yet.
        binding.promotionAppBarLayout.post {
            updateContentHeight(binding)
        }

        // Make the title and toolbar fade in and out on scroll
        binding.promotionAppBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            applyFade(binding, verticalOffset, fadeOffset)
            // Scrolling moves the app bar's bottom edge, so the list height is recomputed on each
            // offset change.
            updateContentHeight(binding)
        })
    }
}
