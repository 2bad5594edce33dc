/*
 * Checks the screen opened from the home screen's folder card. It lists the storage root with the
 * storage path as its title, ignores a tap on a file, and opens a further folder screen when a
 * folder is tapped. The test relies on write, openCard, startNext and storage from the shared base
 * class, and uses shown to read the listed names back.
 */
package com.valtetro.zipfile.FZ_manager.FZ_app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.valtetro.zipfile.AppTest;
import com.valtetro.zipfile.R;

import org.junit.Test;

import java.io.File;
import java.util.Arrays;
import java.util.List;

public class FZ_FolderActivityTest extends AppTest {

    /**
     * Copies each adapter item, in position order, into a list so assertions compare exactly what
     * the list shows; the cast expects String items.
     */
    private static List<String> shown(FZ_FolderActivity screen) {
        ListView list = screen.findViewById(R.id.folder_list);
        String[] names = new String[list.getAdapter().getCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = (String) list.getAdapter().getItem(i);
        }
        return Arrays.asList(names);
    }

    @Test
    public void theFoldersCardListsStorageAndTappingAFolderListsIt() throws Exception {
        write("Music/song.mp3", "la");
        write("b.txt", "b");
        FZ_FolderActivity storageScreen = openCard(R.id.folder_cardview);
        // The home screen made the app's two folders.
        assertEquals(Arrays.asList("Music", "UnZip Folders", "Zip Folders", "b.txt"), shown(storageScreen));
        assertEquals(storage.getPath(), storageScreen.getTitle().toString());

        ListView list = storageScreen.findViewById(R.id.folder_list);
        // Position 3 is b.txt, a file, so no screen may start; position 0 is Music, which does
        // start one.
        list.performItemClick(null, 3, 3);
        assertNull(shadowOf(storageScreen).getNextStartedActivity());
        list.performItemClick(null, 0, 0);
        FZ_FolderActivity music = (FZ_FolderActivity) startNext(storageScreen);
        // The opened screen learns which folder to list from the "path" extra, here storage plus
        // "Music".
        assertEquals(new File(storage, "Music").getPath(), music.getIntent().getStringExtra("path"));
        assertEquals(Arrays.asList("song.mp3"), shown(music));
    }
}
