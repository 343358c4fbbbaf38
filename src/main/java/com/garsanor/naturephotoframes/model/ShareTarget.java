package com.garsanor.naturephotoframes.model;

import android.graphics.drawable.Drawable;

/**
 * An installed app offered on the share screen, or the More entry, which has no package.
 */
public class ShareTarget {
    private String appName;
    private String packageName;
    private Drawable icon;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }
}
