/*
 * Shows the notice text passed in the NOTICE_CONTENT intent extra below a toolbar, and closes the
 * screen from either the rl_finish view or the back key.
 */
package net.duohuo.magapp.dzrw.classify.activity;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.duohuo.magapp.dzrw.R;
import com.qianfanyun.base.base.BaseActivity;

public class ClassifyPublishNoticeActivity extends BaseActivity {

	@Override
	protected void setAppTheme() {
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classify_publish_notice);

		setSlideBack();

		Toolbar toolbar = findViewById(R.id.toolbar);
		TextView tv_content = findViewById(R.id.tv_content);
		RelativeLayout rl_finish = findViewById(R.id.rl_finish);

		initToolbar(toolbar, "发布须知");

		if (getIntent() != null) {
			// When the extra is absent getStringExtra returns null, and the TextView then shows no
			// text.
			tv_content.setText(getIntent().getStringExtra("NOTICE_CONTENT"));
		}

		rl_finish.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	public void onBackPressed() {
		finish();
	}
}
