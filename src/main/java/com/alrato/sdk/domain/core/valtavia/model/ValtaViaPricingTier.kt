/*
 * Describes one pricing tier with a remote price, display strings and two identifiers.
 */
package com.alrato.sdk.domain.core.valtavia.model

import com.alrato.sdk.services.search.client.model.response.RemotePrice

data class ValtaViaPricingTier(
	val id: String,
	val price: RemotePrice,
	val displayPrice: String,
	val title: String,
	val savings: String,
	val description: String,
	val evvaViaId: String
)
