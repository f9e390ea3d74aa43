/*
 * Shows a collapsing header (image, title, subtitle and text) above a category tab strip and a
 * product list fragment, all driven by a state flow from TorroZaViewModel. Each emitted state goes
 * through handleState, which picks the loading, error or content path. Tab selections go back to
 * the view model as category indexes, and the price LiveData feeds the toolbar trolley total. App
 * bar scrolling drives the header fade, the gradient over the image and the content height.
 * Loading and error clear the toolbar menu, so the next content state inflates it again.
 */
package com.alrato.groceries.features.zendaza

import android.graphics.drawable.PaintDrawable
import android.graphics.drawable.shapes.RectShape
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import colors.getColorCompat
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R
import com.alrato.groceries.features.zendaza.viewmodel.TorroZaViewModel
import com.alrato.groceries.features.zendaza.viewmodel.model.TorroZaState
import com.alrato.groceries.features.search.fragments.model.ProductListScreenType
import com.alrato.groceries.shared.analytics.models.FindingMethod
import com.alrato.sdk.shared.config.zendaza.models.TorroZa
import databinding.MealDealBinding
import databinding.MealDealContentBinding
import deeplinks.DynamicLinkValidator
import errors.ErrorType
import extensions.ImageLoadListener
import extensions.collapse
import extensions.expand
import extensions.isExpanded
import extensions.menuItemClicks
import extensions.setTintColorRes
import extensions.setTrolleyTotal
import extensions.tintMenuIcons
import extensions.withLoadListener
import imageloading.GlideApp
import kotlin.math.absoluteValue
import kotlinx.coroutines.launch
import navigation.SearchNavigator
import navigation.TrolleyNavigator
import productlist.ProductListFragment
import productlist.ProductListFragmentFactory
import productlist.ProductListView
import reactive.disposedBy
import shaders.gradientShaderFactory
import stateview.StateListener
import typography.TypefaceProvider
import ui.hide
import ui.show
import ui.updateBottomMargin

