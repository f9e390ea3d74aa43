/*
 * Bundles a URL source and three repositories into one object, which register stores in a
 * companion-held static so that getInstance can return it anywhere.
 */
package app.dependencies

import com.alrato.sdk.domain.core.search.SearchRepository
import endpoints.UrlSource
import app.branch2.BranchRepository
import app.favourites3.FavouritesRepository

class AppDependencies(
    val environmentProvider: UrlSource,
    private val searchRepository: SearchRepository,
    val favouritesRepository: FavouritesRepository,
    val branchService: BranchRepository,
) {
    fun register() {
        instance = this
    }
    companion object {
        private  lateinit var instance: AppDependencies
        /**
         * Calling this before any register throws, because the lateinit property is still
         * uninitialised; each later register replaces the stored instance.
         */
        fun getInstance() = instance
    }
}
