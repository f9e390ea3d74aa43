/*
 * Shows one promotion, with a collapsing header above a product list fragment that is filtered by
 * the promotion id. Intent extras supply the id, description and expiry date. onPromotionLoaded
 * can fill in the description or date if either is still missing, and the header text is bound
 * only once both are known. As the app bar collapses, the header views fade out, the toolbar title
 * fades in, and the app bar switches between its shadow and non-shadow animators. The list
 * container is resized to fill the space below the app bar on each offset change, on start and on
 * screen state changes.
 */
package com.alrato.groceries.features.promotion

import analytics.ConflictItemSwappedTag
import analytics.ConflictResolvedTag
import android.animation.AnimatorInflater
import android.os.Bundle
import android.util.TypedValue
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import com.google.android.material.appbar.AppBarLayout
import com.alrato.commons.analytics.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.search.fragments.ProductsListFragment
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink
import com.alrato.sdk.services.orders.model.Action
import com.alrato.sdk.services.orders.model.entities.ConflictEntity
import common.EventBus
import common.ScreenState
import conflicts.isResolvable
import databinding.ActivityPromotionBinding
import dates.DateParsers
import events.Event
import formatting.TextFormatter
import navigation.ScreenNavigator
import kotlin.math.absoluteValue

@AppDeepLink
open class PromotionActivity : PromotionBaseActivity<ActivityPromotionBinding>(), PromotionView {

    companion object

    override fun inflateBinding() = ActivityPromotionBinding.inflate(layoutInflater)

    /**
     * Stay null until the intent or onPromotionLoaded supplies them; bindPromotionText does
     * nothing while either one is null.
     */
    protected var promotionDescription: String? = null
    protected var promotionExpiryDate: String? = null

    protected val viewModel: OffersStore by viewModels<PromotionViewModel>()

    protected var promotionId = ""
    /**
     * Records that the shadow animator is on the app bar, so it is loaded once rather than on
     * every offset change.
     */
    private var shadowAnimatorApplied = false

    // Fades the header texts out while the app bar collapses and shows the toolbar title instead.
    private fun updateTitleFade(verticalOffset: Int, fadeOffset: TypedValue) {
        // offset is how far the bar has collapsed relative to the title height; e.g. a height of
        // 100 and a verticalOffset of -50 give 0.5 for one line. A multi-line title is divided by
        // height × fadeOffset instead, so a factor of 0.5 gives 1.
        val offset = if (binding.promotionTitle.lineCount > 1) {
            verticalOffset / (binding.promotionTitle.height * fadeOffset.float)
        } else {
            verticalOffset / binding.promotionTitle.height.toFloat()
        }.absoluteValue

        binding.promotionTitle.apply { alpha = 1 - offset }
        binding.promotionDetail.apply { alpha = 1 - offset }
        binding.promotionHeaderView.apply { alpha = 1 - offset }

        // The toolbar title shows only once the header title has faded out (offset of at least 1);
        // e.g. an offset of 1.5 gives the toolbar title an alpha of 0.5.
        if (binding.promotionTitle.alpha <= 0F) {
            binding.toolbarTitle.apply { alpha = (1 - offset).absoluteValue }
        } else {
            binding.toolbarTitle.apply { alpha = 0f }
        }

        if (binding.toolbarTitle.alpha >= 1f) {
            if (!shadowAnimatorApplied) {
                binding.appBar.apply {
                    stateListAnimator = AnimatorInflater.loadStateListAnimator(
                        this@PromotionActivity,
                        R.animator.app_bar_animator
                    )
                    shadowAnimatorApplied = true
                }
            }
        } else {
            // Any partly visible toolbar title reloads the non-shadow animator and clears the
            // flag, so the shadow one is loaded again later.
            binding.appBar.apply {
                shadowAnimatorApplied = false
                stateListAnimator = AnimatorInflater.loadStateListAnimator(
                    this@PromotionActivity,
                    R.animator.app_bar_animator_non_shadow
                )
            }
        }
    }

    /**
     * Sets the container height to the root height minus the app bar's bottom edge and the
     * container's margins, e.g. 2000 − 600 − 16 − 16 = 1368 px.
     */
    private fun adjustProductListHeight() {
        val productsListParams = binding.productListContainer.run {
            (layoutParams as ViewGroup.MarginLayoutParams).apply {
                height = binding.root.height - binding.appBar.bottom - topMargin - bottomMargin
            }
        }
        // Assigning the params back is what makes the container lay out again with the new height.
        binding.productListContainer.layoutParams = productsListParams
    }

    private fun addProductListFragment() {
        val fragment = ProductsListFragment.newInstance(
            screen = firebaseScreen,
            promotionId = promotionId,
            type = ProductListScreenType.Promotion,
            isForgottenFavouritesFlow = intent.getBooleanExtra("IS_FORGOTTEN_FAVOURITES_FLOW_KEY", false),
            isSimplifiedProductFlow = intent.getBooleanExtra("IS_SIMPLIFIED_PRODUCT_FLOW", false)
        )
        // onStart looks the fragment up again by this tag.
        supportFragmentManager.commit { replace(binding.productListContainer.id, fragment, "ProductListFragment") }
    }

