package com.app.foodappdriver.Model.SignupResponse;

import com.app.foodappdriver.Model.GeneralModelClass;

/**
 * Reply to the sign-up submission.
 */
public class SignUpResponseModel extends GeneralModelClass {
}
