package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import effects.collectAsEffect
import app.home.ui.InStoreHeader

/**
 * Builds the in-store header. It starts expanded, and only header delegate events change the
 * collapsed state.
 */
internal class InStoreHeaderContent(private val fragment: HomeFragment) {

	@Composable
	fun renderContent() {
		// flag to indicate whether the ui should show the in store header in a collapsed state
		val flag = remember { mutableStateOf(false) }
		// the current opted-in branch, or null
		val branch = fragment.getHomeViewModelFor().observeBranch().collectAsStateWithLifecycle(null)
		// the content height in the tabs
		val count = fragment.getContentHeightFor().collectAsStateWithLifecycle()
		// flow of events from the header delegate
		val flow = fragment.getEventFlow()
		// Remembered so recomposition keeps one lambda bound to the same flag.
		val onHeaderStateChanged = remember { InStoreHeaderStateLambda(flag) }
		// setup listener to collect the events and apply logic to update the ui
		flow.collectAsEffect(onCollect = onHeaderStateChanged)
		// call render ui with the parameters
		InStoreHeader(
			isOptedInToBranch = branch.value != null,
			branchName = branch.value?.name,
			isCollapsed = flag.value,
			contentHeightInTabs = count.value,
			onBranchClick = InStoreBranchClickLambda(fragment, branch),
		)
	}
}
