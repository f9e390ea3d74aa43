/*
 * Parcelable alert content for an order, with text as string content; the message defaults to
 * three lines and no call-to-action.
 */
package com.alrato.groceries.features.orders.shared.models

import android.os.Parcelable
import alerts.AlertType
import com.alrato.ui.utils.StringContent
import kotlinx.parcelize.Parcelize

@Parcelize
data class UiOrderAlertMessage(
    val type: AlertType,
    val title: StringContent,
    val message: StringContent,
    val messageMaxLines: Int = 3,
    val cta: StringContent? = null,
) : Parcelable
