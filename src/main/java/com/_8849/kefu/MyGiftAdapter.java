/*
 * Binds the user's claimed gifts, read from mainView.gifts, to rows that show source name, card
 * content, claim date and icon. Rows are reused through a MyGiftViewHolder stored as each view's
 * tag. MyGiftListHandler either builds a new adapter on that list or adds to it and calls
 * notifyDataSetChanged.
 */
package com._8849.kefu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com._8849.kefu.entity.MyGiftBean;
import com.zalnomex.SdkUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

class MyGiftAdapter extends ArrayAdapter<MyGiftBean> {
    final GiftMainView mainView;
    DateFormat dateFormat;
    Activity activity;

    public MyGiftAdapter(GiftMainView mainView, Activity activity, List<MyGiftBean> gifts) {
        super(activity, 0, gifts);
        this.mainView = mainView;
        // Each adapter has its own formatter, unlike GiftAdapter, which uses the one on GiftView.
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        this.activity = activity;
    }


    public View getView(int position, View view, ViewGroup parent) {
        View createdView;
        MyGiftViewHolder holder;
        if (view == null) {
            createdView = this.activity.getLayoutInflater().inflate(SdkUtil.getResourceId("adapter_usergift", "layout", this.activity.getPackageName(), this.activity), null);
            holder = new MyGiftViewHolder(this);
            holder.title = (TextView) createdView.findViewById(SdkUtil.getResourceId("title", "id", this.activity.getPackageName(), this.activity));
            holder.content = (TextView) createdView.findViewById(SdkUtil.getResourceId("content", "id", this.activity.getPackageName(), this.activity));
            holder.time = (TextView) createdView.findViewById(SdkUtil.getResourceId("time", "id", this.activity.getPackageName(), this.activity));
            holder.icon = (ImageView) createdView.findViewById(SdkUtil.getResourceId("icon", "id", this.activity.getPackageName(), this.activity));
            createdView.setTag(holder);
        } else {
            createdView = view;
            holder = (MyGiftViewHolder) view.getTag();
        }

        // Rows read mainView.gifts directly rather than calling getItem, so that list and the one
        // given to the constructor must be the same object. MyGiftListHandler passes
        // mainView.gifts.
        MyGiftBean gift = this.mainView.gifts.get(position);
        holder.title.setText(gift.getSource_name());
        holder.content.setText(gift.getCard());

        // add_time单位是秒，转换成毫秒
        long addTime = Long.parseLong(gift.getAdd_time()) * 1000;
        // Example: an add_time of 60 becomes 60000 ms. A non-numeric value throws
        // NumberFormatException out of getView.
        holder.time.setText(this.dateFormat.format(addTime));

        holder.icon.setBackgroundResource(SdkUtil.getResourceId("eefn_icon", "drawable", this.activity.getPackageName(), this.activity));
        // 复用的行先清掉上一行的图标，未缓存时显示默认图片直到加载完成
        holder.icon.setImageDrawable(null);
        // Unlike in GiftAdapter, the icon value is loaded as given, with no host prefix. A
        // returned bitmap is shown at once; otherwise MyGiftIconCallback sets it as the background
        // when it arrives.
        Bitmap iconBitmap = this.mainView.imageLoader.load(gift.getIcon(), holder.icon, new MyGiftIconCallback(this));
        if (iconBitmap != null) {
            holder.icon.setImageBitmap(iconBitmap);
        }

        return createdView;
    }
}
