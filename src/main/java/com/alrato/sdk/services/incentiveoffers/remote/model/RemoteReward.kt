/*
 * Holds one nullable string, and as a data class its equality follows that value.
 */
package com.alrato.sdk.services.incentiveoffers.remote.model

data class RemoteReward(val lineNumber: String?)
