/*
 * Lists the two experiment variants; internal limits their use to this module.
 */
package app.experiment

internal enum class Variant {
    VARIANT1, VARIANT2
}
