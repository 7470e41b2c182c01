package app.settings;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import org.telegram.messenger.AndroidUtilities;
import org.telegram.messenger.ts;
import org.telegram.messenger.NotificationCenter;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.Components.q51;
import org.telegram.ui.MenuItemListener;

import app.boost.ui.SwitchRunnable;

public final class VrgSettingsFragment extends BaseFragment {

    public q51 chatView;
    public LinearLayout headerLayout;
    public ts observer;

    public VrgSettingsFragment(Bundle args) {
        super(args);
    }

    public static LinearLayout createHeader(Context context) {
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER_HORIZONTAL);
        header.setPadding(AndroidUtilities.L(20), AndroidUtilities.L(22), AndroidUtilities.L(20), AndroidUtilities.L(18));
        header.setBackgroundColor(Theme.x0(null, Theme.d6, false));

        ImageView logo = new ImageView(context);
        logo.setImageResource(R.drawable.vrg_logo);
        logo.setColorFilter(new PorterDuffColorFilter(Theme.x0(null, Theme.G6, false), PorterDuff.Mode.SRC_IN));
        logo.setScaleType(ImageView.ScaleType.FIT_CENTER);
        header.addView(logo, LayoutHelper.createLinear(76, 76, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 12));

        TextView title = new TextView(context);
        title.setText("VRG");
        title.setTextColor(Theme.x0(null, Theme.G6, false));
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
        title.setTypeface(AndroidUtilities.o());
        title.setGravity(Gravity.CENTER);
        header.addView(title, LayoutHelper.createLinear(-2, -2, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 4));

        TextView subtitle = new TextView(context);
        subtitle.setText("Модифицированный Telegram с запрещённым функционалом.\nv1.0.7");
        subtitle.setTextColor(Theme.x0(null, Theme.y6, false));
        subtitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        subtitle.setGravity(Gravity.CENTER);
        header.addView(subtitle, LayoutHelper.createLinearNoMargins(-2, -2, Gravity.CENTER_HORIZONTAL));

        return header;
    }

    @Override
    public final View createView(Context context) {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        actionBar.setAllowOverlayTitle(true);
        actionBar.setTitle("VRG");
        actionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, 25));

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Theme.x0(null, Theme.a7, false));

        headerLayout = createHeader(context);
        ChatViewCallback chatCallback = new ChatViewCallback(this, 2);
        CallbackAdapter searchCallback = new CallbackAdapter(this, 1);
        chatView = new q51(this, chatCallback, searchCallback, null);
        root.addView(chatView, LayoutHelper.createFrame(-1.0F, -1));

        fragmentView = root;
        SwitchRunnable callback = new SwitchRunnable(18, this, context);
        observer = new ts(this, callback);
        NotificationCenter.e().b(observer, NotificationCenter.m4);
        return fragmentView;
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        if (observer != null) {
            NotificationCenter.e().n(observer, NotificationCenter.m4);
            observer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (chatView != null && chatView.g3 != null) {
            chatView.g3.O(true);
        }
    }
}
