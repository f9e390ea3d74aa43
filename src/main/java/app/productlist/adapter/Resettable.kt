/*
 * Contract for objects that can return to their initial state through reset().
 */
package app.productlist.adapter

interface Resettable {
    fun reset()
}
