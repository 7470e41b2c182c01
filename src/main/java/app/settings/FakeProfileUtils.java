package app.settings;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.telegram.tgnet.tl.TL_stars;

import app.ui.emoji.StarGiftsList;

public abstract class FakeProfileUtils {
    public static String getBio() {
        return VrgSettings.getPrefs().getString("fake_profile_bio", "").trim();
    }

    public static boolean hasFakeProfile() {
        return !TextUtils.isEmpty(getPhone()) || !TextUtils.isEmpty(getUsername()) || !TextUtils.isEmpty(getBio());
    }

    public static String getUsername() {
        String username = VrgSettings.getPrefs().getString("fake_profile_username", "").trim();
        return username.startsWith("@") ? username.substring(1) : username;
    }

    public static String getPhone() {
        return VrgSettings.getPrefs().getString("fake_profile_phone", "").trim();
    }

    public static ArrayList<String> getGifts() {
        ArrayList<String> gifts = new ArrayList<>();
        for (String line : VrgSettings.getPrefs().getString("fake_profile_gifts", "").split("\\n")) {
            String value = line == null ? "" : line.trim();
            int slash = value.lastIndexOf('/');
            if (slash >= 0) {
                value = value.substring(slash + 1);
            }
            int query = value.indexOf('?');
            if (query >= 0) {
                value = value.substring(0, query);
            }
            value = value.trim();
            if (!value.isEmpty() && !gifts.contains(value)) {
                gifts.add(value);
            }
        }
        return gifts;
    }
    public static final HashMap bioCache = new HashMap<>();

    public static void addUniqueGift(StarGiftsList originalFragment, TL_stars.StarGift gift, String slug) {
        ArrayList<TL_stars.SavedStarGift> gifts = originalFragment.gifts;
        for (TL_stars.SavedStarGift saved : gifts) {
            if (saved.gift instanceof TL_stars.TL_starGiftUnique && slug.equals(((TL_stars.TL_starGiftUnique) saved.gift).slug)) {
                return;
            }
        }

        TL_stars.TL_savedStarGift saved = new TL_stars.TL_savedStarGift();
        saved.gift = gift;
        saved.date = (int) (System.currentTimeMillis() / 1000);
        saved.pinned_to_top = true;
        saved.saved_id = -1 * Math.abs((long) slug.hashCode()) - 1;
        gifts.add(0, saved);
        originalFragment.update();
    }
}
