/*
 * Checks that StartActivity shows its privacy dialog, which closes only once both checkboxes are
 * ticked. A second start shows no new dialog, and the start button opens GenderActivity.
 */
package delhi.dating.chat.in.whatapp;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void adsPrivacyOnceThenStartOpensGender() {
        AppRun.countTaps();
        StartActivity start = AppRun.start(StartActivity.class);
        AppRun.assertAds(start);
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.findViewById(R.id.first_check)).setChecked(true);
        privacy.findViewById(R.id.acceptBtn).performClick();
        // With only one box ticked, Accept toasts and leaves the dialog open.
        assertEquals("Select Above Options to Continue", AppRun.toast());
        assertTrue(privacy.isShowing());
        ((CheckBox) privacy.findViewById(R.id.second_check)).setChecked(true);
        privacy.findViewById(R.id.acceptBtn).performClick();
        assertFalse(privacy.isShowing());
        AppRun.start(StartActivity.class);
        // The latest dialog is still the first one, so the second start did not show another.
        assertSame(privacy, ShadowDialog.getLatestDialog());
        AppRun.tap(start, R.id.btnstart, 1);
        AppRun.next(start, GenderActivity.class);
    }
}
