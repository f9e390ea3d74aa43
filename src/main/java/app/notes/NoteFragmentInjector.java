package app.notes;

/**
 * BaseBindingFragment.inject() casts the generated component to this type, so the fragment
 * component implements it.
 */
public interface NoteFragmentInjector {
    void injectNoteFragment(NoteFragment fragment);
}
