package app.home.ui

internal class ListItemGetter(
    private val items: List<Any>
) : (Int) -> Any? {
    // Reads the item at the index; the resulting content type is always null
    override fun invoke(index: Int): Any? {
        // Indexing still throws when the index is outside the list.
        items[index]
        return null
    }
}
