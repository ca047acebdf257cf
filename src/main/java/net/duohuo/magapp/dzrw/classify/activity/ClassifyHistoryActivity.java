/*
 * Shows the classify history feed as a paged list with pull-to-refresh, load-on-scroll, deletion
 * of a single entry and clearing of the whole list. init sends a guest to LoginActivity and
 * finishes. Otherwise it registers on the app bus, wires views and listeners, then requests the
 * first page. getData pages with the shared cursor field: a cursor of 0 makes the reply replace
 * the list, and each successful reply stores the server's next cursor. Deletes go through
 * deleteHistory, called from the confirm dialog or a bus ClassifyEvent, and change the adapter
 * only when the server answers ret 0.
 */
package net.duohuo.magapp.dzrw.classify.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.squareup.okhttp.Request;
import com.wangjing.dbhelper.utils.UserDataUtils;

import net.duohuo.magapp.dzrw.MyApplication;
import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.api.DataLoader;
import net.duohuo.magapp.dzrw.activity.LoginActivity;
import com.qianfanyun.base.base.BaseActivity;
import net.duohuo.magapp.dzrw.callback.HttpCallback;
import net.duohuo.magapp.dzrw.classify.event.ClassifyEvent;
import net.duohuo.magapp.dzrw.classify.adapter.ClassifyHistoryAdapter;
import net.duohuo.magapp.dzrw.classify.entity.MyClassifyResultEntity;
import net.duohuo.magapp.dzrw.entity.infoflowmodule.base.ModuleDataEntity;
import net.duohuo.magapp.dzrw.wedgit.dialog.ConfirmDialog;

public class ClassifyHistoryActivity extends BaseActivity {

	private SwipeRefreshLayout swipeRefresh;
	private RecyclerView recyclerView;
	private ClassifyHistoryAdapter adapter;
	private ImageView deleteButton;

	/**
	 * Set by the scroll listener just before its load-more request and cleared in onAfter, so a
	 * second idle scroll at the bottom cannot start another request while one is pending; the
	 * refresh and adapter load-more paths call getData without checking it.
	 */
	private boolean loading = false;
	private VirtualLayoutManager layoutManager;

	/**
	 * Paging position sent with every history request. It starts at 0, is reset to 0 by
	 * pull-to-refresh and by the empty-view retry, and is otherwise overwritten by the cursor in
	 * each successful reply.
	 */
	private int cursor;
	private DataLoader<ModuleDataEntity> feedLoader;

	private ProgressDialog progressDialog;
	private DataLoader<MyClassifyResultEntity> historyLoader;
	/**
	 * Built on the first delete tap and reused afterwards; its button handlers read this field,
	 * which is assigned before the dialog can be shown.
	 */
	private ConfirmDialog confirmDialog;

	@Override
	protected void setAppTheme() {
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		setContentView(R.layout.activity_classify_history);

		// Guests are sent to login and this activity closes, so nothing below runs for them,
		// including the bus registration.
		if (!UserDataUtils.getInstance().isLogin()) {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			finish();
		} else {
			setSlideBack();
			// Registering lets onEvent receive ClassifyEvent posts; the onDestroy unregister pairs
			// with this call.
			MyApplication.getBus().register(this);

			if (mLoadingView != null) {
				mLoadingView.showLoading();
			}

			Toolbar toolbar = findViewById(R.id.tool_bar);
			deleteButton = findViewById(R.id.iv_delete);
			swipeRefresh = findViewById(R.id.swiperefreshlayout);
			recyclerView = findViewById(R.id.recyclerView);

			// 初始化Toolbar
			initToolbar(toolbar, "我的足迹");

			setupListeners();

			// The first request goes out with the default cursor of 0, so the reply fills an empty
			// list.
			getData();
		}
	}

	private void setupListeners() {
		// 下拉刷新
		swipeRefresh.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
				android.R.color.holo_orange_light, android.R.color.holo_red_light);

		// recyclerView item动画
		recyclerView.setItemAnimator(new DefaultItemAnimator());

		// virtualLayout
		layoutManager = new VirtualLayoutManager(ClassifyHistoryActivity.this);
		layoutManager.setRecycleChildrenOnDetach(true);
		recyclerView.setLayoutManager(layoutManager);
		// The final argument 101 is the same value that onEvent requires as the event type.
		adapter = new ClassifyHistoryAdapter(mContext, recyclerView.getRecycledViewPool(), layoutManager, true, 101);
		recyclerView.setAdapter(adapter);

		// 上拉加载
		adapter.setOnLoadMoreListener(new ClassifyHistoryAdapter.LoadMoreListener() {
			@Override
			public void loadMore(int loadType) {
				getData();
			}
		});

