package com.alrato.groceries.features.home.fragments

import app.deeplink.handler.HomeScreenCollapsingHeaderDelegate
import androidx.compose.runtime.MutableState

/**
 * Lambda that syncs the collapsed/expanded state of the in-store header with the in-store collapsing
 * header state delegate.
 */
internal class InStoreHeaderStateLambda(private val flag: MutableState<Boolean>) : (HomeScreenCollapsingHeaderDelegate.HeaderState) -> Unit {

	/**
	 * EXPANDED clears the collapsed flag and COLLAPSED sets it. Any other state leaves the flag as
	 * it was.
	 */
	fun onHeaderStateChanged(homeHeaderState: HomeScreenCollapsingHeaderDelegate.HeaderState) {
		when (homeHeaderState) {
			HomeScreenCollapsingHeaderDelegate.HeaderState.EXPANDED -> flag.value = false
			HomeScreenCollapsingHeaderDelegate.HeaderState.COLLAPSED -> flag.value = true
			else -> {}
		}
	}

	override fun invoke(homeHeaderState: HomeScreenCollapsingHeaderDelegate.HeaderState) {
		onHeaderStateChanged(homeHeaderState)
	}
}
