package com.nornerix.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import app.core.backend.AblyServer;
import app.core.backend.RoomBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: launches MainActivity in Robolectric as Android would (the launch
 * intent, optionally with a URI as its data, the lifecycle to resumed, the looper run), prints the
 * text and clickable views the screen shows and saves a screenshot as target/start-screen.png.
 * It does the host's part only. Not a test: surefire's name patterns leave it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static void main(String[] args) {
        if (args.length > 0) {
            System.setProperty("start.uri", args[0]);
        }
        Result result = JUnitCore.runClasses(StartApp.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // The realtime (Ably) stand-in the rooms connect to, and the backend stand-in with the
        // rooms' paths on loopback, set as the app's API base before the app starts.
        AblyServer realtime = AblyServer.start().useAsAppRealtime();
        RoomBackend backend = RoomBackend.start(realtime);
        backend.useAsAppBackend();
        try {
            run();
        } finally {
            realtime.stop();
            backend.stop();
        }
    }

    private void run() throws Exception {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        String uri = System.getProperty("start.uri", "");
        if (!uri.isEmpty()) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        }
        @SuppressWarnings("unchecked")
        Class<? extends Activity> main = (Class<? extends Activity>) Class.forName("com.nornerix.app.MainActivity");
        intent.setClassName("com.segaiteam.sync", main.getName());
        Activity activity = Robolectric.buildActivity(main, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + main.getSimpleName() + (uri.isEmpty() ? "" : " " + uri) + " ==");
        print(root, 0);
        // A sheet or dialog shows in a window of its own, over the activity.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog ==");
            print(dialog.getWindow().getDecorView(), 0);
        }
        save(root, new File("target/start-screen.png"));
    }

    static void print(View view, int depth) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String pad = "  ".repeat(depth);
        if (view instanceof EditText) {
            System.out.println(pad + "[field] " + ((EditText) view).getText() + " (" + ((EditText) view).getHint() + ")");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(pad + (view.isClickable() ? "[button] " : "") + ((TextView) view).getText());
        } else if (view.isClickable()) {
            System.out.println(pad + "[clickable " + view.getClass().getSimpleName() + "]" + described(view));
        } else if (view.getContentDescription() != null) {
            System.out.println(pad + "[" + view.getContentDescription() + "]");
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1);
            }
        }
    }

    /** The description of a clickable view, or of its first descendant that has one. */
    static String described(View view) {
        if (view.getContentDescription() != null) {
            return " " + view.getContentDescription();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String inner = described(group.getChildAt(i));
                if (!inner.isEmpty()) {
                    return inner;
                }
            }
        }
        return "";
    }

    static void save(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + file.getPath());
    }
}
