package productlist

/** Lambda: () -> Unit — wraps an action block */
internal class UnitActionWrapper(private val action: () -> Unit) : () -> Unit {
    /**
     * Runs the wrapped block on each call; exceptions propagate to the caller.
     */
    override fun invoke() = action()
}
