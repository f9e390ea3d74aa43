/*
 * Maps a list position to its item passed through transform. An index outside the list throws
 * IndexOutOfBoundsException.
 */
package ralvitro.ui

class IndexedItemLambda(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>,
) : Function1<Int, Any?> {

    override fun invoke(index: Int): Any? = transform(items[index])
}
