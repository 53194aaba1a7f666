/*
 * Small dialog helpers that write the user's choice straight into a view: list dialogs for a
 * String array or an ArrayList, a shared title and cancel style for OptionsPickerBuilder, and a
 * date dialog that reads and writes "yyyy-MM-dd" text. Each helper shows its dialog at once and
 * keeps no state between calls. The chosen value reaches the caller only through the view passed
 * in.
 */
package com.melriza.lib_base.pickerView;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.melriza.lib_base.pickerView.builder.OptionsPickerBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * 常用选择器
 */
public class PickerHelper {

    /**
     * 单列选择, 选中的文字写入 textView
     */
    public void showArrayPicker(Context context, final TextView textView, String title, final String[] items) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        textView.setText(items[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 选择器统一样式: 标题和取消按钮
     */
    public void applyPickerStyle(OptionsPickerBuilder builder, String title) {
        builder.setTitleText(title).setCancelText("取消");
    }

    /**
     * 从历史记录中选一条写入输入框
     */
    public void showEditTextPicker(Activity activity, final EditText editText, final ArrayList<String> items) {
        new AlertDialog.Builder(activity)
                .setTitle("请选择")
                .setItems(items.toArray(new String[items.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The String array given to the dialog is a snapshot, but the click reads
                        // items again, so the list must not change while the dialog is open; the
                        // next line puts the cursor after the inserted text.
                        editText.setText(items.get(which));
                        editText.setSelection(editText.getText().length());
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * 日期选择, 从 textView 上的日期 (没有则今天) 开始, 选中后写入 "yyyy-MM-dd"
     */
    public static void showDatePicker(Activity activity, final TextView textView) {
        final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance();
        try {
            // DateFormat.parse(String) throws ParseException for empty or non-date text, which
            // leaves calendar at the current date. Text that only starts with a date still parses.
            calendar.setTime(format.parse(textView.getText().toString().trim()));
        } catch (ParseException e) {
            //不是日期, 用今天
        }
        new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                Calendar picked = Calendar.getInstance();
                // DatePickerDialog and Calendar both count months from zero, so the month passes
                // through unchanged. The time of day from getInstance does not affect the
                // formatted text.
                picked.set(year, month, dayOfMonth);
                textView.setText(format.format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
