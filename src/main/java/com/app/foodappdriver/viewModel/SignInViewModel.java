/*
 * Backs the sign-in flow with one SignInRepository created per view model. checkMobileNumber gets
 * a CheckUserAvailabilityResponseModel and login a SignInResponseModel, each passed back as the
 * repository's LiveData.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.CheckUserAvailabilityResponseModel;
import com.app.foodappdriver.Model.SignInResponse.SignInResponseModel;
import com.app.foodappdriver.Repository.SignInRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class SignInViewModel extends AndroidViewModel {
    SignInRepository signInRepository = new SignInRepository();
    Context context;

    public SignInViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * The caller supplies everything the repository needs in the InputForAPI; this view model adds
     * nothing to it.
     */
    public LiveData<CheckUserAvailabilityResponseModel> checkMobileNumber(InputForAPI inputForAPI) {
        return signInRepository.getCheckNumberResponse(inputForAPI);
    }

    public LiveData<SignInResponseModel> login(InputForAPI inputForAPI) {
        return signInRepository.login(inputForAPI);
    }
}
