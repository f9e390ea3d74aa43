package com.alrato.sdk.services.search.client.model.response

import com.google.gson.annotations.SerializedName

/** The experiment a search response was served under */
data class RemoteExperiment(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
)
