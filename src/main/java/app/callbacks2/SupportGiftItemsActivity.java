package app.callbacks2;

import android.content.Context;

import org.telegram.ui.ActionBar.BaseFragment;

/** A gift list where one gift can be picked by id (0 = none). */
public class SupportGiftItemsActivity extends GiftItemsActivity {
    public long selectedGiftId;

    public SupportGiftItemsActivity(Context context, BaseFragment fragment) {
        super(context, fragment);
    }
}
