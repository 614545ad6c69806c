package com.app.foodappdriver.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.app.foodappdriver.R;

/**
 * Binding of layout dialog_with_recyclerview: the class the data-binding generator would write,
 * kept as source like the ButterKnife bindings. DataBindingUtil.inflate builds it by name.
 */
public class DialogWithRecyclerviewBinding extends ViewDataBinding {

    public final TextView headingText;
    public final RecyclerView listRecyclerView;
    public final Button updateButton;

    public DialogWithRecyclerviewBinding(View root) {
        super(root);
        // All three lookups run once in the constructor. An id missing from the inflated layout
        // leaves its field null.
        headingText = root.findViewById(R.id.headingText);
        listRecyclerView = root.findViewById(R.id.listRecyclerView);
        updateButton = root.findViewById(R.id.updateButton);
    }
}
