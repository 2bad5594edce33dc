/*
 * Checks the screen that lists an archive's entries, and the Extract control of the zip list. A
 * helper writes a small archive into "Zip Folders". The tests open it from the zip list, start the
 * entry screen with no path, and extract the archive into "UnZip Folders". The last test holds the
 * entry scan and runs it on a worker after cancelling its dialog or destroying the screen.
 */
package com.valtetro.zipfile.FZ_UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valtetro.zipfile.AppTest;
import com.valtetro.zipfile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class FZ_Zip_Files_ListTest extends AppTest {

    /** An archive in "Zip Folders" with a folder entry and two files, one of them in the folder. */
    private File archive() throws Exception {
        File archive = new File(storage, "Zip Folders/a.zip");
        archive.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(archive))) {
            // The folder entry has no data, so the next putNextEntry closes it. Closing the stream
            // at the end of the try finishes the last entry and the archive.
            out.putNextEntry(new ZipEntry("docs/"));
            out.putNextEntry(new ZipEntry("docs/x.txt"));
            out.write("inside".getBytes());
            out.putNextEntry(new ZipEntry("y.txt"));
            out.write("top".getBytes());
        }
        return archive;
    }

    @Test
    public void tappingAnArchiveListsItsEntries() throws Exception {
        String path = archive().getPath();
        FZ_Files_List zips = openCard(R.id.copressed_cardview);
        row(zips.fileListView, "a.zip").performClick();

        FZ_Zip_Files_List entries = (FZ_Zip_Files_List) startNext(zips);
        // Each row shows the archive path joined to the entry name, so "y.txt" appears as path +
        // "/y.txt", and the folder entry keeps its trailing slash.
        assertEquals(sorted(path + "/docs/", path + "/docs/x.txt", path + "/y.txt"),
                names(entries.recyclerView, android.R.id.text1));
    }

    @Test
    public void withoutPathTheListIsEmpty() {
        FZ_Zip_Files_List entries = Robolectric.buildActivity(FZ_Zip_Files_List.class).setup().get();
        idle();
        // Without a "path" extra the screen still starts and lists nothing.
        assertEquals(0, entries.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void extractWritesTheFilesAndOpensTheUnzipList() throws Exception {
        archive();
        FZ_Files_List zips = openCard(R.id.copressed_cardview);
        row(zips.fileListView, "a.zip").findViewById(R.id.file_extract).performClick();

        // Entry paths are kept under the target folder, so docs/x.txt lands in "UnZip
        // Folders/docs".
        assertEquals("inside", new String(Files.readAllBytes(new File(storage, "UnZip Folders/docs/x.txt").toPath())));
        assertEquals("top", new String(Files.readAllBytes(new File(storage, "UnZip Folders/y.txt").toPath())));
        FZ_Files_List extracted = (FZ_Files_List) startNext(zips);
        assertEquals("unzip", extracted.fileType);
        // The unzip list shows the extracted files without their extension: "x" and "y".
        assertEquals(sorted("x", "y"), names(extracted.fileListView, R.id.file_name));
        // Extracting leaves the archive in place.
        assertTrue(new File(storage, "Zip Folders/a.zip").exists());
    }

    @Test
    public void theScanOnAWorkerOutlivesACancelledDialogButNotTheScreen() throws Exception {
        Intent intent = new Intent().putExtra("path", archive().getPath());
        List<Runnable> scans = holdScans();
        FZ_Zip_Files_List entries = Robolectric.buildActivity(FZ_Zip_Files_List.class, intent).setup().get();
        entries.scanDialog.cancel();
        runOnWorker(scans.get(0));
        // The three entries are docs/, docs/x.txt and y.txt.
        assertEquals(3, entries.recyclerView.getAdapter().getItemCount());
        assertFalse(entries.scanDialog.isShowing());

        ActivityController<FZ_Zip_Files_List> closed = Robolectric.buildActivity(FZ_Zip_Files_List.class, intent).setup();
        closed.pause().stop().destroy();
        assertFalse(closed.get().scanDialog.isShowing());
        runOnWorker(scans.get(1));
        assertNull(closed.get().adapter);
    }
}
