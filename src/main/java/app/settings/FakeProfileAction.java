package app.settings;

import app.vrgclient.messenger.beta.R;

import java.io.Serializable;

import org.telegram.ui.Components.RowActionListener;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.x41;

public final class FakeProfileAction implements RowActionListener {
    public final int kind;
    public final SupportFragment host;

    public FakeProfileAction(SupportFragment host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    @Override
    public void j(Object itemObj, Object viewObj, Number positionNum, Serializable xObj, Serializable yObj) {
        final x41 item = (x41) itemObj;
        final int kind = item.d;
        final SupportFragment host = this.host;
        if (kind == 1) {
            host.showInputDialog(
                    "Фейковый номер",
                    "+888 0000 0000 (пусто = оригинал)",
                    FakeProfileUtils.getPhone(),
                    new FakeProfileAction(host, 1));
            return;
        }
        if (kind == 2) {
            host.showInputDialog(
                    "Фейковый юзернейм",
                    "username (пусто = оригинал)",
                    FakeProfileUtils.getUsername(),
                    new FakeProfileAction(host, 2));
            return;
        }
        if (kind == 3) {
            host.showInputDialog(
                    "Фейковое «О себе»",
                    "Текст био (пусто = оригинал)",
                    FakeProfileUtils.getBio(),
                    new FakeProfileAction(host, 3));
            return;
        }
        if (kind == 4) {
            VrgSettings.getPrefs().edit()
                    .remove("fake_profile_phone")
                    .remove("fake_profile_username")
                    .remove("fake_profile_bio")
                    .remove("fake_profile_gifts")
                    .apply();
            host.reloadCurrentView();
            BulletinFactory.a0(host).Q(R.raw.info, 36, "Фейк-профиль сброшен").j();
            return;
        }
        if (kind == 5) {
            host.showInputDialog(
                    "NFT-подарки",
                    "Ссылки t.me/nft/… или слаги, по одному в строке",
                    VrgSettings.getPrefs().getString("fake_profile_gifts", ""),
                    new FakeProfileAction(host, 4));
        }
    }
}
