package androidx.databinding;

/**
 * The component interface that the data-binding compiler normally generates (it would carry the
 * getters of binding adapters). The bindings here are written by hand and use no binding adapters,
 * so it declares nothing.
 */
public interface DataBindingComponent {
}
