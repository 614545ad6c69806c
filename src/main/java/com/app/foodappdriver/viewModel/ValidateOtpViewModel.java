/*
 * Serves the OTP screen by forwarding each InputForAPI to one ValidateOtpRepository created with
 * the view model and returning its LiveData unchanged. Registered and new users go through
 * different methods with different result types: validateOtpForRegisteredUser yields a
 * ValidateOtpResponseModel, validateOtpForNewUser an OtpVerificationResponseModel.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.OtpVerificationResponseModel;
import com.app.foodappdriver.Model.ResendOtpResponseModel;
import com.app.foodappdriver.Model.ValidateOtpModel.ValidateOtpResponseModel;
import com.app.foodappdriver.Repository.ValidateOtpRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class ValidateOtpViewModel extends AndroidViewModel {
    ValidateOtpRepository validateOtpRepository = new ValidateOtpRepository();


    public ValidateOtpViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<ValidateOtpResponseModel> validateOtpForRegisteredUser(InputForAPI inputForAPI) {
        return validateOtpRepository.validateOtpResponseModelLiveDataForRegistered(inputForAPI);

    }

    /**
     * Yields the same ResendOtpResponseModel type as ForgotPasswordViewModel's resendOtp, but
     * through this class's own repository.
     */
    public LiveData<ResendOtpResponseModel> resendOtp(InputForAPI inputForAPI) {
        return validateOtpRepository.resendOtpResponseModelLiveData(inputForAPI);

    }
    public LiveData<OtpVerificationResponseModel> validateOtpForNewUser(InputForAPI inputForAPI) {
        return validateOtpRepository.validateOtpResponseModelLiveDataForNewUser(inputForAPI);

    }


}
