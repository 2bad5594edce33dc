/*
 * Shows a home screen of category cards, asks for storage access, and opens a file list for the
 * chosen category. Each card's click listener stores a code string in selectedCategory and then
 * calls openCategory, which maps that code to an Intent for FZ_Files_List carrying a "type" extra,
 * or to FZ_FolderActivity for the folder card. onCreate requests storage permissions on API 23 and
 * above and makes sure the AppPaths base and temp folders exist. onRequestPermissionsResult
 * repeats the folder step after the user answers the prompt.
 */
package com.valtetro.zipfile.FZ_UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valtetro.zipfile.FZ_manager.FZ_app.FZ_FolderActivity;
import com.valtetro.zipfile.R;

import java.io.File;

import unnamed.AdHelper;
import unnamed.AppPaths;

public class FZ_MainActivity extends Activity {

    /**
     * Static, so the count is shared by every instance of this screen for the life of the process;
     * openCategory bumps it once per call, before it knows whether the code matches any category.
     */
    public static int clickCount;
    /**
     * Code of the card last tapped, from "a1" to "a15"; it must be set before openCategory runs,
     * since a null value would throw on the first equals check.
     */
    public String selectedCategory;
    public LinearLayout folderCardView, compressedCardView, unzipCardView;
    public ImageView docCardView, pdfCardView, powerpointCardView,
            richTextCardView, imageCardView, videoCardView,
            audioCardView, psdCardView, textCardView,
            openDocumentCardView, apkCardView, spreadSheetCardView;

