package app.calendar.decorators

import android.graphics.drawable.Drawable
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

/**
 * Base decorator that applies a fixed drawable to every day the subclass selects.
 */
abstract class DrawableDecorator(private val drawable: Drawable) : DayViewDecorator {
    /**
     * A null facade is ignored; every selected day receives the same drawable instance.
     */
    override fun decorate(view: DayViewFacade?) {
        view?.setBackgroundDrawable(drawable)
    }
}
