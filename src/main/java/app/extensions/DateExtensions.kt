package app.extensions

import java.util.Date
import tB.d_2
import tB.e_2
import tB.p_2

// converts the epoch millis of this date to a local date
fun Date.toLocalDate3(): e_2 = d_2.N(time).s(p_2.y()).O()
