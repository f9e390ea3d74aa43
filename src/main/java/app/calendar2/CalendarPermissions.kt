/*
 * Extension properties that wrap calendar permission checks for a Context and an Activity.
 */
package app.calendar2

import android.app.Activity
import android.content.Context
import androidx.core.app.ActivityCompat

// Convenience helpers for needed permissions associated with calendar operations.

val Context.hasCalendarPermissions: Boolean
    get() = CalendarProvider.hasCalendarPermissions(this)

/**
 * True if any calendar permission needs no rationale shown; whether the permission is granted is
 * not checked.
 */
val Activity.activityHasCalendarPermissions: Boolean
    get() = CalendarProvider.calendarPermissions.any { permission ->
        !ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            permission,
        )
    }
