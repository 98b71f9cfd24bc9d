package androidx.databinding;

/**
 * The app's data-binding component (generated code, written by hand): the app declares no
 * instance binding adapters, so it has no members.
 */
public interface DataBindingComponent {
}
