/*
 * Stand-in for Huawei HMS ML Kit (the R class of the ML Kit AAR), which is not served here.
 * Only the members this app calls; see stubs/README.md.
 * In the real build aapt merges the library's resources into the app's, so its ids are the app's
 * ids; this R hands out the app's ids for the names the code reads.
 */
package com.huawei.hms.mlsdk;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = com.mkxzg.portrait.gallery.R.string.app_name;

        private string() {
        }
    }

    public static final class id {
        public static final int divider = com.mkxzg.portrait.gallery.R.id.divider;

        private id() {
        }
    }
}
