/*
 * Walks through a first launch the way a user would and saves screenshots along the way. The
 * splash activity is built, and its agreement dialog is captured, ticked and confirmed. The
 * activity the splash then starts is checked to be the main screen and is built from that same
 * intent. Each screen is drawn to a PNG after a short wait for background image loads.
 */
package com.zennovex.yongfloatmenu;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;

import com.zennovex.yongfloatmenu.AD.SplashActivity;
import com.zennovex.yongfloatmenu.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host as a new user would: the splash screen's agreement, ticked and
 * confirmed, then the main screen's two tabs. Saves a PNG of each screen to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog agreement = ShadowDialog.getLatestDialog();
        // The dialog is captured before the checkbox is ticked, so the first shot shows the
        // agreement in its untouched state.
        shot(agreement.getWindow().getDecorView(), "1-agreement.png");
        ((CheckBox) agreement.findViewById(R.id.id_checkbox)).setChecked(true);
        agreement.findViewById(R.id.tv_sure).performClick();

        // Under Robolectric, confirming only records the intent on the splash shadow; the test
        // checks it and then builds the main activity from it, so the main screen gets whatever
        // the splash put in it.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shot(main.getWindow().getDecorView(), "2-home.png");
        // Switching to the second tab needs a looper idle before the shot, so that the fragment
        // change is laid out.
        main.findViewById(R.id.navigation_note).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        shot(main.getWindow().getDecorView(), "3-collection.png");
    }

    private static void shot(View view, String name) throws Exception {
        // Ten rounds of a 50 ms sleep plus an idle give background loads about half a second to
        // post their results to the main thread before drawing.
        for (int i = 0; i < 10; i++) { // images load off the main thread
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The bitmap takes the view's laid-out size, so the view must already be measured; a zero
        // width would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: " + file.getAbsolutePath());
    }
}
