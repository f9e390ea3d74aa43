package com.alrato.groceries.features.search.multisearch.activity

import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.groceries.R

/** The results of a multi-search: one results page for each of the terms in "SEARCH_TERMS". */
class MultiSearchResultsFragment : MultiSearchResultsFragmentBase() {

    private val searchTerms: List<String>
        get() = arguments?.getStringArrayList("SEARCH_TERMS").orEmpty()

    override val screenId get() = R.id.multi_search_results_screen

    override val pageCount get() = searchTerms.size

    override fun getSearchTermForItem(position: Int) = searchTerms[position]

    override val logTag get() = "MultiSearchResultsFragment"
    override val screenName: FirebaseScreen get() = FirebaseScreen.MultiSearch
}
