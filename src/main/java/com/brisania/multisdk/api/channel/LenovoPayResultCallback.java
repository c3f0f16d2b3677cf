/*
 * Maps the payment result onto the listener. A success counts only when the sign value is non-null
 * and PayRequest.isLegalSign accepts it with the app key. A cancel reports 205, and any other code
 * or a rejected sign reports 203.
 */
package com.brisania.multisdk.api.channel;

import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.lenovo.mpay.ifmgr.IPayResultCallback;
import com.lenovo.mpay.tools.PayRequest;
import com.zalnomex.EEFN;

class LenovoPayResultCallback implements IPayResultCallback{

    final LenovoPayHandler owner;
	private final EEFN_Listener listener;

	LenovoPayResultCallback(LenovoPayHandler payHandler,EEFN_Listener listener) {
		owner=payHandler;
		this.listener=listener; 
	}

	@Override
	public void onPayResult(int payResultCode, String signValue, String resultInfo) {
		EEFN.sendLog("支付返回结果信息: "+resultInfo);
		
		// 1001: 支付成功, 1003: 用户取消
		if (1001 == payResultCode) {		
			EEFN.sendLog("signValue = " + signValue);
			// 验签
			if(signValue==null){
				listener.onFailture(203, "支付失败");
				return;
			}
			// The key is reached through the pay handler to its adapter's InitBean.
			boolean isTrusted = PayRequest.isLegalSign(signValue, owner.owner.initBean.getAppkey());
			if(isTrusted){				
				listener.onSuccess(new Bundle());
			}else{
				listener.onFailture(203, "支付失败");
			}
		} else if (1003 == payResultCode) {
			listener.onFailture(205, "取消支付");
		} else {
			listener.onFailture(203, "支付失败");
		}
	
	}

}
