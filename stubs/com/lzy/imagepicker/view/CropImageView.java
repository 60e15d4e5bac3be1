/*
 * Stand-in for ImagePicker's CropImageView (com.lzy.imagepicker.view): only its crop-frame shapes,
 * which the code names when setting up the picker.
 */
package com.lzy.imagepicker.view;

public class CropImageView {

    public enum Style {
        RECTANGLE
    }
}
