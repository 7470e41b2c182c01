package org.telegram.ui;

import app.settings.SettingsSectionFragment;

import org.telegram.ui.ActionBar.ActionBar;
import org.telegram.ui.ActionBar.BaseFragment;

/**
 * Handles the action-bar items of a fragment. Id -1 (back) closes the fragment; the music player's
 * settings item (kind 29, id 1) opens the player's settings section.
 */
public class MenuItemListener extends ActionBar.ActionBarMenuOnItemClick {

    public final BaseFragment fragment;
    public final int kind;

    public MenuItemListener(BaseFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onItemClick(int id) {
        if (id == -1) {
            fragment.finishFragment();
        } else if (kind == 29 && id == 1) {
            fragment.presentFragment(new SettingsSectionFragment(8));
        }
    }
}
