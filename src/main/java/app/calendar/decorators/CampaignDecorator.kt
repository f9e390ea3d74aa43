/*
 * Highlights one selected date, tinting its selection drawable with the color of the first
 * campaign that covers that date. setSelectedDay stores the date, and shouldDecorate matches only
 * that date. decorate then adds the text span and tints the shared drawable before installing it
 * as the selection drawable.
 */
package app.calendar.decorators

import android.graphics.drawable.Drawable
import android.text.style.ForegroundColorSpan
import androidx.core.graphics.drawable.DrawableCompat
import app.slot.ui.CampaignDecoratorParams
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import org.threeten.bp.LocalDate

class CampaignDecorator(
        private val colorSpan: ForegroundColorSpan,
        private val drawable: Drawable,
        private val defaultTint: Int,
        private val campaignParams: List<CampaignDecoratorParams>
) : DayViewDecorator {

    private var selectedDay: LocalDate? = null

    override fun shouldDecorate(day: CalendarDay?): Boolean = selectedDay == day?.date

    override fun decorate(view: DayViewFacade?) {
        view?.addSpan(colorSpan)
        DrawableCompat.setTint(drawable, resolveTint())
        view?.setSelectionDrawable(drawable)
    }

    fun setSelectedDay(day: LocalDate?) {
        selectedDay = day
    }

    // Tint of the first campaign covering the selected day, otherwise the default tint.
    private fun resolveTint(): Int {
        val selectedDay = selectedDay ?: return defaultTint
        // The order of campaignParams settles overlaps: when several campaigns contain the date,
        // the earliest in the list wins.
        val campaign = campaignParams.firstOrNull { it.campaign.containsDate(selectedDay) }
        return campaign?.tint ?: defaultTint
    }
}
