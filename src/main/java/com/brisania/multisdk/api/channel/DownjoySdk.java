/*
 * Adapts the Downjoy SDK to the SDKInterface used by the rest of the program. The constructor
 * creates the Downjoy instance from the InitBean, and every other method relies on that instance.
 * login opens the Downjoy dialog and hands the outcome to DownjoyLoginCallback, and logout
 * delegates to Downjoy with a LogoutListener. pay either fetches the amount first or asks the
 * backend to create an order, whose reply FixedOrderHandler or OrderHandler handles; those
 * handlers read the downjoy field directly to open the payment dialog.
 */
package com.brisania.multisdk.api.channel;

import android.app.Activity;
import android.content.Context;

import com.downjoy.Downjoy;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.LoginExtras;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.EEFN;

public class DownjoySdk implements SDKInterface {

    /**
     * This is kept from construction, and onResume casts it to Activity, so it must be an Activity
     * by the time resume is called or the cast throws.
     */
    private Context context;
    private InitBean initBean;
	/**
	 * The field is package-visible so the order handlers open the payment dialog on this same
	 * instance.
	 */
	Downjoy downjoy;

    public DownjoySdk(Context context, InitBean initBean) {

        this.context = context;
        this.initBean = initBean;

        // The app key and secret are masked in the log; only the getFgAdKey, getFgAppid and
        // getAppid values are written.
        EEFN.sendLog("调用初始化,adkey:" + initBean.getFgAdKey() + " i:" + initBean.getFgAppid() + " k:***");
        EEFN.sendLog("初始化信息：key:" + initBean.getAppid() + " secret:***");

        //初始化当乐SDK
        downjoy = Downjoy.getInstance(context, initBean.getMerchantId(), initBean.getAppid(), initBean.getServerSeqNum(), initBean.getAppkey());
        
        // The floating Downjoy icon is shown once the user has logged in.
        downjoy.showDownjoyIconAfterLogined(true);
        downjoy.setInitLocation(0);
     
        EEFN.sendLog("初始化完成");
    }

    @Override
    public void setAccountListener(EEFN_Listener listener) {
    }

    /**
     * 登录接口
     */
    @Override
    public void login(Context context, EEFN_Listener listener, LoginExtras loginExtras) {
    	EEFN.sendLog("调用登录接口");
        		 
        // The context passed here, not the one from construction, opens the dialog; the callback
        // also reads the stored ids through it.
        downjoy.openLoginDialog(context, new DownjoyLoginCallback(this, context, listener));
	}

    @Override
    public void logout(Context context, EEFN_Listener listener) {
        downjoy.logout(context, new LogoutListener(this, listener));
    }
    
    @Override
    public void onStop() {

    }

    /**
     * 当程序onResume时候调用
     */
    @Override
    public void onResume() {

    	if (downjoy != null) {
    		
    		// The stored construction context is used here, not a context passed per call.
    		downjoy.resume((Activity)context);
    		
		}
        
    }

    /**
     * 支付接口
     */
    @Override
    public void pay(Context context, final String sid, final int money, final String object, final EEFN_Listener listener) {

        // An amount of 0 means the caller did not supply one. For example, if the request returns
        // 600, DownjoyRetryPayListener calls pay(context, sid, 600, object, listener).
        if (money == 0) {
            //金额为0时先取得金额，再重新发起支付
            SdkPrefs.requestMoney(context, new DownjoyRetryPayListener(this, context, sid, object, listener));

        } else {

            // Both branches post the same fields to the order-create endpoint; an isFixed of 1
            // only selects FixedOrderHandler instead of OrderHandler for the reply.
            if (initBean.getIsFixed() == 1) {      //定额支付
            	//通过服务器创建订单
                RequestParams params = new RequestParams();
                params.put("app_id", SdkPrefs.getAppId(context));
                params.put("token", SdkPrefs.getToken(context));
                params.put("object", object);
                
                //签名: 对 pass_code_token 做两次哈希
                String pass_code = SdkPrefs.getPassCode(context);
                String token = SdkPrefs.getToken(context);
                // The sign is digest applied twice to the pass code, an underscore and the token;
                // for pass code p and token t it is digest(digest("p_t")).
                String sign = SdkPrefs.digest(SdkPrefs.digest(pass_code + "_" + token));
                
                params.put("sign", sign);
                // The money is sent as its decimal string, so 600 becomes "600".
                params.put("money", "" + money);
                params.put("sid", sid);
                
            	HttpClient.post("http://app.acmeplay.example:9000/sdk/order/create.php", params, new FixedOrderHandler(this, listener, context, object, sid));
            }
            else{   //非定额支付
            	
            	//通过服务器创建订单
                RequestParams params = new RequestParams();
                params.put("app_id", SdkPrefs.getAppId(context));
                params.put("token", SdkPrefs.getToken(context));
                params.put("object", object);
                
                String pass_code = SdkPrefs.getPassCode(context);
                String token = SdkPrefs.getToken(context);
                String sign = SdkPrefs.digest(SdkPrefs.digest(pass_code + "_" + token));
                params.put("sign", sign);
                params.put("money", "" + money);
                params.put("sid", sid);

            	HttpClient.post("http://app.acmeplay.example:9000/sdk/order/create.php", params,new OrderHandler(this, listener, context, object, sid));
			
			}
		
        }

    }
    
    /**
     * Role and zone data are accepted but not sent anywhere.
     */
    @Override
	public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {}

}
