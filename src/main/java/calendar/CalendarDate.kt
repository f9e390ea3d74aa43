package calendar

/**
 * The app's calendar types are the threetenbp date and time classes that DateFormatterUtils parses
 * and formats.
 */
typealias CalendarDate = org.threeten.bp.LocalDate

typealias TimeOfDay = org.threeten.bp.LocalTime

typealias CalendarDateTime = org.threeten.bp.LocalDateTime