    override fun onConflictAction(conflict: ConflictEntity, action: Action) {
        // In the forgotten favourites flow, a resolvable conflict that is not a dismissal is
        // settled here with a resolved event and two analytics tags, and the inherited handling is
        // skipped.
        if (isForgottenFavouritesConflict(conflict, action)) {
            EventBus.conflictResolved.post(Event.empty())
            ConflictResolvedTag(conflict, false, action).track()
            ConflictItemSwappedTag().track()
        } else {
            super.onConflictAction(conflict, action)
        }
    }


    private fun isForgottenFavouritesConflict(conflict: ConflictEntity, action: Action) =
        conflict.isResolvable() && intent.getBooleanExtra("IS_FORGOTTEN_FAVOURITES_FLOW_KEY", false) && action != Action.DISMISSAL

    override fun showPromotionNotFound() {
        // The error message is paired with this activity's hashCode before the screen navigates
        // back.
        EventBus.errors.post(Event.of(hashCode() to getString(R.string.error_snack_bar_promotion_not_found)))
        ScreenNavigator(this).navigateBack()
    }

    override fun finishActivity() {
        super.finishActivity()
        finish()
    }

    override fun onPromotionLoaded(description: String?, expiryDate: String?) {
        // Values from the intent or an earlier load win; a load fills only the fields still
        // missing.
        if (promotionDescription == null) promotionDescription = description
        if (promotionExpiryDate == null) promotionExpiryDate = expiryDate

        bindPromotionText()
    }

    protected fun bindPromotionText() {
        // The detail line needs the expiry date, so both values must be present; otherwise the
        // views keep their current text.
        if (promotionDescription == null || promotionExpiryDate == null) return

        binding.promotionTitle.text = promotionDescription
        binding.toolbarTitle.text = promotionDescription
        binding.promotionDetail.text = TextFormatter.formatWithFonts(
            getString(R.string.product_promotion_detail, DateParsers.formatDate(promotionExpiryDate)),
            this,
            R.font.gill_sans_nova_medium,
            R.font.gill_sans_nova_light
        )
    }

    open val navigateUpDescriptionRes: Int get() = R.string.acc_navigate_up

    open val navigationIconRes: Int get() = R.drawable.ic_arrow_back

    open fun setupToolbarAndAppBar() {
        binding.toolbar.apply {
            setNavigationIcon(navigationIconRes)
            setNavigationContentDescription(navigateUpDescriptionRes)
            // Navigation taps go through showErrorDialog, which here only navigates back.
            setNavigationOnClickListener { showErrorDialog() }
        }
        // Hidden at first, so only the header title shows while the bar is expanded.
        binding.toolbarTitle.alpha = 0F


        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val fadeOffset = TypedValue()
            // The fade factor is read as a raw TypedValue, and updateTitleFade uses its float as a
            // multiplier.
            resources.getValue(R.dimen.promo_title_fade_offset, fadeOffset, true)
            // The fade is posted to run later on the UI thread, while the list height is adjusted
            // at once.
            binding.toolbarTitle.post { updateTitleFade(verticalOffset, fadeOffset) }
            adjustProductListHeight()
        })
    }

    override fun readIntentExtras() {
        super.readIntentExtras()
        // A missing id becomes empty, which onCreate treats as promotion not found.
        promotionId = intent.getStringExtra("PromotionId") ?: ""
        // A value is replaced only when its extra is present, so intent values take priority over
        // later loads.
        if (intent.hasExtra("PROMOTION_DESCRIPTION_KEY"))
            promotionDescription = intent.getStringExtra("PROMOTION_DESCRIPTION_KEY")
        if (intent.hasExtra("PROMOTION_EXPIRY_DATE_KEY"))
            promotionExpiryDate = intent.getStringExtra("PROMOTION_EXPIRY_DATE_KEY")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Not-found navigates back but does not return, so the rest of setup still runs.
        if (promotionId.isEmpty()) {
            showPromotionNotFound()
        }

        setContentView(binding.root)

        setupToolbarAndAppBar()

        bindPromotionText()
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment under the same tag.
        if (savedInstanceState == null) addProductListFragment()
    }

    override fun onStart() {
        super.onStart()
        val fragment = supportFragmentManager.findFragmentByTag("ProductListFragment")
        // Waits for the fragment view's next pre-draw so the sizes used are measured; requireView
        // needs the fragment's view to exist by now.
        fragment?.requireView()?.doOnPreDraw { adjustProductListHeight() }
    }

    override fun onScreenStateChanged(screenState: ScreenState) {
        adjustProductListHeight()
    }

    override fun isScreenActive() = isActivityActive()

    override fun isSearchScreen() = false

    override val viewModelStoreOwner: ViewModelStoreOwner get() = this

    override val screenName get() = "PromotionActivity"

    override val firebaseScreen: FirebaseScreen get() = FirebaseScreen.Promotion

    override fun showErrorDialog() {
        ScreenNavigator(this).navigateBack()
    }

    override val viewModelClass: Class<out ViewModel> get() = PromotionViewModel::class.java

}
