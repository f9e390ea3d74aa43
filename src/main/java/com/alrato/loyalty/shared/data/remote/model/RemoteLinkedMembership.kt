/*
 * Remote linked membership, identified only by its brand code.
 */
package com.alrato.loyalty.shared.data.remote.model

data class RemoteLinkedMembership(
    val brand: RemoteBrand,
)
