/*
 * Requests runtime permissions for an Activity. Permissions already granted are reported as
 * allowed at once on the calling thread; the rest go to a headless Fragment that asks in onCreate,
 * sorts each result into allow, refuse or no-ask, then removes itself. The shared instance holds
 * no state; each call gets its own fragment carrying the callback.
 */
package com.melriza.lib_http.permission;

import android.app.Activity;
import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限申请:已有的权限直接回调允许,其余的由一个不可见的 Fragment 申请并逐个回调结果
 */
public class PermissionManager {

    private static final PermissionManager INSTANCE = new PermissionManager();

    public static PermissionManager instance() {
        return INSTANCE;
    }

    public void request(Activity activity, OnPermissionCallback callback, String... permissions) {
        List<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                callback.onRequestAllow(permission);
            } else {
                ask.add(permission);
            }
        }
        if (ask.isEmpty()) return;
        RequestFragment fragment = new RequestFragment();
        fragment.callback = callback;
        fragment.permissions = ask.toArray(new String[0]);
        // Added by tag with no container, so nothing is shown; commitAllowingStateLoss lets this
        // run after state is saved.
        activity.getFragmentManager().beginTransaction().add(fragment, "permission").commitAllowingStateLoss();
    }

    public static class RequestFragment extends Fragment {
        OnPermissionCallback callback;
        String[] permissions;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // A fragment recreated by the system has no callback, so it does not ask again.
            if (callback != null) requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] names, int[] grantResults) {
            for (int i = 0; i < names.length; i++) {
                if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                    callback.onRequestAllow(names[i]);
                } else if (shouldShowRequestPermissionRationale(names[i])) {
                    callback.onRequestRefuse(names[i]);
                } else {
                    callback.onRequestNoAsk(names[i]);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
