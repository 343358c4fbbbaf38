// Stand-in for TedPermission (not served here for the support library): see README.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import java.util.ArrayList;

/**
 * Requests the permissions of the pending check. All granted: the listener hears so. Otherwise a
 * dialog with the check's title and message, whose button opens the app's settings, and the
 * listener hears the denied ones when it closes.
 */
public class TedPermissionActivity extends Activity {
    private TedPermission.Builder request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = TedPermission.pending;
        requestPermissions(request.permissions, 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (denied.isEmpty()) {
            request.listener.onPermissionGranted();
            finish();
            return;
        }
        // Shown even with no denied message set; the library then skips the dialog and reports the
        // denial at once.
        new AlertDialog.Builder(this)
                .setTitle(request.deniedTitle)
                .setMessage(request.deniedMessage)
                .setPositiveButton(request.settingsText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", getPackageName(), null)));
                    }
                })
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        request.listener.onPermissionDenied(denied);
                        finish();
                    }
                })
                .show();
    }
}
