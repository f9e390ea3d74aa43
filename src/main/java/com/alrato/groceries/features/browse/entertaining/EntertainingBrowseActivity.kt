/*
 * Hosts the entertaining browse screen by placing one EntertainingBrowseFragment in a simple
 * replace layout. It also runs a toolbar with search and trolley actions and shows a trolley price
 * taken from the view model. onCreate calls the superclass first, then adds the fragment and calls
 * setupViews. addBrowseFragment reads the lateinit stub, so setupLayoutBinding must already have
 * run, or the access throws.
 */
package com.alrato.groceries.features.browse.entertaining

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar

import com.alrato.groceries.R
import com.alrato.groceries.features.browse.entertaining.viewmodel.EntertainingBrowseActivityViewModel
import com.alrato.groceries.shared.deeplinks.annotations.AppDeepLink

import databinding.SimpleReplaceLayoutBinding

import entertainingbrowse.EntertainingBrowseFragment
import entertainingbrowse.LayoutBinder

import extensions.menuItemClicks
import extensions.setTrolleyPrice
import extensions.setupMenuIcons
import extensions.tintIcon

import navigation.SearchNavigator
import navigation.TrolleyNavigator

import pj0.a_2

@AppDeepLink
class EntertainingBrowseActivity :
    OrdersViewModel(),
    Toolbar.OnMenuItemClickListener,
    LayoutBinder {
    private lateinit var stub: SimpleReplaceLayoutBinding

    /**
     * The field is typed as EntertainingBrowseViewModel but created as
     * EntertainingBrowseActivityViewModel, scoped to this activity so it outlives configuration
     * changes.
     */
    private val viewModel: EntertainingBrowseViewModel by viewModels<EntertainingBrowseActivityViewModel>()

    override fun getLayoutResId() = R.layout.simple_replace_layout

    private fun addBrowseFragment() {
        // Looking the fragment up by tag reuses the one the fragment manager restores after
        // recreation, and a new instance is made only when none exists.
        val browseFragment = supportFragmentManager.findFragmentByTag(
            "ENTERTAINING_BROWSE_FRAGMENT"
        ) ?: EntertainingBrowseFragment.newInstance()

        // Skipping the transaction for an attached fragment prevents replacing it with itself on
        // recreation.
        if (!browseFragment.isAdded) {
            supportFragmentManager.beginTransaction()
                .replace(stub.fragmentContainer.id, browseFragment, "ENTERTAINING_BROWSE_FRAGMENT")
                .commit()
        }
    }

    override fun setupLayoutBinding(root: View?) {
        // Without a root view there is nothing to show, so leave the screen
        root?.let {
            stub = SimpleReplaceLayoutBinding.bind(it)
        } ?: onBackPressed()
    }

    override fun setupToolbar() {
        setToolbarTitle(getString(R.string.entertaining))

        with(binding.toolbarContainer.toolbar) {
            inflateMenu(R.menu.category)
            findViewById<ImageView>(R.id.search_menu_icon)?.let {
                tintIcon(it, R.color.search_bar_trolley_icon_color_selector)
            }
            setupMenuIcons(this, true)
            // The menu click subscription is handed over with disposables rather than kept in a
            // field here.
            a_2.a(
                menuItemClicks(this).subscribe { onMenuItemClick(it) },
                disposables
            )

            setNavigationOnClickListener {
                onBackClicked()
            }
        }
    }

    override fun observePrice() {
        // Updates stop with this activity's lifecycle, and null prices are skipped, so the toolbar
        // keeps the last price it showed.
        viewModel.totalPrice.observe(this) { price ->
            price?.let { binding.toolbarContainer.toolbar.run { setTrolleyPrice(this, price) } }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addBrowseFragment()
        setupViews()
    }

    /**
     * Returns true only for the search and trolley items it navigates from, and false for any
     * other id, so that click is left unconsumed.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.search_menu_item -> {
                SearchNavigator(this).navigate()
            }
            R.id.trolley_menu_item -> {
                TrolleyNavigator(this).navigate()
            }
            else -> return false
        }
        return true
    }

    companion object
}
