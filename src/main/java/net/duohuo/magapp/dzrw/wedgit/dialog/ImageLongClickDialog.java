/*
 * Shows a bottom menu for a long-pressed image with rows to save, share, send to a friend, add to
 * expressions and decode a QR code. The constructor runs initViews, which wires the save, share
 * and cancel rows and sizes the window. showImageOptions stores imageUrl, shows the dialog, and
 * for "bigface" URLs asks the server whether to offer the expression row. It then downloads the
 * image with Glide on an IO thread and, on the main thread, decodes a QR code from the file to
 * decide whether the decode row appears. Saving passes through a storage permission check and a
 * progress dialog kept in progressDialog.
 */
package net.duohuo.magapp.dzrw.wedgit.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.qianfanyun.base.entity.BaseEntity;
import com.qianfanyun.base.entity.webview.ShareEntity;
import com.qianfanyun.base.util.FriendShareUtils;
import com.qianfanyun.base.util.SaveImageUtils;
import com.qianfanyun.base.util.ShareHelper;
import com.qianfanyun.base.util.basesetting.BaseSettingUtils;
import com.qianfanyun.base.util.SaveUtils;
import com.qianfanyun.base.wedgit.dialog.permission.StoragePermissionDialog;
import com.qianfanyun.base.wedgit.expression.entity.EveryBigSmileExpression;
import com.qianfanyun.base.wedgit.expression.entity.ExpressionCollectionState;
import com.qianfanyun.base.wedgit.expression.service.SmileDataApi;
import com.wangjing.utilslibrary.ActivityUtils;
import com.wangjing.utilslibrary.NetworkUtils;
import com.wangjing.utilslibrary.Logger;
import com.wangjing.utilslibrary.StringUtils;
import com.wangjing.utilslibrary.UrlUtils;

import io.reactivex.BackpressureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import callback.HttpCallback;
import image.ImageSize;
import image.ImageSizeUtils;
import listener.NoDoubleClickListener;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.Chat.JoinGroupConfirmActivity;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.webviewlibrary.SystemWebviewActivity;
import apiclient.ApiClient;

import permissiontip.DialogLogger;

import dialog.ProgressDialogFactory;

import qrcode.QrCodeDecoder;

import com.google.zxing.client.result.ResultParser;

import permission.PermissionCallback;
import permission.PermissionUtils;

import io.reactivex.FlowableSubscriber;
import org.reactivestreams.Subscription;

import retrofit2.Call;

import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Flowable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

public class ImageLongClickDialog extends Dialog {
    /**
     * Used for toasts, starting activities and the finishing check in show(); show() does nothing
     * unless this is an Activity.
     */
    public Context hostContext;
    public TextView saveTextView;
    public String imageUrl;
    public TextView shareTextView;
    public ProgressDialog progressDialog;
    public TextView expressionTextView;
    public TextView cancelTextView;
    public TextView decodeTextView;
    public View divider;
    /**
     * Set after each completed download by updateDecodeOption; the decode row's click handler
     * reads this field at click time.
     */
    public Result decodeResult;
    public ShareHelper shareHelper;
    public TextView sendToFriendTextView;
    public TextView addToExpressionTextView;
    public LinearLayout expressionLayout;
    public static final int REQUEST_CODE_FIRST = 110;
    public static final int REQUEST_CODE_SECOND = 111;
    public static final int REQUEST_CODE_THIRD = 112;
    public Bitmap bitmap;
    /**
     * Evaluated once, when the class is loaded.
     */
    public static final String DCIM_DIRECTORY_PATH = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath();//相册根目录
    public File imageFile;
    /**
     * Defaults used by the share row until setShareOptions supplies non-empty values.
     */
    public String sourceId = "0";
    public String shareTitle = "分享图片";
    public int shareType = 2;


