/*
 * Shows weather ads as swipeable pager pages, one inflated image page per entry of a list the
 * adapter owns. setData refills that list and notifies the pager, and instantiateItem builds each
 * page over a randomly picked default drawable. A tap navigates to the ad's target and reports the
 * click. Entries flagged as ads also show a badge and a close button.
 */
package net.duohuo.magapp.dzrw.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.qianfanyun.base.BaseView;
import com.qianfanyun.base.entity.weather.WeatherDetailDataEntity;
import com.qianfanyun.base.util.AdReportUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.util.ChannelNavigator;
import net.duohuo.magapp.dzrw.util.StaticUtil;

import imageloader.ImageLoader;
import imageloader.ImageOptions;

public class WeatherAdPagerAdapter extends PagerAdapter {
    public Context context;
    public LayoutInflater inflater;
    /**
     * Filled only by copying in setData, so the caller's list object is never held.
     */
    public List<WeatherDetailDataEntity.WeatherAdEntity> weatherAds;
    public Random random;//随机生成默认图片
    public BaseView.CloseAdListener closeAdListener;//关闭广告接口

    public WeatherAdPagerAdapter(Context context) {
        this.context = context;
        random = new Random();
        inflater = LayoutInflater.from(context);
        weatherAds = new ArrayList<>();
    }

    public WeatherAdPagerAdapter(Context context, BaseView.CloseAdListener closeAdListener) {
        this(context);
        this.closeAdListener = closeAdListener;
    }

    @Override
    public int getCount() {
        // An empty list gives the pager no pages.
        return weatherAds.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // matches them.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = inflater.inflate(R.layout.item_pai_recommend_ad_img, container, false);
        ImageView adImageView = view.findViewById(R.id.ad_image);
        ImageView imvAdView = view.findViewById(R.id.imv_ad);
        ImageView closeView = view.findViewById(R.id.image_close_ad);
        final WeatherDetailDataEntity.WeatherAdEntity ad = weatherAds.get(position);
        // The field is public and could be set to null from outside, so it is recreated before
        // use.
        if (random == null) {
            random = new Random();
        }
        // nextInt(7) yields an index from 0 to 6 into the default image array.
        Drawable loading = StaticUtil.defaultImages[random.nextInt(7)];
        ImageLoader.INSTANCE.loadImage(adImageView, "" + ad.getImg(),
                ImageOptions.Companion.newBuilder().placeholder(loading).placeholder(loading).build());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad's target type, id and URL drive navigation, and its id and name go into
                // both click reports.
                ChannelNavigator.navigate(context, ad.getTo_type(), "" + ad.getTo_id(), "", ad.getUrl(), 0, "");
                AdReportUtil.reportClick(context, 0,  "11", String.valueOf(ad.getId()));
                AdReportUtil.reportClickEvent(ad.getId(), "11", ad.getName());
            }
        });

        // Only is_ad equal to 1 shows the badge and close button; any other value hides both with
        // GONE.
        if (ad.getIs_ad() == 1) {
            imvAdView.setVisibility(View.VISIBLE);
            closeView.setVisibility(View.VISIBLE);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    closeAdListener.closeAd(v);
                }
            });
        } else {
            imvAdView.setVisibility(View.GONE);
            closeView.setVisibility(View.GONE);
        }
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

    }

    /**
     * Replaces the contents in place, and notifyDataSetChanged makes the pager re-read getCount.
     */
    public void setData(List<WeatherDetailDataEntity.WeatherAdEntity> ads) {
        this.weatherAds.clear();
        this.weatherAds.addAll(ads);
        notifyDataSetChanged();
    }

}
