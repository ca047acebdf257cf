package net.duohuo.magapp.dzrw.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.qianfanyun.base.entity.my.PhotoInfoEntity
import image.ImageLoader
import net.duohuo.magapp.dzrw.R

/**
 * Full-screen pages of dating photos. A tap on a photo calls back 1; with the menu shown, its album button calls
 * back 0.
 */
class DatingBigPhotoAdapter(
    private val context: Context,
    private val showMenu: Boolean,
    private val onClick: (Int) -> Unit
) : PagerAdapter() {

    private val data = ArrayList<PhotoInfoEntity?>()

    fun setData(list: ArrayList<PhotoInfoEntity?>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount(): Int = data.size

    /**
     * Each page's key object is its own root view, so identity is the test.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = LayoutInflater.from(context).inflate(R.layout.item_dating_big_photo, container, false)
        val ivPhoto = view.findViewById<View>(R.id.iv_photo) as ImageView
        // A null entry passes a null URL to the loader.
        ImageLoader.loadImage(ivPhoto, data[position]?.big_url)
        ivPhoto.setOnClickListener { onClick(1) }
        val tvAlbum = view.findViewById<View>(R.id.tv_album) as TextView
        tvAlbum.visibility = if (showMenu) View.VISIBLE else View.GONE
        // Set even when hidden; a GONE view gets no taps, so 0 only comes with the menu shown.
        tvAlbum.setOnClickListener { onClick(0) }
        // PagerAdapter expects the page added here; destroyItem removes the same view.
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
