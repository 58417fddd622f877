package com.tencent.open.d;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for the QQ open SDK's system utilities, which no registry serves: compares the installed
 * QQ (com.tencent.mobileqq) version with a wanted one.
 */
public final class o {
    static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private o() {
    }

    /**
     * Negative when QQ is missing or older than version, else 0 or positive. An installed QQ that
     * reports no version name counts as up to date.
     */
    public static int b(Context context, String version) {
        PackageInfo info;
        try {
            info = context.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
        if (info.versionName == null) {
            return 1;
        }
        String[] have = info.versionName.split("\\.");
        String[] want = version.split("\\.");
        for (int i = 0; i < Math.max(have.length, want.length); i++) {
            int diff = part(have, i) - part(want, i);
            if (diff != 0) {
                return diff < 0 ? -1 : 1;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Integer.parseInt(parts[index].replaceAll("\\D.*", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
