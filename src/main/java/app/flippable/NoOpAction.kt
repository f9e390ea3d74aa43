/*
 * Provides a shared no-argument callback that does nothing when invoked.
 */
package app.flippable

class NoOpAction : Function0<Unit> {

    public override fun invoke() {
        // intentionally no-op
    }

    public companion object {
        public val INSTANCE: app.flippable.NoOpAction = NoOpAction()
    }
}
