/*
 * Builds a dialog that sits at the bottom of the screen, made from the view_actionsheet layout,
 * with an optional title, a cancel row, and the rows queued by addSheetItem. initView must run
 * first, because setTitle, setCancelable and setCanceledOnTouchOutside act on the views and Dialog
 * it creates. Items are only stored until show, which turns them into rows in the content layout
 * and then displays the dialog. Clicking a row passes its 1-based position to that row's listener
 * and dismisses the dialog.
 */
package com.melriza.lib_base.dialog.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.lib_base.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项列表, 最下面一行 "取消"
 * 先调用 initView(), 再 setTitle / addSheetItem, 最后 show()
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private TextView titleView;
    private TextView cancelView;
    private LinearLayout contentLayout;
    private List<SheetItem> sheetItems = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        titleView = view.findViewById(R.id.txt_title);
        // The title starts hidden and stays hidden unless setTitle runs. Its visibility also
        // decides whether the first row gets a divider above it.
        titleView.setVisibility(View.GONE);
        contentLayout = view.findViewById(R.id.lLayout_content);
        cancelView = view.findViewById(R.id.txt_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned later in initView, but it is already set by the time a click
                // can arrive, because the dialog must be shown before the cancel row can be
                // clicked.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        //贴在屏幕底部, 占满宽度
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return this;
    }

    public ActionSheetDialog setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * 添加一项, 点击时回调 listener.onItemClick(序号), 序号按添加顺序从 1 开始
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetColor color, ActionSheetListener listener) {
        sheetItems.add(new SheetItem(strItem, color, listener));
        return this;
    }

    private void setSheetItems() {
        // The 48 dp row height is converted to pixels; for example, it is 144 px at a density of
        // 3.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, context.getResources().getDisplayMetrics());
        for (int i = 1; i <= sheetItems.size(); i++) {
            // The position is copied into a final local so the click listener keeps this row's
            // 1-based number; for example, the third item added reports 3.
            final int index = i;
            final SheetItem item = sheetItems.get(i - 1);
            // A 1 px divider goes above every row except the first row when there is no title.
            // This separates the rows from each other and the title from the first row.
            if (i > 1 || titleView.getVisibility() == View.VISIBLE) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#DDDDDD"));
                contentLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView textView = new TextView(context);
            textView.setText(item.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            textView.setGravity(Gravity.CENTER);
            // Each color constant carries a "#RRGGBB" string that Color.parseColor turns into the
            // text color, so color must not be null.
            textView.setTextColor(Color.parseColor(item.color.getName()));
            textView.setBackgroundResource(R.drawable.actionsheet_item_selector);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    item.listener.onItemClick(index);
                    dialog.dismiss();
                }
            });
            contentLayout.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        }
    }

    public void show() {
        // Rows are built here rather than in addSheetItem, so a title set after the items were
        // added still decides whether the first divider appears.
        setSheetItems();
        dialog.show();
    }

    public interface ActionSheetListener {
        void onItemClick(int which);
    }

    private static class SheetItem {
        String name;
        SheetColor color;
        ActionSheetListener listener;

        SheetItem(String name, SheetColor color, ActionSheetListener listener) {
            this.name = name;
            this.color = color;
            this.listener = listener;
        }
    }

    public enum SheetColor {
        Blue("#037BFF");

        /**
         * name holds the hex color string that setSheetItems parses, not the constant's name.
         */
        private String name;

        SheetColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
