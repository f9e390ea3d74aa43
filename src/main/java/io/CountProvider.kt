package io

/**
 * Supplies a configured count; SlotCounter reads it and may treat a failure as a default.
 */
interface CountProvider {
    fun count(): Int
}
