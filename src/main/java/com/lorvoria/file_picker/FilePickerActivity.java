/*
 * onCreate reads the options in its starting Intent, applies the theme and orientation, and opens
 * a chooser for ACTION_GET_CONTENT with multiple selection. onActivityResult gathers the returned
 * URIs. merge turns them into paths with UriTofilePath and appends them after the earlier
 * selection, skipping duplicates, unresolved items and, when asked, GIFs, and capping the total at
 * the max count. The list is returned under SELECTED_DOCS or SELECTED_PHOTOS, depending on the
 * docs flag.
 */
package com.lorvoria.file_picker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.utils.UriTofilePath;

import java.util.ArrayList;
import java.util.List;

/**
 * The screen FilePickerBuilder opens: it shows the system picker for images (and videos) or for
 * documents, turns the picked items into file paths and returns them with the earlier selection.
 */
public class FilePickerActivity extends Activity {

    /**
     * These are the option keys carried by the starting Intent; the caller and this screen must
     * use the same strings.
     */
    static final String EXTRA_MAX_COUNT = "file_picker.max_count";
    static final String EXTRA_SELECTED = "file_picker.selected";
    static final String EXTRA_THEME = "file_picker.theme";
    static final String EXTRA_TITLE = "file_picker.title";
    static final String EXTRA_IMAGES = "file_picker.images";
    static final String EXTRA_VIDEOS = "file_picker.videos";
    static final String EXTRA_GIFS = "file_picker.gifs";
    static final String EXTRA_DOCS = "file_picker.docs";
    static final String EXTRA_ORIENTATION = "file_picker.orientation";

    static final String[] DOC_TYPES = {"application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain"};

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent in = getIntent();
        // The theme must be set before super.onCreate to take effect on this window.
        if (in.hasExtra(EXTRA_THEME)) {
            setTheme(in.getIntExtra(EXTRA_THEME, 0));
        }
        super.onCreate(savedInstanceState);
        setRequestedOrientation(in.getIntExtra(EXTRA_ORIENTATION, ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED));
        // On recreation, for example after rotation, the chooser is already open and its result
        // still arrives here, so it is not launched twice.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        if (in.getBooleanExtra(EXTRA_DOCS, false)) {
            pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, DOC_TYPES);
        } else {
            List<String> types = new ArrayList<>();
            if (in.getBooleanExtra(EXTRA_IMAGES, true)) {
                types.add("image/*");
            }
            if (in.getBooleanExtra(EXTRA_VIDEOS, false)) {
                types.add("video/*");
            }
            pick.setType(types.size() == 1 ? types.get(0) : "*/*")
                    .putExtra(Intent.EXTRA_MIME_TYPES, types.toArray(new String[0]));
        }
        startActivityForResult(Intent.createChooser(pick, in.getStringExtra(EXTRA_TITLE)), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel, or a result with no data, returns RESULT_CANCELED with no selection.
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        List<Uri> uris = new ArrayList<>();
        // Multiple picks arrive in ClipData; a single pick may arrive only as getData.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(
                getIntent().getBooleanExtra(EXTRA_DOCS, false) ? "SELECTED_DOCS" : "SELECTED_PHOTOS", merge(uris)));
        finish();
    }

    private ArrayList<String> merge(List<Uri> uris) {
        Intent in = getIntent();
        ArrayList<String> result = new ArrayList<>();
        // The earlier selection stays first and is never trimmed by the cap.
        if (in.getStringArrayListExtra(EXTRA_SELECTED) != null) {
            result.addAll(in.getStringArrayListExtra(EXTRA_SELECTED));
        }
        // With no max given, Integer.MAX_VALUE imposes no cap.
        int max = in.getIntExtra(EXTRA_MAX_COUNT, Integer.MAX_VALUE);
        boolean gifs = in.getBooleanExtra(EXTRA_GIFS, true);
        boolean dropped = false;
        for (Uri uri : uris) {
            String path = UriTofilePath.getFilePathByUri(this, uri);
            // GIFs are recognised by file extension only, ignoring case.
            if (path == null || result.contains(path) || (!gifs && path.toLowerCase().endsWith(".gif"))) {
                continue;
            }
            // Earlier files count toward the cap. For example, max 9 with 7 already selected and 4
            // new picks keeps 2 of them and shows the toast once.
            if (result.size() >= max) {
                dropped = true;
                continue;
            }
            result.add(path);
        }
        if (dropped) {
            Toast.makeText(this, "最多只能选择" + max + "个文件", Toast.LENGTH_SHORT).show();
        }
        return result;
    }
}
