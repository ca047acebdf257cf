package net.duohuo.magapp.dzrw.wedgit;

import android.app.AlertDialog;
import android.content.Context;

import net.duohuo.magapp.dzrw.MyApplication;

import infoevent.UserInfoEvent;

/**
 * Picks one entry of a string array; the pick is posted as a UserInfoEvent of the given type, with the entry's text
 * and its position counted from 1.
 */
public class ArrayPickerDialog {

    private final Context context;
    private final String[] items;

    public ArrayPickerDialog(Context context, int arrayRes) {
        this.context = context;
        this.items = context.getResources().getStringArray(arrayRes);
    }

    public void showPicker(final int type) {
        // which is the 0-based index into the same items array that is shown.
        new AlertDialog.Builder(context).setItems(items, (dialog, which) -> {
            UserInfoEvent event = new UserInfoEvent();
            event.setType(type);
            event.setText(items[which]);
            // Counting from 1 means the first entry posts 1, so 0 is never posted for a pick.
            event.setValue(which + 1);
            MyApplication.getBus().post(event);
        }).show();
    }
}
