/*
 * Holds int constants named for relative-time phrases. All but hours_ago_explicit_one_hour are set
 * in the static block, so they are not compile-time constants and are read at run time.
 */
package app.resources2;

public final class TimeResources {
    public static final int days_ago;

    public static final int hours_ago;

    public static final int hours_ago_explicit_one_hour = 2131951626;

    public static final int minutes_ago;

    public static final int months_ago;

    public static final int years_ago;

    static {
        days_ago = 2131951619;
        hours_ago = 2131951625;
        minutes_ago = 2131951630;
        months_ago = 2131951632;
        years_ago = 2131951644;
    }
}
