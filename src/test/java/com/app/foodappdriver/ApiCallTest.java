package com.app.foodappdriver;

import com.app.foodappdriver.Model.FaqResponseModel;
import com.app.foodappdriver.Model.PastOrderResponse.PastOrderResponseModel;
import com.app.foodappdriver.Repository.*;
import com.app.foodappdriver.Utilities.Constants.UrlHelper;

import org.junit.Test;

import java.net.ServerSocket;

import static com.app.foodappdriver.OrderDetailTest.*;
import static org.junit.Assert.*;

/** ApiCall's failure answers reaching setResponseError; a missing or ended token answered as an error. */
public class ApiCallTest extends AppRun {

    @Test
    public void failuresReachTheErrorAnswer() throws Exception {
        // The port is bound and then released, so nothing listens there and connecting is refused.
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // A refused connection must reach the same error answer as an HTTP failure.
        assertTrue(faqError("http://localhost:" + closed + "/api/driver/staticPages").startsWith("Could not reach the server"));
        // an error status with no message of the server
        assertTrue(faqError(UrlHelper.BASE_URL + "pages/noSuchPage").startsWith("Server error 404"));
        // a success whose body is no JSON object
        assertEquals("The server's answer could not be read", faqError(UrlHelper.BASE_URL + "pages/faq"));
    }

    @Test
    public void aMissingOrEndedTokenIsAnsweredAsAnError() {
        // Before signIn there is no token, so the request comes back as an ended session.
        assertEquals("Your session has ended, please sign in again", pastOrders().getErrorMessage());
        signIn();
        assertFalse(pastOrders().getError());
        // Logging out ends the token, so the next request with it has to fail.
        assertFalse(value(new AccountRepository().logoutRepo(input(UrlHelper.LOGOUT_DRIVER, null))).getError());
        PastOrderResponseModel ended = pastOrders();
        assertTrue(ended.getError());
        assertEquals("Your session has ended, please sign in again", ended.getErrorMessage());
    }

    private static PastOrderResponseModel pastOrders() {
        // A null body sends a plain request carrying only the URL and headers.
        return value(new PastOrderRepository().getPastOrder(input(UrlHelper.PAST_ORDERS, null)));
    }

    /** The error message a GET through the app's AccountRepository gets from the address. */
    private static String faqError(String url) {
        FaqResponseModel model = value(new AccountRepository().getFaqResponseModel(input(url, null)));
        assertTrue(model.getError());
        return model.getErrorMessage();
    }
}
