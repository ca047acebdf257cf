/*
 * Shows four static description pages in a ViewPager; each layout is inflated once in init and the
 * nested adapter hands out those same View instances instead of creating pages on demand.
 */
package net.duohuo.magapp.dzrw.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.qianfanyun.base.base.BaseActivity
import net.duohuo.magapp.dzrw.R
import net.duohuo.magapp.dzrw.databinding.ActivityPrivilegeDescripBinding

//VIP特权描述介绍
class PrivilegeDescripActivity : BaseActivity() {

    /**
     * Filled once in init; the adapter's count and positions come straight from this list's order.
     */
    val pageViews = ArrayList<View>()

    private val binding by binding<ActivityPrivilegeDescripBinding>()

    override fun setAppTheme() {

    }

    override fun init(savedInstanceState: Bundle?) {

        // Inflated without a parent so the pager can attach each view itself when it instantiates
        // the page.
        pageViews.add((LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip1, null)))
        pageViews.add((LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip2, null)))
        pageViews.add((LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip3, null)))
        pageViews.add((LayoutInflater.from(mContext).inflate(R.layout.layout_privilegedescrip4, null)))

        val adapter = ViewPagerAdapter(pageViews)
        binding.viewPager.adapter = adapter

        binding.btnBack.setOnClickListener {
            finish()
        }
    }

    /**
     * Pages are the views themselves: instantiateItem returns the View as the page key, so
     * isViewFromObject can compare by identity.
     */
    class ViewPagerAdapter(private val viewList: List<View>) : PagerAdapter() {
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Detaching the view lets the same instance be added again when the pager recreates
            // this position, since a View can have only one parent.
            container.removeView(viewList[position])
        }

        override fun getCount(): Int {
            return viewList.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(viewList[position], 0)
            return viewList[position]
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }
    }

}
