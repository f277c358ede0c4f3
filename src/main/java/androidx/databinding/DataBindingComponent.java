package androidx.databinding;

/**
 * The app's data-binding component, which data binding generates for each app. The app declares
 * no binding adapters that need an instance, so it has no members.
 */
public interface DataBindingComponent {
}
