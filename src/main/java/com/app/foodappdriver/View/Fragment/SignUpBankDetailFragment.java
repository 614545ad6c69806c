/*
 * Builds the third sign-up page from a server-described field list, adds its answers to the JSON
 * object carried over from earlier pages, and submits that object in two requests. onCreateView
 * reads the page description and the accumulated answers from the arguments, adds one input row
 * per field, and wires the buttons. A continue tap copies every input into fieldData.
 * validateDetails then checks the data against the validation endpoint, and only on success does
 * signUpData post the same object to the driver sign-up endpoint. Success there closes the host
 * activity.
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
import android.widget.Toast;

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

public class SignUpBankDetailFragment extends Fragment {
    private static final String TAG = SignUpBankDetailFragment.class.getSimpleName();

    /**
     * The bound views stay non-private because the binding class assigns them directly by name.
     */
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
     * Holds the fields of this page only. Each field key is used both as the tag that finds its
     * EditText and as the JSON key in fieldData.
     */
    private List<Field> fieldList;
    /**
     * Holds the description of every sign-up page as received in the arguments; this page reads
     * only the third entry.
     */
    private List<SignupField> allFields;
    /**
     * Holds the answers from all pages. It is parsed from the FIELD_DATA string handed over by the
     * previous page, extended here in place, and sent as the request body.
     */
    private JSONObject fieldData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.app.foodappdriver.R.layout.signup_bankdetail_fragment, container, false);
        ButterKnife.bind(this, view);
        // The ViewModel is scoped to this fragment, so it is not shared with the other sign-up
        // pages; data moves between pages only through the arguments bundle.
        signUpViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);

        Bundle bundle = getArguments();
        if (bundle != null) {
            allFields = (List<SignupField>) bundle.getSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS);
            try {
                // If the string is not valid JSON, the exception is only printed and fieldData
                // stays null.
                fieldData = new JSONObject(bundle.getString(ConstantKeys.INTENTKEYS.FIELD_DATA));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Index 2 requires the list to hold at least three pages; that entry's page name
            // becomes the heading.
            fieldList = allFields.get(2).getFields();
            headingText.setText(allFields.get(2).getPageName());
        }
        // Matching is case-insensitive, so a type of "Email" or "EMAIL" gets the email row. Any
        // other type, for example "text", falls through to the plain row.
        for (int i = 0; i < fieldList.size(); i++) {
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
                    // The lookup relies on each row's EditText carrying its field key as its tag.
                    EditText editText = view.findViewWithTag(fieldList.get(i).getFieldKey());
                    String value = editText.getText().toString();
                    try {
                        // put replaces any earlier value under the same key, so tapping continue
                        // again after editing overwrites the answers instead of adding new ones.
                        fieldData.put(fieldList.get(i).getFieldKey(), value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // Validation starts only after every row has been copied, so the request carries
                // the current text of all inputs.
                validateDetails();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });
        return view;
    }

    private void validateDetails() {
        // The progress bar shows while a request is pending; a second tap then sends nothing.
        if (progressBar.getVisibility() == View.VISIBLE) return;
        progressBar.setVisibility(View.VISIBLE);
        InputForAPI inputForAPI = new InputForAPI(getActivity());
        inputForAPI.setUrl(UrlHelper.SIGNUP_VALIDATION);
        inputForAPI.setJsonObject(fieldData);
        // Each call adds a new observer bound to this fragment's lifecycle; a tap while a request
        // is pending is refused above.
        signUpViewModel.validateFields(inputForAPI).observe(this, new Observer<GeneralModelClass>() {
            @Override
            public void onChanged(GeneralModelClass generalModelClass) {
                progressBar.setVisibility(View.INVISIBLE);
                // The progress bar is hidden before the result is checked, so after an error the
                // user can tap continue again. The server's message appears in a snackbar on the
                // activity's root content view.
                if (generalModelClass.getError()) {
                    Utils.showSnackBar(getActivity().findViewById(android.R.id.content), generalModelClass.getErrorMessage());
                } else {
                    // The final submission happens only after validation has passed.
                    signUpData();
                }
            }
        });
    }

    private void signUpData() {
        progressBar.setVisibility(View.VISIBLE);
        InputForAPI inputForAPI = new InputForAPI(getActivity());
        inputForAPI.setUrl(UrlHelper.SIGNUP_DRIVER);
        inputForAPI.setJsonObject(fieldData);
        // The submission reuses validateFields with a different URL, so both steps share one
        // request path and one response type.
        signUpViewModel.validateFields(inputForAPI).observe(this, new Observer<GeneralModelClass>() {
            @Override
            public void onChanged(GeneralModelClass generalModelClass) {
                progressBar.setVisibility(View.INVISIBLE);
                if (generalModelClass.getError()) {
                    Utils.showSnackBar(getActivity().findViewById(android.R.id.content), generalModelClass.getErrorMessage());
                } else {
                    // finish() does not detach the fragment at once, so getActivity() still
                    // returns the activity for the toast.
                    getActivity().finish();
                    Toast.makeText(getActivity(),"Signup completed",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Creates another instance of this page carrying allFields and fieldData and puts it into
     * fragment_container with replace, which removes the current page instead of stacking it. The
     * back-stack entry lets the back button restore this page.
     */
    private void setThirdFragment(JSONObject jsonObject) {
        final SignUpBankDetailFragment signUpBankDetailFragment = new SignUpBankDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS, (Serializable) allFields);
        bundle.putSerializable(ConstantKeys.INTENTKEYS.FIELD_DATA, (Serializable) fieldData);
        signUpBankDetailFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(com.app.foodappdriver.R.id.fragment_container, signUpBankDetailFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
