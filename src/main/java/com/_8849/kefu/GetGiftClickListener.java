/*
 * Click handler for the claim button on a GiftAdapter row. It first rejects a gift already in
 * state 1, then a user with no token. Only otherwise does it post the claim with app id, token and
 * scd_id, passing the reply and the gift to CardAddResponseHandler.
 */
package com._8849.kefu;

import android.view.View;

import com.brisania.multisdk.api.SdkPrefs;
import com._8849.kefu.entity.GiftBean;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.util.HttpUtil;
import com.zalnomex.util.ToastUtil;

class GetGiftClickListener implements View.OnClickListener {
    final GiftAdapter adapter;
    private final GiftBean gift;

    GetGiftClickListener(GiftAdapter adapter, GiftBean gift) {
        this.adapter = adapter;
        this.gift = gift;
    }

    public void onClick(View v) {
        // State 1 stops the request with a toast that points the user to the account's gift list.
        if (this.gift.getState() == 1) {
            ToastUtil.show(this.adapter.giftView.getActivity(), "礼包已领取，请您在“账号管理”“我的礼包”中查看");
        } else if (SdkPrefs.getToken(this.adapter.giftView.getActivity()) == null || "".equals(SdkPrefs.getToken(this.adapter.giftView.getActivity()))) {
            ToastUtil.show(this.adapter.giftView.getActivity(), "请先登录.");
        } else {
            RequestParams requestParams = new RequestParams();
            requestParams.put("app_id", SdkPrefs.getAppId(this.adapter.giftView.getActivity()));
            requestParams.put("token", SdkPrefs.getToken(this.adapter.giftView.getActivity()));
            requestParams.put("scd_id", this.gift.getScd_id());
            HttpUtil.request("/user/user_card_add.php", requestParams, new CardAddResponseHandler(this, this.gift));
        }
    }
}
