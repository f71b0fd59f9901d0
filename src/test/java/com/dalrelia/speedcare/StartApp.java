/*
 * Draws the started home screen's decor view into an ARGB_8888 bitmap of the view's own laid-out
 * size and writes it out as a PNG. Native graphics mode is what makes Robolectric draw real pixels
 * here; otherwise the canvas calls do nothing.
 */
package com.dalrelia.speedcare;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dalrelia.speedcare.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app: launches MainActivity under Robolectric, the Android host here, prints its title
 * and saves its screen to target/main-screen.png. Run by the README's start command; the test
 * suite leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Started " + activity.getClass().getSimpleName() + ": "
                + activity.getSupportActionBar().getTitle());
        View screen = activity.getWindow().getDecorView();
        // The width and height come from the layout done by setup(); if either were 0,
        // createBitmap would throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // or the stream throws FileNotFoundException; try-with-resources closes it either way.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/main-screen.png");
    }
}
