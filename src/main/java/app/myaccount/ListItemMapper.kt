/*
 * Maps a list index to the content type computed for the element at that index.
 */
package app.myaccount

internal class ListItemMapper(private val contentType: (Any) -> Any?,
                              private val list: List<Any>) : (Int) -> Any? {
    override fun invoke(index: Int) = contentType(list[index])
}
