package net.duohuo.magapp.dzrw.util;

import android.app.Activity;
import android.content.Intent;

import net.duohuo.magapp.dzrw.MainTabActivity;

/**
 * Brings the main tabs to the front on the given tab (extra "tab").
 */
public class TabSwitcher {

    public static void switchTab(Activity mainTabActivity, int tab) {
        // REORDER_TO_FRONT brings an existing MainTabActivity forward instead of creating another;
        // the tab extra then arrives through onNewIntent.
        mainTabActivity.startActivity(new Intent(mainTabActivity, MainTabActivity.class).putExtra("tab", tab)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT));
    }
}
