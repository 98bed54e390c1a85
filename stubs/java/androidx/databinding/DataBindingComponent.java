// Stand-in for the data-binding runtime's DataBindingComponent (Google's databinding-runtime is not
// served): the type that generated bindings pass around; this app declares no component adapters.
package androidx.databinding;

public interface DataBindingComponent {
}
