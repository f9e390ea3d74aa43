/*
 * Abstract base, extending FeedbackFragment, that injects CaldeTiaFeedbackFragment's fields on
 * attach. Either onAttach overload builds one component-aware ContextWrapper around the host
 * context, then calls inject, which gets a CaldeTiaFeedbackFragment_GeneratedInjector from the
 * generated component. getContext returns that wrapper and onGetLayoutInflater builds one, so
 * inflated views reach the component. The two constructors only forward to the matching
 * FeedbackFragment constructor.
 */
package com.alrato.caldetia.presentation.feedback.fragments;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import com.alrato.feedback.fragment.FeedbackFragment;

import survey.FeedbackSurvey;

public abstract class Hilt_CaldeTiaFeedbackFragment extends FeedbackFragment {

    private ContextWrapper componentContext;
    private boolean contextFlag;
    /**
     * Guards inject so the dependencies are set once, even though both overloads call it.
     */
    private boolean injected = false;

    Hilt_CaldeTiaFeedbackFragment() {
        super();
    }

    /**
     * Passes the survey straight to FeedbackFragment; injection still happens later, on attach.
     */
    Hilt_CaldeTiaFeedbackFragment(FeedbackSurvey feedbackSurvey) {
        super(feedbackSurvey);
    }

    private void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFlag = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextFlag) {
            // A null base context with contextFlag false gives null, not a stale wrapper.
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    // Injects the fragment's fields through the generated component, only once.
    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            final CaldeTiaFeedbackFragment_GeneratedInjector injector;
            // A component without CaldeTiaFeedbackFragment_GeneratedInjector makes this cast throw
            // ClassCastException.
            injector = ((CaldeTiaFeedbackFragment_GeneratedInjector) ((GeneratedComponentManagerHolder) UnsafeCasts.unsafeCast(this))
            .generatedComponent());
            injector.inject((CaldeTiaFeedbackFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning leaves the superclass's inflater untouched and gives the copy the wrapper as its
        // context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = componentContext;
        // Throws when this fragment is re-attached to another activity after its wrapper was
        // built.
        Preconditions.checkState(contextWrapper == null
                || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }
}
