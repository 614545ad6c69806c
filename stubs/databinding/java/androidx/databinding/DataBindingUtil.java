/*
 * Stand-in for androidx.databinding's runtime, which is not served here: only the inflate call
 * the app uses, over the binding classes kept as source in <app package>.databinding.
 */
package androidx.databinding;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Inflates a layout and wraps it in its binding class, found by name as the data-binding
 * generator names it: layout item_language_list -> <R package>.databinding.ItemLanguageListBinding,
 * built with its (View root) constructor.
 */
public class DataBindingUtil {

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // When attached, inflate returns the parent; the layout's root is its last child.
        View root = attachToParent ? parent.getChildAt(parent.getChildCount() - 1) : view;
        Resources resources = inflater.getContext().getResources();
        String className = resources.getResourcePackageName(layoutId) + ".databinding."
                + bindingName(resources.getResourceEntryName(layoutId));
        try {
            // This stub finds the binding class by name through reflection, unlike androidx, which
            // looks it up in a generated mapper.
            return (T) Class.forName(className).getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No binding class " + className + " for its layout", e);
        }
    }

    /**
     * dialog_with_recyclerview -> DialogWithRecyclerviewBinding
     */
    private static String bindingName(String layoutName) {
        StringBuilder name = new StringBuilder();
        for (String part : layoutName.split("_")) {
            if (!part.isEmpty()) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
        }
        return name.append("Binding").toString();
    }
}
