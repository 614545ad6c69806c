/*
 * Builds the first sign-up page. It seeds a new answers object with the phone number and country
 * code from the arguments before collecting the page's own inputs. onCreateView reads page 0 of
 * the field list, adds one row per field and wires the buttons. A continue tap copies each input
 * into fieldData, and validateDetails posts it to the validation endpoint. On success
 * setSecondFragment hands the page list and the answers, as a JSON string, to
 * SignUpVerificationDetailFragment.
 */
package com.app.foodappdriver.View.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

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

public class SignUpBasicDetailsFragment extends Fragment {
    private static final String TAG = SignUpBasicDetailsFragment.class.getSimpleName();

    /**
     * The bound views stay non-private because the binding class writes them directly.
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
    @BindView(com.app.foodappdriver.R.id.phoneNumber)
    TextView phoneNumber;

    private SignUpViewModel signUpViewModel;
    private List<Field> fieldList;
    private List<SignupField> allFields;
    private JSONObject fieldData;
    /**
     * Both values are copied from the arguments. mobileNumber is also shown in phoneNumber and
     * passed to every number-type row.
     */
    private String mobileNumber, countryCode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.app.foodappdriver.R.layout.signup_fragment, container, false);
        ButterKnife.bind(this, view);
        // Scoping the ViewModel to this fragment means each sign-up page gets its own instance.
        signUpViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        Log.e(TAG, "onCreateView: Working");

        Bundle bundle = getArguments();
        if (bundle != null) {
            allFields = (List<SignupField>) bundle.getSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS);
            // Index 0 is this page; the bank page reads index 2 of the same list.
            fieldList = allFields.get(0).getFields();
            headingText.setText(allFields.get(0).getPageName());
            mobileNumber = bundle.getString(ConstantKeys.MOBILE_NUMBER);
            countryCode = bundle.getString(ConstantKeys.COUNTRY_CODE);
            phoneNumber.setText(mobileNumber);

            // The shared answers object starts here, and the keys "mobileNumber" and "countryCode"
            // are set before any input is collected.
            fieldData = new JSONObject();
            try {
                fieldData.put("mobileNumber", mobileNumber);
                fieldData.put("countryCode", countryCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i=0;i<fieldList.size();i++){
            if(fieldList.get(i).getValidationType().equalsIgnoreCase("email")) {
                content.addView(AppUtils.editTextLayoutEmail(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            } else if(fieldList.get(i).getValidationType().equalsIgnoreCase("number")){
                // Unlike the bank page, a number-type field goes to editTextLayoutNumberNotEdit
                // with mobileNumber as its preset value. Email, password and any other type use
                // the same builders as there.
                content.addView(AppUtils.editTextLayoutNumberNotEdit(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), mobileNumber, getActivity()));
            } else if(fieldList.get(i).getValidationType().equalsIgnoreCase("password")) {
                content.addView(AppUtils.editTextLayoutPassword(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            } else{
                content.addView(AppUtils.editTextLayoutNormal(fieldList.get(i).getFieldName(), fieldList.get(i).getFieldKey(), getActivity()));
            }
        }
        continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for(int i=0;i<fieldList.size();i++){
                    EditText editText = view.findViewWithTag(fieldList.get(i).getFieldKey());
                    String value = editText.getText().toString();
                    try {
                        // A field whose key is also "mobileNumber" or "countryCode" replaces the
                        // seeded value with its row's text, because put overwrites.
                        fieldData.put(fieldList.get(i).getFieldKey(),value);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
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
        signUpViewModel.validateFields(inputForAPI).observe(this, new Observer<GeneralModelClass>() {
            @Override
            public void onChanged(GeneralModelClass generalModelClass) {
                progressBar.setVisibility(View.INVISIBLE);
                // The progress bar is hidden before the branch, so an error leaves continue usable
                // again. The message is shown on the activity's root content view.
                if(generalModelClass.getError()) {
                    Utils.showSnackBar(getActivity().findViewById(android.R.id.content), generalModelClass.getErrorMessage());
                } else {
                    // The next page is opened only after the server accepts this page's data.
                    setSecondFragment();
                }
            }
        });
    }

    private void setSecondFragment() {
        SignUpVerificationDetailFragment signUpVerificationDetailFragment = new SignUpVerificationDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS,(Serializable) allFields);
        // The answers travel as a string under FIELD_DATA, the form SignUpBankDetailFragment
        // parses back with new JSONObject. The cast requires the received list to be a
        // serializable implementation.
        bundle.putString(ConstantKeys.INTENTKEYS.FIELD_DATA,fieldData.toString());
        signUpVerificationDetailFragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        // add, unlike replace, keeps this page in the container beneath the next one. The
        // back-stack entry lets the back button pop the verification page and show this one again.
        transaction.add(com.app.foodappdriver.R.id.fragment_container, signUpVerificationDetailFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
