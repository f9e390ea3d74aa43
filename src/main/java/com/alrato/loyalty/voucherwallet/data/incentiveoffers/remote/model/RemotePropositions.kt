package com.alrato.loyalty.voucherwallet.data.incentiveoffers.remote.model

import com.google.gson.annotations.SerializedName as c_2

/**
 * iPick is non-null, so a value cannot be built without one.
 */
data class RemotePropositions(
    @c_2("ipick")
    val iPick: RemoteIPickProposition
)
