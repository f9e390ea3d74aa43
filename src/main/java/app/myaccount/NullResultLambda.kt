/*
 * A content-type function that returns null for every item it is given.
 */
package app.myaccount

internal object NullResultLambda : (Any) -> Nothing? {
    override fun invoke(item: Any): Nothing? = null
}
