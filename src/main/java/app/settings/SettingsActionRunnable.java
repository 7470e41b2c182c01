/*
 * Carries out one settings screen action, chosen by `mode`. The actions open background service
 * dialogs, rebuild the list, manage the master password and per-account passwords, flip title
 * preferences, toggle stories, and open voice templates. Modes 8 and 9 work as a pair: mode 8 asks
 * for the device credential and passes a new mode-9 runnable to run once it is confirmed. Modes 10
 * and above all open the templates dialog.
 */
package app.settings;

import app.vrgclient.messenger.beta.R;

import java.util.ArrayList;

import org.telegram.messenger.UserConfig;
import org.telegram.messenger.UserObject;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.t30;

// Runnable for the one-shot actions of the settings screen, picked by mode.
public final class SettingsActionRunnable implements Runnable {
    public final int mode;
    public final SettingsSectionFragment fragment;

    public SettingsActionRunnable(SettingsSectionFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: if (fragment.getParentActivity() != null) BackgroundService.showOptionsDialog(fragment.getParentActivity()); break;
            case 1: if (fragment.getParentActivity() != null) BackgroundService.showInfoDialog(fragment.getParentActivity()); break;
            case 2: { // re-attach the adapter to rebuild the list
                var lv = fragment.listView;
                if (lv != null) {
                    var adapter = lv.getAdapter();
                    // The adapter is set to null and then set back on the same list, so the list
                    // rebuilds its views with the same data.
                    if (adapter != null) { lv.setAdapter(null); lv.setAdapter(adapter); adapter.f(); }
                }
                break;
            }
            // hasMasterPassword is checked twice, so the title and the hint both depend on whether
            // a master password already exists. Both texts change together.
            case 3: PasscodeUtils.showPasswordPrompt(fragment.getParentActivity(), PasscodeUtils.hasMasterPassword() ? "Новый мастер-пароль" : "Мастер-пароль VRG", PasscodeUtils.hasMasterPassword() ? "Новый пароль (пусто = снять)" : "Введите пароль", null, new SettingsCallback(fragment, 3), null); break;
            case 4: {
                if (fragment.getParentActivity() == null) break;
                var ids = new ArrayList<Long>(); var labels = new ArrayList<String>();
                // Account slots 0 to 98 are scanned, and any slot that is not activated is
                // skipped. `ids` and `labels` are filled together, so each index points to the
                // same account in both lists.
                for (int account = 0; account < 99; account++) {
                    var ui = UserConfig.getInstance(account); if (!ui.isClientActivated()) continue;
                    // When the current user object is missing, the numeric user id is used as the
                    // label.
                    long uid = ui.getClientUserId(); var u = ui.getCurrentUser(); String n = u != null ? UserObject.p(u) : String.valueOf(uid);
                    ids.add(uid); labels.add(n + (PasscodeUtils.hasAccountLock(uid) ? "  🔒" : ""));
                }
                var b = new AlertDialog.Builder(fragment.getParentActivity()); b.a.S = "Пароли аккаунтов";
                // Both the label list and the id list are passed to the t30 handler, so the picked
                // row's index can find its account id.
                b.f(labels.toArray(new CharSequence[0]), new t30(1, fragment, labels, ids));
                b.h("Закрыть", null); b.p();
                break;
            }
            // The value is read with a default of false, so on the first use the preference is
            // stored as true.
            case 5: fragment.getClass(); VrgSettings.getPrefs().edit().putBoolean("title_badge", !VrgSettings.getPrefs().getBoolean("title_badge", false)).apply(); break;
            case 6: SettingsSectionFragment.toggleHideStories(fragment); break;
            case 7: fragment.getClass(); VrgSettings.getPrefs().edit().putBoolean("title_center", !VrgSettings.getPrefs().getBoolean("title_center", false)).apply(); break;
            case 8: PasscodeUtils.requestDeviceCredential(fragment.getParentActivity(), new SettingsActionRunnable(fragment, 9), null); break;
            // An empty string is passed to setMasterPassword, then a bulletin is shown and the
            // list is refreshed.
            case 9: PasscodeUtils.setMasterPassword(""); BulletinFactory.of(fragment).Q(R.raw.info, 36, "Мастер-пароль снят").j(); fragment.refreshKeepingScroll(); break;
            case 10: VoiceUtils.showTemplatesDialog(fragment); break;
            default: VoiceUtils.showTemplatesDialog(fragment); break;
        }
    }
}
