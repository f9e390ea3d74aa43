package app.zendaza.di;

import com.alrato.groceries.features.zendaza.experience.TorroZaFragment;

import app.search4.ConflictInformationViewStateProvider;

public final class TorroZaFragmentBinder {

    /**
     * Sets the view state provider on the fragment.
     *
     * @param fragment The fragment that receives the provider
     * @param provider The view state provider
     */
    public static void bindModel(
            final TorroZaFragment fragment,
            final ConflictInformationViewStateProvider provider) {

        // Plain field assignment with no null check; a null provider is stored as given.
        fragment.conflictInformationViewStateProvider = provider;
    }
}
