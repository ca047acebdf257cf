package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;

import net.duohuo.magapp.dzrw.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Tip of the dating profile: type 0 offers the paid upgrade when the photos are full, type 2 offers to use the
 * dating photo as the avatar. The confirm button calls onConfirm with the type; text, when given, replaces the tip.
 */
public class MakeFriendsTipDialog extends AlertDialog {

    public MakeFriendsTipDialog(Context context, int type, String text, Function1<Integer, Unit> onConfirm) {
        super(context);
        // Any type other than 0 gets the sync tip and the use button, not only type 2.
        setMessage(TextUtils.isEmpty(text) ? context.getString(type == 0 ? R.string.make_friends_tip_vip : R.string.make_friends_tip_sync) : text);
        // The type is passed back, so one callback can serve both tips.
        setButton(BUTTON_POSITIVE, context.getString(type == 0 ? R.string.make_friends_tip_open_vip : R.string.make_friends_tip_use), (dialog, which) -> onConfirm.invoke(type));
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dismiss());
    }
}
