/*
 * Holds a private untyped list and an insertion-ordered string set.
 */
package app.store

class Registry2 {

    private val items = ArrayList<Any>()

    private val names = LinkedHashSet<String>()
}
