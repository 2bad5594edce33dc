/*
 * Checks FZ_Files_List, opened from home cards, against files written into the test's storage
 * folder. It covers which files each type lists, the size and access text, the empty view,
 * deleting a row, closing the screen, and how the background scan behaves when its dialog is
 * cancelled or the screen is destroyed. The shared setup runs scans inline, so each screen is
 * already filled when openCard returns. The last test instead holds the scans and runs them on a
 * worker thread.
 */
package com.valtetro.zipfile.FZ_UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.valtetro.zipfile.AppTest;
import com.valtetro.zipfile.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.util.List;

public class FZ_Files_ListTest extends AppTest {

    @Test
    public void aTypeListsItsOwnFilesWithTheirSizes() throws Exception {
        // 512 bytes must show as "512.0B" and 2048 bytes as "2.0KB", which pins the byte unit and
        // a division by 1024 with one decimal.
        write("Books/a.pdf", "x".repeat(512));
        // A pdf inside a subfolder is listed too, while c.txt shows that the list filters by
        // extension.
        write("Books/old/b.pdf", "x".repeat(2048));
        write("Books/c.txt", "not a pdf");
        FZ_Files_List list = openCard(R.id.pdf_cardview);

        assertEquals("PDF Files", list.titleView.getText().toString());
        assertEquals(sorted("a.pdf", "b.pdf"), names(list.fileListView, R.id.file_name));
        assertTrue(text(row(list.fileListView, "a.pdf"), R.id.file_info).startsWith("512.0B  "));
        assertTrue(text(row(list.fileListView, "b.pdf"), R.id.file_info).startsWith("2.0KB  "));
        assertTrue(text(row(list.fileListView, "b.pdf"), R.id.file_info).endsWith("  Read / Write"));
    }

    @Test
    public void zipAndUnzipListTheirFolders() throws Exception {
        // Only archives inside "Zip Folders" are listed; elsewhere.zip in the storage root must
        // not appear.
        write("Zip Folders/1.zip", "archive");
        write("elsewhere.zip", "archive");
        write("UnZip Folders/one/a.txt", "a");
        write("UnZip Folders/two/b.tar.gz", "b");

        FZ_Files_List zips = openCard(R.id.copressed_cardview);
        assertEquals(sorted("1.zip"), names(zips.fileListView, R.id.file_name));
        assertEquals(View.GONE, zips.zipButton.getVisibility());

        FZ_Files_List extracted = openCard(R.id.ap_cardview);
        assertEquals("UnZip Files", extracted.titleView.getText().toString());
        // Extracted files from every subfolder are listed with their last extension removed, so
        // "b.tar.gz" shows as "b.tar".
        assertEquals(sorted("a", "b.tar"), names(extracted.fileListView, R.id.file_name));
        assertEquals(View.GONE, extracted.zipButton.getVisibility());
    }

    @Test
    public void anEmptyListShowsNoItem() {
        FZ_Files_List list = openCard(R.id.psd_cardview);
        assertEquals(View.VISIBLE, list.noItemView.getVisibility());
        assertEquals(View.GONE, list.fileListView.getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndItsRow() throws Exception {
        File gone = write("notes/a.txt", "a");
        write("notes/b.txt", "b");
        FZ_Files_List list = openCard(R.id.text_cardview);

        row(list.fileListView, "a.txt").findViewById(R.id.file_delete).performClick();
        // Tapped while the list reloads, zip does nothing.
        list.zipButton.performClick();
        // Running the looper lets the reload that the delete started finish before the rows are
        // read.
        idle();
        assertFalse(gone.exists());
        assertEquals(sorted("b.txt"), names(list.fileListView, R.id.file_name));
    }

    @Test
    public void backAndTheHomeItemCloseTheList() {
        FZ_Files_List list = openCard(R.id.audio_cardview);
        // Both the back key and the toolbar's home item must finish the screen.
        list.onBackPressed();
        assertTrue(list.isFinishing());

        list = openCard(R.id.vedio_cardview);
        list.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(list.isFinishing());
    }

    @Test
    public void theScanOnAWorkerOutlivesACancelledDialogButNotTheScreen() throws Exception {
        write("Books/a.pdf", "x");
        Intent intent = new Intent().putExtra("type", "pdf");
        List<Runnable> scans = holdScans();
        FZ_Files_List list = Robolectric.buildActivity(FZ_Files_List.class, intent).setup().get();
        // Cancelling the progress dialog must not stop the held scan: the list still fills once
        // the scan runs.
        list.compressingDialog.cancel();
        runOnWorker(scans.get(0));
        assertEquals("PDF Files", list.titleView.getText().toString());
        assertEquals(sorted("a.pdf"), names(list.fileListView, R.id.file_name));
        assertFalse(list.compressingDialog.isShowing());

        ActivityController<FZ_Files_List> closed = Robolectric.buildActivity(FZ_Files_List.class, intent).setup();
        // After destroy the dialog is gone, and the scan that runs later leaves adapter null, so a
        // late result never fills a destroyed screen.
        closed.pause().stop().destroy();
        assertFalse(closed.get().compressingDialog.isShowing());
        runOnWorker(scans.get(1));
        assertNull(closed.get().adapter);
    }
}
