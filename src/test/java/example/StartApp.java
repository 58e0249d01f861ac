/*
 * Runs the app's start-up under Robolectric to produce printed page texts and screenshots. It
 * grants the camera and registers a back camera, builds the splash, captures it, then moves the
 * clock on one second. It builds MainActivity from the intent the splash started and visits five
 * pager pages in order. For each page it prints the visible texts and writes a PNG named after the
 * page. The qualifiers fix a 360 by 640 dp screen at xhdpi, a density of 2, so each capture is 720
 * by 1280 pixels.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galtevik.barcode.scanner.reader.generator.free.R;
import com.galtevik.barcode.scanner.reader.generator.free.activity.MainActivity;
import com.galtevik.barcode.scanner.reader.generator.free.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app as a phone would, under Robolectric: the splash, then the main screen with the
 * camera granted. Prints what each page shows and writes a screenshot of each to target/screens/.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "0-splash");
        // One second of looper time lets the splash's delayed start run before its intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("splash started " + next.getComponent().getShortClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewPager_main);
        // The loop runs once per name, so this list must not be longer than the pager's page
        // count, which is five.
        String[] names = {"1-scan", "2-create", "3-history", "4-favourites", "5-settings"};
        for (int page = 0; page < names.length; page++) {
            // Passing false switches page without animation, and idling the looper then runs the
            // layout work the switch posted.
            pager.setCurrentItem(page, false);
            ShadowLooper.idleMainLooper();
            List<String> texts = new ArrayList<>();
            // The page's texts are read from the fragment that the adapter returns for this
            // position.
            Fragment shown = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
            collectTexts(shown.getView(), texts);
            System.out.println("page " + names[page] + ": " + texts);
            screenshot(main, names[page]);
        }
    }

    /**
     * Walks the view tree depth first, in screen order. A hidden view is skipped along with all
     * its children, and a TextView with empty text adds nothing.
     */
    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    /**
     * Draws the whole decor view, status and content included, into a bitmap of its measured size.
     * createBitmap rejects a width or height of zero, so this only works once the window has been
     * laid out.
     */
    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The relative folder resolves against the working directory, and mkdirs does nothing if
        // the folder already exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        // A file with the same name is overwritten, so each run replaces the previous screenshots.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
