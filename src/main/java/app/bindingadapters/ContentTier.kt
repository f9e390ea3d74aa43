/*
 * Four content tiers; declaration order fixes each constant's ordinal, Main being 0.
 */
package app.bindingadapters

enum class ContentTier {
    Main, Secondary, Tertiary, Dependent
}
