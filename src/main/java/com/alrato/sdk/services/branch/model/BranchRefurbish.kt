package com.alrato.sdk.services.branch.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

import java.io.Serializable

/**
 * Model class representing the refurbishment details of a branch.
 *
 * @property startDate The start date of the branch's refurbishment period.
 * @property endDate The end date of the branch's refurbishment period.
 * @property replacementBranch The replacement branch for the refurbishment period.
 */
@Parcelize
data class BranchRefurbish(
  @SerializedName("startDate") val startDate: String,
  @SerializedName("endDate") val endDate: String,
  @SerializedName("replacementBranch") val replacementBranch: String
) : Parcelable, Serializable
