package app.extensions

import java.util.Date
import org.threeten.bp.Instant as d_2
import org.threeten.bp.LocalDate as e_2
import org.threeten.bp.ZoneId as p_2

// converts the epoch millis of this date to a local date
fun Date.toLocalDate3(): e_2 = d_2.ofEpochMilli(time).atZone(p_2.systemDefault()).toLocalDate()
