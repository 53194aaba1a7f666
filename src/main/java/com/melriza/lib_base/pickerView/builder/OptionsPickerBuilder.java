/*
 * Keeps the context, selection listener, title and cancel text in public fields that
 * OptionsPickerView reads directly when it shows its dialog. Setters return the builder for
 * chaining. build() hands this same builder to the new view, so setter calls made later still
 * affect that view's next show().
 */
package com.melriza.lib_base.pickerView.builder;

import android.content.Context;

import com.melriza.lib_base.pickerView.listener.OnOptionsSelectListener;
import com.melriza.lib_base.pickerView.view.OptionsPickerView;

/**
 * 选项选择器的构建器
 */
public class OptionsPickerBuilder {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentTitle;
    public String textContentCancel;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.optionsSelectListener = listener;
    }

    public OptionsPickerBuilder setTitleText(String textContentTitle) {
        this.textContentTitle = textContentTitle;
        return this;
    }

    public OptionsPickerBuilder setCancelText(String textContentCancel) {
        this.textContentCancel = textContentCancel;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(this);
    }
}
