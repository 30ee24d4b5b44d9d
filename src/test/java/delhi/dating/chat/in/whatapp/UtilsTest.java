/*
 * Checks that Utils writes events under App/<dd-MM-yyyy>/<key> and free trial requests under
 * App/FreeTrialRequest/<dd-MM-yyyy>; the key is kept in Preferences as "FirebaseKey". It also
 * checks that Utils and SplashScreenActivity copy ad ids from the database into Preferences. The
 * read helper blocks on a single-value listener, and the App node is saved and restored around the
 * write test.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    /**
     * Two-digit hours, minutes and seconds, a space, then at least one more character.
     */
    private static final String TIME = "\\d\\d:\\d\\d:\\d\\d .+";
    private final Preferences prefs = AppContext.getInstance().getPreference();

    private static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference().child(path);
    }

    /**
     * The one-element array lets the anonymous listener hand its value out. Idling lets the
     * callback run before returning, and a cancelled read returns null.
     */
    private static Object read(String path) {
        Object[] out = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        AppRun.idle();
        return out[0];
    }

    @Test
    public void eventsAndFreeTrialAreRecordedUnderToday() {
        // This day format must match the one Utils puts in the path, or the reads below find
        // nothing.
        String day = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        // The whole App node is saved so the finally block can put it back.
        Object old = read("App");
        try {
            Utils.AddFireBaseEvent("Start");
            String key = prefs.getString("FirebaseKey");
            assertFalse(key.isEmpty());
            Utils.AddFireBaseEventWithValue("City", "Delhi");
            // The second event reuses the key made by the first, so both land in one node of size
            // 2.
            assertEquals(key, prefs.getString("FirebaseKey"));
            Map<?, ?> events = (Map<?, ?>) read("App/" + day + "/" + key);
            assertEquals(2, events.size());
            assertTrue(events.get("Start").toString().matches(TIME));
            assertEquals("Delhi", events.get("City"));

            Utils.AddFireBaseFreeTrial("Ravi", "9876543210");
            // The cast expects a TreeMap. lastEntry takes the request with the greatest key of the
            // day as the one just written.
            TreeMap<?, ?> trials = (TreeMap<?, ?>) read("App/FreeTrialRequest/" + day);
            Map<?, ?> trial = (Map<?, ?>) trials.lastEntry().getValue();
            assertEquals("Ravi", trial.get("Name"));
            assertEquals("9876543210", trial.get("Mobile"));
            assertTrue(trial.get("Time").toString().matches(TIME));
        } finally {
            ref("App").setValue(old);
        }
    }

    /**
     * Arguments go in pairs, a preference key then its expected value; an odd count throws on the
     * last key.
     */
    private void assertCopied(String... keysAndValues) {
        for (int i = 0; i < keysAndValues.length; i += 2) {
            assertEquals(keysAndValues[i + 1], prefs.getString(keysAndValues[i]));
        }
    }

    /**
     * "CityActivityBackpress" and "CityActivityBackPress" differ only in case and are checked as
     * two separate keys.
     */
    private static final String[] AD_IDS = {"CityActivity", "banner_city", "CityActivityBackpress",
            "banner_city_back", "MainActivity", "banner_main", "CityActivityBackPress", "inter_city_back",
            "CityClick", "inter_city_click", "MainActivityProfileClick", "inter_profile_click",
            "ProfileDetailWhatsappClick", "inter_detail_click", "SplashScreen", "inter_splash"};

    @Test
    public void utilsReadCopiesAdIdsToPreferences() {
        Utils.readdatafromfirebase();
        AppRun.idle();
        assertCopied(AD_IDS);
    }

    @Test
    public void splashReadCopiesAdIdsToPreferences() {
        SplashScreenActivity splash = AppRun.start(SplashScreenActivity.class);
        splash.readdatafromfirebase();
        AppRun.idle();
        assertCopied(AD_IDS);
        // Only the splash copy also fills "IntertialStart".
        assertCopied("IntertialStart", "inter_start");
    }
}
