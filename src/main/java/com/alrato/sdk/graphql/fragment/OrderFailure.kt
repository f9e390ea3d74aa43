/*
 * Holds an order failure's type and message, either of which may be null.
 */
package com.alrato.sdk.graphql.fragment

data class OrderFailure(val type: String?, val message: String?)
