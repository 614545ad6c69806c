/*
 * Drives two app paths under Robolectric and checks what each ends in. The language picker on the
 * sign-in screen must restart SignInActivity with Spanish strings. Data delivered to the messaging
 * service that the manifest registers must reach observers of FirebaseViewModel's FCM LiveData. In
 * the push test the observer is attached before the message is delivered, so every value emitted
 * afterwards is collected into a list.
 */
package com.app.foodappdriver;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.foodappdriver.Model.FireBaseModelClass;
import com.app.foodappdriver.View.Activities.SignInActivity;
import com.app.foodappdriver.viewModel.FirebaseViewModel;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 13 and 16: changing the language and push messages. */
public class LanguageAndPushTest extends AppRun {

    @Test
    public void chosenLanguageRestartsScreenInSpanish() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.findViewById(R.id.chooseLanguage).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's RecyclerView lays out its rows only once the main looper runs. Idling it
        // first lets findViewHolderForAdapterPosition(1) find a view holder rather than return
        // null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.listRecyclerView);
        // Position 1 is checked to be the Spanish row by its label before it is clicked. A
        // reordered language list then fails here with a clear value instead of later.
        View spanish = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Español", ((TextView) spanish.findViewById(R.id.languageName)).getText().toString());
        spanish.performClick();
        dialog.findViewById(R.id.updateButton).performClick();
        // next(signIn) takes the activity the sign-in screen started. The assertion below requires
        // a fresh SignInActivity, so the language change must recreate the screen, not navigate
        // elsewhere.
        Activity restarted = next(signIn);
        assertEquals(SignInActivity.class, restarted.getClass());
        List<String> texts = visibleTexts(restarted.getWindow().getDecorView());
        // The whole visible text list is the failure message, so a mismatch shows what the
        // restarted screen actually displays.
        assertTrue(texts.toString(), texts.contains("Cambiar idioma"));
        assertFalse(texts.contains("Change language"));
    }

    @Test
    public void pushedMessageReachesFcmObservers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<FireBaseModelClass> received = new ArrayList<>();
        // observeForever needs no lifecycle owner, so the observer is active at once and records
        // values posted while the service runs.
        new FirebaseViewModel(app).getFCM().observeForever(received::add);
        // the service the manifest registers for messaging events
        ResolveInfo registered = app.getPackageManager().resolveService(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        FirebaseMessagingService service = Robolectric.buildService(
                Class.forName(registered.serviceInfo.name).asSubclass(FirebaseMessagingService.class)).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("driver@fcm.googleapis.com")
                .addData("title", "New order").addData("body", "Order 104 is waiting").build());
        waitFor(() -> !received.isEmpty());
        // The last value is read because observeForever can also hand over a value the LiveData
        // already held before this message.
        FireBaseModelClass message = received.get(received.size() - 1);
        assertEquals("New order", message.getTitle());
        assertEquals("Order 104 is waiting", message.getBody());
    }
}
