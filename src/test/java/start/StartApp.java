package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URI;
import java.time.Duration;

import backend.BackendServer;
import com.galralix.ddz.AppTestRunner;

/**
 * The start, not a test: starts the backend stand-in on the free local port that AppTestRunner
 * points the app at, launches the activity
 * that the manifest names as the launcher, as a phone's home screen would, lets it run for a few
 * seconds and shows what is on the screen: the visible texts, and a PNG of each screen in target/.
 * Run it with the README's start command.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The port comes from the same property that points the app at its backend, so both sides
        // meet on one port.
        BackendServer.start(URI.create(System.getProperty("ddz.base_url")).getPort());
        System.out.println("backend stand-in at " + System.getProperty("ddz.base_url"));
        // This needs a launcher activity in the manifest; without one the intent is null and the
        // next line throws.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() takes the activity through create, start and resume and makes it visible, as a
        // real launch would.
        Activity activity = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        // The main looper is paused under Robolectric, so queued and delayed tasks run only as far
        // as this 3-second advance.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        show(activity.getClass().getSimpleName(), activity.getWindow().getDecorView());
        // Only the most recent dialog is drawn; earlier dialogs are not.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            show(activity.getClass().getSimpleName() + "-dialog", ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        BackendServer.stop();
    }

    private static void show(String name, View root) throws IOException {
        System.out.println("== " + name);
        printTexts(root);
        // Bitmap.createBitmap throws on a zero width or height, which a view that was never laid
        // out reports, so both are at least 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative to the working directory, and target/ must already exist or
        // FileOutputStream throws. A second screen with the same name overwrites the file.
        String file = "target/" + name + ".png";
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   (picture: " + file + ")");
    }

    private static void printTexts(View view) {
        // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Buttons and EditTexts are TextViews, so their text prints too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
