/*
 * Presents an app-update prompt whose single action button runs one of three flows: install a
 * local APK, download an update, or open the update page. Each show method stores what its flow
 * needs, sets the button label and shows the dialog. onClick later reads the label back to pick
 * the flow, so the label doubles as the dialog's mode. After any action-button click the
 * listener's onClicked is notified. A download that is already on disk is reported through
 * onFileReady instead of being opened in the browser.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qianfanyun.skinlibrary.helper.ConfigHelper;
import com.wangjing.utilslibrary.ApkInstallUtils;
import com.wangjing.utilslibrary.NetworkUtils;

import java.io.File;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.util.AgreementUtils;
import net.duohuo.magapp.dzrw.util.ApkUtils;

public class DownloadDialog extends Dialog implements View.OnClickListener {
    public static final String INSTALL_BUTTON_TEXT = "去安装";
    public static final String DOWNLOAD_BUTTON_TEXT = "下载更新";
    public static final String UPDATE_BUTTON_TEXT = "去更新";
    public ImageView closeButton;
    public TextView contentText;
    public Button actionButton;
    public DownloadListener listener;
    /**
     * Stays empty until showDownload runs, and while it is empty the download branch of onClick
     * does nothing.
     */
    public String downloadUrl = "";
    public String installPath;
    public Context context;
    public ImageView topImage;

    public DownloadDialog(Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_download, null);
        setContentView(view);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // The width is fixed at 310 dp, converted to pixels for this device, and the height
        // follows the content.
        window.setLayout(NetworkUtils.dpToPx(this.context, 310.0F), ViewGroup.LayoutParams.WRAP_CONTENT); //设置窗体宽度
        initViews(view);
    }

    /**
     * Hides the close button and falls back to the low_version_hint string when no text is given.
     * It neither changes the button label nor calls show, so the caller must show the dialog.
     */
    public void showLowVersion(String updateContent) {
        closeButton.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(updateContent)) {
            contentText.setText(updateContent);
        } else {
            contentText.setText(context.getString(R.string.low_version_hint));
        }
        setCanceledOnTouchOutside(false);
    }

    public final void initViews(View view) {
        actionButton = view.findViewById(net.duohuo.magapp.dzrw.R.id.btn_open);
        closeButton = view.findViewById(net.duohuo.magapp.dzrw.R.id.iv_close);
        contentText = view.findViewById(net.duohuo.magapp.dzrw.R.id.tv_content);
        topImage = view.findViewById(net.duohuo.magapp.dzrw.R.id.iv_top);

        topImage.setColorFilter(ConfigHelper.getColorMainInt(context));

        actionButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);



    }

    /**
     * 设置按钮文案，空文案时不变
     *
     * @param text
     */
    public void setButtonText(String text) {
        if (!TextUtils.isEmpty(text)) {

            actionButton.setText(text);
        }
    }


    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    //提示去下载更新版本的方法
    public void showDownload(String updateContent, String download) {
        this.downloadUrl = download;
        if (!TextUtils.isEmpty(updateContent)) {
            contentText.setText(updateContent);
        }
        actionButton.setText(DOWNLOAD_BUTTON_TEXT);
        setCanceledOnTouchOutside(false);
        show();
    }

    public void showInstall(String updateContent, String previewUrl) {
        // The value is later wrapped in a File and handed to the installer, so it must be a local
        // file path.
        this.installPath = previewUrl;
        if (!TextUtils.isEmpty(updateContent)) {
            contentText.setText(updateContent);
        }
        actionButton.setText(INSTALL_BUTTON_TEXT);
        setCanceledOnTouchOutside(false);
        show();
    }

    /**
     * 显示去更新的提示
     *
     * @param updateContent
     */
    public void showUpdate(String updateContent) {
        if (!TextUtils.isEmpty(updateContent)) {
            contentText.setText(updateContent);
        }
        actionButton.setText(UPDATE_BUTTON_TEXT);
        setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_open:


                // The branches compare the label text exactly. A label set through setButtonText
                // to anything other than the three constants matches none of them, and then only
                // onClicked below runs.
                if (actionButton.getText().toString().equals(INSTALL_BUTTON_TEXT)) {
                    try {
                        ApkInstallUtils.install(context, new File(installPath));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (actionButton.getText().toString().equals(DOWNLOAD_BUTTON_TEXT)) {
                    try {
                        if (!TextUtils.isEmpty(downloadUrl)) {
                            //首先查询本地是否已经下载好
                            if (ApkUtils.INSTANCE.isDownloaded(downloadUrl)) {
                                // When no listener is set, an already downloaded file leads to no
                                // action at all.
                                if (listener != null) {
                                    listener.onFileReady();
                                }
                            } else {
                                //未下载好，则跳转到浏览器

                                Uri uri = Uri.parse("" + downloadUrl);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                // Starts the browser only if some activity can handle the VIEW
                                // intent, which avoids ActivityNotFoundException on devices
                                // without one.
                                if (intent.resolveActivity(context.getPackageManager()) != null) {
                                    context.startActivity(intent);

                                }
                            }
                        }
                    } catch (Exception e) {
                        // Failures from the file check or the intent are printed and swallowed,
                        // and onClicked still runs afterwards.
                        e.printStackTrace();
                    }
                } else if (actionButton.getText().toString().equals(UPDATE_BUTTON_TEXT)) {
                    AgreementUtils.openUpdate(context);
                }
                // This runs after every action-button click, whichever branch ran and even if it
                // failed. The dialog itself is not dismissed here.
                if (listener != null) {
                    listener.onClicked();
                }
                break;
            case R.id.iv_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public interface DownloadListener {
        void onClicked();

        void onFileReady();
    }

}
