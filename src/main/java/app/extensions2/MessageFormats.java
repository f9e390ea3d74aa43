package app.extensions2;

import android.icu.text.MessageFormat;

import java.util.Locale;

/** Creates a {@code android.icu.text.MessageFormat} for a pattern and locale. */
public final class MessageFormats {
    /**
     * Builds a new instance on every call; nothing is cached or shared.
     */
    public static MessageFormat create(String pattern, Locale locale) {
        return new MessageFormat(pattern, locale);
    }
}
