/*
 * Closed set of three cases: disabled, enabled for all branches, or enabled for listed branch ids.
 */
package com.alrato.caldetia.domain.models.talvera

import com.alrato.caldetia.domain.models.shop.BranchId

sealed class CaldeTiaTalveRaState {

    object Disabled : CaldeTiaTalveRaState()

    sealed class Enabled : CaldeTiaTalveRaState() {

        object AllBranches : Enabled()

        class SpecificBranches(val branchIds: List<BranchId>) : Enabled()
    }
}
