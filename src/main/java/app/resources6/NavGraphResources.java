/*
 * Exposes one int identifier, set at class initialization and never inlined into callers.
 */
package app.resources6;

public final class NavGraphResources {
    public static final int spg_nav_graph;

    static {
        spg_nav_graph = 2131886116;
    }
}
