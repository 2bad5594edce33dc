/*
 * Checks zipping from a file list. Ticked rows go into one archive in "Zip Folders", a result
 * dialog reports success or failure, and its positive button opens the zip list. Zipping runs off
 * the looper behind a backup dialog, so resultDialog keeps running the main looper and checking
 * the latest dialog until the wanted title shows.
 */
package com.valtetro.zipfile.FZ_UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CheckBox;

import com.valtetro.zipfile.AppTest;
import com.valtetro.zipfile.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipTest extends AppTest {

    /** Waits out the backup dialog until the dialog with the given title shows. */
    private static AlertDialog resultDialog(String title) throws InterruptedException {
        // Polls up to 100 times, 100 ms apart, so about ten seconds, before failing.
        for (int i = 0; i < 100; i++) {
            idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing() && title.equals(shadowOf(dialog).getTitle().toString())) {
                return dialog;
            }
            Thread.sleep(100);
        }
        throw new AssertionError("no \"" + title + "\" dialog");
    }

    @Test
    public void tickedFilesAreZippedAndTheZipListOpens() throws Exception {
        write("docs/a.txt", "first");
        write("docs/b.txt", "second");
        write("docs/c.txt", "third");
        FZ_Files_List list = openCard(R.id.text_cardview);
        ((CheckBox) row(list.fileListView, "a.txt").findViewById(R.id.file_tick)).performClick();
        ((CheckBox) row(list.fileListView, "c.txt").findViewById(R.id.file_tick)).performClick();

        list.zipButton.performClick();
        AlertDialog saved = resultDialog("Saved file to");

        File[] archives = new File(storage, "Zip Folders").listFiles();
        assertEquals(1, archives.length);
        // The archive's name is digits followed by .zip, such as "42.zip".
        assertTrue(archives[0].getName().matches("\\d+\\.zip"));
        Map<String, String> entries = new HashMap<>();
        try (ZipFile zip = new ZipFile(archives[0])) {
            for (ZipEntry entry : java.util.Collections.list(zip.entries())) {
                entries.put(entry.getName(), new String(zip.getInputStream(entry).readAllBytes()));
            }
        }
        // Entries carry only the file names, and the unticked b.txt is absent.
        assertEquals(Map.of("a.txt", "first", "c.txt", "third"), entries);

        saved.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        FZ_Files_List zips = (FZ_Files_List) startNext(list);
        assertEquals("zip", zips.fileType);
        assertEquals(sorted(archives[0].getName()), names(zips.fileListView, R.id.file_name));
    }

    @Test
    public void withNothingTickedTheDialogsStillFollow() throws Exception {
        write("a.txt", "first");
        FZ_Files_List list = openCard(R.id.text_cardview);

        list.zipButton.performClick();
        // With nothing ticked the saved dialog still shows, and its negative button leaves the
        // list as it was.
        resultDialog("Saved file to").getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(sorted("a.txt"), names(list.fileListView, R.id.file_name));
    }

    @Test
    public void aFileGoneBeforeZippingIsReportedAsNotSaved() throws Exception {
        File gone = write("a.txt", "first");
        FZ_Files_List list = openCard(R.id.text_cardview);
        ((CheckBox) row(list.fileListView, "a.txt").findViewById(R.id.file_tick)).performClick();
        // The file is deleted after being ticked, so zipping it fails: the failure title shows and
        // no partial archive remains in "Zip Folders".
        gone.delete();

        list.zipButton.performClick();
        resultDialog("Could not save file to");
        assertEquals(0, new File(storage, "Zip Folders").listFiles().length);
    }
}
