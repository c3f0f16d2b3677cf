/*
 * Binds each GiftBean of the gift list to a row that shows its title, expiry date, a claimed-ratio
 * progress bar, a claim button and an icon. Rows are reused through a GiftViewHolder kept as the
 * view's tag. The date format and the image loader come from the owning GiftView, so all rows
 * share them.
 */
package com._8849.kefu;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com._8849.kefu.entity.GiftBean;
import com.zalnomex.SdkUtil;

import java.util.List;

class GiftAdapter extends ArrayAdapter<GiftBean> {
    final GiftView giftView;
    /**
     * Used to inflate rows and to resolve resource ids by name.
     */
    Activity activity;

    public GiftAdapter(GiftView giftView, Activity activity, List<GiftBean> gifts) {
        super(activity, 0, gifts);
        this.giftView = giftView;
        this.activity = activity;
    }


    public View getView(int position, View view, ViewGroup parent) {
        View createdView;
        GiftViewHolder holder;
        // Only a fresh row pays for inflation and the five id lookups; a recycled row gets its
        // holder back from the tag.
        if (view == null) {
            createdView = this.activity.getLayoutInflater().inflate(SdkUtil.getResourceId("adapter_present", "layout", this.activity.getPackageName(), this.activity), null);
            holder = new GiftViewHolder(this);
            holder.icon = (ImageView) createdView.findViewById(SdkUtil.getResourceId("icon", "id", this.activity.getPackageName(), this.activity));
            holder.title = (TextView) createdView.findViewById(SdkUtil.getResourceId("title", "id", this.activity.getPackageName(), this.activity));
            holder.time = (TextView) createdView.findViewById(SdkUtil.getResourceId("time", "id", this.activity.getPackageName(), this.activity));
            holder.progress = (ProgressBar) createdView.findViewById(SdkUtil.getResourceId("progress", "id", this.activity.getPackageName(), this.activity));
            holder.getGift = (Button) createdView.findViewById(SdkUtil.getResourceId("getGift", "id", this.activity.getPackageName(), this.activity));
            createdView.setTag(holder);
        } else {
            createdView = view;
            holder = (GiftViewHolder) view.getTag();
        }

        GiftBean gift = getItem(position);
        holder.title.setText(gift.getTitle());

        // limit_time单位是秒，转换成毫秒
        long limitTime = Long.parseLong(gift.getLimit_time()) * 1000;
        // format takes the millisecond count as a Number and prints it in the device's default
        // time zone.
        holder.time.setText(this.giftView.dateFormat.format(limitTime));

        // Both counts arrive as strings, and a non-numeric one throws NumberFormatException out of
        // getView.
        long totalCount = Long.parseLong(gift.getCard_num_total());
        long remainingCount = Long.parseLong(gift.getCard_num());
        // 已领取比例，总数为0时按100处理
        long progressPercent = 100;
        if (totalCount != 0) {
            // Example: total 200 and remaining 50 give 100 * 150 / 200 = 75, and integer division
            // drops any fraction. Multiplying first keeps small ratios from truncating to 0.
            progressPercent = 100 * (totalCount - remainingCount) / totalCount;
        }
        // If remaining exceeds total the ratio is negative, e.g. total 10 and remaining 12 give
        // -20, which is clamped to 0.
        holder.progress.setProgress((int) (progressPercent < 0 ? 0 : progressPercent));

        // Only state 0 gets the claim label on the default button; any other state shows the
        // claimed label and drawable.
        if (gift.getState() == 0) {
            holder.getGift.setText("领取");
            holder.getGift.setBackgroundResource(android.R.drawable.btn_default);
        } else {
            holder.getGift.setText("已领取");
            holder.getGift.setBackgroundResource(SdkUtil.getResourceId("eefn_present_over", "drawable", this.giftView.getActivity().getPackageName(), this.giftView.getActivity()));
        }

        // A new listener is attached on every bind, so a recycled row claims the gift now at this
        // position, not the one it showed before.
        holder.getGift.setOnClickListener(new GetGiftClickListener(this, gift));

        holder.icon.setBackgroundResource(SdkUtil.getResourceId("eefn_icon", "drawable", this.activity.getPackageName(), this.activity));
        // 复用的行先清掉上一行的图标，未缓存时显示默认图片直到加载完成
        holder.icon.setImageDrawable(null);
        // The icon path is appended to a fixed file host. A non-null return is shown at once as
        // the image; otherwise the result is left to GiftIconCallback.
        Bitmap iconBitmap = this.giftView.imageLoader.load("http://file.acme.example:9000" + gift.getIcon(), holder.icon, new GiftIconCallback(this));
        if (iconBitmap != null) {
            holder.icon.setImageBitmap(iconBitmap);
        }

        return createdView;
    }
}
