/*
 * Bottom sheet listing contacts, with per-item and select-all toggles and a running "完成(n/10)"
 * counter. showContacts hands the list to the adapter and shows the sheet. The select-all row and
 * the adapter's item callback both keep the select-all icon and the counter in step with
 * adapter.getSelectedList(). Closing goes through the overridden dismiss, which reports the
 * adapter's current selection to the listener before the sheet closes.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.chat.ContactsDetailEntity;
import com.wangjing.utilslibrary.ClickUtils;
import com.wangjing.utilslibrary.NetworkUtils;

import java.util.List;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.wedgit.adapter.DialogContactsAdapter;

public class SelectContactsDialog extends Dialog {
    public RecyclerView contactsList;
    public TextView completeText;
    public DialogContactsAdapter adapter;
    public LinearLayout selectAllLayout;
    public ImageView selectAllIcon;
    public final Context mContext;
    /**
     * Set only by showContacts; the select-all handler loops over it, so showContacts must run
     * before any select-all tap.
     */
    public List<ContactsDetailEntity> contacts;
    public ContactsSelectListener listener;

    public SelectContactsDialog(Context context, ContactsSelectListener listener) {
        super(context, R.style.DialogTheme);
        mContext = context;
        this.listener = listener;
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_select_contacts, null));
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.qf_anim_bottom);
        // Full screen width, with a fixed height of 630 dp converted to pixels for the current
        // density.
        dialogWindow.setLayout(NetworkUtils.getScreenWidth(context), NetworkUtils.dp2px(context, 630.0F));
        setCanceledOnTouchOutside(false);
        initViews();
    }

    /**
     * Reports the selection on each dismissal, not only after a tap on the complete text. It reads
     * the adapter built in initViews, which the constructor always creates first.
     */
    @Override
    public void dismiss() {
        if (listener != null){
            listener.onSelected(adapter.getSelectedList());
        }
        super.dismiss();
    }

    public final void initViews() {
        contactsList = findViewById(R.id.rv_select_contacts_dialog);
        selectAllLayout = findViewById(R.id.ll_all_select_contacts_dialog);
        selectAllIcon = findViewById(R.id.iv_allselect_select_contacts_dialog);
        completeText = findViewById(R.id.tv_complete_select_contacts_dialog);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        contactsList.setLayoutManager(layoutManager);
        adapter = new DialogContactsAdapter();
        contactsList.setAdapter(adapter);
        selectAllLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores rapid repeat taps so a double tap does not select all and then clear all
                // again.
                if (ClickUtils.isFastClick()) {
                    return;
                }
                boolean isAll = false;
                // When every item is already chosen, the tap clears all and the counter reads 0.
                // Otherwise it chooses all and the counter shows the list size, so 7 items give
                // 完成(7/10).
                if (adapter.getSelectedList().size() == adapter.getData().size()){
                    selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect);
                    completeText.setText("完成(0/10)");
                }else{
                    selectAllIcon.setImageResource(R.mipmap.ic_selected_blue);
                    completeText.setText("完成("+adapter.getData().size()+"/10)");
                    isAll = true;
                }
                // Flags are set on the stored entities, and the same list is handed back to the
                // adapter so it rebinds with the new states.
                for (ContactsDetailEntity entity : contacts) {
                    if (isAll ){
                        entity.setChoose(true);
                    }else{
                        entity.setChoose(false);
                    }
                }
                adapter.setNewData(contacts);
            }
        });


        completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                SelectContactsDialog.this.dismiss();
            }
        });
        // After each single toggle, the select-all icon is ticked only when the selected count
        // equals the item count, and the counter shows the selected count.
        adapter.setOnItemChooseListener(new DialogContactsAdapter.OnItemChooseListener() {
            @Override
            public void onItemChoose(ContactsDetailEntity entity) {
                if (adapter.getSelectedList().size() == adapter.getData().size()){
                    selectAllIcon.setImageResource(R.mipmap.ic_selected_blue);
                }else{
                    selectAllIcon.setImageResource(R.mipmap.icon_checkbox_unselect);
                }
                completeText.setText("完成(" + adapter.getSelectedList().size()+"/10)");
            }
        });
    }

    /**
     * Stores the list for select-all, loads it into the adapter and sets the counter from the list
     * size before showing.
     */
    public void showContacts(List<ContactsDetailEntity> contacts) {
        this.contacts = contacts;
        adapter.setNewData(contacts);
        completeText.setText("完成(" + contacts.size()+"/10)");
        super.show();
    }

    /**
     * Receives the adapter's selected entities each time the dialog is dismissed.
     */
    public interface ContactsSelectListener {
        void onSelected(List<ContactsDetailEntity> list);
    }

}
