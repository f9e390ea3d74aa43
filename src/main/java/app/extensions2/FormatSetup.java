package app.extensions2;

import android.icu.util.ULocale;

import app.datetime.AppLocales;

/** Prepares ICU formatting before a MessageFormat is made: the default format locale is the UK one. */
public final class FormatSetup {
    public static void prepareFormats() {
        ULocale uk = ULocale.forLocale(AppLocales.INSTANCE.getUkLocale());
        if (!uk.equals(ULocale.getDefault(ULocale.Category.FORMAT))) {
            ULocale.setDefault(ULocale.Category.FORMAT, uk);
        }
    }
}
