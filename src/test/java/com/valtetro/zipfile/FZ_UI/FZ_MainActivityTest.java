/*
 * Checks the home screen's start-up. It asks for read and write storage unless both are already
 * granted, and creates the "Zip Folders" and "UnZip Folders" folders. When a rationale is due, it
 * shows a dialog whose OK asks again and whose Cancel only dismisses. It also checks that each
 * file-type card starts FZ_Files_List with the expected "type" extra and that the folder card
 * starts FZ_FolderActivity without one.
 */
package com.valtetro.zipfile.FZ_UI;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.valtetro.zipfile.AppTest;
import com.valtetro.zipfile.FZ_manager.FZ_app.FZ_FolderActivity;
import com.valtetro.zipfile.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class FZ_MainActivityTest extends AppTest {

    /**
     * Compares as sets, so the order of the two permissions in the request does not matter.
     */
    private static void assertAsksForStorage(FZ_MainActivity home) {
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        assertEquals(new HashSet<>(Arrays.asList(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE)),
                new HashSet<>(Arrays.asList(request.requestedPermissions)));
    }

    @Test
    public void startAsksForStorageAndMakesTheFolders() {
        FZ_MainActivity home = startHome();
        assertAsksForStorage(home);
        File baseDir = new File(storage, "Zip Folders");
        File tempDir = new File(storage, "UnZip Folders");
        assertTrue(baseDir.isDirectory() && tempDir.isDirectory());

        // The folders are removed and must come back from the permission callback alone, here
        // called with request code 123 and empty arrays.
        baseDir.delete();
        tempDir.delete();
        home.onRequestPermissionsResult(123, new String[0], new int[0]);
        assertTrue(baseDir.isDirectory() && tempDir.isDirectory());
    }

    @Test
    public void grantedStorageIsNotAskedFor() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(startHome()).getLastRequestedPermission());
    }

    @Test
    public void rationaleOkAsksAgainAndCancelOnlyCloses() {
        // With the rationale flag set for write storage, the dialog shows before any request is
        // made.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, true);
        FZ_MainActivity cancelled = startHome();
        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertNull(shadowOf(cancelled).getLastRequestedPermission());
        // Cancel closes the dialog and makes no request.
        rationale.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(rationale.isShowing());
        assertNull(shadowOf(cancelled).getLastRequestedPermission());

        FZ_MainActivity home = startHome();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertAsksForStorage(home);
    }

    @Test
    public void eachCardOpensItsScreen() {
        FZ_MainActivity home = startHome();
        // The two arrays pair up by index: the twelfth card, pdf_cardview, must start the list
        // with type "pdf".
        int[] cards = {R.id.copressed_cardview, R.id.open_docement_cardview, R.id.apk_cardview, R.id.text_cardview,
                R.id.spread_sheet_cardview, R.id.psd_cardview, R.id.rich_text_file_cardview, R.id.ap_cardview,
                R.id.audio_cardview, R.id.powerpoint_cardview, R.id.vedio_cardview, R.id.pdf_cardview,
                R.id.image_cardview, R.id.doc_cardview};
        // Two pairs of cards share a type: text and rich text both give "txt", and open document
        // and doc both give "document".
        String[] types = {"zip", "document", "apk", "txt", "spreadsheet", "psd", "txt", "unzip", "audio",
                "powerpoint", "video", "pdf", "picture", "document"};
        for (int i = 0; i < cards.length; i++) {
            home.findViewById(cards[i]).performClick();
            // getNextStartedActivity removes each intent from the queue, so each pass reads the
            // intent that its own click started.
            Intent intent = shadowOf(home).getNextStartedActivity();
            // The messages "a1", "a2" and so on name a failing card by its 1-based position.
            assertEquals("a" + (i + 1), FZ_Files_List.class.getName(), intent.getComponent().getClassName());
            assertEquals("a" + (i + 1), types[i], intent.getStringExtra("type"));
        }
        home.findViewById(R.id.folder_cardview).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(FZ_FolderActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("type"));
    }
}
