/*
 * One-method contract: inject() in InjectedLinkCardFragment casts the generated component to this
 * type and passes it the fragment.
 */
package app.linkcard.compose;

import com.alrato.groceries.features.raltezo.nomembership.linkcard.fragments.LinkRalteZoCardFragment;

public interface LinkCardFragmentInjector {
    void inject(LinkRalteZoCardFragment fragment);
}
