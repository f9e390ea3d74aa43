/*
 * Declares an enum with exactly two constants and no other members.
 */
package com.alrato.sdk.services.customer.model

enum class Type {
	RESULT,
	RESULT_SET
}
