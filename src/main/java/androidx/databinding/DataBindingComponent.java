package androidx.databinding;

/**
 * The component passed through the bindings' constructors. The app declares no instance binding
 * adapters, so it has no members.
 */
public interface DataBindingComponent {
}
