package delhi.dating.chat.in.whatapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric as a phone would: the Application from the manifest, then the
 * launcher activity, and each activity that the last one starts. Prints each screen reached and
 * writes a PNG of it to target/screens. Run with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        ActivityController<? extends Activity> last = null;
        for (int n = 1; intent != null; n++) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
            if (last != null && last.get().isFinishing()) {
                last.pause().stop().destroy();
            }
            last = controller;
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("Screen reached: " + screen.getSimpleName());
            // Each window drawn over the last in the order of their layers: the screen's, then a dialog's.
            DisplayMetrics size = app.getResources().getDisplayMetrics();
            Bitmap shot = Bitmap.createBitmap(size.widthPixels, size.heightPixels, Bitmap.Config.ARGB_8888);
            List<View> windows = new ArrayList<>();
            for (String window : WindowManagerGlobal.getInstance().getViewRootNames()) {
                windows.add(WindowManagerGlobal.getInstance().getRootView(window));
            }
            windows.sort(Comparator.comparingInt(window -> ((WindowManager.LayoutParams) window.getLayoutParams()).type));
            for (View window : windows) {
                window.draw(new Canvas(shot));
            }
            try (FileOutputStream out = new FileOutputStream(new File(dir, n + "-" + screen.getSimpleName() + ".png"))) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            intent = shadowOf(controller.get()).getNextStartedActivity();
        }
    }
}
