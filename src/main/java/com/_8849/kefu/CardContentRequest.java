/*
 * Runnable that requests one gift's detail by its scd_id and hands the reply to
 * PresentDetailHandler, which reaches the screen again through itemClickListener.
 */
package com._8849.kefu;

import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.util.HttpUtil;

class CardContentRequest implements Runnable {
    final GiftItemClickListener itemClickListener;
    private final int position;

    CardContentRequest(GiftItemClickListener itemClickListener, int position) {
        this.itemClickListener = itemClickListener;
        this.position = position;
    }

    public void run() {
        RequestParams requestParams = new RequestParams();
        // The position is read from mainView.gifts when run executes, not when the tap happened,
        // so that index must still exist then.
        requestParams.put("scd_id", this.itemClickListener.mainView.gifts.get(this.position).getScd_id());
        HttpUtil.request("/source/source_card_content.php", requestParams, new PresentDetailHandler(this));
    }
}
