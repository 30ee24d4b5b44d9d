/*
 * Checks that MainActivity, started with AppContext's profile data emptied, lists four profile
 * names and fills that data with four entries. Tapping a row opens ChatActivity with that
 * profile's id, name and video link as intent extras.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void profilesListedTapOpensChat() {
        // Emptying the data first means the size of 4 checked below can only come from
        // MainActivity's own load.
        AppContext.getInstance().setData(new ArrayList<>());
        MainActivity main = AppRun.start(MainActivity.class);
        ListView list = main.findViewById(R.id.profileList);
        ListAdapter adapter = list.getAdapter();
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(adapter.getItem(i));
        }
        assertEquals(Arrays.asList("Asha", "Meera", "Nisha", "Pooja"), names);
        assertEquals(4, AppContext.getInstance().getData().size());
        assertEquals("p3", AppContext.getInstance().getData().get(2).getUser_id());
        // Position 2 is the third row, "Nisha", whose data entry was just checked to carry user_id
        // "p3", so each extra can be matched to that entry.
        shadowOf(list).performItemClick(2);
        Intent chat = AppRun.next(main, ChatActivity.class).getIntent();
        assertEquals("p3", chat.getStringExtra("user_id"));
        assertEquals("Nisha", chat.getStringExtra("name"));
        assertEquals("http://media.example/upload/vid/3.mp4", chat.getStringExtra("videourl"));
    }
}
