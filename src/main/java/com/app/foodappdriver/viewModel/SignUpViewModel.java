/*
 * Backs the sign-up flow through one SignUpRepository created with the view model, forwarding each
 * InputForAPI and returning the repository's LiveData unchanged.
 * getSignupFieldsResponseModelLiveData fetches a GetSignupFieldsResponseModel, validateFields
 * yields a GeneralModelClass and signUp a SignUpResponseModel.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Model.SignupResponse.GetSignupFieldsResponseModel;
import com.app.foodappdriver.Model.SignupResponse.SignUpResponseModel;
import com.app.foodappdriver.Repository.SignUpRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class SignUpViewModel extends AndroidViewModel {
    SignUpRepository signUpRepository = new SignUpRepository();
    Context context;

    public SignUpViewModel(@NonNull Application application) {
        super(application);

    }

    public LiveData<SignUpResponseModel> signUp(InputForAPI inputForAPI) {
        return signUpRepository.getSignUpResponse(inputForAPI);
    }

    public LiveData<GetSignupFieldsResponseModel> getSignupFieldsResponseModelLiveData(InputForAPI inputForAPI) {
        return signUpRepository.getSignupFields(inputForAPI);
    }
    /**
     * Validation is a separate call from signUp and this class does not chain them, so the caller
     * decides whether to sign up after observing the validation result.
     */
    public LiveData<GeneralModelClass> validateFields(InputForAPI inputForAPI) {
        return signUpRepository.validateFields(inputForAPI);
    }


}
