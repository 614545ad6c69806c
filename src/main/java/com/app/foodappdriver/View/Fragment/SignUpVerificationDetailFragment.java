/*
 * Shows one signup page as a form built at run time and sends its answers to the server for
 * validation before moving on. onCreateView reads the page list and the JSON of answers so far
 * from the arguments, takes the page at index 1, and adds one input per field to content. Continue
 * copies every input's text into fieldData under its field key, then validateDetails posts
 * fieldData through SignUpViewModel. A reply without error opens SignUpBankDetailFragment with the
 * same page list and the updated JSON. An error reply shows a snackbar and leaves the form in
 * place.
 */
package com.app.foodappdriver.View.Fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.SignupResponse.Field;
import com.app.foodappdriver.Model.SignupResponse.SignupField;
import com.app.foodappdriver.Utilities.BaseUtils.AppUtils;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.viewModel.SignUpViewModel;
import com.pyraworkz.foodappdriver.R;

import java.io.Serializable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUpVerificationDetailFragment extends Fragment {
    @BindView(com.app.foodappdriver.R.id.content)
    LinearLayout content;
    @BindView(com.app.foodappdriver.R.id.continueButton)
    CardView continueButton;
    @BindView(com.app.foodappdriver.R.id.progressBar)
    ProgressBar progressBar;
    @BindView(com.app.foodappdriver.R.id.headingText)
    TextView headingText;
    @BindView(R.id.backButton)
    ImageView backButton;
    private SignUpViewModel signUpViewModel;
    /**
     * Every signup page with its fields, as received; it is forwarded unchanged to the next page.
     */
    private List<SignupField> allFields;
    private List<Field> fieldList;

    private static final String TAG = SignUpVerificationDetailFragment.class.getSimpleName();
    /**
     * Answers collected so far, keyed by field key; it is filled from the arguments, extended on
     * Continue, sent as the request body and forwarded on success.
     */
    private JSONObject fieldData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.app.foodappdriver.R.layout.signup_verify_fragment, container, false);
        ButterKnife.bind(this, view);
        // Scoped to this fragment, so the ViewModel lives as long as the fragment does.
        signUpViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        Bundle bundle = getArguments();
        if (bundle != null) {
            allFields = (List<SignupField>) bundle.getSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS);

            try {
                fieldData = new JSONObject(bundle.getString(ConstantKeys.INTENTKEYS.FIELD_DATA));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Index 1 selects the second page of the list; its fields drive both the form built
            // below and the Continue handler.
            fieldList = allFields.get(1).getFields();
            headingText.setText(allFields.get(1).getPageName());
        }

        for (int i = 0; i < fieldList.size(); i++) {
            // The type match ignores case, so "EMAIL" and "email" both pick the email input; any
            // type other than email, number or password, such as "text", gets the normal input.
            if (fieldList.get(i).getValidationType().equalsIgnoreCase("email")) {
                content.addView(AppUtils.editTextLayoutEmail(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            } else if (fieldList.get(i).getValidationType().equalsIgnoreCase("number")) {
                content.addView(AppUtils.editTextLayoutNumber(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            } else if (fieldList.get(i).getValidationType().equalsIgnoreCase("password")) {
                content.addView(AppUtils.editTextLayoutPassword(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            } else {
                content.addView(AppUtils.editTextLayoutNormal(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            }
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < fieldList.size(); i++) {
                    // The lookup searches the whole inflated tree by tag, so it relies on each
                    // input added above carrying its field key as its tag.
                    EditText editText = view.findViewWithTag(fieldList.get(i).getFieldKey());
                    String value = editText.getText().toString();
                    try {
                        // put replaces an earlier value under the same key, so repeated taps after
                        // an error overwrite answers instead of adding entries.
                        fieldData.put(fieldList.get(i).getFieldKey(), value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                validateDetails();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Leaves the page through the activity's own back handling.
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    /**
     * The request body is always fieldData.
     */
    private void validateDetails() {
        // The progress bar shows while a request is pending; a second tap then sends nothing.
        if (progressBar.getVisibility() == View.VISIBLE) return;
        progressBar.setVisibility(View.VISIBLE);
        InputForAPI inputForAPI = new InputForAPI(getActivity());
        //it will send the parameters to SIGNUP_VALIDATION for validation.
        inputForAPI.setUrl(UrlHelper.SIGNUP_VALIDATION);
        inputForAPI.setJsonObject(fieldData);
        // Each click adds a new observer owned by this fragment; a click while a request is
        // pending is refused above, so one reply moves on once.
        signUpViewModel.validateFields(inputForAPI).observe(this, new Observer<GeneralModelClass>() {
            @Override
            public void onChanged(GeneralModelClass responseModelClass) {
                // Hidden before the branch so that, after an error, the guard at the top lets the
                // next tap send again.
                progressBar.setVisibility(View.INVISIBLE);

                //if error present in data then show error message else setThirdFragment with the data
                if (responseModelClass.getError()) {
                    Utils.showSnackBar(getActivity().findViewById(android.R.id.content), responseModelClass.getErrorMessage());
                } else {
                    setThirdFragment(fieldData);

                }
            }
        });

    }
    private void setThirdFragment(JSONObject json) {
        SignUpBankDetailFragment signUpBankDetailFragment = new SignUpBankDetailFragment();
        Bundle bundle = new Bundle();
        // The list came from getSerializable, so the cast holds and the next page gets the same
        // page definitions.
        bundle.putSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS, (Serializable) allFields);
        bundle.putString(ConstantKeys.INTENTKEYS.FIELD_DATA, json.toString());
        signUpBankDetailFragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        // add keeps this fragment under the new one, and addToBackStack lets Back remove the bank
        // page and show this form again with its inputs.
        fragmentTransaction.add(com.app.foodappdriver.R.id.fragment_container, signUpBankDetailFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }


}
