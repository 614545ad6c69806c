/*
 * Forwards the forgot-password screen's two calls to one ForgotPasswordRepository created with the
 * view model. getAPIResponse yields a ForgotPasswordResponseModel and resendOtp a
 * ResendOtpResponseModel, each as the repository's LiveData passed through unchanged.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.ForgotPasswordResponseModel;
import com.app.foodappdriver.Model.ResendOtpResponseModel;
import com.app.foodappdriver.Repository.ForgotPasswordRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class ForgotPasswordViewModel extends AndroidViewModel {
    /**
     * One repository per view model instance, shared by both methods.
     */
    ForgotPasswordRepository forgotPasswordRepository = new ForgotPasswordRepository();
    Context context;


    public ForgotPasswordViewModel(@NonNull Application application) {
        super(application);

    }

    /**
     * Adds nothing to the input; the caller observes the returned LiveData for the response.
     */
    public LiveData<ForgotPasswordResponseModel> getAPIResponse(InputForAPI inputForAPI) {
        return forgotPasswordRepository.getForgotPassword(inputForAPI);
    }

    public LiveData<ResendOtpResponseModel> resendOtp(InputForAPI inputForAPI) {
        return forgotPasswordRepository.resendOtpResponseModelLiveData(inputForAPI);

    }
}
