package com.alrato.groceries.features.productcatalogue.browse.groceries.viewmodel

/**
 * What the browse screen asks of the activity that hosts it.
 */
interface BrowseFragmentContract {

    interface ActivityView {
        /** Reloads the host's content, as after the trolley icon is tapped. */
        fun reload()
    }
}
