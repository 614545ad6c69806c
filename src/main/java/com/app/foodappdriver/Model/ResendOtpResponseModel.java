package com.app.foodappdriver.Model;

/**
 * Reply to an OTP resend; errorMessage carries the server's message on success too.
 */
public class ResendOtpResponseModel extends GeneralModelClass {
}
