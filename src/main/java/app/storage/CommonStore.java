/*
 * Pairs a Store obtained from StoreFactory under the name "common" with an AlertBottomSheet
 * supplied by the caller.
 */
package app.storage;

import dialogs.AlertBottomSheet;

import app.store.Store;
import app.store.StoreFactory;

public final class CommonStore {
   private final Store store;
   private final AlertBottomSheet alertBottomSheet;

   public CommonStore(AlertBottomSheet alertBottomSheet) {
      Store commonStore = StoreFactory.create("common");
      this.alertBottomSheet = alertBottomSheet;
      this.store = commonStore;
   }
}
