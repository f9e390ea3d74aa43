package app.flippable

import androidx.compose.ui.geometry.Rect

class NoOpEventHandler : Function1<Rect, Unit> {

    public override fun invoke(it: Rect) {
        // intentionally no-op
    }

    public companion object {
        /**
         * One shared, stateless instance that ignores every Rect passed to it.
         */
        public val INSTANCE: app.flippable.NoOpEventHandler = NoOpEventHandler()
    }
}
