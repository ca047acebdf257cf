package net.duohuo.magapp.dzrw.classify.activity;

import android.os.Bundle;

import com.wangjing.utilslibrary.SpUtils;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.base.BaseActivity;
import net.duohuo.magapp.dzrw.classify.fragment.ClassifyHomeFragment;

public class ClassifyHomeActivity extends BaseActivity {

	@Override
	protected void onCreateContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classify_home);

		setSlidrCanBack();

		Bundle bundle = new Bundle();
		// Type 2 is passed to ClassifyHomeFragment as the "type" argument.
		bundle.putInt("type", 2);
		ClassifyHomeFragment fragment = ClassifyHomeFragment.newInstance(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
	}

	@Override
	protected void onLoadData() {
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// These three stored values are reset to 0 whenever this screen is destroyed.
		SpUtils.getInstance().putFloat("classify_publish", 0f);
		SpUtils.getInstance().putFloat("classify_browse", 0f);
		SpUtils.getInstance().putFloat("classify_share", 0f);
	}
}
