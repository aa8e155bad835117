/*
 * Supplies the text a picker item displays for itself.
 */
package com.elbevio.america.activity.common.widget.pickerview;

public interface IPickerViewData {

    String getPickerViewText();
}
