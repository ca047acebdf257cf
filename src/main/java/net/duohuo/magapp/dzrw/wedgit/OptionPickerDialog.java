package net.duohuo.magapp.dzrw.wedgit;

import android.app.AlertDialog;
import android.content.Context;

import com.qianfanyun.base.entity.my.MakeFriendsData;

import net.duohuo.magapp.dzrw.MyApplication;

import java.util.List;

import infoevent.UserInfoEvent;

/**
 * Picks one choice of a profile option field; the pick is posted as a UserInfoEvent of the given type, with the
 * choice's name and value.
 */
public class OptionPickerDialog {

    private final Context context;
    private final List<MakeFriendsData.OptionsEntity> options;

    public OptionPickerDialog(Context context, List<MakeFriendsData.OptionsEntity> options) {
        this.context = context;
        this.options = options;
    }

    public void showPicker(final int type) {
        // The names are read from the list now, and a click reads the same list by position, so
        // the list must not change while the dialog is open.
        String[] names = new String[options.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = options.get(i).getName();
        }
        new AlertDialog.Builder(context).setItems(names, (dialog, which) -> {
            UserInfoEvent event = new UserInfoEvent();
            event.setType(type);
            event.setText(options.get(which).getName());
            // Posts the option's own val, not its position.
            event.setValue(options.get(which).getVal());
            MyApplication.getBus().post(event);
        }).show();
    }
}