    /**
     * initViews runs here, so all rows and their listeners exist before showImageOptions is
     * called.
     */
    public ImageLongClickDialog(Context context, int themeResId) {
        super(context, themeResId);
        hostContext = context;
        initViews();
    }

    public ImageLongClickDialog(Context context) {
        // Callers that pass no theme get the quick_option_dialog style.
        this(context,R.style.quick_option_dialog);
    }


    public final void initViews() {

        setContentView(R.layout.long_click_dialog);
        saveTextView = findViewById(R.id.tv_save);
        shareTextView = findViewById(R.id.tv_share);
        divider = findViewById(R.id.divier);
        decodeTextView = findViewById(R.id.tv_decode);
        cancelTextView = findViewById(R.id.tv_cancel);
        sendToFriendTextView = findViewById(R.id.tv_send_to_friend);
        addToExpressionTextView = findViewById(R.id.tv_add_to_expression);
        expressionLayout = findViewById(R.id.ll_expression);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        saveTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is dismissed first, so the permission dialog or progress dialog appears
                // without it behind.
                dismiss();
                // With write permission already granted, the image is saved right away; otherwise
                // an explanation dialog comes first.
                if(PermissionUtils.isGranted(hostContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                    showSavingProgress();
                    SaveImageUtils.saveImage(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
                        @Override
                        public void onSuccess(String imageDir) {
                            Toast.makeText(hostContext, "图片保存成功", Toast.LENGTH_SHORT).show();
                            dismissProgressDialog();

                        }

                        @Override
                        public void onError(String error) {
                            Toast.makeText(hostContext, error, Toast.LENGTH_SHORT).show();
                            dismissProgressDialog();
                        }
                    });
                } else {
                    // Only the confirm button of this explanation dialog leads to the system
                    // permission request; cancel just closes it.
                    final StoragePermissionDialog permissionDialog = new StoragePermissionDialog(hostContext,"保存图片/视频到本地相册");
                    permissionDialog.show();
                    permissionDialog.getCancelButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//取消
                            permissionDialog.dismiss();
                        }
                    });
                    permissionDialog.getConfirmButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//开启
                            permissionDialog.dismiss();
                            DialogLogger.INSTANCE.show("保存图片/视频到本地相册");
                            // The request is made from the current top Activity rather than
                            // hostContext, so it works even when hostContext is not an Activity.
                            PermissionUtils.with(ActivityUtils.getTopActivity()).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE).request(new PermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean never) {
                                    DialogLogger.INSTANCE.dismiss();
                                    // The "never" flag marks a permanent denial, which only the
                                    // system settings screen can undo, so settings are opened
                                    // instead of a toast.
                                    if(never){//权限被永久拒绝
                                        SaveUtils.openPermissionSetting(hostContext,1);

                                    } else {
                                        Toast.makeText(getContext(),"没有权限将无法进行下一步操作",Toast.LENGTH_LONG).show();
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    DialogLogger.INSTANCE.dismiss();
                                    //写入权限权限申请结果回调
                                    if(all){

                                        // The progress dialog opened here is closed by both the
                                        // success and error callbacks below.
                                        showSavingProgress();
                                        //存图片
                                        SaveImageUtils.saveImage(imageUrl, new SaveImageUtils.SaveImageListenerCallBack() {
                                            @Override
                                            public void onSuccess(String imageDir) {
                                                Toast.makeText(hostContext, "图片保存成功", Toast.LENGTH_SHORT).show();
                                                dismissProgressDialog();
                                            }

                                            @Override
                                            public void onError(String error) {
                                                Toast.makeText(hostContext, error, Toast.LENGTH_SHORT).show();
                                                dismissProgressDialog();

                                            }
                                        });

                                    } else {
                                        Toast.makeText(getContext(),"没有权限将无法进行下一步操作",Toast.LENGTH_LONG).show();
                                    }
                                }
                            });
                        }
                    });
                }

            }
        });

        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });


        shareTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built on each click, so it shares the image and the options of this time.
                shareHelper = new ShareHelper(hostContext,sourceId,shareTitle,imageUrl,"",imageUrl,shareType,2,null,null);
                // A URL containing "base64" is shared as a still image even if it also contains
                // "gif". Example: ".../a.gif" goes to shareGif, while "data:image/gif;base64,..."
                // goes to shareImage.
                if(imageUrl.contains("base64") || !imageUrl.contains("gif") ){
                    shareHelper.shareImage();
                } else {//分享GIF
                    shareHelper.shareGif();
                }
                dismiss();
            }
        });

        //解决底部周左右边距为0
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes() ;
        // Full screen width with content height, together with bottom gravity, turns the dialog
        // into an edge-to-edge sheet pinned to the bottom.
        lp.width= NetworkUtils.getScreenWidth(this.getContext());
        lp.height= WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void show() {
        // Showing only for a live Activity keeps the dialog window from being added to an Activity
        // that is closing; with any other context type, nothing is shown.
        Activity activity = null;
        if(hostContext instanceof Activity){
            activity = (Activity) hostContext;
        }
        if(activity!=null && !activity.isFinishing()){
            super.show();
        }
    }

    /**
     * Writes only the luma (Y) plane into the first width*height bytes; the remaining half-plane
     * of chroma stays zero. Example: 100x100 gives a 15000-byte array with 10000 Y bytes.
     */
    public byte[] bitmapToYuv420(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        byte[] yuv420 = new byte[width * height * 3 / 2];
        // 1.获取每个像素的RGB数据
        int[] rgbArray = new int[width * height];
        bitmap.getPixels(rgbArray, 0, width, 0, 0, width, height);
        // 2.分析转换后的数据
        int i = 0;
        for (int m = 0; m < rgbArray.length; m++) {
            int rgb = rgbArray[m];
            int red = (rgb >> 16) & 0xff;
            int green = (rgb >> 8) & 0xff;
            int blue = rgb & 0xff;
            // 套用公式
            int y = ((66 * red + 129 * green + 25 * blue + 128) >> 8) + 16;
            // Clamps the value to 16..255 before it is narrowed to a byte.
            y = y < 16 ? 16 : (y > 255 ? 255 : y);
            yuv420[i++] = (byte) y;
        }
        return yuv420;
    }

    /**
     * Returns null for an empty path, a file that is no picture, or when no QR code is found.
     */
    public Result decodeQrCode(String imagePath) {
        if (StringUtils.isEmpty(imagePath)) {
            return null;
        }
        Result res = null;
        Hashtable<DecodeHintType, String> hst = new Hashtable<>();
        hst.put(DecodeHintType.CHARACTER_SET, "utf-8");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Full pixel data is decoded here, not just the bounds; a null result means the file is
        // not a decodable image.
        options.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(imagePath, options);
        if (bmp == null) {
            return null;
        }

        //优化压缩，优化过程
        float scale = 1;
        // Images with a side of at least 1080 keep scale 1. Otherwise the scale is integer division
        // against the longer side, so it is truncated and the result stays within 1080x1080.
        // Example: 400x500 gives 1080/500 = 2, scaling to 800x1000.
        if(bmp.getWidth() != 0 && bmp.getHeight() != 0){
            if(bmp.getWidth() >= 1080 || bmp.getHeight() >= 1080){
            }else{
                if(bmp.getWidth() > bmp.getHeight()){
                    scale =  (1080/bmp.getWidth());
                }else{
                    scale =  (1080/bmp.getHeight());
                }
            }
        }
        // scaleBitmap runs even with scale 1, so the decoder always receives the bitmap returned
        // by Bitmap.createBitmap.
        bmp = scaleBitmap(bmp, scale);
        if(bmp!=null){
            // The decoder's result is returned as is, null when no code was recognised.
            res =  QrCodeDecoder.decode(bmp);
        }
        return res;
    }

    /**
     * Scales both axes by ratio with bilinear filtering. Example: ratio 2 turns 400x500 into
     * 800x1000; ratio 1 keeps the size.
     */
    public static Bitmap scaleBitmap(Bitmap origin, float ratio) {
        Matrix matrix = new Matrix();
        matrix.postScale(ratio, ratio);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }

    /**
     * Returns 1 when the image fits within the requested box. Otherwise it divides the shorter
     * side by its target and rounds. Example: 4000x3000 against 1000x1000 gives round(3000/1000) =
     * 3.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
                                            int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        int height = options.outHeight;
        int width = options.outWidth;

        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / (float) reqHeight);
            } else {
                inSampleSize = Math.round((float) width / (float) reqWidth);
            }
        }

        return inSampleSize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }



    /**
     * imageFile must be set before this runs; it is called from the download's onNext. The
     * divider's visibility follows the decode row. The listener is replaced on each call but reads
     * decodeResult when clicked.
     */
    public final void updateDecodeOption() {
        decodeResult = decodeQrCode(imageFile.getPath());
        if (decodeResult != null) {
            decodeTextView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
            decodeTextView.setVisibility(View.GONE);
        }
        decodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                handleDecodeResult(decodeResult);
                dismiss();
            }
        });
    }

    public final void handleDecodeResult(Result decodeResult) {
        Bundle bundle= new Bundle();
        // ResultParser turns the raw ZXing result into a parsed result whose text is used as the
        // URL. Example: a code holding plain text passes that text through as is.
        String url = ResultParser.parseResult(decodeResult).toString();
        bundle.putString("url", url);
        // Group links on this site open the join-group screen instead of the web view.
        if(url.contains(BaseSettingUtils.getInstance().getSiteUrl()+"/wap/group/index?gid")){
            Map<String,String> map = UrlUtils.INSTANCE.parseUrlParams(url);
            int gid = 0;
            // Only the "gid" key is read. A value that is not a number leaves gid at 0, which is
            // still passed on. Example: "...index?gid=25" starts JoinGroupConfirmActivity with gid
            // 25.
            for (String key : map.keySet()) {
                if(!key.equals("gid")){
                    continue;
                }
                String str=map.get(key);
                try {
                    gid=Integer.parseInt(str);
                }catch (NumberFormatException e){
                    e.printStackTrace();
                }
                break;
            }
            Intent intent=new Intent(hostContext, JoinGroupConfirmActivity.class);
            intent.putExtra("gid",gid);
            hostContext.startActivity(intent);
            return;
        }
        // Any decoded text that is not a group link is handed to the web view activity under the
        // "url" key.
        ChannelNavigator.startActivity(hostContext, SystemWebviewActivity.class, bundle, false);
    }
    /**
     * Null or empty strings keep the previous sourceId or title; shareType is replaced on every
     * call.
     */
    public void setShareOptions(String sourceId, String shareTitle,int shareType) {
        if(!TextUtils.isEmpty(sourceId)){
            this.sourceId = sourceId;
        }
        if(!TextUtils.isEmpty(shareTitle)){
            this.shareTitle = shareTitle;
        }
        this.shareType = shareType;

    }

    public void showImageOptions(String imageUrl) {
        this.imageUrl = imageUrl;
        // Only expression images ("bigface" in the URL) get the expression row; for others it is
        // hidden right away.
        if(imageUrl.contains("bigface")){
            ApiClient.getInstance().create(SmileDataApi.class).collectStatus(this.imageUrl).enqueue(new HttpCallback<BaseEntity<ExpressionCollectionState>>(){

                @Override
                public void onAfter() {

                }

                @Override
                public void onOtherRet(BaseEntity<ExpressionCollectionState> data, int state) {

                }

                @Override
                public void onSuc(BaseEntity<ExpressionCollectionState> data) {
                    List<String> images = new ArrayList<>();
                    if(data.getData()!=null){
                        // Status 0 shows the row and any other status hides it. Null data or a
                        // failed request leaves its current visibility.
                        if(data.getData().getStatus()==0){
                            expressionLayout.setVisibility(View.VISIBLE);
                        } else {
                            expressionLayout.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFail(Call<BaseEntity<ExpressionCollectionState>> call, Throwable t, int errType) {
                }
            });
            addToExpressionTextView.setOnClickListener(new NoDoubleClickListener(){

                @Override
                public void onNoDoubleClick(View v) {
                    // Reads the field at click time, so the URL passed to the latest
                    // showImageOptions call is collected.
                    collectExpression(ImageLongClickDialog.this.imageUrl);
                }
            });
            sendToFriendTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //发送至好友
                    ShareEntity shareEntity = new ShareEntity("","","","",ImageLongClickDialog.this.imageUrl,0,2,"");
                    FriendShareUtils.shareToFriend(hostContext,shareEntity);
                    dismiss();
                }
            });

        } else {
            expressionLayout.setVisibility(View.GONE);
        }
        // The dialog is shown before the download finishes, so the decode row can appear a moment
        // later.
        show();

        Flowable.create(new FlowableOnSubscribe<File>() {

            @Override
            public void subscribe(FlowableEmitter<File> e) throws Exception {
                try {
                    // Integer.MIN_VALUE is Glide's original-size marker, so the file is fetched
                    // unresized. get() blocks, which is why this runs on the IO scheduler. On
                    // failure nothing is emitted, and the decode row keeps its current state.
                    e.onNext(Glide.with(ActivityUtils.getTopActivity()).downloadOnly().load(ImageLongClickDialog.this.imageUrl).submit(Integer.MIN_VALUE,Integer.MIN_VALUE).get());
                } catch (ExecutionException e2) {
                    e2.printStackTrace();
                    e.onComplete();
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                    e.onComplete();
                }
            }
        }, BackpressureStrategy.BUFFER).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FlowableSubscriber<File>() {
            @Override
            public void onSubscribe(Subscription s) {
                // The source emits at most one file, so this request covers everything it can
                // produce.
                s.request(Integer.MAX_VALUE);
            }

            @Override
            public void onNext(File file) {
                // Stored so that updateDecodeOption can read the downloaded file's path.
                imageFile = file;
                // The measured size is only logged and does not affect which rows are shown.
                ImageSize imageSize = ImageSizeUtils.getImageSize(imageFile.getAbsolutePath());
                Logger.d("imageSize--width"+imageSize.width);
                Logger.d("imageSize--height"+imageSize.height);

                updateDecodeOption();
            }

            @Override
            public void onError(Throwable t) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public final void collectExpression(String imageUrl) {
        // The toast appears only on success; failures and other return codes produce no message.
        ApiClient.getInstance().create(SmileDataApi.class).collect(imageUrl).enqueue(new HttpCallback<BaseEntity<EveryBigSmileExpression>>(){

            @Override
            public void onAfter() {

            }

            @Override
            public void onOtherRet(BaseEntity<EveryBigSmileExpression> data, int state) {

            }

            @Override
            public void onSuc(BaseEntity<EveryBigSmileExpression> data) {
                Toast.makeText(hostContext, "收藏成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFail(Call<BaseEntity<EveryBigSmileExpression>> call, Throwable t, int errType) {
            }
        });
    }

    public void showSavingProgress() {
        // Attached to the top Activity, since this menu has already been dismissed by the time a
        // save starts. Each call replaces the field, so dismissProgressDialog closes only the
        // latest one.
        progressDialog = ProgressDialogFactory.create(ActivityUtils.getTopActivity());
        progressDialog.setMessage("保存中...");
        progressDialog.show();
    }

    public void dismissProgressDialog(){
        // The null check covers calls made before any save has started.
        if(progressDialog!=null){
            progressDialog.dismiss();
        }
    }
}
