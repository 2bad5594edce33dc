/*
 * Shows one folder's entry names in a sorted list, and for each tapped subfolder opens a new
 * instance of the same screen with that subfolder's path in the "path" extra. Going back then
 * returns to the parent folder's screen. The folder and the name list are fields because the click
 * listener reads them after onCreate, and a tapped position maps straight into names because the
 * adapter shows that same list.
 */
package com.valtetro.zipfile.FZ_manager.FZ_app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.valtetro.zipfile.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Lists the entries of the folder in the "path" extra, or of external storage when there is none.
 * Tapping a folder lists that folder.
 */
public class FZ_FolderActivity extends Activity {

    public File folder;
    public ArrayList<String> names = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folder);
        String path = getIntent().getStringExtra("path");
        folder = path != null ? new File(path) : Environment.getExternalStorageDirectory();
        setTitle(folder.getPath());
        // File.list returns null when the folder cannot be read or is not a folder, so the list
        // then stays empty instead of failing.
        String[] list = folder.list();
        if (list != null) {
            Collections.addAll(names, list);
            // Sorting uses plain String order, so upper-case names come before lower-case ones:
            // "Zeta" is listed before "alpha".
            Collections.sort(names);
        }
        ListView listView = findViewById(R.id.folder_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File entry = new File(folder, names.get(position));
                // Taps on plain files do nothing; only folders open a new screen.
                if (entry.isDirectory()) {
                    Intent intent = new Intent(FZ_FolderActivity.this, FZ_FolderActivity.class);
                    intent.putExtra("path", entry.getPath());
                    startActivity(intent);
                }
            }
        });
    }
}
