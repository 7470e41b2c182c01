/*
 * Applies a number picked from a dialog list, where `which` indexes the `values` array shown to
 * the user. Mode 0 saves it as a time shift in minutes, applies it and shows a bulletin with the
 * formatted shift. Any other mode sets the bubble radius. Both branches refresh the fragment
 * without losing its scroll position.
 */
package app.settings;

import android.content.DialogInterface;

import app.vrgclient.messenger.beta.R;

import org.telegram.messenger.MessagesController;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.LocaleController;
import org.telegram.ui.Components.BulletinFactory;

// Dialog click listener for number choice lists: mode 0 applies the picked time shift,
// other modes apply the picked bubble radius; the fragment is refreshed afterwards.
public final class ChoiceClickListener2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final SettingsSectionFragment fragment;
    public final int[] values;

    public ChoiceClickListener2(SettingsSectionFragment fragment, int[] values, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0: {
                // `which` must be a valid index into `values`, so the array has to match the list
                // the dialog showed.
                int offset = values[which];
                VrgSettings.getPrefs().edit().putInt("time_shift_min", offset).apply();
                VrgSettings.applyTimeShift();
                // The locale call runs after the shift is saved and applied, so it sees the new
                // value.
                LocaleController.E0().Y0();
                BulletinFactory.of(fragment).Q(R.raw.info, 36, "Сдвиг: " + VrgSettings.formatTimeShift(values[which]) + ". Полностью применится после перезапуска").j();
                fragment.refreshKeepingScroll();
                break;
            }
            default:
                fragment.getClass();
                // The radius is set in memory for the running session and also written to the
                // global main settings, so later launches read the same value.
                SharedConfig.bubbleRadius = values[which];
                MessagesController.getGlobalMainSettings().edit().putInt("bubbleRadius", values[which]).apply();
                fragment.refreshKeepingScroll();
                break;
        }
    }
}
