/*
 * Turns GfanPay results into calls on the multi-SDK listener. An error becomes failure code 203
 * and a success becomes an empty Bundle; the user and order arguments are ignored.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.mappn.sdk.pay.GfanPayCallback;
import com.mappn.sdk.pay.model.Order;
import com.mappn.sdk.uc.User;

class GfanPayCallbackAdapter implements GfanPayCallback{
	private final EEFN_Listener listener;
	final PayResponseHandler handler;

	GfanPayCallbackAdapter(PayResponseHandler responseHandler, EEFN_Listener listener) {
		handler=responseHandler;
		this.listener=listener;
	}

	@Override
	public void onError(User user) {
		listener.onFailture(203, "支付失败，请稍后重试");
	}

	@Override
	public void onSuccess(User user, Order order) {
		listener.onSuccess(new Bundle());
	}
	

}
