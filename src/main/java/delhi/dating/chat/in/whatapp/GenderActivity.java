package delhi.dating.chat.in.whatapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import delhi.dating.chat.in.whatapp.AdsManagement.FBAdsIntegration;

public class GenderActivity extends Activity {
    int layout = R.layout.activity_gender;
    Class<?> next = AgeActivity.class;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layout);
    }

    // Every choice button of the layout calls this through android:onClick.
    public void onChoice(View view) {
        if (checkInternet()) {
            startActivity(new Intent(this, next));
            FBAdsIntegration.ShowFacebookInterstial(this);
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    public boolean checkInternet() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
}
