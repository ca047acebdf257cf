/*
 * Turns a page's top modules into header rows, each bound to one parsed head. setData keeps the
 * person head modules, parses the head from their JSON and resets the list. The update and set
 * methods then edit that head in place, and onBindViewHolder reads it together with the page's
 * follow state. Rows exist only while a head is parsed, and the follow button stays hidden on the
 * anonymous page and on the signed-in user's own page.
 */
package net.duohuo.magapp.dzrw.activity.My.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.qianfanyun.base.entity.infoflowmodule.base.ModuleItemEntity;
import com.qianfanyun.base.entity.my.CompanyActivityEntity;
import com.qianfanyun.base.entity.my.PersonHeadItemEntity;
import com.qianfanyun.base.wedgit.myscrolllayout.ScrollableLayout;

import net.duohuo.magapp.dzrw.R;
import net.duohuo.magapp.dzrw.activity.My.PersonHomeActivity;

import java.util.ArrayList;
import java.util.List;

import account.UserManager;
import image.ImageLoader;
import image.ImageOptions;

/**
 * The header of a home page: the person head module (type 134) with the user's avatar, name, remark, gender,
 * counts and follow button. The follow button hands over to the page; on the anonymous page it is hidden.
 */
public class UserHeaderDelegateAdapter extends RecyclerView.Adapter<UserHeaderDelegateAdapter.HeadViewHolder> {
    /**
     * The only module type setData keeps; modules of every other type are dropped.
     */
    private static final int TYPE_PERSON_HEAD = 134;
    private final Activity activity;
    private final boolean anonymous;
    private final List<ModuleItemEntity> modules = new ArrayList<>();
    private PersonHeadItemEntity head;

    /**
     * When anonymous is false, activity must be a PersonHomeActivity, because binding casts it to
     * read the follow state; only activity and anonymous are kept from the arguments.
     */
    public UserHeaderDelegateAdapter(Activity activity, RecyclerView.RecycledViewPool pool,
                                     VirtualLayoutManager layoutManager, ScrollableLayout scrollableLayout,
                                     boolean anonymous) {
        this.activity = activity;
        this.anonymous = anonymous;
    }

    /**
     * Returns the adapter's own list, so a change by the caller also changes the row count.
     */
    public List<ModuleItemEntity> getAdapters() {
        return modules;
    }

    /**
     * Each call starts over from an empty list and a null head. If the top holds head modules A
     * and B, both are kept, head is parsed from B, and both rows show B.
     */
    public void setData(CompanyActivityEntity.DataEntity data) {
        modules.clear();
        head = null;
        for (ModuleItemEntity module : data.getTop()) {
            if (module.getType() == TYPE_PERSON_HEAD && module.getData() instanceof JSONObject) {
                modules.add(module);
                // Round-trips the module's JSONObject through a JSON string to map it onto the
                // head entity.
                head = JSON.parseObject(((JSONObject) module.getData()).toJSONString(), PersonHeadItemEntity.class);
            }
        }
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    /**
     * The button text reads this flag only on the anonymous page; elsewhere it comes from the
     * page's isFollow.
     */
    public void updateFollow(int isFollow) {
        if (head != null) {
            head.user.is_followed = isFollow;
            notifyDataSetChanged();
        }
    }

    /**
     * One field of the head changed: 1 the avatar, 2 the name, any other the signature.
     */
    public void updateProfile(int type, String value) {
        if (head == null) {
            return;
        }
        if (type == 1) {
            head.user.avatar = value;
        } else if (type == 2) {
            head.user.username = value;
        } else {
            head.user.signature = value;
        }
        notifyDataSetChanged();
    }

    public void updateNickname(String nickname) {
        if (head != null) {
            head.user.username = nickname;
            notifyDataSetChanged();
        }
    }

    public void updateRemark(String remark) {
        if (head != null) {
            head.remark_name = remark;
            notifyDataSetChanged();
        }
    }

    /**
     * This and setGender change the head without notifying, so the view shows the new value only
     * after refresh or another notifying call.
     */
    public void setAvatar(String avatar) {
        if (head != null) {
            head.user.avatar = avatar;
        }
    }

    public void setGender(int gender) {
        if (head != null) {
            head.user.gender = gender;
        }
    }

    /**
     * Wraps the list in a fresh data entity so it passes through the same filtering and parsing as
     * setData.
     */
    public void updateList(List<ModuleItemEntity> top) {
        CompanyActivityEntity.DataEntity data = new CompanyActivityEntity.DataEntity();
        data.setTop(top);
        setData(data);
    }

    @NonNull
    @Override
    public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeadViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_person_head, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeadViewHolder holder, int position) {
        // Relies on head being set, which getItemCount ensures by reporting no rows while head is
        // null.
        PersonHeadItemEntity.UserEntity user = head.user;
        ImageLoader.INSTANCE.loadImage(holder.avatar, user.avatar, ImageOptions.Companion.newBuilder()
                .placeholder(R.mipmap.icon_default_avatar).error(R.mipmap.icon_default_avatar).build());
        holder.name.setText(user.username);
        // TextUtils.isEmpty treats null and empty alike, so either hides the remark line.
        holder.remark.setVisibility(TextUtils.isEmpty(head.remark_name) ? View.GONE : View.VISIBLE);
        holder.remark.setText("备注：" + head.remark_name);
        // Gender 1 shows 男 and 2 shows 女; any other value leaves the text empty.
        holder.gender.setText(user.gender == 1 ? "男" : user.gender == 2 ? "女" : "");
        holder.signature.setText(user.signature);
        holder.ipCity.setText(head.ip_city);
        holder.fans.setText("粉丝 " + head.fans);
        holder.follows.setText("关注 " + head.follows);
        // the page knows the follow state as it is now: a follow made on it shows at once
        boolean followed = anonymous ? user.is_followed == 1 : ((PersonHomeActivity) activity).isFollow == 1;
        holder.follow.setText(followed ? "已关注" : "关注");
        // A logged-out viewer never counts as the owner, so the button shows for them unless the
        // page is anonymous.
        boolean ownPage = UserManager.getInstance().isLogin() && UserManager.getInstance().getUid() == user.user_id;
        holder.follow.setVisibility(anonymous || ownPage ? View.GONE : View.VISIBLE);
        holder.follow.setOnClickListener(v -> {
            PersonHomeActivity page = (PersonHomeActivity) activity;
            // followed is fixed when the row is bound, so after a follow change the row must be
            // rebound through updateFollow or refresh before a click acts on the new state.
            if (followed) {
                page.unfollowPopup.showAsDropDown(v);
            } else {
                page.followUser();
            }
        });
    }

    @Override
    public int getItemCount() {
        return head == null ? 0 : modules.size();
    }

    static class HeadViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name, remark, gender, signature, ipCity, fans, follows;
        final Button follow;

        HeadViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.iv_head_avatar);
            name = itemView.findViewById(R.id.tv_head_name);
            remark = itemView.findViewById(R.id.tv_head_remark);
            gender = itemView.findViewById(R.id.tv_head_gender);
            signature = itemView.findViewById(R.id.tv_head_signature);
            ipCity = itemView.findViewById(R.id.tv_head_ip);
            fans = itemView.findViewById(R.id.tv_head_fans);
            follows = itemView.findViewById(R.id.tv_head_follows);
            follow = itemView.findViewById(R.id.btn_head_follow);
        }
    }
}