    /**
     * Asks for read and write external storage access, going straight to the system prompt unless
     * the platform says a rationale should be shown, in which case an explanatory dialog comes
     * first.
     */
    public void requestStoragePermissions() {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum equals
        // PERMISSION_GRANTED (0) only when both are granted; one granted and one denied gives -1,
        // and both denied gives -2.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_EXTERNAL_STORAGE") +
                ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                == PackageManager.PERMISSION_GRANTED) {
            // Both permissions are already granted
        } else {
            // shouldShowRequestPermissionRationale is false on the first request, so a fresh
            // install goes straight to the system prompt; once either permission has been denied
            // before, it turns true and the explanation dialog runs instead.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) &&
                    !ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Request code 123 is used by both paths; onRequestPermissionsResult does not read
                // it.
                ActivityCompat
                        .requestPermissions(this, new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                android.Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
            } else {
                AlertDialog.Builder alert = new AlertDialog.Builder(this);
                alert.setMessage("Write External Storage permissions are required to do the task.");
                alert.setTitle("Please grant those permissions");
                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(FZ_MainActivity.this, new String[]{
                                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                    }
                });
                // Cancel just closes the dialog, leaving the permissions ungranted and requesting
                // nothing.
                alert.setNegativeButton("Cancel", null);
                alert.create().show();
            }

        }
    }

    /**
     * Turns selectedCategory into a screen launch. Each code from "a1" to "a14" starts
     * FZ_Files_List with a "type" extra read from a string resource, for example "a12" passes
     * R.string.pdf; "a15" opens FZ_FolderActivity without any extra, and any other code opens
     * nothing.
     */
    public void openCategory() {
        Intent intent;
        clickCount++;
        if (selectedCategory.equals("a1")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.zip));
            // Codes a1, a2, a5, a6, a7, a8, a11 and a12 go through AdHelper.launchScreen, while
            // a3, a4, a9, a10, a13, a14 and a15 call startActivity directly.
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a2")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.openDocument));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a3")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.apk));
            startActivity(intent);

        } else if (selectedCategory.equals("a4")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.txt));
            startActivity(intent);

        } else if (selectedCategory.equals("a5")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.spreadsheet));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a6")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.psd));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a7")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.txt));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a8")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.unzip));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a9")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.audio));
            startActivity(intent);

        } else if (selectedCategory.equals("a10")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.powerpoint));
            startActivity(intent);

        } else if (selectedCategory.equals("a11")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.video));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a12")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.pdf));
            AdHelper.launchScreen(FZ_MainActivity.this, intent);

        } else if (selectedCategory.equals("a13")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.picture));
            startActivity(intent);

        } else if (selectedCategory.equals("a14")) {
            intent = new Intent(FZ_MainActivity.this, FZ_Files_List.class);
            intent.putExtra("type", getString(R.string.openDocument));
            startActivity(intent);

        } else if (selectedCategory.equals("a15")) {
            // The folder card leaves FZ_Files_List out, so FZ_FolderActivity gets no "type" extra.
            intent = new Intent(FZ_MainActivity.this, FZ_FolderActivity.class);
            startActivity(intent);
            return;
        } else {
            // Unknown codes end here, after clickCount has already been incremented.
            return;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AdHelper.processIntent(getIntent());
        AdHelper.loadBanner(this, R.id.banner_main);
        // Runtime permission prompts exist only from API 23 (M); on older versions the permissions
        // come with the install, so no request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            requestStoragePermissions();
        }
        // Each cast must match the view's type in activity_main: the folder, compressed and unzip
        // cards are LinearLayouts and the rest are ImageViews, and a mismatch throws
        // ClassCastException here.
        folderCardView = (LinearLayout) findViewById(R.id.folder_cardview);
        compressedCardView = (LinearLayout) findViewById(R.id.copressed_cardview);
        unzipCardView = (LinearLayout) findViewById(R.id.ap_cardview);
        docCardView = (ImageView) findViewById(R.id.doc_cardview);
        pdfCardView = (ImageView) findViewById(R.id.pdf_cardview);
        powerpointCardView = (ImageView) findViewById(R.id.powerpoint_cardview);
        richTextCardView = (ImageView) findViewById(R.id.rich_text_file_cardview);
        imageCardView = (ImageView) findViewById(R.id.image_cardview);
        videoCardView = (ImageView) findViewById(R.id.vedio_cardview);
        audioCardView = (ImageView) findViewById(R.id.audio_cardview);
        psdCardView = (ImageView) findViewById(R.id.psd_cardview);
        textCardView = (ImageView) findViewById(R.id.text_cardview);
        openDocumentCardView = (ImageView) findViewById(R.id.open_docement_cardview);
        apkCardView = (ImageView) findViewById(R.id.apk_cardview);
        spreadSheetCardView = (ImageView) findViewById(R.id.spread_sheet_cardview);

        // The folders are created here and again in onRequestPermissionsResult. mkdirs returns
        // false rather than throwing when it cannot create them, and that result is ignored, so on
        // a first run without storage access this step may leave them missing until the permission
        // answer arrives.
        final File baseDir = new File(AppPaths.baseDir);
        if (!baseDir.isDirectory()) {
            baseDir.mkdirs();
        }
        final File tempDir = new File(AppPaths.tempDir);
        if (!tempDir.isDirectory()) {
            tempDir.mkdirs();
        }

        // Every listener follows the same pattern: set the code, then call openCategory, which
        // reads it. The pairing of card to code, such as apk to "a3" and doc to "a14", decides
        // which list opens.
        compressedCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a1";
                openCategory();

            }
        });

        apkCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a3";
                openCategory();
            }
        });

        openDocumentCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a2";
                openCategory();
            }
        });

        textCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a4";
                openCategory();
            }
        });

        spreadSheetCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a5";
                openCategory();
            }
        });

        psdCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a6";
                openCategory();
            }
        });

        richTextCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a7";
                openCategory();
            }
        });

        // The card in unzipCardView opens the unzip category ("a8").
        unzipCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a8";
                openCategory();
            }
        });


        audioCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a9";
                openCategory();
            }
        });

        powerpointCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a10";
                openCategory();
            }
        });

        videoCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a11";
                openCategory();
            }
        });

        pdfCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a12";
                openCategory();
            }
        });

        imageCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a13";
                openCategory();
            }
        });

        docCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a14";
                openCategory();
            }
        });

        folderCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedCategory = "a15";
                openCategory();
            }
        });

    }


    /**
     * Runs after the system permission prompt closes and ignores requestCode, permissions and
     * grantResults, so it retries the folder creation whatever the answer; if access was denied,
     * mkdirs simply returns false again.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final File baseDir = new File(AppPaths.baseDir);
        if (!baseDir.isDirectory()) {
            baseDir.mkdirs();
        }
        final File tempDir = new File(AppPaths.tempDir);
        if (!tempDir.isDirectory()) {
            tempDir.mkdirs();
        }
    }
}
