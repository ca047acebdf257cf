/*
 * Offers a choice, at the bottom of the screen, to save a video file or cancel, and shows a
 * separate progress dialog while saving. setVideoPath must be called first, because both buttons
 * only get their click handlers there. The save result comes back through a callback that toasts
 * the outcome and closes both the progress dialog and this dialog.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.qianfanyun.base.util.VideoSaveUtils;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.video.VideoUtils;

import java.io.File;

import net.duohuo.magapp.dzrw.R;

import progress.ProgressDialogFactory;

public class SaveVideoDialog extends Dialog {

    public Context context;
    public TextView saveButton;
    public TextView cancelButton;
    public ProgressDialog progressDialog;
    public String videoPath;


    public SaveVideoDialog(@NonNull Context context) {
        this(context, R.style.quick_option_dialog);
    }

    public SaveVideoDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        // Shown when saving starts; the save callbacks dismiss it.
        progressDialog = ProgressDialogFactory.create(context);
        progressDialog.setMessage("保存中...");
        setContentView(R.layout.long_click_dialog);

        saveButton = findViewById(R.id.tv_save);
        cancelButton = findViewById(R.id.tv_cancel);


        // Outside touches and the back key both close this dialog.
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        saveButton.setText("保存视频");

        // Spans the full screen width and sits at the bottom edge.
        getWindow().setLayout(NetworkUtils.getScreenWidth(getContext()), ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);



    }

    /**
     * Each call replaces both click handlers. The save handler reads videoPath at click time, so
     * the path from the latest call is the one saved.
     */
    public void setVideoPath(String path) {
        videoPath = path;
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog.show();
                performSave(context, new File(videoPath));
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Passes the file's path string to VideoSaveUtils. On either outcome the toast uses the
     * dialog's stored context, not the parameter, and success shows a longer toast than failure.
     */
    public final void performSave(Context context, File file) {
        VideoSaveUtils.saveVideo(context, file.getPath(), new VideoUtils.SaveCallback() {
            @Override
            public void onFailure() {
                Toast.makeText(SaveVideoDialog.this.context, "保存失败", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                dismiss();
            }

            @Override
            public void onSuccess() {
                Toast.makeText(SaveVideoDialog.this.context, "保存成功", Toast.LENGTH_LONG).show();
                progressDialog.dismiss();
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

}
