/*
 * Shows the classify notice feed as a paged list with pull-to-refresh and load-on-scroll. getData
 * sends the cursor field with the notice request. While the swipe layout is refreshing it first
 * resets that cursor to 0, and a reply for cursor 0 clears the adapter before appending. The
 * reply's cursor is then kept for the next page. The scroll listener records the last visible
 * position on each scroll and loads more when scrolling stops at the final item. NoticeHandler
 * reaches the activity only through a weak reference and is handed to the adapter.
 */
package net.duohuo.magapp.dzrw.classify.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;

import com.squareup.okhttp.Request;

import java.lang.ref.WeakReference;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.api.DataLoader;
import com.qianfanyun.base.base.BaseActivity;
import net.duohuo.magapp.dzrw.callback.HttpCallback;
import net.duohuo.magapp.dzrw.classify.adapter.ClassifyNoticeAdapter;
import net.duohuo.magapp.dzrw.entity.infoflowmodule.base.ModuleDataEntity;

public class ClassifyNoticeActivity extends BaseActivity {

	/**
	 * Created when the activity is constructed, so it already exists when setupListeners passes it
	 * to the adapter.
	 */
	private NoticeHandler handler = new NoticeHandler(this);
	private SwipeRefreshLayout swipeRefresh;
	private RecyclerView recyclerView;
	private ClassifyNoticeAdapter adapter;
	private LinearLayoutManager layoutManager;

	private boolean hasMore = true;

	/**
	 * Starts at 0 and is replaced by each successful reply's cursor; getData resets it to 0 while
	 * a refresh is in progress.
	 */
	private int cursor;
	private DataLoader<ModuleDataEntity> noticeLoader;

	@Override
	protected void setAppTheme() {
	}

	@Override
	protected void init(Bundle savedInstanceState) {

		setContentView(R.layout.activity_classify_notice);

		setSlideBack();

		if (mLoadingView != null) {
			mLoadingView.showLoading();
		}

		Toolbar toolbar = findViewById(R.id.tool_bar);
		swipeRefresh = findViewById(R.id.swiperefreshlayout);
		recyclerView = findViewById(R.id.recyclerView);

		// 初始化Toolbar
		initToolbar(toolbar, "分类通知");

		setupListeners();

		getData();
	}

	private void setupListeners() {
		// 下拉刷新
		swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		layoutManager = new LinearLayoutManager(ClassifyNoticeActivity.this);
		// recyclerView item动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setLayoutManager(layoutManager);
		adapter = new ClassifyNoticeAdapter(ClassifyNoticeActivity.this, handler);
		recyclerView.setAdapter(adapter);

		// 下拉刷新
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// No cursor reset is needed here because the layout is still refreshing when
				// getData runs, and getData resets the cursor itself in that case.
				getData();
			}
		});

		// 上拉加载
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

			// Cached in onScrolled because onScrollStateChanged reads it without querying the
			// layout manager.
			private int lastVisiblePosition;

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// E.g. with 10 items and last visible position 9, 9 + 1 == 10 triggers a load once
				// scrolling goes idle.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition + 1 == adapter.getItemCount() && hasMore) {
					adapter.setFooterState(1103);
					getData();
				}
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int x, int y) {
				lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
				super.onScrolled(recyclerView, x, y);
			}
		});
	}

	public void getData() {
		if (noticeLoader == null) {
			noticeLoader = new DataLoader<>();
		}
		// A pull-to-refresh starts again from the first page.
		if (swipeRefresh.isRefreshing()) {
			cursor = 0;
		}
		noticeLoader.getClassifyNotice(cursor, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				ModuleDataEntity entity = (ModuleDataEntity) response;
				if (entity.getRet() == 0) {
					mLoadingView.dismissLoadingView();
					// A first-page reply replaces the list, and an empty feed also shows the empty
					// view.
					if (cursor == 0) {
						adapter.clearData();
						if (entity.getData().getFeed().isEmpty()) {
							mLoadingView.showEmpty();
						}
					}
					adapter.addData(entity.getData().getFeed());
					// More than 5 items sets footer state 1104, otherwise 1105; e.g. a page of 6
					// items gives 1104.
					adapter.setFooterState(entity.getData().getFeed().size() > 5 ? 1104 : 1105);
					cursor = entity.getData().getCursor();
				} else {
					// A non-zero ret shows the failure code without a retry listener, and the
					// cursor stays unchanged.
					mLoadingView.showFailed(entity.getRet());
				}
			}

			@Override
			public void onError(Request request, Exception e, int statusCode) {
				mLoadingView.showFailed(statusCode);
				mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mLoadingView.showLoading(true);
						getData();
					}
				});
			}

			@Override
			public void onAfter() {
				// Clearing the refreshing state here means the next scroll-triggered getData keeps
				// the stored cursor instead of resetting it.
				swipeRefresh.setRefreshing(false);
			}
		});
	}

	public static class NoticeHandler extends Handler {

		/**
		 * A weak reference lets the activity be collected even while messages for this handler are
		 * still queued.
		 */
		private WeakReference<ClassifyNoticeActivity> activityRef;

		NoticeHandler(ClassifyNoticeActivity activity) {
			activityRef = new WeakReference<>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (activityRef != null) {
				int what = msg.what;
			}
		}
	}


}
