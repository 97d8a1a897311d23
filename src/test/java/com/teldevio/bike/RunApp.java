/*
 * Boots the app as the launcher would, lets the splash delay pass, and opens whichever screen the
 * splash started. It then pumps the main looper for about a second so work posted from background
 * threads can run. Finally it renders that screen's view tree to a PNG with native graphics, so
 * the drawn pixels are real.
 */
package com.teldevio.bike;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not part of the test run: starts the app from its launcher activity, as Android would, against
 * the server that -Dbike.api.url names, and draws the screen it reaches to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {

    @Test
    public void run() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The start screen comes from the manifest's launcher entry rather than being named here.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity screen = open(launch);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Only one hop is followed: the screen the splash started after its delay.
        screen = open(shadowOf(screen).getNextStartedActivity());
        // 100 rounds of idling plus a 10 ms sleep give about one second for replies from other
        // threads to be posted and run.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        View decor = screen.getWindow().getDecorView();
        // The decor already has a size from the layout pass that setup() ran, and the bitmap is
        // made to that size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached " + screen.getClass().getSimpleName() + "; drawn to target/screen.png");
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Builds the activity class named by the intent's component and takes it through setup()
        // with that same intent, so its extras reach the screen.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
