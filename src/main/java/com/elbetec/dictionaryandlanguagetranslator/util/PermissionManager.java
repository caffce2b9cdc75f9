/*
 * Checks and requests Android runtime permissions for an activity or fragment. checkPermissions
 * reports whether every listed permission is granted, and it can open a dialog that sends the user
 * to the app's system settings page. openSettingDialog shows that dialog only when the system
 * would not show a rationale for any listed permission. Both requestPermissions overloads ask only
 * for the permissions not yet granted and return true when nothing had to be requested, so a false
 * result means the answer arrives later in the activity's or fragment's permission result
 * callback.
 */
package com.elbetec.dictionaryandlanguagetranslator.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elbetec.dictionaryandlanguagetranslator.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    private boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED;
    }

    public boolean checkPermissions(Activity activity, String[] permissionList,
            String msg, Boolean showDialog) {
        // The loop does not stop at the first denial, but the result is the same either way. An
        // empty list yields true and shows no dialog.
        boolean isPermission = true;
        for (final String permission : permissionList) {
            if (!checkPermission(activity, permission)) {
                isPermission = false;
            }
        }
        // showDialog is unboxed here, so a null value must not be passed when some permission is
        // denied.
        if (!isPermission && showDialog) {
            openSettingDialog(activity, msg, permissionList);
        }
        return isPermission;
    }

    public void openSettingDialog(Activity activity, String msg, String[] permissionList) {
        for (String permission : permissionList) {
            // If the system would still show a rationale for any permission, the user can be asked
            // again inside the app, so the settings dialog is skipped.
            if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                return;
            }
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage(msg)
                .setPositiveButton(activity.getString(R.string.common_text_go_to_setting), (dialog, i) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // The package URI points the settings screen at this app's own details page,
                    // where the user can grant permissions by hand.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    dialog.dismiss();
                })
                .setNegativeButton(activity.getString(R.string.common_text_OK), (dialog, id) -> {
                });
        // Create the AlertDialog object and show it.
        builder.create().show();
    }

    /**
     * Returns true only when every listed permission is already granted. Otherwise it requests
     * just the denied ones under requestCode and returns false.
     */
    public boolean requestPermissions(Activity context, int requestCode, String[] permissionList) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        // Below API 23 nothing is requested and true is returned even if some permissions were
        // collected as denied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !deniedPermissions.isEmpty()) {
            ActivityCompat.requestPermissions(context, deniedPermissions.toArray(new String[0]), requestCode);
            return false;
        }
        return true;
    }

    /**
     * Works like the activity overload, but the request goes through the fragment, so the
     * fragment's own result callback receives requestCode. The activity is used only for the grant
     * checks.
     */
    public boolean requestPermissions(Activity context, Fragment fragment, int requestCode,
            String[] permissionList) {
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissionList) {
            if (ContextCompat.checkSelfPermission(context, permission)
                    != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permission);
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !deniedPermissions.isEmpty()) {
            fragment.requestPermissions(deniedPermissions.toArray(
                    new String[0]), requestCode);
            return false;
        }
        return true;
    }
}
