package org.telegram.ui.Components.voip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;

import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.LaunchActivity;

/**
 * Small click actions of the music screens: kind 12 closes the dialog it was built with, kind 13
 * explains how to import a track list, kind 11 opens the music screen from the mini player.
 */
public final class t0_2 implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public t0_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 12:
                ((Dialog) target).dismiss();
                break;
            case 13:
                new AlertDialog.Builder((Activity) target)
                        .setTitle("Импорт треков")
                        .setMessage("Вставьте список треков, по одному на строку («Исполнитель — Название»), "
                                + "или ссылку на плейлист. Можно выбрать .txt файл с таким списком.")
                        .setPositiveButton("Понятно", null)
                        .show();
                break;
            case 11: {
                BaseFragment fragment = (BaseFragment) target;
                if (fragment != null) {
                    fragment.presentFragment(new app.playback.MusicFragment());
                } else if (LaunchActivity.instance != null) {
                    LaunchActivity.instance.presentFragment(new app.playback.MusicFragment());
                }
                break;
            }
        }
    }
}
