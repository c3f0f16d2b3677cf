/*
 * Finishes a zero-amount pay. After SdkPrefs.requestMoney reports success, it reads "money" from
 * the Bundle and calls LenovoAdapter.pay again with the original sid, object and listener.
 * Failures are forwarded unchanged.
 */
package com.brisania.multisdk.api.channel;

import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;

class LenovoRetryPayListener implements EEFN_Listener {

	private final String objectData, sid;
	private final Context context;
	private final EEFN_Listener listener;
	final LenovoAdapter owner;

	LenovoRetryPayListener(LenovoAdapter lenovoAdapter,Context context, String sid, String object,
			EEFN_Listener listener) {
		owner=lenovoAdapter;
		this.context = context;
		this.sid = sid;
		objectData = object;
		this.listener = listener;
	}

	@Override
	public void onFailture(int code, String message) {
		listener.onFailture(code, message);
	}

	@Override
	public void onSuccess(Bundle bundle) {
		// Bundle.getInt returns 0 when the key is absent, which sends pay back to the amount
		// lookup.
		int money = bundle.getInt("money");
		owner.pay(context, sid, money, objectData, listener);
	}

}
