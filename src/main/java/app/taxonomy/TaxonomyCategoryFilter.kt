/*
 * Prunes a taxonomy tree for display, then validates it. Recursion drops categories empty of
 * products or hidden in navigation and rebuilds kept parents with filtered children; every root
 * must keep children, and both groceries and entertainment roots must remain.
 */
package app.taxonomy

import category.TopCategory
import com.alrato.sdk.services.taxonomy.remote.model.RemoteTaxonomy
import com.alrato.sdk.services.taxonomy.remote.model.RemoteTaxonomyCategory

class TaxonomyCategoryFilter {

	fun getVisibleCategories(taxonomy: RemoteTaxonomy): List<RemoteTaxonomyCategory> {
		val cats = filterVisibleCategories(taxonomy.childCategories)
		// check throws IllegalStateException when validation fails, so callers never receive an
		// invalid tree.
		check(isValidTree(cats))
		return cats
	}

	private fun filterVisibleCategories(rootCategories: List<RemoteTaxonomyCategory>): List<RemoteTaxonomyCategory> {
		return rootCategories.mapNotNull { category ->
			when {
				category.isEmptyOfProducts -> null
				category.isHiddenInNav -> null
				// A parent whose children all drop out is kept with an empty list; only at root
				// level does isValidTree reject that.
				category.hasChildCategories() -> category.copy(
					childCategories = filterVisibleCategories(category.childCategories)
				)
				else -> category
			}
		}
	}

	private fun isValidTree(rootCategories: List<RemoteTaxonomyCategory>): Boolean {
		if (rootCategories.any { it.childCategories.isEmpty() }) {
			return false
		}
		return hasGroceryAndEntertainmentRoots(rootCategories)
	}

	private fun hasGroceryAndEntertainmentRoots(rootCategories: List<RemoteTaxonomyCategory>): Boolean {
		return when {
			rootCategories.isEmpty() ||
				rootCategories.none { it.id == TopCategory.GROCERIES.id } -> false
			else -> rootCategories.any { it.id == TopCategory.ENTERTAINMENT.id }
		}
	}

}
