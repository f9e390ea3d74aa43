/*
 * A bar of three fixed tabs that reports the chosen product type to an OnFilterChangedListener.
 * Construction sets the background, inflates the layout and builds each tab from a custom view
 * with a label, an indicator and a typeface. It hands each tab to tabs.i and a
 * TabSelectionListener to tabs.h. That listener swaps indicator and typeface styling on select and
 * unselect, and it maps the selected label back to a RemoteProductType, with null for the all tab.
 */
package com.alrato.groceries.shared.views.products

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.bindingadapters.TypefaceProvider
import app.databinding.ProductTypeFilterBarBinding
import app.view.setInvisible
import app.view.setVisible
import callbacks.OnFilterChangedListener
import com.google.android.material.tabs.TabLayout
import com.alrato.groceries.R
import com.alrato.sdk.services.search.client.model.response.RemoteProductType
import colors.resolveColor

class ProductTypeFilterBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var binding: ProductTypeFilterBarBinding

    /**
     * Checked with isInitialized before use, so selections made before it is set are not reported.
     */
    private lateinit var listener: OnFilterChangedListener

    init {
        initView(context, attrs, defStyleAttr, 0)
    }

    private fun initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) = with(context) {
        setBackgroundColor(resolveColor(R.color.wMushroom))

        binding = ProductTypeFilterBarBinding.inflate(LayoutInflater.from(context), this@ProductTypeFilterBar, true)
        val tabs = binding.tabLayout

        // One tab each for all products, groceries and entertaining
        repeat(3) { index ->
            val tab = tabs.newTab().setCustomView(R.layout.product_type_filter_tab_view)
            // The label follows tab position: 0 is all, 1 is groceries and 2 is entertaining;
            // repeat(3) only yields 0 to 2, so the else branch is never taken.
            tab.customView?.findViewById<TextView>(R.id.product_type_filter_tab_text_view)?.setText(
                when (index) {
                    0 -> R.string.product_type_filter_all_tab_label
                    1 -> R.string.product_type_filter_groceries_tab_label
                    2 -> R.string.product_type_filter_entertaining_tab_label
                    else -> -1
                }
            )

            // Only the first tab starts with a visible indicator and the medium typeface. The
            // others start light with a hidden indicator.
            tab.customView?.findViewById<View>(R.id.product_type_filter_tab_indicator)?.visibility = if (index == 0) View.VISIBLE else View.INVISIBLE

            tab.customView?.findViewById<TextView>(R.id.product_type_filter_tab_text_view)?.let {
                it.typeface = if (index == 0) TypefaceProvider.getMediumAltTypeface(context) else TypefaceProvider.getLightTypeface(context)
            }

            tabs.i(tab)
        }

        tabs.h(TabSelectionListener(context, this@ProductTypeFilterBar))
    }

    private class TabSelectionListener(
        private val context: Context,
        private val bar: ProductTypeFilterBar
    ) : TabLayout.OnTabSelectedListener {

        /**
         * The indicator is shown and the typeface switched before the listener is called.
         */
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.customView?.findViewById<View>(R.id.product_type_filter_tab_indicator)?.setVisible()
            tab.customView?.findViewById<TextView>(R.id.product_type_filter_tab_text_view)?.let {
                it.typeface = TypefaceProvider.getMediumAltTypeface(context)
            }

            // The filter is chosen by comparing the tab's displayed text with the label strings,
            // so the labels must stay distinct. For example, the groceries tab's text equals the
            // groceries label and gives GROCERIES. The all tab matches neither label and gives
            // null.
            if (bar::listener.isInitialized) bar.listener.onFilterChanged(
                when (tab.customView?.findViewById<TextView>(R.id.product_type_filter_tab_text_view)?.text) {
                    bar.resources.getString(R.string.product_type_filter_groceries_tab_label) -> RemoteProductType.GROCERIES
                    bar.resources.getString(R.string.product_type_filter_entertaining_tab_label) -> RemoteProductType.ENTERTAINING
                    else -> null
                }
            )
        }

        /**
         * This undoes the selected styling and sends no callback.
         */
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            tab?.customView?.findViewById<View>(R.id.product_type_filter_tab_indicator)?.setInvisible()
            tab?.customView?.findViewById<TextView>(R.id.product_type_filter_tab_text_view)?.let {
                it.typeface = TypefaceProvider.getLightTypeface(context)
            }
        }

        /**
         * Tapping the tab that is already selected sends no callback.
         */
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }
    }

    companion object
}
