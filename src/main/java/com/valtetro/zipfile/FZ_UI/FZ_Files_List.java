/*
 * Lists files of one kind found under external storage, and lets the user zip a selection of them
 * into a "Zip Folders" directory. onCreate reads the "type" extra, builds two dialogs and the list
 * view, then starts a FileScanTask. That task's background walk fills the shared fileItems list,
 * and its onPostExecute wraps the list in a FileListAdapter on the UI thread. The zip button reads
 * the adapter's selected items, zips them on a plain thread, and reports the result in a dialog
 * whose Open button starts a new zip-type instance of this screen. The pendingAction code decides
 * what openTypeScreen does, and deleteFileAt drops the adapter and list before rescanning from
 * scratch.
 */
package com.valtetro.zipfile.FZ_UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.valtetro.zipfile.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import unnamed.FileItem;
import unnamed.FileListAdapter;
import unnamed.IntentUtils;
import unnamed.SpinnerDrawable;
import unnamed.StyledAlertDialog;
import unnamed.ZipManager;

/**
 * Activity for a single file-type listing; which kind it lists comes from the "type" extra of the
 * intent that started it.
 */
public class FZ_Files_List extends Activity {
    public LinearLayout noItemView;
    public RecyclerView fileListView;
    /**
     * Type string taken from the "type" extra. It is handed to every scan and compared in
     * doInBackground against string resources, so it lists something only when it equals one of
     * them exactly.
     */
    public String fileType;
    public AdView adView;
    public InterstitialAd interstitialAd;
    public ImageView rotateIcon;
    public ImageView zipButton;
    public TextView titleView;
    /**
     * Null until the first scan's onPostExecute runs, and null again from deleteFileAt until the
     * rescan finishes; the zip button tests it before reading selections.
     */
    public FileListAdapter adapter;
    /**
     * Shown by FileScanTask from onPreExecute until onPostExecute; the user may cancel it while
     * the scan goes on.
     */
    public AlertDialog compressingDialog;
    /**
     * Full-screen spinner shown only while zipping; it stays up until the zip thread's result
     * runnable dismisses it.
     */
    public Dialog backupDialog;
    /**
     * Appended to on the scan's background thread and handed to the adapter in onPostExecute;
     * deleteFileAt swaps in a new list so a rescan starts from empty rather than appending to old
     * results.
     */
    public ArrayList<FileItem> fileItems = new ArrayList<>();
    /**
     * Code read by openTypeScreen: "a1" opens the unzip list, "a2" the zip list and "a3" finishes
     * this screen. It must be set before openTypeScreen runs, because that method calls equals on
     * it.
     */
    public String pendingAction;
    /**
     * The scan in progress; onDestroy cancels whichever task is stored here, and deleteFileAt
     * replaces it with a fresh one.
     */
    public FileScanTask scanTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up views inside
        // it.
        setContentView(R.layout.files_list);
        IntentUtils.checkIntent(getIntent());
        this.titleView = (TextView) findViewById(R.id.title_list);
        // Translucent theme, no title bar and not cancelable, so Back or an outside touch cannot
        // dismiss it while a zip is running.
        this.backupDialog = new Dialog(this, android.R.style.Theme_Translucent);
        this.backupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.backupDialog.setCancelable(false);
        this.backupDialog.setContentView(R.layout.backup_dialog);
        ((ProgressBar) this.backupDialog.findViewById(R.id.spin_kit)).setIndeterminateDrawable(new SpinnerDrawable());
        this.fileListView = (RecyclerView) findViewById(R.id.file_list_recycler_view);
        this.noItemView = (LinearLayout) findViewById(R.id.no_item);
        this.zipButton = (ImageView) findViewById(R.id.zipper);
        this.rotateIcon = (ImageView) findViewById(R.id.icon1);
        this.compressingDialog = new StyledAlertDialog(this, R.style.Custom);
        this.compressingDialog.setTitle("Compressing files...");
        // Cancelable, so the user can close it early; the scan keeps running and onPostExecute
        // still calls dismiss, which does nothing harmful on a closed dialog.
        this.compressingDialog.setCancelable(true);
        // Vertical list, laid out top to bottom.
        this.fileListView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // Tells the RecyclerView that adapter changes never alter its own size, so it can skip
        // relaying itself out when items change.
        this.fileListView.setHasFixedSize(true);
        // The extra must be present: the equals calls just below would throw on null.
        this.fileType = getIntent().getStringExtra("type");
        // Zipping is not offered on the zip and unzip listings. This test uses literal strings,
        // while doInBackground and openTypeScreen use string resources.
        if (this.fileType.equals("zip") || this.fileType.equals("unzip")) {
            this.zipButton.setVisibility(View.GONE);
        }
        this.zipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<FileItem> fileItemList;
                // The same folder scanZipped walks, so a new archive appears in the zip listing
                // opened by the Open button.
                final String folderPath = Environment.getExternalStorageDirectory() + "/Zip Folders/";
                ArrayList<String> filePathArray = new ArrayList<>();
                if (FZ_Files_List.this.adapter == null) {
                    // The list is still loading: nothing can be ticked yet
                    return;
                }
                // Paths of the ticked rows; with nothing ticked, an empty path list is still
                // passed to zip.
                fileItemList = FZ_Files_List.this.adapter.getSelectedItems();
                for (int i = 0; i < fileItemList.size(); i++) {
                    filePathArray.add(fileItemList.get(i).getPath());
                }
                final ZipManager mZipManager = new ZipManager();
                // Zip behind the progress dialog, shown for at least a moment, then report where the
                // archive was saved, or that it could not be
                new Thread() {
                    // Written by the worker before the UI runnables read it. It keeps its default
                    // false if zip throws, so the dialog then says the file could not be saved.
                    public boolean saved;

                    @Override
                    public void run() {
                        try {
                            // Dialogs may only be touched on the UI thread; this show is queued
                            // and may appear after zip has already started.
                            FZ_Files_List.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    FZ_Files_List.this.backupDialog.show();
                                }
                            });
                            // The archive is named from the current time in milliseconds plus
                            // ".zip", so clicks in different milliseconds write different files
                            // into folderPath.
                            saved = mZipManager.zip(filePathArray,
                                    String.valueOf(System.currentTimeMillis()) + ".zip", folderPath);
                            // Adds a fixed 3000 ms wait after zip returns and before the result
                            // dialog is queued.
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            // the result dialog below is shown anyway
                        } catch (Throwable e2) {
                            // Any other error queues the same result dialog (saved is normally
                            // still false here) and is then rethrown, ending this thread with that
                            // error.
                            FZ_Files_List.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The activity may have been destroyed while zipping; building
                                    // a dialog on it would fail.
                                    if (FZ_Files_List.this.isDestroyed()) {
                                        return;
                                    }
                                    FZ_Files_List.this.backupDialog.dismiss();
                                    AlertDialog alertbox = new AlertDialog.Builder(FZ_Files_List.this).create();
                                    alertbox.setTitle(saved ? "Saved file to" : "Could not save file to");
                                    alertbox.setMessage(folderPath);
                                    alertbox.setIcon(R.mipmap.ic_launcher);
                                    alertbox.setButton(DialogInterface.BUTTON_POSITIVE, "Open", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            // "a2" makes openTypeScreen start a new zip-type
                                            // listing over the folder just written; this screen is
                                            // not finished and stays beneath it.
                                            FZ_Files_List.this.pendingAction = "a2";
                                            FZ_Files_List.this.openTypeScreen();
                                        }
                                    });
                                    alertbox.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                        }
                                    });
                                    alertbox.show();
                                }
                            });
                            // Rethrown only after the dialog runnable is queued, so the user still
                            // sees a result.
                            throw e2;
                        }
                        // Reached after a normal zip or an interrupted sleep; either way the
                        // result dialog follows.
                        FZ_Files_List.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The screen was closed or turned while zipping
                                if (FZ_Files_List.this.isDestroyed()) {
                                    return;
                                }
                                // The spinner is dismissed first so the result dialog is not drawn
                                // beneath it.
                                FZ_Files_List.this.backupDialog.dismiss();
                                AlertDialog alertbox = new AlertDialog.Builder(FZ_Files_List.this).create();
                                // The message is always the folder path; the archive's own file
                                // name is not shown.
                                alertbox.setTitle(saved ? "Saved file to" : "Could not save file to");
                                alertbox.setMessage(folderPath);
                                alertbox.setIcon(R.mipmap.ic_launcher);
                                alertbox.setButton(DialogInterface.BUTTON_POSITIVE, "Open", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                        // Same navigation as the error path: a new zip-type
                                        // listing.
                                        FZ_Files_List.this.pendingAction = "a2";
                                        FZ_Files_List.this.openTypeScreen();
                                    }
                                });
                                // An empty handler is enough here, since AlertDialog buttons
                                // dismiss the dialog by default.
                                alertbox.setButton(DialogInterface.BUTTON_NEGATIVE, "Close", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface arg0, int arg1) {
                                    }
                                });
                                alertbox.show();
                            }
                        });
                    }
                }.start();
            }
        });
        // The first scan starts only after the views and dialogs it touches exist; its
        // onPreExecute shows compressingDialog right away.
        this.scanTask = new FileScanTask(this);
        // A one-element array, since doInBackground reads only params[0].
        this.scanTask.execute(new String[]{this.fileType});
    }

    @Override
    public void onDestroy() {
        // cancel(true) interrupts the worker and stops onPostExecute from running, so no adapter
        // is set on a destroyed screen. The walks never check isCancelled, so a cancelled walk
        // still runs to its end.
        this.scanTask.cancel(true);
        // Dismissing both dialogs here keeps their windows from outliving the activity.
        this.compressingDialog.dismiss();
        this.backupDialog.dismiss();
        // Each ad object is destroyed only when it is non-null.
        if (this.adView != null) {
            this.adView.destroy();
        }
        if (this.interstitialAd != null) {
            this.interstitialAd.destroy();
        }
        // The superclass call comes after this activity's own cleanup.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the action-bar home item is handled here; every other item goes to the default
        // handling.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        // Home behaves like Back: "a3" makes openTypeScreen finish this screen.
        this.pendingAction = "a3";
        openTypeScreen();
        return true;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called; openTypeScreen with "a3" calls finish, which closes
        // the screen in the same way.
        pendingAction = "a3";
        openTypeScreen();
    }

    public void openTypeScreen() {
        // Maps pendingAction to a navigation step. "a1" and "a2" start a new instance whose type
        // is the unzip or zip string resource, leaving this one on the stack; "a3" finishes. Any
        // other non-null value does nothing.
        if (pendingAction.equals("a1")) {
            Intent intent = new Intent(this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.unzip));
            startActivity(intent);
        } else if (pendingAction.equals("a2")) {
            Intent intent = new Intent(this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.zip));
            startActivity(intent);
        } else if (pendingAction.equals("a3")) {
            finish();
        }
    }

    public void deleteFileAt(String path) {
        // Tries three removals in turn, then rescans the current type whether or not any removal
        // worked.
        File file = new File(path);
        // The path is logged at error level on every call, not only on failure.
        Log.e("FileDelete", path);
        boolean deleted = file.delete();
        if (!deleted) {
            try {
                // Retries through the canonical path, with links and relative segments resolved;
                // an IOException from resolving it is only printed.
                deleted = file.getCanonicalFile().delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!deleted) {
            // Context.deleteFile takes a bare name and acts only on a file of that name in the
            // app's private files directory, not at the original path.
            deleteFile(file.getName());
        }
        // With the adapter null, the zip button returns early until the new scan's onPostExecute;
        // the fresh list keeps the rescan from adding to old items.
        this.adapter = null;
        this.fileItems = new ArrayList<>();
        // An AsyncTask instance runs only once, so each rescan needs a new task.
        this.scanTask = new FileScanTask(this);
        this.scanTask.execute(new String[]{this.fileType});
    }

    public void showLoading() {
        // Starts the rotate animation on the icon, hides the zip button and the list, and shows
        // the no-item view in their place.
        this.rotateIcon.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_animation));
        this.zipButton.setVisibility(View.GONE);
        this.fileListView.setVisibility(View.GONE);
        this.noItemView.setVisibility(View.VISIBLE);
    }

    /**
     * Walks a directory tree off the UI thread and appends matching FileItems to the activity's
     * fileItems. Each typed walk is a separate recursive method with the same shape; only the name
     * filter and tag string differ.
     */
    public class FileScanTask extends AsyncTask<String, Context, Void> {
        /**
         * Type in use: set from params[0], overwritten with "unzip" by scanUnzipped, and passed to
         * the adapter in onPostExecute.
         */
        public String scanType;
        /**
         * Used only to read the string resources that the dispatch compares against.
         */
        public Context context;

        public FileScanTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground starts.
            compressingDialog.show();
        }

        @Override
        public Void doInBackground(String... params) {
            String zipdir;
            // Queued from the worker thread as well, and skipped if the task has been cancelled by
            // then; calling show on a dialog already showing leaves it showing.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isCancelled()) {
                        compressingDialog.show();
                    }
                }
            });
            this.scanType = params[0];
            // Root of external storage; every typed scan except zip and unzip walks the whole tree
            // from here.
            File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
            // The first resource string equal to the type picks the walk; if none matches, nothing
            // is scanned and an empty adapter follows.
            if (this.scanType.equals(this.context.getString(R.string.video))) {
                scanVideos(file);
            } else if (this.scanType.equals(this.context.getString(R.string.audio))) {
                scanAudio(file);
            } else if (this.scanType.equals(this.context.getString(R.string.picture))) {
                scanImages(file);
            } else if (this.scanType.equals(this.context.getString(R.string.apk))) {
                scanApk(file);
            } else if (this.scanType.equals(this.context.getString(R.string.openDocument))) {
                scanDocs(file);
            } else if (this.scanType.equals(this.context.getString(R.string.powerpoint))) {
                scanPowerPoint(file);
            } else if (this.scanType.equals(this.context.getString(R.string.spreadsheet))) {
                scanSpreadsheets(file);
            } else if (this.scanType.equals(this.context.getString(R.string.txt))) {
                scanText(file);
            } else if (this.scanType.equals(this.context.getString(R.string.pdf))) {
                scanPdf(file);
            } else if (this.scanType.equals(this.context.getString(R.string.psd))) {
                scanPsd(file);
            } else if (this.scanType.equals(this.context.getString(R.string.zip))) {
                // The zip and unzip types walk only their own folders under the root.
                zipdir = Environment.getExternalStorageDirectory().getAbsolutePath();
                scanZipped(new File(zipdir + "/Zip Folders"));
            } else if (this.scanType.equals(this.context.getString(R.string.unzip))) {
                zipdir = Environment.getExternalStorageDirectory().getAbsolutePath();
                scanUnzipped(new File(zipdir + "/UnZip Folders"));
            }
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the UI thread and only if the task was not cancelled. AsyncTask makes the
            // background additions to fileItems visible here. The activity is passed twice.
            adapter = new FileListAdapter(FZ_Files_List.this, FZ_Files_List.this.fileItems, this.scanType, FZ_Files_List.this);
            fileListView.setAdapter(adapter);
            adapter.refresh();
            // Dismissed only after the adapter is attached and refreshed.
            compressingDialog.dismiss();
        }

        /** The scans run off the UI thread, so they set the title through it. */
        public final void showTitle(final String title) {
            // Every recursive call posts this again, so one runnable with the same text is queued
            // per directory visited.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    titleView.setText(title);
                }
            });
        }

        /**
         * Depth-first: each directory is walked when met, before its later siblings. Names must
         * end in ".apk", case-sensitively, so "APP.APK" is skipped. Order follows listFiles, which
         * guarantees none.
         */
        public final void scanApk(File file) {
            showTitle("APK Files");
            try {
                String mFileSizeReadable;
                // listFiles returns null for an unreadable directory; the loop then throws
                // NullPointerException, caught below, so only this level stops and the parent
                // carries on with its next entry.
                for (File listFile : file.listFiles()) {
                    if (listFile.isDirectory()) {
                        scanApk(listFile);
                    } else if (listFile.getName().endsWith(".apk")) {
                        String path_type;
                        // Entries that are neither files nor directories get the size "Unknown".
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            // Below 1024 bytes the double is printed unchanged, so 500 bytes gives
                            // "500.0B".
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                // Kilobytes otherwise: 1500 bytes gives round(146.48) = 146,
                                // printed "1.46KB"; 1536 bytes gives 150, printed "1.5KB".
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        // Access label: both rights give "Read / Write", read only "Read", write
                        // only "Write", neither null.
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        // lastModified is formatted as dd/MM/yyyy in the default time zone, with a
                        // new SimpleDateFormat built for each file.
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "APK", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        // Only this worker thread writes to the list until onPostExecute reads it.
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                // Items added before the exception stay in fileItems.
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk, but matches only names ending ".mp4" and tags the items "vedio".
         */
        public final void scanVideos(File file) {
            showTitle("Video Files");
            try {
                String mFileSizeReadable;
                // As in scanApk, a null listing ends only this level, through the catch below.
                for (File listFile : file.listFiles()) {
                    if (listFile.isDirectory()) {
                        scanVideos(listFile);
                    } else if (listFile.getName().endsWith(".mp4")) {
                        String path_type;
                        if (listFile.isFile()) {
                            // Same byte, KB and MB formatting as scanApk.
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        // The tag string goes to FileItem exactly as written here.
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "vedio", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk over five image extensions, tagged "Image".
         */
        public final void scanImages(File file) {
            showTitle("Picture Files");
            try {
                for (File listFile : file.listFiles()) {
                    String path_type;
                    FileItem fl;
                    if (listFile.isDirectory()) {
                        scanImages(listFile);
                    } else if (listFile.getName().endsWith(".jpg") || listFile.getName().endsWith(".png") || listFile.getName().endsWith(".tiff") || listFile.getName().endsWith(".raw") || listFile.getName().endsWith(".gif")) {
                        String mFileSizeReadable;
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        // Same four-way access label as scanApk.
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "Image", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for names ending ".mp3" or ".3ga", tagged "Audio".
         */
        public final void scanAudio(File file) {
            showTitle("Audio Files");
            try {
                for (File listFile : file.listFiles()) {
                    if (listFile.isDirectory()) {
                        scanAudio(listFile);
                    } else if (listFile.getName().endsWith(".mp3") || listFile.getName().endsWith(".3ga")) {
                        String mFileSizeReadable;
                        String path_type;
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "Audio", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for ".doc" and ".docx", tagged "DOC".
         */
        public final void scanDocs(File file) {
            showTitle("Document Files");
            try {
                String path_type;
                FileItem fl;
                for (File listFile : file.listFiles()) {
                    String mFileSizeReadable;
                    if (listFile.isDirectory()) {
                        scanDocs(listFile);
                    } else if (listFile.getName().endsWith(".doc") || listFile.getName().endsWith(".docx")) {
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "DOC", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for ".ppt" and ".pptx", tagged "Powerpoint".
         */
        public final void scanPowerPoint(File file) {
            showTitle("Power Point Files");
            try {
                String path_type;
                FileItem fl;
                for (File listFile : file.listFiles()) {
                    String mFileSizeReadable;
                    if (listFile.isDirectory()) {
                        scanPowerPoint(listFile);
                    } else if (listFile.getName().endsWith(".ppt") || listFile.getName().endsWith(".pptx")) {
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "Powerpoint", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for names ending ".pdf", tagged "PDF".
         */
        public final void scanPdf(File file) {
            showTitle("PDF Files");
            try {
                for (File listFile : file.listFiles()) {
                    String mFileSizeReadable;
                    String path_type;
                    if (listFile.isDirectory()) {
                        scanPdf(listFile);
                    } else if (listFile.getName().endsWith(".pdf")) {
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "PDF", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for names ending ".psd", tagged "PSD".
         */
        public final void scanPsd(File file) {
            showTitle("PSD Files");
            try {
                for (File listFile : file.listFiles()) {
                    String mFileSizeReadable;
                    String path_type;
                    if (listFile.isDirectory()) {
                        scanPsd(listFile);
                    } else if (listFile.getName().endsWith(".psd")) {
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "PSD", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Walks the "Zip Folders" directory the zip button writes to. If it does not exist yet,
         * listFiles returns null, the catch below handles it, and the list stays empty.
         */
        public final void scanZipped(File file) {
            showTitle("Zip Files");
            try {
                String mFileSizeReadable;
                for (File listFile : file.listFiles()) {
                    if (listFile.isDirectory()) {
                        scanZipped(listFile);
                    } else if (listFile.getName().endsWith(".zip")) {
                        String path_type;
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "ZIP", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Lists every file below the folder, shown without its extension
        public void scanUnzipped(File file) {
            String mFileSizeReadable;
            String path_type;
            showTitle("UnZip Files");
            // Set again on every recursive call, so the adapter always receives the literal
            // "unzip".
            this.scanType = "unzip";
            try {
                // Null when "UnZip Folders" is missing or unreadable; the loop then throws, and
                // the catch leaves this level's list as it stands.
                File[] list = file.listFiles();
                for (File listFile : list) {
                    if (listFile.isDirectory()) {
                        scanUnzipped(listFile);
                    } else {
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        // Only a dot after the first character counts: "report.txt" has position 6
                        // and shows "report"; ".nomedia" has position 0 and "README" has -1, so
                        // both keep their full names.
                        int position = listFile.getName().lastIndexOf('.');
                        Log.d("FileScanPos", "pos...." + position);
                        // format already returns a String, so no toString call is needed here,
                        // unlike in the other walks.
                        FileItem fl = new FileItem(position > 0 ? listFile.getName().substring(0, position) : listFile.getName(), listFile.getPath(), mFileSizeReadable, "UnZip", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for names ending ".txt", tagged "TXT".
         */
        public final void scanText(File file) {
            showTitle("Text Files");
            try {
                String mFileSizeReadable;
                for (File listFile : file.listFiles()) {
                    if (listFile.isDirectory()) {
                        scanText(listFile);
                    } else if (listFile.getName().endsWith(".txt")) {
                        String path_type;
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "TXT", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Same walk as scanApk for ".xls" and ".xlsx", tagged "Spread sheet".
         */
        public final void scanSpreadsheets(File file) {
            showTitle("Sheet Files");
            try {
                String mFileSizeReadable;
                for (File listFile : file.listFiles()) {
                    if (listFile.isDirectory()) {
                        scanSpreadsheets(listFile);
                    } else if (listFile.getName().endsWith(".xls") || listFile.getName().endsWith(".xlsx")) {
                        String path_type;
                        if (listFile.isFile()) {
                            double mFileSize = listFile.length();
                            if (mFileSize < 1024.0d) {
                                mFileSizeReadable = String.valueOf(mFileSize) + "B";
                            } else if (mFileSize >= 1048576.0d) {
                                mFileSize = Math.round((100.0d * mFileSize) / 1048576.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "MB";
                            } else {
                                mFileSize = Math.round((100.0d * mFileSize) / 1024.0d);
                                mFileSizeReadable = String.valueOf(mFileSize / 100.0d) + "KB";
                            }
                        } else {
                            mFileSizeReadable = "Unknown";
                        }
                        if (listFile.canRead() && listFile.canWrite()) {
                            path_type = "Read / Write";
                        } else if (listFile.canRead()) {
                            path_type = "Read";
                        } else {
                            path_type = listFile.canWrite() ? "Write" : null;
                        }
                        FileItem fl = new FileItem(listFile.getName(), listFile.getPath(), mFileSizeReadable, "Spread sheet", new SimpleDateFormat("dd/MM/yyyy").format(Long.valueOf(listFile.lastModified())).toString(), path_type);
                        fileItems.add(fl);
                        Log.d("FileScan", listFile.getName() + "...." + listFile.getPath());
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
