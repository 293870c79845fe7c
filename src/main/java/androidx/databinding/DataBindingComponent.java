package androidx.databinding;

/**
 * The app's binding component, which the data-binding compiler would generate; no adapter here needs an instance.
 */
public interface DataBindingComponent {
}
