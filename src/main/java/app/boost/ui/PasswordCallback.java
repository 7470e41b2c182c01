package app.boost.ui;

import app.settings.PasscodeUtils;
import app.settings.TextValidator;
import app.settings.VrgSettings;

/** Accepts the typed text when it is the VRG master password (salted SHA-256 as stored). */
public final class PasswordCallback implements TextValidator {
    public final int kind;

    public PasswordCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean isValidText(String text) {
        if (text == null) return false;
        String stored = VrgSettings.getPrefs().getString("vrg_master_hash", "");
        return !stored.isEmpty() && stored.equals(PasscodeUtils.sha256Hex("vrg:master:" + text));
    }
}
