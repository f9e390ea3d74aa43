/*
 * Parcelable class with no properties, so Gson writes it as an empty object.
 */
package com.alrato.sdk.services.content.remote.model.shared

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class QueryParamsModule : Parcelable
