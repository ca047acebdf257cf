/*
 * Hosts a ClassifyHomeFragment built with type 2 inside fl_content, and finishes directly on back
 * press.
 */
package net.duohuo.magapp.dzrw.classify.activity;

import android.os.Bundle;

import cache.LocalCacheManager;

import net.duohuo.magapp.dzrw.R;
import com.qianfanyun.base.base.BaseActivity;
import net.duohuo.magapp.dzrw.classify.fragment.ClassifyHomeFragment;

public class ClassifyHomeActivity extends BaseActivity {

	@Override
	protected void setAppTheme() {
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classify_home);

		setSlideBack();

		Bundle bundle = new Bundle();
		bundle.putInt("type", 2);
		ClassifyHomeFragment fragment = ClassifyHomeFragment.newInstance(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Leaving the screen resets the three cached classify floats to 0, so the next reader of
		// the cache gets 0 for each of them.
		LocalCacheManager.getInstance().putFloat("classify_publish", 0f);
		LocalCacheManager.getInstance().putFloat("classify_browse", 0f);
		LocalCacheManager.getInstance().putFloat("classify_share", 0f);
	}
}
