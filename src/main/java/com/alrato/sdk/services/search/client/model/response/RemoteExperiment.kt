package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName as c_2

/** The experiment a search response was served under */
data class RemoteExperiment(
    @c_2("id") val id: String,
    @c_2("name") val name: String,
)
