package com.alrato.groceries.usecases.review

/**
 * Logged when the reviews could not be fetched and the cached product's rating stands in for them.
 */
class FallbackReviewException : Exception()
