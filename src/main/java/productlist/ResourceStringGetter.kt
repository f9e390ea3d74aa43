package productlist

/** Lambda: (Int) -> String — fragment resources */
internal class ResourceStringGetter(
    private val fragment: ProductsListFragment
) : (Int) -> String {
    /**
     * Throws IllegalStateException via requireContext when the fragment is detached.
     */
    override fun invoke(resId: Int): String = fragment.requireContext().getString(resId)
}
