package androidx.databinding;

/**
 * The app's binding component; the data binding compiler normally generates it. No binding adapter
 * of this app needs an instance, so it declares no getters.
 */
public interface DataBindingComponent {
}
