/*
 * Loads a server-paged list from UserApi.getMeetBlackList into a RecyclerView, with
 * pull-to-refresh and loading of further pages when the list is scrolled to its end. The page,
 * loadFinished and hasMore fields are shared by the scroll listener, the adapter callbacks and
 * getData, so each new request reads and updates the same counters. getData clears loadFinished on
 * entry and the callback sets it again in onAfter, which keeps the scroll listener from firing a
 * second request while one is in flight. Page 1 replaces the adapter data, while later pages are
 * appended and also decide the footer state.
 */
package net.duohuo.magapp.dzrw.activity

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.UserApi
import callback.HttpCallback
import com.qianfanyun.base.base.BaseActivity
import com.qianfanyun.base.entity.BaseEntity
import apiclient.ApiClient
import net.duohuo.magapp.dzrw.activity.adapter.MeetBlackListAdapter
import net.duohuo.magapp.dzrw.databinding.ActivityMeetblacklistBinding
import net.duohuo.magapp.dzrw.entity.MeetBlackListEntity
import retrofit2.Call

class MeetBlackListActivity : BaseActivity() {

    lateinit var mAdapter: MeetBlackListAdapter
    /**
     * One-based page number sent to the server; pull-to-refresh resets it to 1 and each load-more
     * step increments it before calling getData.
     */
    var page = 1
    /**
     * False while a request is in flight; the scroll listener only requests the next page when
     * this is true.
     */
    var loadFinished = false
    var hasMore = true //是否有更多数据
    lateinit var mLayoutManager: LinearLayoutManager

    private val binding by binding<ActivityMeetblacklistBinding>()

    override fun setAppTheme() {
        
    }

    override fun init(savedInstanceState: Bundle?) {
        binding.swipeRefreshLayout.setColorSchemeResources(
            android.R.color.holo_blue_bright,
            android.R.color.holo_green_light,
            android.R.color.holo_orange_light,
            android.R.color.holo_red_light
        )
        // Kept in a field because the scroll listener asks it for the last completely visible
        // position.
        mLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)

        binding.recyclerView.layoutManager = mLayoutManager
        binding.recyclerView.setHasFixedSize(true)
        // The first callback lets the adapter request the next page through the same page counter;
        // the second receives a flag, and the empty view is shown only when it is true.
        mAdapter = MeetBlackListAdapter(mContext, {
            page++
            getData()
        }, {
            if (it) {
                mLoadingView.showEmpty(true)
            }
        })
        binding.recyclerView.adapter = mAdapter
        binding.btnBack.setOnClickListener {
            finish()
        }
        binding.swipeRefreshLayout.setOnRefreshListener {
            page = 1
            getData()
        }
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Adding 1 turns the position into a count, so it equals itemCount only when the
                // very last adapter item is fully visible, e.g. position 9 with 10 items.
                val lastPosition = mLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                // All five conditions must hold: end reached, scrolling stopped, no request
                // pending, more data expected and no loading, empty or failed view covering the
                // list.
                if (lastPosition == mAdapter.itemCount && newState == RecyclerView.SCROLL_STATE_IDLE && loadFinished && hasMore && !mLoadingView.isShowingStateView()) {
                    // 1103: footer shows loading
                    mAdapter.setFooterState(1103)
                    page++
                    getData()
                }
            }
        })
        // Shows the full-screen loading view for the first request; onSuc dismisses it.
        mLoadingView.showLoading(true)
        getData()
    }

    fun getData() {
        // Cleared before the request is queued so overlapping load-more triggers are blocked until
        // onAfter runs.
        loadFinished = false
        ApiClient.getInstance().create(UserApi::class.java).getMeetBlackList(page)
            ?.enqueue(object : HttpCallback<BaseEntity<MeetBlackListEntity>>() {
                override fun onSuc(response: BaseEntity<MeetBlackListEntity>?) {
                    if (mLoadingView != null && mLoadingView.isShowing())
                        mLoadingView.dismissLoadingView() //隐藏没网络的视图
                    if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.isRefreshing = false //刷新结束

                    // The first page replaces any existing rows, so a refresh does not keep stale
                    // items; an empty first page shows the empty view instead.
                    if (page == 1) {
                        if (response?.data?.list.isNullOrEmpty()) {
                            mLoadingView.showEmpty(true) //没有数据的显示
                        } else {
                            mAdapter.setData(response?.data?.list)
                        }
                    } else {
                        // Later pages only append, and an empty or missing list adds nothing.
                        response?.run {
                            data?.list?.run {
                                if (this.size > 0) {
                                    mAdapter.addData(this)
                                }
                            }
                        }
                    }

                    // 1104: more pages may follow, 1105: no more data
                    response?.data?.list?.run {
                        // A page of 7 or more items sets hasMore and the more-pages footer; 6 or
                        // fewer, e.g. 4, clears hasMore and shows the no-more footer. A null list
                        // leaves both unchanged.
                        if (this.size > 6) {
                            hasMore = true
                            mAdapter.setFooterState(1104)
                        } else {
                            hasMore = false
                            mAdapter.setFooterState(1105)
                        }
                    }
                }

                override fun onAfter() {
                    loadFinished = true
                }

                // Network failures and non-success return codes both end in the failed view with
                // their code.
                override fun onFail(call: Call<BaseEntity<MeetBlackListEntity>>?, t: Throwable?, httpCode: Int) {
                    showFail(httpCode)
                }

                override fun onOtherRet(response: BaseEntity<MeetBlackListEntity>?, ret: Int) {
                    showFail(ret)
                }
            })
    }

    fun showFail(code: Int) {
        mLoadingView.showFailed(true, code)
        // Retrying reuses the current page value, so the same page is requested again.
        mLoadingView.setOnFailedClickListener { //加载失败视图点击
            getData()
        }
    }
}
