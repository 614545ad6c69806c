/*
 * Shows the signup_fragment layout and nothing else; it binds no views and wires no handlers.
 */
package com.app.foodappdriver.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.app.foodappdriver.R;

public class SignUpFragment extends Fragment {
    /**
     * Passing false lets the fragment manager attach the view to container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Defines the xml file for the fragment
        return inflater.inflate(R.layout.signup_fragment, container, false);
    }
}
