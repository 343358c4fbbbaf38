// Stand-in for TedPermission (not served here for the support library): see README.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Process;

import java.util.ArrayList;

/**
 * Asks Android for permissions and tells a listener the outcome. When all are granted it answers
 * at once; otherwise TedPermissionActivity requests the missing ones.
 */
public class TedPermission {
    /** The check that TedPermissionActivity is answering. */
    static Builder pending;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Whether any of the permissions is denied. */
    public static boolean isDenied(Context context, String... permissions) {
        return !denied(context, permissions).isEmpty();
    }

    static ArrayList<String> denied(Context context, String... permissions) {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (context.checkPermission(permission, Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    public static class Builder {
        private Context context;
        PermissionListener listener;
        String deniedTitle, deniedMessage, settingsText;
        String[] permissions;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setPermissionListener(PermissionListener listener) {
            this.listener = listener;
            return this;
        }

        /** The title of the dialog shown after a denial. */
        public Builder setDeniedTitle(String title) {
            deniedTitle = title;
            return this;
        }

        /** Its message. */
        public Builder setDeniedMessage(String message) {
            deniedMessage = message;
            return this;
        }

        /** The text of its button, which opens the app's settings. */
        public Builder setGotoSettingButtonText(String text) {
            settingsText = text;
            return this;
        }

        public Builder setPermissions(String... permissions) {
            this.permissions = permissions;
            return this;
        }

        /** Runs the check. */
        public void check() {
            if (denied(context, permissions).isEmpty()) {
                listener.onPermissionGranted();
            } else {
                pending = this;
                context.startActivity(new Intent(context, TedPermissionActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
        }
    }
}
