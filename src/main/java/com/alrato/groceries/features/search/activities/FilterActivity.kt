/*
 * Hosts a FilterFragment built from intent extras: filter data, a sort map, an optional selected
 * sort and a category id. Companion helpers read the filter data and sort from an intent, using
 * the typed getters on API 33 and above and the deprecated getters with a safe cast below.
 * onCreate sets the binding root, then showFilterFragment attaches the fragment under the tag
 * "FilterActivity" or keeps one already present under that tag.
 */
package com.alrato.groceries.features.search.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.alrato.groceries.R
import com.alrato.groceries.features.search.dialogs.model.SortMap
import com.alrato.groceries.shared.viewmodels.model.FilterData
import com.alrato.sdk.services.search.client.model.response.SortBy
import app.databinding.FilterActivityBinding
import productlist.FilterFragment

class FilterActivity : FilterActivityBase<FilterActivityBinding>() {

    override val screenName: String = "FilterActivity"

    override fun handleLoginScreen(showLoginScreen: Boolean) = Unit

    companion object {

        /**
         * A missing extra or one of another type gives a default FilterData() instead of null.
         */
        fun getFilterData(intent: Intent): FilterData {
            val filterData = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("filter_data", FilterData::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("filter_data") as? FilterData
            }
            return filterData ?: FilterData()
        }

        /**
         * Gives null when "selected_sort" is absent or not a SortBy.
         */
        fun getSortBy(intent: Intent): SortBy? {
            return if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("selected_sort", SortBy::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("selected_sort") as? SortBy
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        theme.applyStyle(R.style.OptOutEdgeToEdgeEnforcement, false)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        showFilterFragment()
    }

    override fun inflateBinding(): FilterActivityBinding = FilterActivityBinding.inflate(layoutInflater)

    private fun showFilterFragment() {
        // Without filter data or a sort map the method returns early, so the container stays
        // empty.
        val initialFilterData = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("filter_data", FilterData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("filter_data") as? FilterData
        } ?: return
        val sortMap = if (Build.VERSION.SDK_INT >= 33) {
            intent.getParcelableExtra("sort_map", SortMap::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<Parcelable>("sort_map") as? SortMap
        } ?: return
        val selectedSort = getSortBy(intent)
        val categoryId = intent.getStringExtra("category_id")
        // After recreation the fragment manager already holds the tagged fragment, so it is reused
        // rather than rebuilt from the extras.
        val fragment = supportFragmentManager.findFragmentByTag("FilterActivity") as FilterFragment?
            ?: FilterFragment(initialFilterData, sortMap, selectedSort, categoryId)
        // An added fragment is already on screen, so no second transaction is run.
        if (fragment.isAdded) return
        // The tag given here is the one looked up above, which is what lets a later call find this
        // fragment.
        supportFragmentManager.beginTransaction()
            .replace(binding.container.id, fragment, "FilterActivity")
            .commit()
    }
}
