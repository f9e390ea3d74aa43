/*
 * Wraps the fragment's host context in a wrapper that carries its dependency component, and
 * injects the fragment exactly once when it attaches. componentContext2, disableGetContextFix and
 * injected2 are set lazily and never reset. Both onAttach overloads build the wrapper before
 * calling inject(), and getContext() builds it on demand. onGetLayoutInflater hands views an
 * inflater cloned around a fragment wrapper, so inflation also goes through the component.
 */
package com.alrato.groceries.features.search.multisearch.activity;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alrato.groceries.features.search.activities.SearchResultsFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import injectors.MultiSearchResultsFragmentInjector;

public abstract class MultiSearchResultsFragmentBase extends SearchResultsFragment {
  /**
   * Built once by initializeComponentContext from the first non-wrapped context and never rebuilt,
   * so it stays tied to the first host activity; onAttach(Activity) relies on this to detect a
   * different host.
   */
  private ContextWrapper componentContext2;

  /**
   * Read from the flag at the moment the wrapper is built, so it is false until then; before the
   * first attach a null base context therefore always makes getContext() return null.
   */
  private boolean disableGetContextFix;

  /**
   * Both onAttach overloads call inject(), so this guard keeps injection to a single run.
   */
  private boolean injected2 = false;

  /**
   * Returns null while detached unless the get-context fix is disabled.
   */
  @Override
  public Context getContext() {
    // When the fix is disabled, the cached wrapper is returned even after detach rather than null.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initializeComponentContext();
    return componentContext2;
  }

  @Override
  protected void inject() {
    if (!injected2) {
      // Set before the component call, so an injection that throws is not retried on a later
      // attach.
      injected2 = true;
      ((MultiSearchResultsFragmentInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this)).generatedComponent()).inject(UnsafeCasts.unsafeCast(this));
    }
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Builds the wrapper before injecting, so a getContext() call made during injection finds it
    // already cached.
    initializeComponentContext();
    inject();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapped with this fragment, not the bare
    // activity context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper componentContext = componentContext2;
    // On a second attach the cached wrapper must resolve to the same activity; for example, attach
    // to A then to B leaves componentContext2 pointing at A, findActivity returns A != B, and
    // checkState fails.
    Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initializeComponentContext();
    inject();
  }

  private void initializeComponentContext() {
    // The null check makes the wrapper and flag be computed together exactly once.
    if (componentContext2 == null) {
      componentContext2 = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
