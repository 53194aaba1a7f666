/*
 * Lets a tester choose the server base URL before entering the app. The history button loads saved
 * URLs into a picker that fills the input field. Submit stores the typed URL in the saved set,
 * passes it to QjApplication.InitHttp and opens MainActivity. Both clicks share urlHistory, so a
 * set loaded for the picker is the one that submit extends and saves.
 */
package com.melriza.qjfund;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.melriza.lib_base.PrefsUtil;
import com.melriza.lib_base.pickerView.PickerHelper;
import com.melriza.lib_http.API_URL;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class StartTestActivity extends AppCompatActivity implements View.OnClickListener {

    EditText inputField;
    TextView historyButton;
    TextView submitButton;
    /**
     * Null until one of the clicks loads it from the "HashSet_Start" preference.
     */
    Set<String> urlHistory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_test);
        inputField = findViewById(R.id.startTest_a);
        historyButton = findViewById(R.id.startTest_b);
        submitButton = findViewById(R.id.startTest_c);
        historyButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

    }

    /**
     * Sets up HTTP with the chosen URL before opening MainActivity; finish is not called, so this
     * screen stays on the back stack.
     */
    void startWithBaseUrl(String url) {
        QjApplication.InitHttp(this, url);
        this.startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startTest_b:
                urlHistory = PrefsUtil.getStringSet(this, "HashSet_Start");
                // With nothing saved, the picker still offers API_URL.BASE_URL1, and that entry is
                // saved too if submit follows.
                if (urlHistory == null || urlHistory.size() == 0) {
                    urlHistory = new HashSet<>();
                    urlHistory.add(API_URL.BASE_URL1);
                }

                // Copied into a list for the picker; HashSet has no defined order, so entries may
                // appear in any order.
                ArrayList<String> list = new ArrayList<>(urlHistory);
                new PickerHelper().showEditTextPicker(this, inputField, list);
                break;
            case R.id.startTest_c:
                // Trimmed, so input made only of spaces counts as empty and is rejected.
                String url = inputField.getText().toString().trim();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(this, "不能输入为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (url != null || url.length() >= 20) {
                    // 未打开过历史列表时先读取已保存的地址
                    if (urlHistory == null) {
                        urlHistory = PrefsUtil.getStringSet(this, "HashSet_Start");
                        if (urlHistory == null) {
                            urlHistory = new HashSet<>();
                        }
                    }
                    // Adding a URL that is already in the set leaves the set unchanged, so the
                    // history holds no duplicates.
                    urlHistory.add(url);
                    // The whole set is written back under the same key each time.
                    PrefsUtil.putStringSet(this, "HashSet_Start", urlHistory);
                }
                startWithBaseUrl(url);
                break;
        }
    }

}
