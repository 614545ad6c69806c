/*
 * Hosts driver registration. It reads the number and country code passed in the intent, fetches
 * the sign-up field list from the server with the authorization header, and on a non-error reply
 * hands the fields and contact details to SignUpBasicDetailsFragment inside fragment_container.
 */
package com.app.foodappdriver.View.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodappdriver.Model.SignupResponse.GetSignupFieldsResponseModel;
import com.app.foodappdriver.Model.SignupResponse.SignupField;
import com.app.foodappdriver.R;
import com.app.foodappdriver.Utilities.BaseUtils.Utils;
import com.app.foodappdriver.Utilities.Constants.ConstantKeys;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;
import com.app.foodappdriver.Utilities.Network.InputForAPI;
import com.app.foodappdriver.View.Fragment.SignUpBasicDetailsFragment;
import com.app.foodappdriver.viewModel.SignUpViewModel;

import java.io.Serializable;
import java.util.List;

public class SignUpActivity extends BaseActivity {

    private final static String TAG = SignUpActivity.class.getSimpleName();

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    private List<SignupField> signupField;
    private String mobileNumber, countryCode;

    SignUpViewModel signUpViewModel;

    Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Binding must come before getSignUpFields, which uses progressBar.
        ButterKnife.bind(this);
        signUpViewModel = ViewModelProviders.of(this).get(SignUpViewModel.class);
        intent = getIntent();
        // These extras may be null if the starting intent lacks them, and they are passed to the
        // fragment as they are.
        mobileNumber = intent.getStringExtra(ConstantKeys.MOBILE_NUMBER);
        countryCode = intent.getStringExtra(ConstantKeys.COUNTRY_CODE);

        getSignUpFields();
    }

    /**
     * Shows the progress bar while the field list loads and hides it once a response arrives,
     * whether it is an error or not.
     */
    private void getSignUpFields() {

        progressBar.setVisibility(View.VISIBLE);
        InputForAPI inputForAPI = new InputForAPI(this);
        inputForAPI.setUrl(UrlHelper.SIGNUP_FIELDS);
        inputForAPI.setHeaders(Utils.getAuthorizationHeader(this));

        signUpViewModel.getSignupFieldsResponseModelLiveData(inputForAPI).observe(SignUpActivity.this, new Observer<GetSignupFieldsResponseModel>() {
            @Override
            public void onChanged(GetSignupFieldsResponseModel getSignupFieldsResponseModel) {
                // The field list is saved even for an error reply, but the fragment is added only
                // when getError() is false. On error, the screen just loses its progress bar.
                signupField = getSignupFieldsResponseModel.getSignupFields();
                progressBar.setVisibility(View.GONE);
                if (!getSignupFieldsResponseModel.getError()) {
                    setFragment(getSignupFieldsResponseModel.getSignupFields());
                }
            }
        });
    }

    /**
     * Packs the fields, number and country code into the fragment's arguments, then replaces
     * whatever occupies fragment_container.
     */
    private void setFragment(List<SignupField> signupField) {
        SignUpBasicDetailsFragment signUpBasicDetailsFragment = new SignUpBasicDetailsFragment();
        Bundle bundle = new Bundle();
        // The cast to Serializable works only if the list object returned by the response model is
        // a serializable implementation such as ArrayList.
        bundle.putSerializable(ConstantKeys.INTENTKEYS.ALL_FIELDS, (Serializable) signupField);
        bundle.putString(ConstantKeys.MOBILE_NUMBER,mobileNumber);
        bundle.putString(ConstantKeys.COUNTRY_CODE,countryCode);
        signUpBasicDetailsFragment.setArguments(bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, signUpBasicDetailsFragment);
        fragmentTransaction.commit();
    }
}
