package com.app.foodappdriver.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.app.foodappdriver.R;

/**
 * Binding of layout item_language_list: the class the data-binding generator would write, kept as
 * source like the ButterKnife bindings. DataBindingUtil.inflate builds it by name.
 */
public class ItemLanguageListBinding extends ViewDataBinding {

    public final TextView languageName;
    public final ImageView isSelected;
    public final ImageView isNotSelected;
    public final View divider;

    public ItemLanguageListBinding(View root) {
        super(root);
        // Exactly one of isSelected and isNotSelected is expected to be shown, as the selected
        // marker or the unselected one.
        languageName = root.findViewById(R.id.languageName);
        isSelected = root.findViewById(R.id.isSelected);
        isNotSelected = root.findViewById(R.id.isNotSelected);
        divider = root.findViewById(R.id.divider);
    }
}
