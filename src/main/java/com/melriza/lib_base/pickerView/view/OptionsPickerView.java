/*
 * Shows a titled list dialog built from the builder's fields and the list passed to setPicker, and
 * reports the tapped row through the builder's listener.
 */
package com.melriza.lib_base.pickerView.view;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.melriza.lib_base.pickerView.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * 选项选择器: 单列列表对话框, 点选一项即回调并关闭
 */
public class OptionsPickerView<T> {
    private OptionsPickerBuilder builder;
    private List<T> items;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
    }

    public void setPicker(List<T> optionsItems) {
        this.items = optionsItems;
    }

    public void show() {
        // setPicker must be called before show. Each item is shown through String.valueOf, so a
        // null item appears as "null".
        CharSequence[] texts = new CharSequence[items.size()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(builder.context)
                .setTitle(builder.textContentTitle)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the dialog's ListView as v; a dialog built with setItems closes
                        // itself after a row is tapped.
                        builder.optionsSelectListener.onOptionsSelect(which, 0, 0, ((AlertDialog) dialog).getListView());
                    }
                })
                .setNegativeButton(builder.textContentCancel, null)
                .show();
    }
}
