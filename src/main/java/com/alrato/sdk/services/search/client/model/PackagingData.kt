package com.alrato.sdk.services.search.client.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

import com.google.gson.annotations.SerializedName

/**
 * Packaging information of a product: the packaging component, its material and whether
 * it is recyclable.
 */
@Parcelize
data class PackagingData(
  @SerializedName("packageComponent")
  val packageComponent: String? = null,
  @SerializedName("packageMaterial")
  val packageMaterial: String? = null,
  @SerializedName("recyclable")
  val isRecyclable: Boolean = false,
) : Parcelable
