/*
 * Turns the Downjoy payment dialog's outcome for a non-fixed order into listener calls. Errors
 * become onFailture with code 203 and the error message. Success becomes onSuccess with an empty
 * Bundle.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.downjoy.CallbackListener;
import com.downjoy.DownjoyError;
import com.brisania.multisdk.api.EEFN_Listener;

class OrderPaymentCallback extends CallbackListener {

    OrderPaymentCallback(final OrderHandler owner, final EEFN_Listener listener) {
    	this.owner = owner;
        this.listener = listener;
    }
    
    public void onError(final Error e) {
        this.listener.onFailture(203, e.getMessage());
    }
    
    /**
     * The order number is dropped; the caller only receives the error message.
     */
    public void onPaymentError(DownjoyError error, String orderNo) {
    	
    	String errorMsg = error.getMErrorMessage();
		listener.onFailture(203, errorMsg);
		
	}
    
	public void onPaymentSuccess(String orderNo) {
    	if (listener != null)
			listener.onSuccess(new Bundle());
	}
    
    private final EEFN_Listener listener;
    final OrderHandler owner;
}