		// 下拉刷新
		swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Resetting to 0 makes the reply clear the adapter instead of appending to it.
				cursor = 0;
				getData();
			}
		});

		// 上拉加载
		recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// 最后一个可见的item的索引
				int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
				// Loads more only when scrolling stops with the last adapter position visible,
				// e.g. 20 items and last visible index 19 gives 19 + 1 == 20; canLoadMore and the
				// loading flag block repeat requests.
				if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()
						&& adapter.canLoadMore() && !loading) {
					loading = true;
					adapter.setFooterState(1103);
					getData();
				}
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
			}
		});

		// 删除所有
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (confirmDialog == null) {
					ConfirmDialog.Builder builder = new ConfirmDialog.Builder(mContext)
							.setContentView(R.layout.dialog_custom)
							.setTheme(R.style.DialogTheme)
							.setText(R.id.content, "清空所有内容").setCancelable(true)
							.setNegativeButton(R.id.cancel, "取消", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									confirmDialog.dismiss();
								}
							}).setPositiveButton(R.id.ok, "确定", new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 清空列表
									deleteHistory(0, 1, 0);
									confirmDialog.dismiss();
								}
							});
					confirmDialog = builder.build();
				}
				confirmDialog.show();
			}
		});
	}

	public void getData() {
		if (feedLoader == null) {
			feedLoader = new DataLoader<>();
		}
		feedLoader.getClassifyHistory(cursor, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				onFeedLoaded((ModuleDataEntity) response);
			}

			@Override
			public void onBefore(Request request) {
				super.onBefore(request);
			}

			@Override
			public void onAfter() {
				super.onAfter();
				// Stops the spinner and releases the loading flag so the scroll listener may
				// request the next page again.
				if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
					swipeRefresh.setRefreshing(false);
				}
				loading = false;
			}

			@Override
			public void onError(Request request, Exception e, int statuCode) {
				super.onError(request, e, statuCode);
				// On a network failure the retry tap repeats the request with the unchanged
				// cursor.
				mLoadingView.showFailed(statuCode);
				mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						mLoadingView.showLoading(true);
						getData();
					}
				});
			}

			// Called from onSuccess; it forwards to the base onSuccess before handling the reply.
			public void onFeedLoaded(ModuleDataEntity response) {
				super.onSuccess(response);
				if (swipeRefresh != null && swipeRefresh.isRefreshing()) {
					swipeRefresh.setRefreshing(false);
				}
				if (response.getRet() == 0) {
					mLoadingView.dismissLoadingView();

					// More than 5 feed items sets footer state 1104, otherwise 1105; e.g. a page
					// of 3 items gives 1105.
					if (response.getData().getFeed() != null && response.getData().getFeed().size() > 5) {
						adapter.setFooterState(1104);
					} else {
						adapter.setFooterState(1105);
					}

					// On the first page the old list is cleared, and the delete button is shown
					// only when the page has items; an empty page shows the empty view with a
					// retry that restarts from cursor 0.
					if (cursor == 0) {
						adapter.clearData();

						if (response.getData() != null && response.getData().getFeed() != null && response.getData().getFeed().size() != 0) {
							deleteButton.setVisibility(View.VISIBLE);
						} else {
							if (mLoadingView != null) {
								mLoadingView.showEmpty();
								mLoadingView.setOnEmptyClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										cursor = 0;
										mLoadingView.showLoading();
										getData();
									}
								});
							}

							deleteButton.setVisibility(View.GONE);
						}
					}
					// Items are appended after any clearing above, then the reply's cursor is kept
					// for the next page.
					adapter.addData(response.getData().getFeed());
					cursor = response.getData().getCursor();
				} else {
					// A non-zero ret is shown as the failure code, and a tap retries with the
					// current cursor.
					if (mLoadingView != null) {
						mLoadingView.showFailed(response.getRet());
						mLoadingView.setOnFailedClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View view) {
								getData();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Only events of type 101 with a non-negative position are handled; each becomes a single-item
	 * delete using the event's id and position.
	 */
	public void onEvent(ClassifyEvent event) {
		if (event != null && event.getType() == 101) {
			if (event.getPosition() >= 0) {
				deleteHistory(event.getId(), 0, event.getPosition());
			}
		}
	}

	/**
	 * Shows a progress dialog, sends the delete request and dismisses the dialog on both success
	 * and error. With deleteType 0 the item at position is removed from the adapter; with any
	 * other value the whole list is removed. The adapter is left unchanged when ret is non-zero or
	 * the request fails.
	 */
	private void deleteHistory(int id, int deleteType, int position) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(mContext);
		}
		progressDialog.setMessage("正在加载中");
		progressDialog.show();

		if (historyLoader == null) {
			historyLoader = new DataLoader<>();
		}

		historyLoader.deleteClassifyHistory(id, deleteType, new HttpCallback() {
			@Override
			public void onSuccess(Object response) {
				onHistoryDeleted((MyClassifyResultEntity) response);
			}

			@Override
			public void onError(Request request, Exception e, int statuCode) {
				super.onError(request, e, statuCode);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
			}

			public void onHistoryDeleted(MyClassifyResultEntity response) {
				super.onSuccess(response);
				if (progressDialog != null && progressDialog.isShowing()) {
					progressDialog.dismiss();
				}
				if (response.getRet() == 0) {
					if (deleteType == 0) {
						adapter.removeItem(position);
					} else {
						adapter.removeAll();
					}
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the register call in init. A guest never registered, because that
		// branch finishes early.
		MyApplication.getBus().unregister(this);
	}
}
