/*
 * Reports whether a package is installed: the getPackageInfo call returns true, and any exception
 * it throws returns false.
 */
package com.obsafen.designit;

import android.app.Activity;
import android.content.pm.PackageManager;

public class VerificaAppInstalada extends Activity {

    public boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

}
