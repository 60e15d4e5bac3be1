package com.lorvoria.file_picker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.lorvoria.file_picker.utils.Orientation;

import java.util.ArrayList;

/**
 * Picks photos or documents through the system picker (FilePickerActivity). The screen that
 * asked gets, for its request code (234 for documents), RESULT_OK and the whole selection as file
 * paths: the already selected files first, then the new ones, at most maxCount, under
 * "SELECTED_PHOTOS" or "SELECTED_DOCS".
 */
public class FilePickerBuilder {

    public static final int REQUEST_CODE_DOC = 234;

    private final Intent options = new Intent();

    public static FilePickerBuilder getInstance() {
        return new FilePickerBuilder();
    }

    public FilePickerBuilder setMaxCount(int maxCount) {
        options.putExtra(FilePickerActivity.EXTRA_MAX_COUNT, maxCount);
        return this;
    }

    public FilePickerBuilder setSelectedFiles(ArrayList<String> selected) {
        options.putStringArrayListExtra(FilePickerActivity.EXTRA_SELECTED, selected);
        return this;
    }

    public FilePickerBuilder setActivityTheme(int theme) {
        options.putExtra(FilePickerActivity.EXTRA_THEME, theme);
        return this;
    }

    public FilePickerBuilder setActivityTitle(String title) {
        options.putExtra(FilePickerActivity.EXTRA_TITLE, title);
        return this;
    }

    public FilePickerBuilder enableImagePicker(boolean enable) {
        options.putExtra(FilePickerActivity.EXTRA_IMAGES, enable);
        return this;
    }

    public FilePickerBuilder enableVideoPicker(boolean enable) {
        options.putExtra(FilePickerActivity.EXTRA_VIDEOS, enable);
        return this;
    }

    public FilePickerBuilder showGifs(boolean show) {
        options.putExtra(FilePickerActivity.EXTRA_GIFS, show);
        return this;
    }

    public FilePickerBuilder enableDocSupport(boolean enable) {
        options.putExtra(FilePickerActivity.EXTRA_DOCS, enable);
        return this;
    }

    public FilePickerBuilder withOrientation(Orientation orientation) {
        options.putExtra(FilePickerActivity.EXTRA_ORIENTATION, orientation.value);
        return this;
    }

    // The system picker draws its own camera entry, folders and selection: these settings of
    // the picker's look have nothing to change there.
    public FilePickerBuilder enableCameraSupport(boolean enable) {
        return this;
    }

    public FilePickerBuilder showFolderView(boolean show) {
        return this;
    }

    public FilePickerBuilder enableSelectAll(boolean enable) {
        return this;
    }

    public FilePickerBuilder setCameraPlaceholder(int drawable) {
        return this;
    }

    public void pickPhoto(Activity activity, int requestCode) {
        activity.startActivityForResult(intent(activity, false), requestCode);
    }

    public void pickPhoto(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), false), requestCode);
    }

    public void pickFile(Activity activity) {
        activity.startActivityForResult(intent(activity, true), REQUEST_CODE_DOC);
    }

    public void pickFile(Fragment fragment) {
        fragment.startActivityForResult(intent(fragment.getActivity(), true), REQUEST_CODE_DOC);
    }

    private Intent intent(Context context, boolean docs) {
        return new Intent(options).setClass(context, FilePickerActivity.class)
                .putExtra(FilePickerActivity.EXTRA_DOCS, docs);
    }
}
