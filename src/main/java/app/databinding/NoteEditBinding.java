/*
 * Binds the note editing screen's views to a NoteViewModel, observing five LiveData values and
 * redrawing only views whose inputs changed. Each LiveData gets a local field slot with a matching
 * dirty bit: 0 error text (0x1), 1 name (0x2), 2 hint fed to the product image (0x4), 3 note text
 * (0x8), 4 favourite state (0x10). Setting the view model sets 0x20 and invalidateAll sets 0x40,
 * and either re-reads all five. A LiveData change reaches onFieldChange, which sets its bit.
 * executeBindings then snapshots the bits, re-registers and reads each matching source, and writes
 * the views.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.badge.ImageBindingAdapters;
import app.databinding.image.ProductImageBindings;
import app.notes.NoteViewModel;
import com.alrato.groceries.R;

public class NoteEditBinding extends NoteFragmentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 6 to 11; slots 0 to 5 are the tagged views whose tags the
     * constructor clears.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.char_count, 6);
        sViewsWithIds.put(R.id.note_product_favourite_container, 7);
        sViewsWithIds.put(R.id.note_description_divider, 8);
        sViewsWithIds.put(R.id.note_description, 9);
        sViewsWithIds.put(R.id.note_save_button, 10);
        sViewsWithIds.put(R.id.informationView, 11);
    }
    /**
     * All bits set until the constructor's invalidateAll replaces them with 0x40.
     */
    private long mDirtyFlags = -1L;
    public NoteEditBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NoteEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local field slots, one per LiveData registered in executeBindings.
        super(bindingComponent, root, 5
            , (android.widget.TextView) bindings[6]
            , (com.alrato.groceries.shared.views.information.InformationView) bindings[11]
            , (com.alrato.groceries.shared.views.MultilineEditTextFormInputView) bindings[9]
            , (android.view.View) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.Button) bindings[10]
            , (android.widget.ScrollView) bindings[0]
            );
        // Clears the tags mapBindings used to find these views, now that they are held as fields.
        this.favouriteIcon.setTag(null);
        this.productImage.setTag(null);
        this.nameText.setTag(null);
        this.noteErrorText.setTag(null);
        this.noteTextView.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask in executeBindings, so the next pass re-reads and redraws
                // everything.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 23 is accepted; any other id is left unset and false is returned.
        if (23 == variableId) {
            setViewModel((NoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(NoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is part of every LiveData mask, so a new model re-reads and re-registers all
            // five sources; with a null model each slot is registered with null and the views get
            // null or false values.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration, so this mapping
        // must match the registration order in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onNoteChanged((LiveData<String>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<String>) object, fieldId);
            case 2 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onCountChanged((LiveData<String>) object, fieldId);
            case 4 :
                return onFavouriteChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onNoteChanged(LiveData<String> ViewModelNoteError, int fieldId) {
        // fieldId 0 marks a change of the LiveData value itself; any other id is ignored and
        // reported as no change.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x1 selects the block that reads getNoteError into noteErrorText
                        // (mask 0x61).
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onCountChanged(LiveData<String> ViewModelNoteHint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x8 selects the block that reads getNoteText into noteTextView (mask
                        // 0x68).
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onFavouriteChanged(LiveData<Boolean> ViewModelSaveEnabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x10 selects the favourite icon block (mask 0x70).
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onTitleChanged(LiveData<String> ViewModelName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x2 selects the block that reads getName into nameText (mask 0x62).
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> ViewModelNoteText, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        // Bit 0x4 selects the block that passes getNoteHint to the product image
                        // (mask 0x64).
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NoteViewModel viewModel = mViewModel;
        String viewModelNoteErrorGet = null;
        String viewModelNameGet = null;
        String viewModelNoteHintGet = null;
        String viewModelNoteTextGet = null;
        String favouriteDescription = null;
        Drawable favouriteDrawable = null;

        // 0x7f covers all seven bits; each inner mask is one LiveData bit plus 0x20 and 0x40.
        // Example: a name update alone leaves 0x2, so only the 0x62 blocks run and only nameText
        // is rewritten.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                // A null view model gives a null source, which clears slot 0's registration and
                // leaves the error text null.
                LiveData<String> viewModelNoteError = viewModel != null ? viewModel.getNoteError() : null;
                updateLiveDataRegistration(0, viewModelNoteError);
                viewModelNoteErrorGet = viewModelNoteError != null ? viewModelNoteError.getValue() : null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelName = viewModel != null ? viewModel.getName() : null;
                updateLiveDataRegistration(1, viewModelName);
                viewModelNameGet = viewModelName != null ? viewModelName.getValue() : null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                LiveData<String> viewModelNoteHint = viewModel != null ? viewModel.getNoteHint() : null;
                updateLiveDataRegistration(2, viewModelNoteHint);
                viewModelNoteHintGet = viewModelNoteHint != null ? viewModelNoteHint.getValue() : null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                LiveData<String> viewModelNoteText = viewModel != null ? viewModel.getNoteText() : null;
                updateLiveDataRegistration(3, viewModelNoteText);
                viewModelNoteTextGet = viewModelNoteText != null ? viewModelNoteText.getValue() : null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Boolean> viewModelSaveEnabled = viewModel != null ? viewModel.getSaveEnabled() : null;
                updateLiveDataRegistration(4, viewModelSaveEnabled);
                // safeUnbox turns a null or unset value into false, which picks the empty icon and
                // the add_to_favourites description.
                boolean viewModelSaveEnabledGet = ViewDataBinding.safeUnbox(
                        viewModelSaveEnabled != null ? viewModelSaveEnabled.getValue() : null);

                if ((dirtyFlags & 0x70L) != 0) {
                    dirtyFlags |= viewModelSaveEnabledGet ? 0x500L : 0x280L;
                }

                // the same state picks both the icon and its content description
                favouriteDescription = favouriteIcon.getResources().getString(viewModelSaveEnabledGet
                        ? R.string.remove_from_favourites : R.string.add_to_favourites);
                // The drawable is resolved through AppCompatResources against the icon's own
                // context.
                Context favouriteContext = favouriteIcon.getContext();
                favouriteDrawable = AppCompatResources.getDrawable(favouriteContext, viewModelSaveEnabledGet
                        ? R.drawable.ic_favourite_product_full : R.drawable.ic_favourite_product_empty);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {
            // The content description is set only when the build SDK check passes; the drawable is
            // applied whenever this block runs.
            if (getBuildSdkInt() >= 4) {
                    this.favouriteIcon.setContentDescription(favouriteDescription);
            }
            ImageBindingAdapters.setImageDrawable(this.favouriteIcon, favouriteDrawable);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // The hint value is used as the image source, with null for the third argument.
            ProductImageBindings.bindProductImage(this.productImage, viewModelNoteHintGet, null);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.noteErrorText, viewModelNoteErrorGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            TextViewBindingAdapter.setText(this.noteTextView, viewModelNoteTextGet);
        }
    }
}
