/*
 * Converts between text and date-time values, mostly with threetenbp, with one path each through
 * java.util.Date and java.time, and pins most zone-dependent results to Europe/London. Blank text
 * gets a per-method fallback (current time, zero, empty string, true or false), while the nested
 * helpers reject null or blank input through require, which throws IllegalArgumentException.
 * Locale-sensitive output reads AppLocales.current() on every call. DateExtractor turns timestamp
 * strings into Date, LocalDateTime or London-zoned values, its DateTimeConverter hands formatting
 * to SlotDateUtils.SlotTimeFormatter, and SlotDateUtils parses and prints the ISO date and time
 * parts of slots. Pattern formatters are built per call, and nothing is shared but the TAG
 * constant.
 */
package app.datetime

import app.logging2.Logger
import java.text.SimpleDateFormat
import java.time.OffsetDateTime
import java.util.Date
import java.util.concurrent.TimeUnit
import org.threeten.bp.Duration
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.LocalTime
import org.threeten.bp.OffsetTime
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.temporal.ChronoUnit

object DateFormatterUtils {
    private const val TAG = "DateFormatterUtils"

    // A blank input yields the current date instead of failing.
    private fun parseDate(dateToParse: String, format: String): Date {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "parseDate: Invalid date -> $dateToParse")
            return Date()
        }
        // A new SimpleDateFormat per call matters because that class is not thread-safe. With no
        // zone in the pattern, the text is read in the JVM default zone. The parser is lenient by
        // default, so out-of-range fields roll over, and text it cannot read throws
        // ParseException.
        return SimpleDateFormat(format, AppLocales.current()).parse(dateToParse)!!
    }

    fun parseIsoZonedDateTime(dateToParse: String): ZonedDateTime =
        ZonedDateTime.parse(dateToParse, DateTimeFormatter.ISO_ZONED_DATE_TIME)

    fun parseZonedDateTime(dateToParse: String, format: String): ZonedDateTime {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "parseZonedDateTime: Invalid date -> $dateToParse")
            // A blank string gives the current moment from ZonedDateTimeProvider rather than an
            // exception. Any other text must match the pattern, including a zone or offset.
            return ZonedDateTimeProvider.now()
        }
        return ZonedDateTime.parse(dateToParse, DateTimeFormatter.ofPattern(format))
    }

    /**
     * The zone or offset in the text is parsed but dropped. The wall-clock fields are kept and
     * London is attached, so the instant can change, unlike parseToLondonZone, which keeps the
     * instant.
     */
    fun parseLondonZonedDateTime(dateToParse: String): ZonedDateTime =
        ZonedDateTime.of(
            LocalDateTime.parse(dateToParse, DateTimeFormatter.ISO_ZONED_DATE_TIME),
            ZoneId.of("Europe/London")
        )

    /**
     * Instant.parse needs an ISO instant ending in Z. A blank string gives 0.
     */
    fun secondsUntil(dateToParse: String): Long {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "secondsUntil: Invalid date -> $dateToParse")
            return 0L
        }
        val date = Instant.parse(dateToParse).atZone(ZoneId.of("Europe/London"))
        val now = ZonedDateTime.now(date.zone)
        // Integer division truncates toward zero. A target 90 900 ms ahead gives 90, and one 1 500
        // ms in the past gives -1.
        return (date.toInstant().toEpochMilli() - now.toInstant().toEpochMilli()) / TimeUnit.SECONDS.toMillis(1L)
    }

    fun String.parseLocalDate(): LocalDate = LocalDate.parse(this, DateTimeFormatter.ISO_LOCAL_DATE)

    fun String.parseLocalTime(): LocalTime = LocalTime.parse(this, DateTimeFormatter.ISO_LOCAL_TIME)

    fun LocalDate.formatIsoDate(): String = this.format(DateTimeFormatter.ISO_LOCAL_DATE)

    fun parseLocalDateWithFormat(stringToFormat: String, format: String): LocalDate =
        LocalDate.parse(stringToFormat, DateTimeFormatter.ofPattern(format))

    fun parseLocalDateTimeWithFormat(stringToFormat: String, format: String): LocalDateTime =
        LocalDateTime.parse(stringToFormat, DateTimeFormatter.ofPattern(format))

    fun parseLocalTimeWithFormat(stringToFormat: String, format: String): LocalTime =
        LocalTime.parse(stringToFormat, DateTimeFormatter.ofPattern(format))

    fun formatToLongDate(stringToFormat: String?): String? = stringToFormat?.let {
        LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .format(DateTimeFormatter.ofPattern("dd MMMM yyyy").withLocale(AppLocales.current()))
    }

    fun formatToSlashDate(stringToFormat: String?): String? = stringToFormat?.let {
        LocalDate.parse(it, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
            .format(DateTimeFormatter.ofPattern("dd/MM/yyyy"))
    }

    /**
     * OffsetDateTime here comes from java.time, so it needs the java.time formatter and not the
     * threetenbp one used everywhere else.
     */
    fun formatOffsetDate(offsetDateTime: OffsetDateTime): String =
        offsetDateTime.format(java.time.format.DateTimeFormatter.ofPattern("dd/MM/yyyy", AppLocales.current()))

    fun isDifferentDay(firstDate: LocalDate, secondDate: LocalDate): Boolean =
        (firstDate.toEpochDay() - secondDate.toEpochDay()).toInt() != 0

    fun formatMonthsAgo(monthsAgo: Long, format: String): String =
        formatLocalDate(LocalDateProvider.today().minusMonths(monthsAgo), format)

    /**
     * Counts whole calendar days and is negative when endDate is before startDate.
     */
    fun daysBetween(startDate: LocalDate, endDate: LocalDate): Long = ChronoUnit.DAYS.between(startDate, endDate)

    fun extractDateInfo(dateToFormat: String, startingFormat: String, requestedFormat: String): String {
        if (dateToFormat.isBlank()) {
            Logger.debug(TAG, "extractDateInfo: Invalid date -> $dateToFormat")
            return ""
        }
        // Goes through the java.util.Date path, so both patterns use SimpleDateFormat letters and
        // the default-zone reading of parseDate.
        val date = parseDate(dateToFormat, startingFormat)
        return SimpleDateFormat(requestedFormat, AppLocales.current()).format(date)
    }

    fun extractInstantInfo(dateToParse: String, requestedFormat: String): String {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "extractInstantInfo: Invalid date -> $dateToParse")
            return ""
        }
        // Renders the instant as London wall-clock time, so the same instant prints an hour later
        // during British summer time.
        return Instant.parse(dateToParse).atZone(ZoneId.of("Europe/London"))
            .format(DateTimeFormatter.ofPattern(requestedFormat).withLocale(AppLocales.current()))
    }

    fun LocalTime.formatTime(format: String): String =
        this.format(DateTimeFormatter.ofPattern(format).withLocale(AppLocales.current()))

    fun formatLocalDate(dateToFormat: LocalDate?, requestedFormat: String): String {
        if (dateToFormat == null) {
            Logger.debug(TAG, "formatLocalDate: date is null")
            return ""
        }
        return dateToFormat.format(DateTimeFormatter.ofPattern(requestedFormat).withLocale(AppLocales.current()))
    }

    fun formatLocalDateTime(dateToFormat: LocalDateTime, requestedFormat: String): String =
        dateToFormat.format(DateTimeFormatter.ofPattern(requestedFormat).withLocale(AppLocales.current()))

    fun formatLongDate(date: LocalDate): String =
        date.format(DateTimeFormatter.ofPattern("dd MMMM yyyy").withLocale(AppLocales.current()))

    fun formatZonedDateTime(dateToFormat: ZonedDateTime?): String =
        dateToFormat?.format(DateTimeFormatter.ISO_ZONED_DATE_TIME.withLocale(AppLocales.current())) ?: ""

    fun formatZonedDateTimeWith(dateToFormat: ZonedDateTime?, requestedFormat: String): String =
        dateToFormat?.format(DateTimeFormatter.ofPattern(requestedFormat).withLocale(AppLocales.current())) ?: ""

    fun formatDayOfWeek(localDate: LocalDate): String =
        localDate.format(DateTimeFormatter.ofPattern("EEEE").withLocale(AppLocales.current()))

    /**
     * No locale is set, so the JVM default applies. 13:05 prints as 1, and formatHourAmPm below
     * prints it as 1PM, with the marker text taken from that default locale.
     */
    fun formatHour(localTime: LocalTime): String = localTime.format(DateTimeFormatter.ofPattern("h"))

    fun formatShortMonth(localDate: LocalDate): String =
        localDate.format(DateTimeFormatter.ofPattern("MMM").withLocale(AppLocales.current()))

    fun formatHourAmPm(localTime: LocalTime): String = localTime.format(DateTimeFormatter.ofPattern("ha"))

    fun hasInstantPassed(dateToParse: String): Boolean {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "hasInstantPassed: Invalid date -> $dateToParse")
            // A blank string counts as already passed.
            return true
        }
        val instant = Instant.parse(dateToParse)
        // Equal instants count as not passed, because isAfter is strict.
        return Instant.now().isAfter(instant)
    }

    fun hoursBetween(firstDate: ZonedDateTime, secondDate: ZonedDateTime): Int =
        Duration.between(firstDate, secondDate).toHours().toInt()

    fun isInstantToday(dateToParse: String): Boolean {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "isInstantToday: Invalid date -> $dateToParse")
            return false
        }
        val date = Instant.parse(dateToParse).atZone(ZoneId.of("Europe/London"))
        // Both sides are London calendar dates, so an instant near midnight UTC can count as today
        // or not depending on summer time. A blank string gives false.
        return date.toLocalDate() == LocalDate.now(date.zone)
    }

    fun isSameAmPm(startTime: LocalTime, endTime: LocalTime): Boolean {
        val formatter = DateTimeFormatter.ofPattern("a").withLocale(AppLocales.current())
        // Compares only the printed marker text, so 11:59 and 12:00 give AM and PM and the result
        // is false.
        return formatter.format(startTime) == formatter.format(endTime)
    }

    fun minutesBetween(firstDate: ZonedDateTime, secondDate: ZonedDateTime): Long =
        Duration.between(firstDate, secondDate).toMinutes()

    fun daysBetweenZoned(firstDate: ZonedDateTime, secondDate: ZonedDateTime): Int =
        Duration.between(firstDate, secondDate).toDays().toInt()

    /**
     * Counts complete months only, so going from day 31 to day 30 of the next month gives 0.
     */
    fun monthsBetween(startDate: LocalDate, endDate: LocalDate): Long = ChronoUnit.MONTHS.between(startDate, endDate)

    fun reformatDate(dateToParse: String, parsePattern: String, formatPattern: String): String {
        if (dateToParse.isBlank()) {
            Logger.debug(TAG, "parseDate: Invalid date -> $dateToParse")
            return ""
        }
        return LocalDate.parse(dateToParse, DateTimeFormatter.ofPattern(parsePattern))
            .format(DateTimeFormatter.ofPattern(formatPattern).withLocale(AppLocales.current()))
    }

    /**
     * Keeps the parsed instant and only changes the zone to London.
     */
    fun parseToLondonZone(date: String): ZonedDateTime =
        ZonedDateTime.parse(date, DateTimeFormatter.ISO_ZONED_DATE_TIME).toInstant()
            .atZone(ZoneId.of("Europe/London"))

    object DateExtractor {
        // Both parts must be non-blank, otherwise require throws IllegalArgumentException. The
        // joined text is read by parseDate in the JVM default zone, since the pattern has no
        // offset.
        fun extractDateAndHour(date: String?, hour: String?): Date {
            require(!date.isNullOrBlank()) { "extractDate: date {$date} cannot be null or empty" }
            require(!hour.isNullOrBlank()) { "extractDate: hour {$hour} cannot be null or empty" }
            return DateFormatterUtils.parseDate(
                "$date $hour",
                "yyyy-MM-dd HH:mm:ss"
            )
        }

        fun extractCutOffDate(date: String?): ZonedDateTime {
            require(!date.isNullOrBlank()) { "extractCutOffDate: date {$date} cannot be null or empty" }
            // The pattern letter Z expects a numeric offset such as +0100. The instant is kept and
            // shown in London.
            return ZonedDateTime.parse(
                date,
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
            )
                .toInstant()
                .atZone(ZoneId.of("Europe/London"))
        }

        // Because the pattern has an offset, the Date holds the true instant. Its millis are then
        // shown as London wall-clock time, so 10:00 at +0000 becomes 11:00 in summer. A blank
        // timestamp gives the current London time through parseDate's fallback.
        fun extractLocalDateTime(timestamp: String): LocalDateTime {
            return Instant.ofEpochMilli(
                DateFormatterUtils.parseDate(
                    timestamp,
                    "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
                ).time
            ).atZone(ZoneId.of("Europe/London")).toLocalDateTime()
        }

        fun extractLocalDate(timestamp: String): LocalDate {
            return extractLocalDateTime(timestamp).toLocalDate()
        }

        fun parseDateOnly(date: String): Date {
            return DateFormatterUtils.parseDate(date, "yyyy-MM-dd")
        }

        object DateTimeConverter {
            fun formatIsoTimestamp(date: ZonedDateTime): String =
                date.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ"))

            fun formatLocalDateTimeIso(date: LocalDateTime): String =
                SlotDateUtils.SlotTimeFormatter.formatLocalDateOnly(date)

            fun formatLocalDateTimeWith(time: LocalDateTime, pattern: String? = null): String {
                return SlotDateUtils.SlotTimeFormatter.formatLocalTimeWith(time, pattern)
            }

            /**
             * The date and time are read as London wall-clock values. A time that falls in a
             * clock-change gap or overlap is resolved by ZonedDateTime.of.
             */
            fun parseZonedDateTimeFromParts(dateToParse: String, timeToParse: String): ZonedDateTime =
                ZonedDateTime.of(
                    LocalDate.parse(dateToParse, DateTimeFormatter.ISO_LOCAL_DATE),
                    LocalTime.parse(timeToParse, DateTimeFormatter.ISO_LOCAL_TIME),
                    ZoneId.of("Europe/London")
                )

            /**
             * Any offset in the text is dropped, the local fields are treated as UTC and then
             * converted. Local 12:00 becomes 13:00 during British summer time.
             */
            fun parseUtcToLondonLocalDateTime(dateToParse: String): LocalDateTime =
                ZonedDateTime.of(
                    LocalDateTime.parse(dateToParse, DateTimeFormatter.ISO_ZONED_DATE_TIME),
                    ZoneId.of("UTC")
                ).withZoneSameInstant(ZoneId.of("Europe/London")).toLocalDateTime()

            fun parseUtcToLondonZone(dateToParse: String): ZonedDateTime =
                ZonedDateTime.of(
                    LocalDateTime.parse(dateToParse, DateTimeFormatter.ISO_ZONED_DATE_TIME),
                    ZoneId.of("UTC")
                ).withZoneSameInstant(ZoneId.of("Europe/London"))
        }
    }

    object UtcTimestamp {
        /**
         * Seconds precision, with no offset or Z suffix in the output.
         */
        fun currentUtcTimestamp(): String {
            return ZonedDateTime.now(ZoneId.of("UTC")).format(
                DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
            )
        }
    }

    object SlotDateUtils {
        fun parseSlotDate(date: String?): LocalDate {
            require(!date.isNullOrBlank()) { "extractSlotDate: date {$date} cannot be null or empty" }
            return LocalDate.parse(date, DateTimeFormatter.ISO_LOCAL_DATE)
        }

        // Falls back to one hour when the difference cannot be computed.
        fun slotDurationHours(start: LocalTime, end: LocalTime): Long {
            // Preset to 1 so that the fallback survives if until throws. An end earlier than start
            // does not throw but gives a negative count, and partial hours are truncated.
            var hours = 1L
            try {
                hours = start.until(end, ChronoUnit.HOURS)
            } catch (e: Exception) {
            }
            return hours
        }

        fun formatSlotTimeWith(time: String, pattern: String): String =
            parseSlotTime(time).format(DateTimeFormatter.ofPattern(pattern).withLocale(AppLocales.current()))

        fun formatSlotDate(date: LocalDate): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

        fun formatSlotDateTime(date: LocalDate, time: LocalTime): String =
            date.atTime(OffsetTime.of(time, ZoneId.of("Europe/London").rules.getOffset(date.atTime(time)))).toString()

        fun parseSlotTime(time: String?): LocalTime {
            require(!time.isNullOrBlank()) { "extractSlotTime: time {$time} cannot be null or empty" }
            return LocalTime.parse(time, DateTimeFormatter.ISO_LOCAL_TIME)
        }

        fun formatSlotTime(time: LocalTime): String = time.format(DateTimeFormatter.ISO_LOCAL_TIME)

        object SlotTimeFormatter {
            private fun parseDateOnly(dateToParse: String): LocalDate =
                LocalDate.parse(dateToParse, DateTimeFormatter.ISO_LOCAL_DATE)

            private fun parseTimeOnly(dateToParse: String): LocalTime =
                LocalTime.parse(dateToParse, DateTimeFormatter.ISO_LOCAL_TIME)

            // Same result as DateTimeConverter.parseZonedDateTimeFromParts, built from the private
            // ISO helpers.
            fun parseSlotDateTime(dateToParse: String, timeToParse: String): ZonedDateTime =
                ZonedDateTime.of(
                    LocalDateTime.of(parseDateOnly(dateToParse), parseTimeOnly(timeToParse)),
                    ZoneId.of("Europe/London")
                )

            // Accepts full zoned ISO text but keeps only the local date-time fields, dropping the
            // offset and zone.
            fun parseLocalDateTimeValue(dateToParse: String): LocalDateTime =
                LocalDateTime.parse(dateToParse, DateTimeFormatter.ISO_ZONED_DATE_TIME)

            fun formatExpiryDateTime(expiryDateTime: String): String =
                formatIsoLocal(
                    ZonedDateTime.parse(expiryDateTime, DateTimeFormatter.ISO_ZONED_DATE_TIME)
                        .withZoneSameInstant(ZoneId.of("UTC")).toLocalDateTime()
                )

            private fun formatIsoLocal(dateTime: LocalDateTime): String =
                dateTime.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))

            fun formatLocalDateOnly(date: LocalDateTime): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

            fun formatLocalTimeWith(time: LocalDateTime, pattern: String? = null): String =
                time.format(DateTimeFormatter.ofPattern(pattern ?: "HH:mm:ss"))

            fun formatZonedDateOnly(date: ZonedDateTime): String = date.format(DateTimeFormatter.ISO_LOCAL_DATE)

            // ISO_INSTANT prints the whole moment in UTC with a Z suffix, date included, whatever
            // the zone of the input.
            fun formatZonedTimeOnly(dateTime: ZonedDateTime): String = dateTime.format(DateTimeFormatter.ISO_INSTANT)

            fun formatZonedTimeWith(time: ZonedDateTime, pattern: String? = null): String =
                time.format(DateTimeFormatter.ofPattern(pattern ?: "HH:mm:ss"))

            // Prints the offset but not the zone region name, unlike ISO_ZONED_DATE_TIME.
            fun formatZonedIsoOffset(dateTime: ZonedDateTime): String =
                dateTime.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)
        }
    }
}
