package com.valtetro.zipfile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.zipfile.FZ_UI.FZ_MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts screens the way the app does: from a card of the home screen, or from the intent that a
 * screen started.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    public File storage;

    @Before
    public void setUp() {
        // The scans run on the main thread, so a screen is filled once the looper is idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        storage = Environment.getExternalStorageDirectory();
        // Each test has its own storage folder; on a device it is fixed for the app's life.
        unnamed.AppPaths.baseDir = storage + "/Zip Folders/";
        unnamed.AppPaths.tempDir = storage + "/UnZip Folders/";
    }

    public static FZ_MainActivity startHome() {
        return Robolectric.buildActivity(FZ_MainActivity.class).setup().get();
    }

    /** Taps the home card and starts the screen it opens. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> T openCard(int cardId) {
        FZ_MainActivity home = startHome();
        home.findViewById(cardId).performClick();
        return (T) startNext(home);
    }

    /** Starts the screen that the given one started last, and forgets the others it started. */
    public Activity startNext(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        shadowOf(from).clearNextStartedActivities();
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Scans wait in the returned list, as if still running, until a test runs them. */
    public static List<Runnable> holdScans() {
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        return scans;
    }

    /** Runs a held scan on a worker thread, as a device does. */
    public static void runOnWorker(Runnable scan) throws InterruptedException {
        Thread worker = new Thread(scan);
        worker.start();
        worker.join();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public File write(String path, String text) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes());
        }
        return file;
    }

    /** The rows a list shows, laid out. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    public static View row(RecyclerView list, String name) {
        for (View row : rows(list)) {
            if (text(row, R.id.file_name).equals(name)) {
                return row;
            }
        }
        throw new AssertionError(name + " is not listed");
    }

    public static List<String> names(RecyclerView list, int id) {
        List<String> names = new ArrayList<>();
        for (View row : rows(list)) {
            names.add(text(row, id));
        }
        names.sort(null);
        return names;
    }

    public static List<String> sorted(String... values) {
        List<String> list = new ArrayList<>(Arrays.asList(values));
        list.sort(null);
        return list;
    }
}
