/*
 * Launches the splash screen as the launcher does and follows it to the login screen, since nobody
 * is logged in. A PNG of each screen is written along the way. screenshot lays the window out at
 * 1080 by 1920, draws it into a bitmap of the same size and compresses it into the target/screens
 * folder.
 */
package com.dornevo.EduTrax;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.dornevo.EduTrax.activity.LoginActivity;
import com.dornevo.EduTrax.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: SplashActivity launched as the launcher does, followed to the screen it opens; a PNG
 * of each screen shown is written to target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNobodyIsLoggedIn() throws IOException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        screenshot(splash, "1-splash");
        // The splash waits less than 2 seconds of looper time before it starts the next screen.
        idleFor(2000);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        screenshot(open(LoginActivity.class, next), "2-login");
    }

    static void screenshot(Activity screen, String name) throws IOException {
        View root = layout(screen);
        // The bitmap matches the layout size, so the whole window is drawn.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
