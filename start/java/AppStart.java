/*
 * Runs as a plain Java program that hands one Robolectric test to JUnit. That test starts the stub
 * API server, builds and sets up the chosen activity, and waits for it to settle. It then walks
 * the visible view tree to print its text, prints any dialog that is still showing, renders the
 * decor view to a PNG and stops the server. The process exit status reports whether all of this
 * succeeded.
 */
import static com.calsalor.yiyoushuo.Waits.waitFor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calsalor.yiyoushuo.StubServerRule;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README), not a test: under Robolectric, the app's host here, with the
 * API server stand-in running, it launches the manifest's launcher activity, or the activity that
 * the "start.activity" property names, prints what the first screen shows and saves a picture of
 * it as target/first-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    /**
     * JUnitCore runs the class so that the Robolectric runner sets up the Android environment.
     * Each failure's stack trace goes to stderr, and the exit status is 0 only when start()
     * passed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        result.getFailures().forEach(failure -> System.err.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        StubServerRule server = new StubServerRule();
        server.start();
        // An empty property selects the package manager's launch intent for the app's own package.
        // A non-empty one is used as a fully qualified activity class name.
        String name = System.getProperty("start.activity", "");
        Intent launch = name.isEmpty() ? RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())
                : new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
        // Throws if the named class is missing or is not an Activity, or if there is no launch
        // intent, which fails the test and gives exit status 1.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, resume and visible, so its views are
        // laid out before they are read.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // The condition never becomes true, so how long this waits is decided by waitFor itself.
        waitFor(() -> false);

        System.out.println("Screen: " + launcher.getSimpleName() + " \"" + activity.getTitle() + "\"");
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // Robolectric's latest dialog may be null or already dismissed, so both are checked before
        // it is printed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog over it:");
            print(dialog.getWindow().getDecorView());
        }
        // The bitmap takes the laid-out size of the decor view. The NATIVE graphics mode on the
        // class makes draw() render real pixels.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // there or the stream fails to open.
        File file = new File("target/first-screen.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + file.getAbsolutePath());
        server.stop();
    }

    /**
     * Walks the tree depth-first. A view that is not VISIBLE hides its whole subtree, and each
     * non-empty TextView prints on its own line, indented by two spaces.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
