/*
 * Exposes two account calls to the UI, each forwarded to the one AccountRepository this view model
 * creates for itself: getLinks returns the FAQ response and logout the GeneralModelClass result,
 * both as the repository's LiveData passed through unchanged.
 */
package com.app.foodappdriver.viewModel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.app.foodappdriver.Model.FaqResponseModel;
import com.app.foodappdriver.Model.GeneralModelClass;
import com.app.foodappdriver.Repository.AccountRepository;
import com.app.foodappdriver.Utilities.Network.InputForAPI;

public class AccountViewModel extends AndroidViewModel {
    /**
     * Built with the view model, so both methods on an instance share this one repository.
     */
    AccountRepository accountRepository = new AccountRepository();


    public AccountViewModel(@NonNull Application application) {
        super(application);
    }

    public LiveData<FaqResponseModel> getLinks(InputForAPI inputForAPI) {
        return accountRepository.getFaqResponseModel(inputForAPI);
    }
    public LiveData<GeneralModelClass> logout(InputForAPI inputForAPI) {
        return accountRepository.logoutRepo(inputForAPI);
    }
}
