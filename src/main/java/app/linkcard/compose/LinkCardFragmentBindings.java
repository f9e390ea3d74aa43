/*
 * Static setter that stores a view-model factory straight into the fragment's assistedFactory
 * field. That field must be public, since the fragment is in another package.
 */
package app.linkcard.compose;

import app.raltezo.nomembership.RalteZoCardViewModel;

import com.alrato.groceries.features.raltezo.nomembership.linkcard.fragments.LinkRalteZoCardFragment;

public final class LinkCardFragmentBindings {

    public static void setLinkCardCallback(LinkRalteZoCardFragment fragment, RalteZoCardViewModel.Factory factory) {
        fragment.assistedFactory = factory;
    }

}
