/*
 * Depth of the category being viewed, from ROOT down to G3.
 */
package app.category4

enum class CategoryLevel {
    ROOT,
    G1,
    G2,
    G3
}
