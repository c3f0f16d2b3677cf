/*
 * Caches one gift-list row's child views so the adapter can rebind a recycled row without finding
 * them again. It also keeps a link to that adapter.
 */
package com._8849.kefu;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

class GiftViewHolder {
    public ImageView icon;
    public TextView title;
    public TextView time;
    public ProgressBar progress;
    public Button getGift;
    final GiftAdapter adapter;

    GiftViewHolder(GiftAdapter adapter) {
        this.adapter = adapter;
    }
}
