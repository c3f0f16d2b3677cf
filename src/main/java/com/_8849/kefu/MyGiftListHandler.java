/*
 * Handles replies for the user's claimed-gift list. The flag given at construction picks the mode:
 * true replaces mainView.gifts and builds a new MyGiftAdapter, while false appends to the existing
 * list and adapter. An empty result is reported only once until MyGiftsClickListener resets
 * emptyShown.
 */
package com._8849.kefu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com._8849.kefu.entity.MyGiftList;
import com.google.gson.Gson;
import com.zalnomex.util.ToastUtil;

import org.json.JSONObject;

class MyGiftListHandler extends Handler {
    final GiftMainView mainView;
    /**
     * When true, an empty first result raises a toast, a good reply replaces the list, and a parse
     * failure shows the empty view.
     */
    private final boolean showToastOnEmpty;

    MyGiftListHandler(GiftMainView mainView, boolean showToastOnEmpty) {
        this.mainView = mainView;
        this.showToastOnEmpty = showToastOnEmpty;
    }

    public void handleMessage(Message message) {
        // Cleared before any branch, so it is false after every reply, including failures and
        // ignored what values.
        this.mainView.loading = false;
        switch (message.what) {
            case -1:
                this.mainView.loadingView.setVisibility(View.VISIBLE);
                this.mainView.contentLayout.setVisibility(View.GONE);
                this.mainView.emptyView.setVisibility(View.VISIBLE);
                this.mainView.listView.setVisibility(View.GONE);
                break;

            case 1:
                try {
                    Gson gson = new Gson();
                    MyGiftList data = gson.fromJson(message.obj.toString(), MyGiftList.class);
                    // A state other than 1 shows the server's message field; if that field is
                    // missing, getString throws into the catch.
                    if (data.getState() != 1) {
                        JSONObject jsonObject = new JSONObject(message.obj.toString());
                        ToastUtil.show(this.mainView.getActivity(), jsonObject.getString("message"));
                        this.mainView.loadingView.setVisibility(View.GONE);
                        this.mainView.listView.setVisibility(View.VISIBLE);
                        break;
                    }

                    // emptyShown limits the empty case to one report. Once it is set, an empty
                    // list falls through to the replace or append steps below.
                    if (!this.mainView.emptyShown && (data.getData() == null || data.getData().size() == 0)) {
                        this.mainView.emptyShown = true;
                        if (this.showToastOnEmpty) {
                            ToastUtil.show(this.mainView.getActivity(), "您还没领取有礼物");
                            this.mainView.listView.setVisibility(View.GONE);
                        } else {
                            this.mainView.listView.setVisibility(View.VISIBLE);
                        }
                        this.mainView.loadingView.setVisibility(View.GONE);
                        break;
                    }
                    if (this.showToastOnEmpty) {
                        this.mainView.gifts = data.getData();
                        this.mainView.adapter = new MyGiftAdapter(this.mainView, this.mainView.getActivity(), this.mainView.gifts);
                        this.mainView.listView.setAdapter(this.mainView.adapter);
                        this.mainView.loadingView.setVisibility(View.GONE);
                        this.mainView.listView.setVisibility(View.VISIBLE);
                        break;
                    }
                    // Append mode needs an adapter built by an earlier reply in replace mode. A
                    // null data list here throws and lands in the catch.
                    this.mainView.gifts.addAll(data.getData());
                    this.mainView.adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    // In append mode a failure is silent and leaves the current rows in place.
                    if (this.showToastOnEmpty) {
                        this.mainView.loadingView.setVisibility(View.VISIBLE);
                        this.mainView.contentLayout.setVisibility(View.GONE);
                        this.mainView.emptyView.setVisibility(View.VISIBLE);
                        this.mainView.listView.setVisibility(View.GONE);
                    }
                }

        }
    }
}
