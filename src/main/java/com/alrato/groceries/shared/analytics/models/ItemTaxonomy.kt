/*
 * Analytics taxonomy value built from a search taxonomy level's string form; a null level yields
 * no taxonomy rather than a placeholder.
 */
package com.alrato.groceries.shared.analytics.models

import android.os.Parcelable

import com.alrato.sdk.services.search.client.model.TaxonomyLevel

import kotlinx.parcelize.Parcelize

@Parcelize class ItemTaxonomy(private val value: String) : Parcelable {
	companion object {
		fun fromLevel(taxonomyLevel: TaxonomyLevel?) = taxonomyLevel?.let {
			ItemTaxonomy(it.toString())
		}
	}
}
