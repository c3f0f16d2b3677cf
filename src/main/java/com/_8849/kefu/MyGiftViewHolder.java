/*
 * Holds the four views of one MyGiftAdapter row, looked up once when the row is inflated and kept
 * as the row's tag.
 */
package com._8849.kefu;

import android.widget.ImageView;
import android.widget.TextView;

class MyGiftViewHolder {
    public TextView content;
    public ImageView icon;
    public TextView time;
    public TextView title;
    final MyGiftAdapter adapter;

    MyGiftViewHolder(MyGiftAdapter adapter) {
        this.adapter = adapter;
    }
}
