package io

/**
 * Supplies the configured count behind a feature toggle; FeatureSlotCounter reads it.
 */
interface FeatureCountProvider {
    fun count(): Int
}
