// Stand-in for the androidx data binding runtime, which no registry here serves.
package androidx.databinding;

/** Hands binding adapters to bindings; this app's adapters are static, so it holds none. */
public interface DataBindingComponent {
}
