package app.flippable

import androidx.compose.ui.geometry.Rect as i_2

class NoOpEventHandler : Function1<i_2, Unit> {

    public override fun invoke(it: i_2) {
        // intentionally no-op
    }

    public companion object {
        /**
         * One shared, stateless instance that ignores every i_2 passed to it.
         */
        public val INSTANCE: app.flippable.NoOpEventHandler = NoOpEventHandler()
    }
}
