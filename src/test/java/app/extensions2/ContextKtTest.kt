/*
 * Checks toOrdinalString against eleven days. They cover the st, nd and rd endings, and 11, 12 and
 * 13, which take th despite their last digit.
 */
package app.extensions2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The day-of-month ordinals that the reserved-slot sheet and the address list show. */
@RunWith(RobolectricTestRunner::class)
class ContextKtTest {

    @Test
    fun ordinalsTakeTheirEnglishSuffixes() {
        val context = ApplicationProvider.getApplicationContext<Context>()

        // The two lists line up by position, so a failure shows which day got which suffix.
        assertEquals(
            listOf("1st", "2nd", "3rd", "4th", "11th", "12th", "13th", "21st", "22nd", "23rd", "31st"),
            listOf(1, 2, 3, 4, 11, 12, 13, 21, 22, 23, 31).map { context.toOrdinalString(it) }
        )
    }
}
