/*
 * Stand-in for the premium helper SDK's singleton (minified com.zipoapps.premiumhelper.c_2 with its
 * companion a_2), for the calls of the settings rows. No SDK is available here: rate shows nothing and
 * sends nothing, and the two rows whose meaning is unclear have nothing to do.
 */
package com.zipoapps.premiumhelper;

import android.app.Activity;

import androidx.fragment.app.FragmentManager;

public final class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static final class a_2 {
        private a_2() {
        }

        /** The singleton. */
        public static c_2 a() {
            return INSTANCE;
        }
    }

    private c_2() {
    }

    /** SettingsFragment shows row G only when this is true; what the SDK checks is unclear. Without it: false. */
    public boolean g() {
        return false;
    }

    /** Settings row H (ClickDispatcher's last branch): an SDK action on the activity, unclear which. Nothing to do. */
    public void k(Activity activity) {
    }

    /** Settings row G (ActionClickListener kind 14): the SDK ran a task on the activity, unclear which. Nothing to do. */
    public void x(Activity activity) {
    }

    /** Settings row I, rate the app (ActionClickListener kind 13): the SDK's rate dialog. Nothing is shown or sent. */
    public static void l(c_2 helper, FragmentManager fragmentManager, Object unused, int mask) {
    }
}
