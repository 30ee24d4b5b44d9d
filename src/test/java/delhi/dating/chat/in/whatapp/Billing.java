package delhi.dating.chat.in.whatapp;

import static org.mockito.Mockito.*;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.Collections;

/** Google Play Billing as the paywall meets it; there is no billing service here. */
final class Billing {

    private Billing() {
    }

    /** A billing client in place of the activity's that offers "unlimitedchat" when asked. */
    static BillingClient client(BaseActivity a) throws Exception {
        BillingClient b = mock(BillingClient.class);
        SkuDetails sku = new SkuDetails("{\"productId\":\"unlimitedchat\",\"type\":\"inapp\"}");
        doAnswer(i -> {
            i.<SkuDetailsResponseListener>getArgument(1).onSkuDetailsResponse(
                    BillingResult.newBuilder().setResponseCode(0).build(), Collections.singletonList(sku));
            return null;
        }).when(b).querySkuDetailsAsync(any(), any());
        a.billingClient = b;
        return b;
    }

    /** The paywall asked for "unlimitedchat" and launched the billing flow, {@code times} times in all. */
    static void assertOpened(BillingClient b, BaseActivity a, int times) {
        verify(b, times(times)).querySkuDetailsAsync(argThat(p -> p.getSkusList().contains("unlimitedchat")), any());
        verify(b, times(times)).launchBillingFlow(same(a), any());
    }

    static boolean paid(Context c) {
        return c.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getBoolean("ispurchased", false);
    }
}
