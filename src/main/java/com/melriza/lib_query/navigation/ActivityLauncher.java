/*
 * Opens a new screen from an existing Activity by wrapping the target class in an explicit Intent,
 * with no extras or flags.
 */
package com.melriza.lib_query.navigation;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {

    public static void startActivity(Activity activity, Class targetActivity){

        Intent intent = new Intent(activity,targetActivity);
        activity.startActivity(intent);

    }

}
