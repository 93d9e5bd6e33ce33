package ru.sybeto.android;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ru.sybeto.android.activity.MainActivity;
import ru.sybeto.android.stubserver.StubServer;

/**
 * The start: runs the app from the launcher under Robolectric, with the device class and the local
 * server, until the radio screen shows; prints the screen's visible texts and writes a screenshot
 * to target/start-screen.png. Not a test of its own (surefire runs it only when named:
 * mvn -B test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws IOException {
        StubServer server = StubServer.start(StubServer.DEFAULT_PORT);
        try {
            TestDevice.setUp();
            MainActivity activity = TestDevice.launch().get();
            TestDevice.runUntil(() -> false, 3000);
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getSelectedFragment());
            System.out.println("Title: " + activity.getSupportActionBar().getTitle());
            printTexts(root);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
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
