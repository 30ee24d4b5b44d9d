/*
 * Base screen that other activities extend. It prepares a reusable toast, Preferences, a logger
 * and a Play Billing client when the activity is created. Purchase updates from billing go to
 * handlePurchase, which consumes each purchased item. A successful consume sets "ispurchased" to
 * true in the "MyPrefs" SharedPreferences. Once the billing connection is ready, any active
 * subscription sets the same flag. The class also offers helpers for a temp photo file, the
 * toolbar's right icon, hiding the keyboard, toasts and number formatting. Rx subscriptions added
 * to subscriptions are cleared in onDestroy.
 */
package delhi.dating.chat.in.whatapp;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.firebase.database.ServerValue;

import delhi.dating.chat.in.whatapp.utils.LogUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseActivity extends AppCompatActivity {
    public TextView txtTitle;
    public Toolbar toolbar;
    public ImageView imgRightIcon;

    static {
        // Runs once when the class loads, before any instance exists, so every subclass gets
        // AppCompat vector-drawable support from resources.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    public File mFileTemp;
    public LogUtils logUtils;
    public Preferences pref;
    private Toast toast;
    /**
     * Subclasses add their disposables here, and onDestroy clears them before calling super.
     */
    protected CompositeDisposable subscriptions = new CompositeDisposable();

    /**
     * Copies the stream in 1024-byte chunks until read returns -1. Neither stream is closed here,
     * so the caller owns both.
     */
    public static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Assigned in onCreate and null before that, so handlePurchase must not run earlier.
     */
    public BillingClient billingClient;

    /**
     * Writes ispurchased as true to MyPrefs whenever an acknowledgement response arrives, then
     * logs the billing result.
     */
    AcknowledgePurchaseResponseListener acknowledgePurchaseResponseListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
            SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("ispurchased",true);
            editor.apply();

            String android_id = Settings.Secure.getString(getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            Map<String, Object> map = new HashMap<>();
            map.put("time", ServerValue.TIMESTAMP);
            map.put("from",android_id);
            map.put("Value",""+billingResult.getDebugMessage());
            map.put("details","acknowledgePurchaseResponseListener");
            Log.e("inapponAcknowledgePurchaseResponse",""+billingResult.toString());
        }
    };

    /**
     * Only a purchase in the PURCHASED state is consumed. Pending or other states return without
     * doing anything. Consumption runs asynchronously through billingClient, and its outcome goes
     * to the listener below.
     */
    void handlePurchase(final Purchase mPurchase) {
        Log.e("inapphandlePurchase",""+mPurchase.getPurchaseToken());
        if (mPurchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {

                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);

                Map<String, Object> map = new HashMap<>();
                map.put("time", ServerValue.TIMESTAMP);
                map.put("from", android_id);
                map.put("Value", "" + mPurchase.getPurchaseToken());
                map.put("details", "handlePurchase condition");

                ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(mPurchase.getPurchaseToken()).build();
                ConsumeResponseListener listener = new ConsumeResponseListener() {
                    @Override
                    public void onConsumeResponse(@NonNull BillingResult billingResult, @NonNull String s) {
                        // Only an OK response sets the flag and shows the toast. Any other
                        // response code leaves the stored flag as it was.
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                            String android_id = Settings.Secure.getString(getContentResolver(),
                                    Settings.Secure.ANDROID_ID);

                            Map<String, Object> map = new HashMap<>();
                            map.put("time", ServerValue.TIMESTAMP);
                            map.put("from",android_id);
                            map.put("Value",""+mPurchase.getPurchaseToken());
                            map.put("details","onConsumeResponse Acknowldgement");
                            SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                            SharedPreferences.Editor editor = sp.edit();
                            editor.putBoolean("ispurchased",true);
                            editor.apply();
                            Log.e("inappConsumeResponseListener",""+mPurchase.getPurchaseToken());
                            Toast.makeText(BaseActivity.this,"congratulations. Now you can send unlimited message and call",Toast.LENGTH_SHORT).show();
                        }
                    }
                };
                billingClient.consumeAsync(consumeParams, listener);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This hook runs before the toast, pref and logUtils are created, so an override must not
        // use those fields.
        resolveDependencies();
        // One Toast object is kept and reused by showToast, so new text replaces the current
        // message rather than queuing another toast.
        toast = Toast.makeText(getActivity(), "", Toast.LENGTH_LONG);
        pref = new Preferences(getApplicationContext());
        logUtils = new LogUtils(getClass());


        // On OK with a non-null list, each purchase goes to handlePurchase. USER_CANCELED and
        // every other code only reach the log.
        billingClient = BillingClient.newBuilder(this).setListener(new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {
                Log.e("inapponpurchaseupdated",""+list);
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && list != null) {
                    String android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    Map<String, Object> map = new HashMap<>();
                    map.put("time", ServerValue.TIMESTAMP);
                    map.put("from",android_id);
                    map.put("Value",list);
                    map.put("details","onPurchaseUpdated Success");

                        for (Purchase purchase : list) {
                            handlePurchase(purchase);
                        }
                    } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
                        Log.e("inapponpurchaseupdated","usercancelled");
                    String android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    Map<String, Object> map = new HashMap<>();
                    map.put("time", ServerValue.TIMESTAMP);
                    map.put("from",android_id);
                    map.put("Value",list);
                    map.put("details","onPurchaseUpdated usercancelled");
                    } else {
                        Log.e("inapponpurchaseupdated","error");
                    String android_id = Settings.Secure.getString(getContentResolver(),
                            Settings.Secure.ANDROID_ID);

                    Map<String, Object> map = new HashMap<>();
                    map.put("time", ServerValue.TIMESTAMP);
                    map.put("from",android_id);
                    map.put("Value",list);
                    map.put("details","onPurchaseUpdated error");
                    }
                }
            }).enablePendingPurchases().build();

        // The connection is asynchronous, so purchases are queried only inside the setup callback,
        // after an OK response.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                    // An active subscription marks the user as purchased
                    Purchase.PurchasesResult purchasesResult = billingClient.queryPurchases(BillingClient.SkuType.SUBS);
                    Log.e("purchasesResult",""+purchasesResult.getPurchasesList());
                    // The flag is only ever set to true here. A null or empty subscription list
                    // leaves the stored value unchanged, so an earlier true persists.
                    if (purchasesResult.getPurchasesList()!=null && purchasesResult.getPurchasesList().size()>0){
                        SharedPreferences sp = getSharedPreferences("MyPrefs", MODE_PRIVATE);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("ispurchased",true);
                        editor.apply();
                    }
                    Log.e("Billingclient", ""+billingResult);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A lost connection is only logged; no reconnect is attempted here, so
                // billingClient stays disconnected.
                Log.e("Billingclient", "onBillingServiceDisconnected");
            }
        });
    }


    /**
     * Picks the external storage root if it is mounted and the app's internal files directory
     * otherwise. The name is the current time in milliseconds plus .jpg, so each call produces a
     * new path.
     */
    public void initState() {

        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            mFileTemp = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        else
            mFileTemp = new File(getFilesDir(), System.currentTimeMillis() + ".jpg");
    }

    Uri mImageCaptureUri = null;

    /**
     * imgRightIcon must already be assigned by the subclass; otherwise both overloads throw
     * NullPointerException.
     */
    public void setRightIcon(boolean visibile, int icon) {
        imgRightIcon.setVisibility(visibile ? View.VISIBLE : View.GONE);
        imgRightIcon.setImageResource(icon);
    }

    public void setRightIcon(int icon) {
        imgRightIcon.setImageResource(icon);
    }

    /**
     * Called from onStart with its result ignored; the default returns false and does nothing
     * else.
     */
    protected boolean trackScreen() {
        return false;
    }

    protected void resolveDependencies() {
    }

    @Override
    public void onStart() {
        super.onStart();
        trackScreen();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routes toolbar up-navigation through onBackPressed, so a subclass's back handling also
        // applies to the up arrow.
        onBackPressed();
        return true;
    }


    /**
     * The pattern keeps at most two decimals and drops trailing zeros. For example, 3.456 gives
     * "3.46" and 2.0 gives "2".
     */
    public String formatDeciPoint(double point) {
        return new DecimalFormat("##.##").format(point);
    }

    public void hideKeyboard() {
        try {
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus, and the resulting exception is
            // swallowed, so the call simply does nothing.
            inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception ignored) {

        }
    }

    /**
     * Posting to the UI thread lets background threads call this. The message is a string resource
     * id that getString resolves.
     */
    public void showToast(final int message, final boolean isShort) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.setText(getString(message));
                    toast.setDuration(isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

    }

    public void showToast(final String message, final boolean isShort) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (toast != null) {
                    toast.setText(message);
                    toast.setDuration(isShort ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
                    toast.show();
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // clear disposes every pending subscription but leaves the container reusable. It runs
        // before super.onDestroy so no callback outlives the screen.
        subscriptions.clear();
        super.onDestroy();
    }

    public BaseActivity getActivity() {
        return this;
    }
}
