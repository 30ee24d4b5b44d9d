/*
 * Keeps a per-install analytics trail and reads ad-unit settings through the Firebase Realtime
 * Database, with the app's preference store as shared state. Event writes go to
 * App/<dd-MM-yyyy>/<install key>/<event name>. The install key is a push key made on the first
 * write and kept under "FirebaseKey", so both event methods reuse it, whichever runs first. Ad
 * settings are read once from the Adsid/Banner and Adsid/Intertial nodes and copied into
 * preferences when the asynchronous reads arrive. Free-trial requests are stored apart from the
 * install key, each as its own pushed child under the day's node.
 */
package delhi.dating.chat.in.whatapp;

import android.util.Log;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Utils {

    /**
     * Stores the current time of day as the event's value. Writing the same event name twice on
     * one day replaces the earlier time, because the path is the same.
     */
    public static void AddFireBaseEvent(String eventname){
        Date currentTime = Calendar.getInstance().getTime();
        // The day node uses the device's local calendar date, so events after midnight land under
        // a new node.
        String currentDatetring = new SimpleDateFormat("dd-MM-yyyy").format(currentTime);

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        // "hh" is the 12-hour clock and "a" adds the AM/PM marker, so 15:05:09 is stored as
        // "03:05:09 PM".
        String currentHour = new SimpleDateFormat("hh:mm:ss a").format(currentTime);

        Log.e("Keyprefrence",""+ AppContext.getInstance().getPreference().getString("FirebaseKey"));

        // An empty stored key means no install key exists yet, so one is made here.
        if (AppContext.getInstance().getPreference().getString("FirebaseKey").isEmpty()) {

            //create a Key
            String newKey = mDatabase.push().getKey();

            // The key is saved before the write so every later call takes the else branch and
            // groups its events under the same node.
            AppContext.getInstance().getPreference().putString("FirebaseKey",newKey);
            mDatabase.child("App").child(currentDatetring).child(newKey).child(eventname).setValue(currentHour);

            Log.e("Key",""+newKey);

        }else {

            mDatabase.child("App").child(currentDatetring).child(AppContext.getInstance().getPreference().getString("FirebaseKey")).child(eventname).setValue(currentHour);

        }
    }
    /**
     * Neither read keeps listening after its first result. Until the callbacks run, the
     * preferences still hold whatever values were stored earlier.
     */
    public static void readdatafromfirebase(){

        DatabaseReference root = FirebaseDatabase.getInstance().getReference().child("Adsid/");
        DatabaseReference banner = root.child("Banner/");
        DatabaseReference intertialref = root.child("Intertial/");

        ValueEventListener postListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                // Child names are matched case-insensitively but stored under one fixed spelling.
                // Children with any other name are ignored.
                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    if (postSnapshot.getKey().equalsIgnoreCase("CityActivity")){
                        AppContext.getInstance().getPreference().putString("CityActivity",postSnapshot.getValue().toString());
                    }else if (postSnapshot.getKey().equalsIgnoreCase("CityActivityBackpress")){
                        AppContext.getInstance().getPreference().putString("CityActivityBackpress",postSnapshot.getValue().toString());
                    }else if (postSnapshot.getKey().equalsIgnoreCase("MainActivity")){
                        AppContext.getInstance().getPreference().putString("MainActivity",postSnapshot.getValue().toString());
                    }
                }
            }

            // A failed or denied read is ignored, so the earlier preference values stay in place.
            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        banner.addListenerForSingleValueEvent(postListener);

        ValueEventListener postListener2 = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                for (DataSnapshot postSnapshot : dataSnapshot.getChildren()) {
                    // Interstitial values go under "CityActivityBackPress", while banner values go
                    // under "CityActivityBackpress"; code that reads them back must use the
                    // matching spelling.
                    if (postSnapshot.getKey().equalsIgnoreCase("CityActivityBackPress")){
                        Log.e("CityActivityBackPress",""+postSnapshot.getValue().toString());
                        AppContext.getInstance().getPreference().putString("CityActivityBackPress",postSnapshot.getValue().toString());
                    }else if (postSnapshot.getKey().equalsIgnoreCase("CityClick")){
                        Log.e("CityClick",""+postSnapshot.getValue().toString());
                        AppContext.getInstance().getPreference().putString("CityClick",postSnapshot.getValue().toString());
                    }
                    else if (postSnapshot.getKey().equalsIgnoreCase("MainActivityProfileClick")){
                        Log.e("MainActivityProfileClick",""+postSnapshot.getValue().toString());
                        AppContext.getInstance().getPreference().putString("MainActivityProfileClick",postSnapshot.getValue().toString());
                    }
                    else if (postSnapshot.getKey().equalsIgnoreCase("ProfileDetailWhatsappClick")){
                        Log.e("ProfileDetailWhatsappClick",""+postSnapshot.getValue().toString());
                        AppContext.getInstance().getPreference().putString("ProfileDetailWhatsappClick",postSnapshot.getValue().toString());
                    }
                    else if (postSnapshot.getKey().equalsIgnoreCase("SplashScreen")){
                        Log.e("SplashScreen",""+postSnapshot.getValue().toString());
                        AppContext.getInstance().getPreference().putString("SplashScreen",postSnapshot.getValue().toString());
                    }
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        intertialref.addListenerForSingleValueEvent(postListener2);
    }

    /**
     * push() gives each request a unique child, so repeated requests on the same day never
     * overwrite each other. The write does not use the stored install key.
     */
    public static void AddFireBaseFreeTrial(String name,String mobile){
        Date currentTime = Calendar.getInstance().getTime();
        String currentDatetring = new SimpleDateFormat("dd-MM-yyyy").format(currentTime);

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        String currentHour = new SimpleDateFormat("hh:mm:ss a").format(currentTime);

        //Database structure
        Map map = new HashMap<>();
        map.put("Name",name);
        map.put("Mobile",mobile);
        map.put("Time",currentHour);

        mDatabase.child("App").child("FreeTrialRequest").child(currentDatetring).push().setValue(map);

    }

    /**
     * Follows the same key creation and path as AddFireBaseEvent, but stores the caller's value
     * instead of the time. Both methods share one install key.
     */
    public static void AddFireBaseEventWithValue(String eventname,String value){
        Date currentTime = Calendar.getInstance().getTime();
        String currentDatetring = new SimpleDateFormat("dd-MM-yyyy").format(currentTime);

        DatabaseReference mDatabase = FirebaseDatabase.getInstance().getReference();
        String currentHour = new SimpleDateFormat("hh:mm:ss a").format(currentTime);

        Log.e("Keyprefrence",""+ AppContext.getInstance().getPreference().getString("FirebaseKey"));

        if (AppContext.getInstance().getPreference().getString("FirebaseKey").isEmpty()) {

            //create a Key
            String newKey = mDatabase.push().getKey();

            AppContext.getInstance().getPreference().putString("FirebaseKey",newKey);
            mDatabase.child("App").child(currentDatetring).child(newKey).child(eventname).setValue(value);

            Log.e("Key",""+newKey);

        }else {

            mDatabase.child("App").child(currentDatetring).child(AppContext.getInstance().getPreference().getString("FirebaseKey")).child(eventname).setValue(value);

        }
    }
}
