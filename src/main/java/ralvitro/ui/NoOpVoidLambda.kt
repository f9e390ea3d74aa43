/*
 * A shared singleton function that ignores its argument and always returns null.
 */
package ralvitro.ui

object NoOpVoidLambda : Function1<Any?, Nothing?> {

    override fun invoke(item: Any?): Nothing? = null
}
