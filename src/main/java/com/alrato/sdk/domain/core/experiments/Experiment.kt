package com.alrato.sdk.domain.core.experiments

/**
 * An experiment that search results were served under.
 */
data class Experiment(
    val id: String,
    val name: String,
)
