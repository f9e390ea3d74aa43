package com.alrato.sdk.services.trolley.model

/**
 * Indicates what the remote contents of the trolley is
 */
enum class RemoteTrolleyContentsType {
    GROCERIES,

    /**
     * The trolley has only ever been managed by the Entertaining app
     */
    ENTERTAINING,

    /**
     * The interleaved trolley has only ever been managed by the mixed(groceries + Entertaining) app
     */
    MIXED,

    /**
     * Nothing has ever been in the trolley
     */
    NONE;

    /**
     * GROCERIES and NONE both give false, so an empty trolley is not treated as Entertaining.
     */
    fun isMixedOrEntertaining(): Boolean = this == MIXED || this == ENTERTAINING
}
