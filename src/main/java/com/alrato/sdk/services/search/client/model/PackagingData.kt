package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Packaging information of a product: the packaging component, its material and whether
 * it is recyclable.
 */
@Parcelize
data class PackagingData(
  @JsonName("packageComponent")
  val packageComponent: String? = null,
  @JsonName("packageMaterial")
  val packageMaterial: String? = null,
  @JsonName("recyclable")
  val isRecyclable: Boolean = false,
) : Parcelable
