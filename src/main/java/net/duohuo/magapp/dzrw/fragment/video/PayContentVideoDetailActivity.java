package net.duohuo.magapp.dzrw.fragment.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qianfanyun.base.base.BaseActivity;

/**
 * Minimal screen: the app opens it through {@link #naveToActivity} with the video's id; its own content is not
 * part of this program.
 */
public class PayContentVideoDetailActivity extends BaseActivity {

    public static void naveToActivity(Context context, String videoId) {
        // No FLAG_ACTIVITY_NEW_TASK is added, so context must be an Activity.
        context.startActivity(new Intent(context, PayContentVideoDetailActivity.class).putExtra("videoId", videoId));
    }

    /**
     * Left empty: no theme is set and no content is built.
     */
    @Override
    protected void setAppTheme() {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }
}
