/*
 * The constructor sets the greeting layout, pins the window to the bottom of the screen and keeps
 * the title and list views. showGreet rebuilds the rows from the given greetings on each call and
 * then shows the dialog. Tapping a row dismisses the dialog, then posts the stored tag, the uid
 * and that greeting's id.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qianfanyun.base.entity.event.pai.PaiGreetEvent;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.entity.pai.PaiHiEntity;

import java.util.List;

/**
 * The greetings to say hi with; the one picked goes to the screen that opened the dialog (its tag) as a
 * PaiGreetEvent.
 */
public class HiDialog extends Dialog {
    private final String tag;
    private final TextView titleView;
    private final LinearLayout listView;

    public HiDialog(Context context, String tag) {
        super(context, R.style.DialogTheme);
        this.tag = tag;
        setContentView(R.layout.dialog_say_hi);
        getWindow().setGravity(Gravity.BOTTOM);
        titleView = findViewById(R.id.tv_hi_title);
        listView = findViewById(R.id.ll_hi_list);
    }

    public void showGreet(int uid, List<PaiHiEntity.PaiHiData> greetings, String avatar, String name, boolean isVip) {
        titleView.setText("和" + name + "打个招呼");
        // Clearing first stops rows from an earlier call piling up when the same dialog is reused.
        listView.removeAllViews();
        for (PaiHiEntity.PaiHiData greeting : greetings) {
            // Inflated against the list but not attached, so the item's layout params apply and
            // addView attaches it once.
            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_say_hi, listView, false);
            item.setText(greeting.text);
            item.setOnClickListener(v -> {
                dismiss();
                MyApplication.getBus().post(new PaiGreetEvent(tag, uid, greeting.id));
            });
            listView.addView(item);
        }
        show();
    }
}
