/*
 * Handles the reply to a gift-claim request. On success it marks the gift as claimed, refreshes
 * the shared list adapter and shows the card code in a dialog. Otherwise it shows the server's
 * message, or a generic network toast for any other failure.
 */
package com._8849.kefu;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

import com._8849.kefu.entity.GiftBean;
import com.zalnomex.util.ToastUtil;

import org.json.JSONObject;

class CardAddResponseHandler extends Handler {
    final GetGiftClickListener clickListener;
    private final GiftBean gift;

    CardAddResponseHandler(GetGiftClickListener clickListener, GiftBean gift) {
        this.clickListener = clickListener;
        this.gift = gift;
    }

    public void handleMessage(Message message) {
        try {
            // Any what other than 1 counts as a failed request and falls into the catch below.
            if (message.what != 1) {
                throw new Exception();
            }
            JSONObject jsonObject = new JSONObject(message.obj.toString());
            // state 1 means the claim worked; data must then hold a card string, or the JSON
            // exception also ends in the catch.
            if (jsonObject.getInt("state") == 1) {
                // This changes the same GiftBean the adapter holds, so notifyDataSetChanged
                // redraws that row as claimed.
                this.gift.setState(1);
                this.clickListener.adapter.notifyDataSetChanged();
                new AlertDialog.Builder(this.clickListener.adapter.giftView.getActivity()).setTitle("领取成功")
                        .setMessage(jsonObject.getJSONObject("data").getString("card")).setPositiveButton("确定", null).show();
            } else {
                ToastUtil.show(this.clickListener.adapter.giftView.getActivity(), jsonObject.getString("message"));
            }
        } catch (Exception e) {
            ToastUtil.show(this.clickListener.adapter.giftView.getActivity(), "网络异常，请稍后再试");
        }
    }
}
