/*
 * Lists every entry of one zip archive, whose path arrives in the "path" Intent extra. onCreate
 * builds a scanning dialog and a vertical RecyclerView, then starts ScanZipTask, which reads the
 * archive's entry names on a background thread into the shared entries list. When the task
 * finishes, onPostExecute wraps that list in a ZipEntriesAdapter and closes the dialog. onDestroy
 * cancels the task and dismisses the dialog.
 */
package com.valtetro.zipfile.FZ_UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtetro.zipfile.R;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import unnamed.AdHelper;
import unnamed.StyledAlertDialog;
import unnamed.ZipEntriesAdapter;

public class FZ_Zip_Files_List extends Activity {

    public RecyclerView recyclerView;

    public String zipPath;
    public ArrayList<String> entries = new ArrayList<>();
    public ZipEntriesAdapter adapter;
    public AlertDialog scanDialog;
    public ScanZipTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zip_files_list);
        AdHelper.processIntent(getIntent());
        AdHelper.loadBanner(this, R.id.banner_zipfiles);
        // If the extra is missing, zipPath is null; opening the stream then throws inside
        // doInBackground, the catch logs it, and an empty list is shown.
        zipPath = getIntent().getStringExtra("path");
        scanDialog = new StyledAlertDialog(this, R.style.Custom);
        scanDialog.setTitle("Scanning files...");
        // Back can close the dialog while the task keeps reading in the background.
        scanDialog.setCancelable(true);
        recyclerView = findViewById(R.id.file_list_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        scanTask = new FZ_Zip_Files_List.ScanZipTask(FZ_Zip_Files_List.this);
        scanTask.execute(zipPath);

    }

    public class ScanZipTask extends AsyncTask<String, Context, Void> {

        public String filePath;

        public ScanZipTask(Context context) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            scanDialog.show();
        }

        @Override
        public Void doInBackground(String... strings) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled()) {
                        scanDialog.show();
                    }
                }
            });
            filePath = strings[0];

            // Names are joined to the archive path with "/". For example, "/sdcard/a.zip" and
            // "docs/x.txt" give "/sdcard/a.zip/docs/x.txt". The archive is closed however the
            // reading ends.
            try (ZipInputStream zipfile = new ZipInputStream(new FileInputStream(filePath))) {

                ZipEntry ze;

                while ((ze = zipfile.getNextEntry()) != null) {

                    if (ze.isDirectory()) {
                        entries.add(filePath + "/" + ze.getName());
                    } else {
                        entries.add(filePath + "/" + ze.getName());
                        zipfile.closeEntry();
                    }
                }

            } catch (Exception e) {
                // A read failure midway leaves the names gathered so far in entries, so a damaged
                // archive yields a partial list rather than none.
                Log.e("Target File", e.toString());
            }

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread and is skipped once the task is cancelled, so the adapter is
            // built only for a completed scan.
            adapter = new ZipEntriesAdapter(FZ_Zip_Files_List.this, entries);
            recyclerView.setAdapter(adapter);
            adapter.refresh();
            scanDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A scan still running delivers no result to this closed screen
        scanTask.cancel(true);
        scanDialog.dismiss();
    }

}
