/*
 * Stand-in for androidx.databinding's runtime, which is not served here: only the part the app
 * uses, the root view of a binding.
 */
package androidx.databinding;

import android.view.View;

/**
 * Base of the binding classes: holds the inflated layout's root view.
 */
public abstract class ViewDataBinding {

    private final View root;

    /**
     * androidx's constructor also takes a binding component and a field count.
     */
    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }
}
