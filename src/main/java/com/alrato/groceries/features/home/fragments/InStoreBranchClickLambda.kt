package com.alrato.groceries.features.home.fragments

import androidx.compose.runtime.State
import com.alrato.sdk.services.branch.model.Branch

/**
 * Lambda for responding to a click event on the branch header in the in-store header.
 */
internal class InStoreBranchClickLambda(
	private val fragment: HomeFragment,
	private val branch: State<Branch?>,
) : () -> Unit {

	/**
	 * Reads the branch at click time. A null branch throws here, so clicks need an opted-in
	 * branch.
	 */
	override fun invoke() = HomeFragment.onInStoreBranchClicked(fragment, branch.value!!)
}