class TorroZaActivity : BaseTorroZaActivity<MealDealBinding>(),
    ProductListView {

    /**
     * Assigned only in the state view's onContentInflated callback; showProductListFragment reads
     * it to find the fragment container.
     */
    private lateinit var contentBinding: MealDealContentBinding
    override fun createBinding(): MealDealBinding {
        return MealDealBinding.inflate(layoutInflater)
    }

    override val viewModelClass: Class<out ViewModel>
        get() = TorroZaViewModel::class.java
    override val screenName: FirebaseScreen
        get() = FirebaseScreen.TorroZa

    override fun viewModelStoreOwner(): ViewModelStoreOwner = this

    /**
     * Reuses setupViews, which puts the state view into the DEEP_LINK_ERROR state with back
     * navigation as its action.
     */
    override fun showDeepLinkError() {
        setupViews()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before the setup calls below, because each of them reads
        // views from binding.
        setContentView(binding.root)
        setupToolbar()
        setupAppBar()
        setupErrorView()
    }

    override fun setupObservers() {
        super.setupObservers()
        // Each price emission is written straight into the toolbar's trolley total.
        viewModel.price.observe(this) { trolleyTotal -> binding.toolbar.setTrolleyTotal(trolleyTotal) }
        lifecycleScope.launch {
            // Collection restarts on every return to STARTED and receives the current state again.
            // The setup steps in showTorroZa therefore have to tolerate repeated calls.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.state.collect(::handleState)
            }
        }
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Tabs are added in the order of torroZa.categories, so tab position n is passed
                // as the index of categories[n].
                viewModel.selectCategory(tab.getPosition())
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun setupAppBar() {
        val typeface = TypefaceProvider.titleTypeface(this)
        binding.collapsingToolbarLayout.setCollapsedTitleTypeface(typeface)
        binding.collapsingToolbarLayout.setExpandedTitleTypeface(typeface)
        // Heights are zero before the first layout pass, so the first measurement waits until the
        // app bar has been laid out.
        binding.appBarLayout.post { updateContentHeight() }
        binding.appBarLayout.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBar, verticalOffset ->
                updateTitleFade(verticalOffset.absoluteValue, appBar.totalScrollRange)
                updateContentHeight()
            }
        )
    }

    // Stretches the content view over the space left below the app bar.
    private fun updateContentHeight() {
        val params = binding.contentStateView.layoutParams as ViewGroup.MarginLayoutParams
        // Example: root 2000 px, app bar bottom 600, top and bottom margins 16 each gives 2000 -
        // 600 - 16 - 16 = 1368; as the app bar scrolls up its bottom shrinks and the content
        // grows.
        params.height = binding.root.height - binding.appBarLayout.bottom - params.topMargin - params.bottomMargin
        binding.contentStateView.requestLayout()
    }

    private fun setupErrorView() {
        binding.contentStateView.setup(object : StateListener {
            override fun getContentView(): Int = R.layout.meal_deal_content

            override fun onContentInflated(view: View) {
                this@TorroZaActivity.contentBinding =
                    MealDealContentBinding.bind(view)
            }

            // Retry does not reload; it leaves the screen.
            override fun onRetryClicked() {
                onBackPressed()
            }
        })
    }

    private fun handleState(state: TorroZaState) {
        // Loading wins over error and error over content; the content path runs only when both
        // flags are false.
        when {
            state.isLoading -> showLoading()

            state.isError -> showError()

            else -> showTorroZa(state)
        }
    }

    private fun showTorroZa(state: TorroZaState) {
        setupToolbar()
        expandToolbar()
        // The content path expects torroZa to be set; if it is null, !! throws a
        // NullPointerException.
        bindTorroZa(state.torroZa!!)
        setupTabs(state.torroZa)
        showProductListFragment()
        binding.contentStateView.showContent()
    }

    protected override fun screenTag(): String = "ZendaZaActivity"

    override fun hasCustomToolbar(): Boolean = true

    private fun updateTitleFade(verticalOffset: Int, totalScrollRange: Int) {
        val value = TypedValue()
        resources.getValue(R.dimen.title_fade_offset, value, true)
        // Example: with a scroll range of 400, an offset of 200 and the dimension resolving to 2,
        // 200 * 2 / 400 = 1, so the header is fully transparent and the toolbar title fully
        // opaque; the result is clamped to 0..1.
        val titleFade = (verticalOffset * value.float / totalScrollRange).coerceIn(0f, 1f)
        // The header views fade out as titleFade rises, while the toolbar title below gets the
        // opposite alpha and fades in.
        binding.expandedHeaderBackground.apply {
            alpha = 1 - titleFade
        }
        binding.torroZaTitle.apply {
            alpha = 1 - titleFade
        }
        binding.torroZaSubtitle.apply {
            alpha = 1 - titleFade
        }
        binding.torroZaText.apply {
            alpha = 1 - titleFade
        }
        binding.expandedHeaderFooter.apply {
            alpha = 1 - titleFade
        }
        binding.toolbarTitle.apply {
            alpha = titleFade
        }
        drawGradient(verticalOffset)
    }

    private fun drawGradient(now: Int) {
        val container = binding.gradientView
        // The gradient view is shown only after the header image loads, so no gradient is drawn
        // over a missing image.
        if (container.isVisible) {
            // Example: height 300 and offset 150 give 0.5; an offset of 300 gives 0, which the
            // floor below raises to 0.2, so the wOffer band from 0.1 never fully disappears.
            val start = 1 - now.toFloat() / container.height
            val paint = PaintDrawable()
            paint.shape = RectShape()
            val wOffer = getColorCompat(R.color.wOffer)
            val transparent = getColorCompat(android.R.color.transparent)
            paint.shaderFactory = gradientShaderFactory(
                intArrayOf(wOffer, transparent, transparent),
                floatArrayOf(0.1f, start.coerceAtLeast(0.2f), 1f)
            )
            binding.gradientView.background = paint
        }
    }

    private fun setupViews() {
        // With no header image on the error path, the app bar gets a plain wEggshell background
        // and the navigation icon is tinted wSquidInk, then the error state's action goes back.
        binding.appBarLayout.setBackground(ContextCompat.getDrawable(binding.root.context, R.color.wEggshell))
        binding.toolbar.navigationIcon?.setTintList(getColorStateList(R.color.wSquidInk))
        binding.contentStateView.showError(ErrorType.DEEP_LINK_ERROR) { onBackPressed() }
    }

    private fun bindTorroZa(torroZa: TorroZa) {
        loadImage(torroZa.image)
        binding.toolbarTitle.text = torroZa.title
        binding.torroZaTitle.text = torroZa.title
        binding.torroZaSubtitle.text = torroZa.subtitle
        binding.torroZaText.text = torroZa.text
    }

    private fun loadImage(imageUrl: String) {
        val options: RequestOptions = RequestOptions()
            .h(g9.a_2.d)
            .Z()
            .f0(R.color.wOffer)
            .fallback(R.color.wOffer)
        // Glide loads the URL into torroZaImage with wOffer as the fallback color. The listener
        // shows the gradient on success and hides it on failure.
        GlideApp.with(this)
            .load(imageUrl)
            .Q0(o9.k_2.l(resources.getInteger(R.integer.small_animation_timing)))
            .apply(options)
            .withLoadListener(object : ImageLoadListener {
                override fun onResourceReady() {
                    binding.gradientView.show()
                }

                override fun onLoadFailed() {
                    binding.gradientView.hide()
                }
            })
            .into(binding.torroZaImage)
    }

    private fun setupTabs(torroZa: TorroZa) {
        // Tabs are built only from the first content state; later states with other categories
        // leave the existing tabs in place.
        if (binding.tabLayout.tabCount > 0) {
            // already done
            return
        }
        torroZa.categories.forEach { category ->
            binding.tabLayout.addTab(
                binding.tabLayout.newTab()
                    .setText(category.title)
            )
        }
        // The tab container's height is known only after layout, so the toolbar's bottom margin is
        // set to it in a posted task.
        binding.tabsContainer.post { binding.toolbar.updateBottomMargin(binding.tabsContainer.height) }
    }

    private fun setupToolbar() {
        // The empty-menu check lets repeated content states call this without inflating twice or
        // subscribing twice; clearMenu on loading and error empties it so the next content state
        // rebuilds it. The click subscription is disposed with disposables().
        if (binding.toolbar.menu.size() == 0) {
            val toolbar = binding.toolbar
            toolbar.inflateMenu(R.menu.category)
            toolbar.menuItemClicks()
                .subscribe { onMenuItemClick(it) }
                .disposedBy(disposables())
            toolbar.tintMenuIcons(false)

            setupSearchIconTint()
        }
    }

    private fun setupSearchIconTint() {
        val searchBarView = binding.toolbar.findViewById<ImageView>(R.id.search_menu_icon)
        // findViewById returns null when the menu has no such view, and the safe call then skips
        // tinting.
        searchBarView?.setTintColorRes(R.color.search_bar_trolley_white_icon_color_selector)
    }

    private fun expandToolbar() {
        // Acts only when collapsed, so repeated content states do not restart the expand
        // animation.
        if (!binding.appBarLayout.isExpanded()) {
            binding.appBarLayout.expand()
            binding.torroZaExpandedToolbarContent.show()
        }
    }

    private fun collapseExpandedToolbar() {
        if (binding.appBarLayout.isExpanded()) {
            binding.appBarLayout.collapse()
            binding.torroZaExpandedToolbarContent.hide()
        }
    }

    private fun showError() {
        clearMenu()
        collapseExpandedToolbar()
        // Hidden here as well because collapseExpandedToolbar does nothing when the app bar is
        // already collapsed.
        binding.torroZaExpandedToolbarContent.hide()

        setupViews()
    }

    private fun showLoading() {
        clearMenu()
        collapseExpandedToolbar()
        binding.contentStateView.showLoading()
    }

    private fun showProductListFragment() {
        DynamicLinkValidator.validate(this)
        // The tag lookup reuses a fragment that survived recreation; a new one is built only when
        // none is found.
        var productListFragment =
            supportFragmentManager.findFragmentByTag("ProductListFragment") as ProductListFragment?

        if (productListFragment == null) {
            productListFragment = ProductListFragmentFactory.newInstance(
                firebaseScreen = FirebaseScreen.Offers,
                showHeader = false,
                screenType = ProductListScreenType.ZendaZa,
                selectedItem = FindingMethod.fromScreen(screenName)
            )
        }
        val fragment = productListFragment as Fragment
        // Committing only when the fragment is not added keeps repeated content states from adding
        // it twice.
        if (!fragment.isAdded) {
            supportFragmentManager.commit {
                t(contentBinding.fragmentContainer.id, fragment, "ProductListFragment")
            }
        }
    }

    /**
     * Created lazily on first access and scoped to this activity.
     */
    private val viewModel by viewModels<TorroZaViewModel>()

    private fun clearMenu() {
        binding.toolbar.menu.clear()
    }

    /**
     * Returns true for the trolley and search items and false for others, so unhandled clicks can
     * be passed on. The trolley item also calls the view model's onBackPressed after navigating.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.trolley_menu_item -> {
                TrolleyNavigator(this).navigate()
                viewModel.onBackPressed()
            }

            R.id.search_menu_item -> {
                SearchNavigator(this).navigate()
            }

            else -> return false
        }
        return true
    }

    companion object
}
