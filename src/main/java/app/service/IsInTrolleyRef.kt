/*
 * Turns the repository's trolley membership check into a function that takes an item id.
 */
package app.service

class IsInTrolleyRef(private val repo: TrolleyRepository2) : (String) -> Boolean {
    override fun invoke(itemId: String): Boolean = repo.isInTrolley(itemId)
}
