package app.deeplink;

public final class AppDeepLinkModule extends N4.a_2 {
    public AppDeepLinkModule() {
        super(O4.c_2.a(new String[]{matchIndex()}), new String[0]);
    }

    // Serialized match index chunk; empty here.
    private static String matchIndex() {
        return "";
    }
}
