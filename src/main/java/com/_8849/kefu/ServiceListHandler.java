/*
 * Handles the first step of GiftView loading. A state-1 reply yields the app's card service entry.
 * A non-empty source id is stored on giftView, and loadGiftList starts the second step; an empty
 * one ends with a toast and hides the load area. Other states, -1 messages and parse failures show
 * the reload view.
 */
package com._8849.kefu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com._8849.kefu.entity.ServiceBean;
import com._8849.kefu.entity.ServiceList;
import com.google.gson.Gson;
import com.zalnomex.util.ToastUtil;

class ServiceListHandler extends Handler {
    final GiftView giftView;

    ServiceListHandler(GiftView giftView) {
        this.giftView = giftView;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case -1:
                this.giftView.netLoadLayout.setVisibility(View.VISIBLE);
                this.giftView.loadingLayout.setVisibility(View.GONE);
                this.giftView.reloadLayout.setVisibility(View.VISIBLE);
                break;

            case 1:
                try {
                    ServiceList serviceList = new Gson().fromJson(message.obj.toString(), ServiceList.class);
                    if (serviceList.getState() == 1) {
                        // A null data or card object throws NullPointerException, which the catch
                        // handles like malformed JSON.
                        ServiceBean serviceBean = serviceList.getData().getCard();
                        // Null and empty ids are treated alike, and no reload view is shown in
                        // this case.
                        if (serviceBean.getSource_id() == null || "".equals(serviceBean.getSource_id())) {
                            ToastUtil.show(this.giftView.getActivity(), "暂无礼包");
                            this.giftView.netLoadLayout.setVisibility(View.GONE);
                            return;
                        }
                        // sourceId must be stored before loadGiftList runs, because that call
                        // sends it as source_id.
                        this.giftView.sourceId = serviceBean.getSource_id();
                        this.giftView.loadGiftList();
                    } else {
                        this.giftView.netLoadLayout.setVisibility(View.VISIBLE);
                        this.giftView.loadingLayout.setVisibility(View.GONE);
                        this.giftView.reloadLayout.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    this.giftView.netLoadLayout.setVisibility(View.VISIBLE);
                    this.giftView.loadingLayout.setVisibility(View.GONE);
                    this.giftView.reloadLayout.setVisibility(View.VISIBLE);
                }
        }
    }
}
