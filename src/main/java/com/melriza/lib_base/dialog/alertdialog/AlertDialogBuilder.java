/*
 * Builds a custom alert dialog in steps. The constructor reads the default display. initView
 * inflates the layout, hides every part and creates the Dialog with its width fixed. The setters
 * fill in texts and click listeners and record which parts were set. show then calls updateButtons
 * to reveal only those parts, choose the button backgrounds, and display the dialog. initView must
 * run before any setter, since the setters use the views and dialog it creates.
 */
package com.melriza.lib_base.dialog.alertdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melriza.lib_base.R;

public class AlertDialogBuilder {
    private Context context;
    private Dialog dialog;
    private LinearLayout layoutBg;
    private TextView titleView;
    private TextView messageView;
    private Button negativeButton;
    private Button positiveButton;
    private ImageView divider;

    private Display display;
    /**
     * These flags are read only by updateButtons, so a part stays hidden unless its setter ran
     * before show.
     */
    private boolean titleSet = false;
    private boolean messageSet = false;
    private boolean positiveSet = false;
    private boolean negativeSet = false;

    public AlertDialogBuilder(Context context)
    {
        this.context = context;

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public AlertDialogBuilder initView()
    {
        View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
        layoutBg = view.findViewById(R.id.lLayout_bg);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setVisibility(View.GONE);
        messageView = view.findViewById(R.id.txt_msg);
        messageView.setVisibility(View.GONE);
        negativeButton = view.findViewById(R.id.btn_neg);
        negativeButton.setVisibility(View.GONE);
        positiveButton = view.findViewById(R.id.btn_pos);
        positiveButton.setVisibility(View.GONE);
        divider = view.findViewById(R.id.img_line);
        divider.setVisibility(View.GONE);

        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        // The dialog width is 85% of the display width, truncated to an int, so a 1080 px display
        // gives 918 px. The height wraps the content.
        layoutBg.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.85),
                ViewGroup.LayoutParams.WRAP_CONTENT));

        return this;
    }

    public AlertDialogBuilder setTitle(String title)
    {
        titleSet = true;
        // An empty title falls back to placeholder text, yet still counts as set. A null title is
        // passed to setText as is, because "".equals(null) is false.
        if ("".equals(title)) {
            titleView.setText("标题");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    public AlertDialogBuilder setMessage(String msg)
    {
        messageSet = true;
        if ("".equals(msg)) {
            messageView.setText("内容");
        } else {
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * This needs initView first, because dialog is created there.
     */
    public AlertDialogBuilder setCancelable(boolean cancel)
    {
        dialog.setCancelable(cancel);
        return this;
    }


    public AlertDialogBuilder setPositiveButton(String text, final View.OnClickListener listener)
    {
        positiveSet = true;
        if ("".equals(text)) {
            positiveButton.setText("确定");
        } else {
            positiveButton.setText(text);
        }
        // The listener runs before dismiss. A null listener only dismisses.
        positiveButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    public AlertDialogBuilder setNegativeButton(String text, final View.OnClickListener listener)
    {
        negativeSet = true;
        if ("".equals(text)) {
            negativeButton.setText("取消");
        } else {
            negativeButton.setText(text);
        }
        // Mirrors the positive button: the listener runs first and the dialog is then dismissed,
        // so a null listener only dismisses.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                dialog.dismiss();
            }
        });
        return this;
    }

    /**
     * If neither title nor message was set, the title is shown with a default text. With no
     * buttons set, a default positive button is added that only dismisses. With both buttons set
     * they get the left and right backgrounds plus the divider. With one button set it is shown
     * alone with the single-button background.
     */
    private void updateButtons() {
        if (!titleSet && !messageSet) {
            titleView.setText("提示");
            titleView.setVisibility(View.VISIBLE);
        }
        if (titleSet) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (messageSet) {
            messageView.setVisibility(View.VISIBLE);
        }
        if (!positiveSet && !negativeSet) {
            positiveButton.setText("确定");
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        if (positiveSet && negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
            divider.setVisibility(View.VISIBLE);
        }
        if (positiveSet && !negativeSet) {
            positiveButton.setVisibility(View.VISIBLE);
            positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
        if (!positiveSet && negativeSet) {
            negativeButton.setVisibility(View.VISIBLE);
            negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
        }
    }

    public void show()
    {
        updateButtons();
        // Any exception from dialog.show is printed and swallowed, so the caller never sees it.
        try {
            dialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
