/*
 * Callback that OptionsPickerView invokes with the index of the tapped row.
 */
package com.melriza.lib_base.pickerView.listener;

import android.view.View;

/**
 * 选项选择回调, options1 为所选项的序号 (单列时 options2、options3 为 0)
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
