package com.alrato.sdk.services.favourite.model

/**
 * Helper data class to hold the state of
 * a network operation.
 */

data class NetworkState private constructor(
    val status: Status,
    val msg: String? = null
) {

    companion object {

        /**
         * The constructor is private, so states come only from these shared instances or error().
         */
        val LOADED = NetworkState(Status.SUCCESS)
        val LOADING = NetworkState(Status.RUNNING)

        fun error(msg: String?) = NetworkState(Status.FAILED, msg)

    }
}
