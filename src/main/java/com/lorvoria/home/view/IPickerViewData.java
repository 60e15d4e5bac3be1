/*
 * Interface for items that supply the text a picker shows.
 */
package com.lorvoria.home.view;

public interface IPickerViewData {
    String getPickerViewText();
}
