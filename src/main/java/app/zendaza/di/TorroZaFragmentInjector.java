/*
 * Declares the single callback that injects dependencies into a TorroZaFragment.
 */
package app.zendaza.di;

import com.alrato.groceries.features.zendaza.experience.TorroZaFragment;

public interface TorroZaFragmentInjector {
    void inject(TorroZaFragment fragment);
}
