/*
 * Receives the gift list reply started by GiftView.loadGiftList. On a reply with state 1 it stores
 * the list, builds a fresh GiftAdapter on it and shows the list. A -1 message, any other state or
 * a parse failure all fall back to the reload view with the list hidden.
 */
package com._8849.kefu;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com._8849.kefu.entity.GiftList;
import com.google.gson.Gson;

class GiftListHandler extends Handler {
    final GiftView giftView;

    GiftListHandler(GiftView giftView) {
        this.giftView = giftView;
    }

    public void handleMessage(Message message) {
        // Messages with any other what value change nothing.
        switch (message.what) {
            // A what of -1 carries no body; the same four visibility changes appear in each
            // failure path below.
            case -1:
                this.giftView.netLoadLayout.setVisibility(View.VISIBLE);
                this.giftView.loadingLayout.setVisibility(View.GONE);
                this.giftView.reloadLayout.setVisibility(View.VISIBLE);
                this.giftView.listView.setVisibility(View.GONE);
                break;

            case 1:
                try {
                    // Gson throws on malformed JSON, and a null message.obj makes toString throw;
                    // both land in the catch.
                    GiftList giftList = new Gson().fromJson(message.obj.toString(), GiftList.class);
                    if (giftList.getState() == 1) {
                        // giftList and the adapter are replaced outright rather than added to, so
                        // each reload shows only the server's latest list.
                        this.giftView.giftList = giftList.getData();
                        this.giftView.adapter = new GiftAdapter(this.giftView, this.giftView.getActivity(), this.giftView.giftList);
                        this.giftView.listView.setAdapter(this.giftView.adapter);
                        this.giftView.netLoadLayout.setVisibility(View.GONE);
                        this.giftView.listView.setVisibility(View.VISIBLE);
                        return;
                    }
                    this.giftView.netLoadLayout.setVisibility(View.VISIBLE);
                    this.giftView.loadingLayout.setVisibility(View.GONE);
                    this.giftView.reloadLayout.setVisibility(View.VISIBLE);
                    this.giftView.listView.setVisibility(View.GONE);
                    return;
                } catch (Exception e) {
                    this.giftView.netLoadLayout.setVisibility(View.VISIBLE);
                    this.giftView.loadingLayout.setVisibility(View.GONE);
                    this.giftView.reloadLayout.setVisibility(View.VISIBLE);
                    this.giftView.listView.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
