/*
 * Bottom sheet for choosing between the camera and the gallery, with an optional first-time
 * header. The constructor inflates the layout, fixes the window at full screen width along the
 * bottom, and binds the views. Callers attach handlers to the camera and gallery views through the
 * getters. They then open the sheet with showWithMode, which chooses the visible header rows
 * before calling Dialog.show.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wangjing.utilslibrary.NetworkUtils;

import net.duohuo.magapp.dzrw.R;

public class PhotoPickDialog extends Dialog {
    public final LinearLayout rootLayout;
    public final Context mContext;
    public TextView firstView;
    public TextView firstHintView;
    public LinearLayout takePictureLayout;
    public TextView openGalleryView;
    public TextView firstPhotoView;
    public TextView cancelView;

    public PhotoPickDialog(Context context) {
        super(context, R.style.DialogTheme);
        mContext = context;
        rootLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_add_photo, null);
        setContentView(rootLayout);
        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.qf_anim_bottom);
        dialogWindow.setLayout(NetworkUtils.getScreenWidth(context), LinearLayout.LayoutParams.WRAP_CONTENT);
        initViews();
    }

    public View getOpenGalleryView() {
        return openGalleryView;
    }

    /**
     * Returns the whole camera row layout rather than a text view, so a click handler set on it
     * covers the entire row.
     */
    public View getTakePictureView() {
        return takePictureLayout;
    }

    /**
     * The three header views are found through the dialog and the rest through rootLayout; both
     * work only after setContentView. Only cancel gets a listener here.
     */
    public final void initViews() {
        firstView = findViewById(R.id.tv_first);
        firstHintView = findViewById(R.id.tv_first_hint);
        firstPhotoView = findViewById(R.id.tv_first_photo);
        takePictureLayout = rootLayout.findViewById(R.id.btn_take_picture);
        openGalleryView = rootLayout.findViewById(R.id.btn_open_photo_gallery);
        cancelView = rootLayout.findViewById(R.id.cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    /**
     * Replaces the stored reference only; the dismiss listener attached in initViews stays on the
     * view it was set on.
     */
    public void setCancelView(TextView cancelView) {
        this.cancelView = cancelView;
    }

    public TextView getCancelView() {
        return cancelView;
    }

    /**
     * With isFirstMode true, the two first-time rows show and the plain photo row is hidden; with
     * false it is the reverse. Visibility is set before show so the sheet opens with the right
     * rows.
     */
    public void showWithMode(boolean isFirstMode) {
        if (isFirstMode) {
            firstView.setVisibility(View.VISIBLE);
            firstHintView.setVisibility(View.VISIBLE);
            firstPhotoView.setVisibility(View.GONE);
        } else {
            firstPhotoView.setVisibility(View.VISIBLE);
            firstView.setVisibility(View.GONE);
            firstHintView.setVisibility(View.GONE);
        }
        super.show();
    }
}
