package app.deeplink;

import com.airbnb.deeplinkdispatch.DeepLinkEntry;
import com.airbnb.deeplinkdispatch.Parser;

import java.util.Collections;
import java.util.List;

public final class AppDeepLinkModule implements Parser {
    public AppDeepLinkModule() {
    }

    // Match index; empty here.
    private static final List<DeepLinkEntry> REGISTRY = Collections.emptyList();

    @Override
    public DeepLinkEntry parseUri(String uri) {
        for (DeepLinkEntry entry : REGISTRY) {
            if (entry.matches(uri)) {
                return entry;
            }
        }
        return null;
    }
}
