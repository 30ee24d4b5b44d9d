/*
 * Tests the purchase gate on ChatActivity's call icon. While the "ispurchased" flag in the MyPrefs
 * preferences is unset, a click opens billing; once it is set, a click only toasts. A Play Store
 * purchase broadcast makes the activity consume the purchase token through its billingClient field
 * and then unlock.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.*;
import static org.mockito.Mockito.*;
import android.content.Context;
import android.content.Intent;
import com.android.billingclient.api.*;
import java.util.ArrayList;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PaywallTest {
    @Test
    public void callIconOpensBillingUnpaidAndRefusesPaid() throws Exception {
        ChatActivity chat = AppRun.chat(0);
        BillingClient b = Billing.client(chat);
        chat.getSupportActionBar().getCustomView().findViewById(R.id.imgcall).performClick();
        Billing.assertOpened(b, chat, 1);
        // commit() writes at once, so the very next click already sees the purchased flag.
        chat.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).edit().putBoolean("ispurchased", true).commit();
        chat.getSupportActionBar().getCustomView().findViewById(R.id.imgcall).performClick();
        assertEquals("Sorry, Invalid Number", AppRun.toast());
        // The count of opened billing flows is still 1, so a paid click never reaches billing.
        Billing.assertOpened(b, chat, 1);
    }

    @Test
    public void purchaseUpdateIsConsumedAndUnlocks() {
        ChatActivity chat = AppRun.chat(0);
        // The mock answers consumeAsync at once with response code 0 and token "tok", standing in
        // for the activity's real client.
        BillingClient b = mock(BillingClient.class);
        doAnswer(i -> {
            i.<ConsumeResponseListener>getArgument(1).onConsumeResponse(
                    BillingResult.newBuilder().setResponseCode(0).build(), "tok");
            return null;
        }).when(b).consumeAsync(any(), any());
        chat.billingClient = b;
        ArrayList<String> data = new ArrayList<>(Collections.singletonList("{\"purchaseToken\":\"tok\",\"purchaseState\":1}"));
        ArrayList<String> sigs = new ArrayList<>(Collections.singletonList("sig"));
        // as the Play Store tells the billing library's receiver
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED")
                .putExtra("RESPONSE_CODE", 0).putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", data)
                .putStringArrayListExtra("INAPP_DATA_SIGNATURE_LIST", sigs));
        // Consume, unlock and toast are checked only after this call, so they may happen on queued
        // work rather than inside sendBroadcast.
        AppRun.idle();
        // The consumed purchase must carry the token parsed from the broadcast's JSON.
        verify(b).consumeAsync(argThat(p -> "tok".equals(p.getPurchaseToken())), any());
        assertTrue(Billing.paid(chat));
        assertEquals("congratulations. Now you can send unlimited message and call", AppRun.toast());
    }
}
