/*
 * Adapts the com.zalnomex EEFN_Listener used by gamePay to the multi-SDK listener. onFinish
 * becomes onSuccess with the same Bundle, and failures pass through with their code and message
 * unchanged.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.zalnomex.EEFN_Listener;

class PayForwardListener implements EEFN_Listener{
	/**
	 * Fully qualified because the implemented interface has the same simple name.
	 */
	private final com.brisania.multisdk.api.EEFN_Listener listener;
	final PayResponseHandler handler;

	PayForwardListener(PayResponseHandler responseHandler,
			com.brisania.multisdk.api.EEFN_Listener listener) {
		handler=responseHandler;
		this.listener=listener;
	}
	@Override
	public void onFailture(int code, String message) {
		listener.onFailture(code, message);
	}
	@Override
	public void onFinish(Bundle bundle) {
		listener.onSuccess(bundle);
	}
	
	
}
