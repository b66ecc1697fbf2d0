/*
 * Asserts nothing, so it fails only when an exception escapes. The configuration is 360x640 dp at
 * xxhdpi, which is three pixels per dp and so 1080x1920 pixels. That is the same size used below
 * to measure, lay out and draw each screen under native graphics.
 */
package com.lannoro.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app793611.R;
import com.lannoro.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: starts the stub API server, then the launcher activity under
 * Robolectric, shows each tab in turn, writes each screen to target/screens/ and prints its texts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        System.out.println("API server: " + TestServer.start());
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewGroup tabBar = (ViewGroup) activity.findViewById(R.id.index_tab_bar);
        File dir = new File("target/screens");
        dir.mkdirs();
        // Math.max gives one pass even with an empty bar; that pass skips the click and saves the
        // initial screen as tab-0.
        for (int i = 0; i < Math.max(1, tabBar.getChildCount()); i++) {
            if (tabBar.getChildCount() > 0) {
                tabBar.getChildAt(i).performClick();
            }
            // idle runs the main looper's due tasks without advancing its clock. The sleeps give
            // other threads real time, about 2 s over the 40 rounds.
            for (int n = 0; n < 40; n++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            View screen = activity.getWindow().getDecorView();
            // An explicit EXACTLY measure and layout give the decor view the bitmap's size before
            // drawing.
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            File file = new File(dir, "tab-" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value of 100 is ignored.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen " + i + ": " + file);
            printTexts(screen);
        }
    }

    private static void printTexts(View view) {
        // A view that is not shown hides its whole subtree, so returning here skips it. The
        // remaining views are printed depth-first in child order, and only non-empty texts appear.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
