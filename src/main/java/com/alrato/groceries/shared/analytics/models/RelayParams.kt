/*
 * Bundle of analytics context carried with an item as a Parcelable, where every field has a
 * default so callers set only what they know.
 */
package com.alrato.groceries.shared.analytics.models

import app.search.MultiSearchExperiment

import android.os.Parcelable

import com.alrato.analytics.firebase.models.FindingMethod
import com.alrato.analytics.firebase.models.FirebaseScreen
import com.alrato.analytics.firebase.models.SearchTerm

import kotlinx.parcelize.Parcelize

@Parcelize
class RelayParams(
	val position: Int = 0,
	val itemOffer: ItemOffer? = null,
	private val itemPromoTag: ItemPromoTag = ItemPromoTag.fromPromotionFlag(hasPromotion = false),
	val searchTerm: SearchTerm? = null,
	val taxonomy: ItemTaxonomy? = null,
	val screen: FirebaseScreen = FirebaseScreen.Search,
	val findingMethod: FindingMethod? = null,
	val journeyOrigin: MultiSearchExperiment? = null
) : Parcelable
