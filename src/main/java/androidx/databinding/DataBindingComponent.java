package androidx.databinding;

/**
 * The app's binding component. Every binding adapter of the app is a static (top-level) function,
 * so no adapter instance has to be handed out and the interface has no getters.
 */
public interface DataBindingComponent {
}
