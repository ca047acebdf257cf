/*
 * Shows at most one item, the system share target, once bindShareData has stored a share entity;
 * before that getItemCount is 0, so nothing is drawn. Of the bound data only the entity is kept,
 * and notifyDataSetChanged rebuilds the item. Tapping the icon builds a plain-text send intent
 * from the entity's title and web link, opens the system chooser from the given context, then
 * notifies the given handler.
 */
package com.qianfanyun.base.wedgit.share;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.webview.ShareEntity;

import net.duohuo.magapp.dzrw.R;

/**
 * The share targets row of the share sheet: the system share, which hands the title and link to the app the
 * user picks; the sheet is then closed (999).
 */
public class ShareDialogAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final Handler handler;
    private ShareEntity shareEntity;

    public ShareDialogAdapter(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void bindShareData(ShareEntity shareEntity, Bitmap image, boolean deleteEnabled, boolean collectEnabled) {
        this.shareEntity = shareEntity;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_share_dialog_detail, parent, false);
        // Every item this adapter creates hides icon_share_cus.
        view.findViewById(R.id.icon_share_cus).setVisibility(View.GONE);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is made.
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageView icon = holder.itemView.findViewById(R.id.icon_share);
        icon.setImageResource(R.mipmap.icon_share_system);
        ((TextView) holder.itemView.findViewById(R.id.text_title)).setText(R.string.share_system);
        icon.setOnClickListener(v -> {
            // The listener reads the shareEntity field when tapped, so it always sends whatever
            // was bound last.
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_SUBJECT, shareEntity.title)
                    .putExtra(Intent.EXTRA_TEXT, shareEntity.title + " " + shareEntity.getWebviewUrl());
            context.startActivity(Intent.createChooser(send, context.getString(R.string.share_system)));
            handler.sendEmptyMessage(999);
        });
    }

    @Override
    public int getItemCount() {
        return shareEntity == null ? 0 : 1;
    }
}
