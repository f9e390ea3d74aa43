/*
 * Holds the titled link offered as the unapplied-orders action.
 */
package com.alrato.sdk.domain.core.valtavia.model

data class ValtaViaUnappliedOrdersAction(
    val title: String,
    val link: String,
)
