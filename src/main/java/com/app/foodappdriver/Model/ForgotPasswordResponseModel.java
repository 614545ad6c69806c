package com.app.foodappdriver.Model;

/**
 * Reply to a password reset.
 */
public class ForgotPasswordResponseModel extends GeneralModelClass {
}
