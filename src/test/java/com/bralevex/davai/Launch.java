/*
 * Smoke run rather than an assertion test: it fails only if launching or writing the file throws.
 * Its results are the console listing of visible texts and the PNG file.
 */
package com.bralevex.davai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bralevex.davai.home.HomeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the program as a fresh install: the backend stand-in, then the launcher activity; follows
 * the activity it asks for (as the system would), prints the first screen's texts and writes a PNG
 * of it (target/screenshots/first-screen.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

    @Rule
    public TestBackend backend = new TestBackend();

    @Test
    public void launch() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The activity is taken through its start-up callbacks and shown, so its decor view has a
        // size before it is drawn.
        Activity screen = Robolectric.buildActivity(HomeActivity.class, launcher).setup().visible().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        // A launcher that starts another activity and finishes itself is followed once, using the
        // class name from the started intent. A launcher that starts another activity without
        // finishing stays the captured screen.
        if (next != null && screen.isFinishing()) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().visible().get();
        }
        shadowOf(Looper.getMainLooper()).idle();
        View root = screen.getWindow().getDecorView();
        System.out.println("First screen: " + screen.getClass().getSimpleName());
        print(root);
        // Sized to the decor view: at w360dp-h640dp-xhdpi, a 2x density, a full-window decor view
        // is 720 by 1280 pixels. A zero width or height makes createBitmap throw.
        Bitmap png = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(png));
        // The folder comes from the screenshot.dir system property and defaults to target; mkdirs
        // creates it when it is missing.
        File file = new File(System.getProperty("screenshot.dir", "target"), "first-screen.png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + file);
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            // Empty text falls back to the hint, so empty input fields still list their
            // placeholder. Views that are not VISIBLE are skipped together with their whole
            // subtree.
            CharSequence text = ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() : ((TextView) view).getHint();
            if (text != null && text.length() > 0) System.out.println("  " + text);
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
