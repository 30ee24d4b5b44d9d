package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.*;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.android.billingclient.api.BillingClient;
import com.android.volley.RequestQueue;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
    static RecyclerView list(ChatActivity c) {
        return c.findViewById(R.id.recycleViewMessageList);
    }

    static String row(ChatActivity c, int i) {
        return ((TextView) list(c).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.message_text)).getText().toString();
    }

    static void send(ChatActivity c, String text) {
        ((TextView) c.findViewById(R.id.chatMessageView)).setText(text);
        c.findViewById(R.id.chatSendButton).performClick();
        AppRun.idle();
    }

    final List<String> queued = new ArrayList<>();
    RequestQueue.RequestEventListener seen;

    void watchQueue() {
        seen = (r, e) -> {
            if (e == RequestQueue.RequestEvent.REQUEST_QUEUED) {
                queued.add(r.getUrl());
                r.cancel(); // nothing leaves the machine
            }
        };
        MySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().addRequestEventListener(seen);
    }

    @After
    public void unwatchQueue() {
        if (seen != null) {
            MySingleton.getInstance(RuntimeEnvironment.getApplication()).getRequestQueue().removeRequestEventListener(seen);
        }
    }

    @Test
    public void chatLoadsSendsRepliesAndCloses() throws Exception {
        watchQueue();
        ChatActivity chat = AppRun.chat(0);
        assertEquals("Asha", ((TextView) chat.getSupportActionBar().getCustomView().findViewById(R.id.textView3)).getText());
        send(chat, "");
        assertEquals(0, list(chat).getAdapter().getItemCount());
        assertTrue(queued.isEmpty());
        send(chat, "hi there");
        assertEquals("", ((TextView) chat.findViewById(R.id.chatMessageView)).getText().toString());
        assertEquals("hi there", row(chat, 0));
        assertEquals(Arrays.asList("https://fcm.googleapis.com/fcm/send"), queued);
        AppRun.waitFor(2500);
        assertEquals(2, list(chat).getAdapter().getItemCount());
        assertEquals("Hi", row(chat, 1));
        ChatActivity again = AppRun.chat(0);
        assertEquals(2, list(again).getAdapter().getItemCount());
        assertEquals("hi there", row(again, 0));
        assertEquals(0, list(AppRun.chat(1)).getAdapter().getItemCount());

        AppContext ads = AppContext.getInstance();
        ads.setISShowBoth(0);
        ads.setIsShowOnlyFaceBook(0);
        ads.setIsShowOnlyAdmob(1);
        ads.setAdmobClickCount(2);
        ads.setClickcountadmob(0);
        again.onBackPressed();
        assertEquals(1, ads.getClickcountadmob());
        assertTrue(again.isFinishing());
        ChatActivity up = AppRun.chat(2);
        up.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(up.isFinishing());
    }

    @Test
    public void replyBranchesAndNumberLineClearsPaidFlag() throws Exception {
        watchQueue();
        ChatActivity how = AppRun.chat(0), from = AppRun.chat(1), other = AppRun.chat(2);
        send(how, "how are you");
        send(from, "where are you from");
        send(other, "ok");
        AppRun.waitFor(2500);
        assertTrue(Arrays.asList("I m good", "find and you", "fine", "not well").contains(row(how, 1)));
        assertTrue(row(from, 1).startsWith("i m from "));
        assertTrue(Arrays.asList("can you send me your number?", "i want to call you", "can we make video call?",
                "i want to tell you something", "Hey, can i called you jaanu?", "can i send my number?",
                "i m sending my number but call only in night. is it ok?").contains(row(other, 1)));
        assertFalse(Billing.paid(other));
        assertTrue(other.getSharedPreferences("MyPrefs", 0).contains("ispurchased"));
        BillingClient b = Billing.client(other);
        send(other, "call me");
        Billing.assertOpened(b, other, 1);
        assertEquals(2, list(other).getAdapter().getItemCount());
        assertEquals(3, queued.size());
    }

    static void report(ChatActivity c, int reason) {
        c.getSupportActionBar().getCustomView().findViewById(R.id.imgreport).performClick();
        ShadowDialog.getLatestDialog().findViewById(reason).performClick();
        AppRun.idle();
    }

    static void assertBlocked(ChatActivity c) {
        TextView box = c.findViewById(R.id.chatMessageView);
        assertEquals("Blocked", box.getText().toString());
        assertFalse(box.isEnabled());
        assertEquals(View.GONE, c.findViewById(R.id.chatAddButton).getVisibility());
        assertEquals(View.GONE, c.findViewById(R.id.chatSendButton).getVisibility());
    }

    @Test
    public void reportBlocksProfile() {
        ChatActivity chat = AppRun.chat(0);
        chat.getSupportActionBar().getCustomView().findViewById(R.id.imgreport).performClick();
        android.app.Dialog d = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.txt1, R.id.txt2, R.id.txt3, R.id.txt4}) {
            assertEquals(View.VISIBLE, d.findViewById(id).getVisibility());
        }
        d.findViewById(R.id.txt2).performClick();
        assertFalse(d.isShowing());
        assertEquals(Arrays.asList("Asha"), AppContext.getInstance().getPreference().getListString("blovkuserlist"));
        assertTrue(ShadowToast.showedToast("User Reported Successfully "));
        assertBlocked(chat);
    }

    @Test
    public void blockingAnotherKeepsEarlierBlocked() {
        report(AppRun.chat(0), R.id.txt1);
        report(AppRun.chat(1), R.id.txt3);
        report(AppRun.chat(2), R.id.txt4);
        assertEquals(Arrays.asList("Asha", "Meera", "Nisha"), AppContext.getInstance().getPreference().getListString("blovkuserlist"));
        assertBlocked(AppRun.chat(0));
        assertBlocked(AppRun.chat(1));
        assertEquals("", ((TextView) AppRun.chat(3).findViewById(R.id.chatMessageView)).getText().toString());
    }
}
