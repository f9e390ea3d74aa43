package app.deeplink;

import com.airbnb.deeplinkdispatch.BaseDeepLinkDelegate;

import java.util.Arrays;

public final class AppDeepLinkDelegate extends BaseDeepLinkDelegate {
   public AppDeepLinkDelegate(AppDeepLinkModule module) {
      super(Arrays.asList(module));
   }
}
