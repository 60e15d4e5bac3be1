package com.lorvoria.file_picker.utils;

import android.content.pm.ActivityInfo;

/** Screen orientation of the picker screen. */
public enum Orientation {
    UNSPECIFIED(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

    public final int value;

    Orientation(int value) {
        this.value = value;
    }
}
