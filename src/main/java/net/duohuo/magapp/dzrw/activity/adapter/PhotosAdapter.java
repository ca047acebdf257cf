package net.duohuo.magapp.dzrw.activity.adapter;

import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.qianfanyun.base.entity.my.PhotoInfoEntity;
import com.wangjing.utilslibrary.StringUtils;

import net.duohuo.magapp.dzrw.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

/**
 * The dating photos in a row, a quarter of the screen wide each; the "ADD" item is the add button.
 */
public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final int layoutRes;
    private final int itemSize;
    private final List<PhotoInfoEntity> photos;

    public PhotosAdapter(int layoutRes, int screenWidth, List<PhotoInfoEntity> photos, Handler handler) {
        this.layoutRes = layoutRes;
        // Integer division: a 1080 px screen gives 270 px cells, and so does 1081 px.
        this.itemSize = screenWidth / 4;
        this.photos = photos;
    }

    /** The photos and videos, the add button left out. */
    public List<PhotoInfoEntity> getPhotoList() {
        List<PhotoInfoEntity> list = new ArrayList<>();
        for (PhotoInfoEntity photo : photos) {
            // The add button is known only by the url "ADD"; everything else is kept in order.
            if (!"ADD".equals(photo.getUrl())) {
                list.add(photo);
            }
        }
        return list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView view = (ImageView) LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
        // The layout's own size is replaced, so every cell is an itemSize square.
        view.getLayoutParams().width = itemSize;
        view.getLayoutParams().height = itemSize;
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoInfoEntity photo = photos.get(position);
        ImageView view = (ImageView) holder.itemView;
        // Order matters: the add button first, then a local file when one is set, else the remote
        // url.
        if ("ADD".equals(photo.getUrl())) {
            view.setImageResource(R.mipmap.icon_add_photo);
        } else if (!StringUtils.isEmpty(photo.getLoaclUrl())) {
            ImageLoader.INSTANCE.loadImage(view, Uri.fromFile(new File(photo.getLoaclUrl().replace("file://", ""))).toString());
        } else {
            ImageLoader.INSTANCE.loadImage(view, photo.getUrl());
        }
    }

    @Override
    public int getItemCount() {
        return photos.size();
    }
}
