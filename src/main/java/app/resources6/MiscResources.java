/*
 * Holds int identifiers on the run 2132017152 through 2132017163, leaving 2132017157 unused. Four
 * fields are blank finals set in the static block, so, unlike the rest, they are read at run time
 * and cannot be switch case labels.
 */
package app.resources6;

public final class MiscResources {
    public static final int firebase_common_keep = 2132017152;

    public static final int lb_voice_failure = 2132017153;

    public static final int lb_voice_no_input = 2132017154;

    public static final int lb_voice_open = 2132017155;

    public static final int lb_voice_success = 2132017156;

    public static final int removeitemsound;

    public static final int scanitemsound;

    public static final int triggeredpromotion;

    public static final int untriggeredpromotion;

    public static final int alrato_acpt_ca = 2132017162;

    public static final int alrato_prod_ca = 2132017163;

    static {
        removeitemsound = 2132017158;
        scanitemsound = 2132017159;
        triggeredpromotion = 2132017160;
        untriggeredpromotion = 2132017161;
    }
}
