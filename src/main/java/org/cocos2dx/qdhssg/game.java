/*
 * A Cocos2d-x activity that joins the native game library to the EEFN account and payment SDK, and
 * to an optional WebView overlay. onCreate sets landscape mode and keeps the screen on. It then
 * stacks a web layout and a white logo overlay into the content view, reads two config assets, and
 * finally lets initSDK build the static eefn instance. Most static methods assume onCreate has
 * already set actInstance and eefn. SDK logins pass through yxdLogin to onLoginRet, which hands
 * the uid, app id and token to native code on the GL thread, and logouts reach nativeLogoutRet the
 * same way. Manifest meta-data is read through getMetaData, which gives an empty string when a key
 * is absent.
 */
package org.cocos2dx.qdhssg;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.eefn.library.R;
import com.brisania.multisdk.api.EEFN_Listener;
import com.zalnomex.EEFN;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class game extends Cocos2dxActivity
{
	static{ System.loadLibrary("game");}
	/**
	 * Shared SDK object, assigned in initSDK during onCreate; every static SDK wrapper below
	 * dereferences it without a null check.
	 */
	public static  EEFN eefn;

	/**
	 * Set in onCreate; static helpers use it for the UI thread, meta-data and package lookups.
	 */
	public static game actInstance = null;
	/**
	 * True only during the two-second window after a first back press; mHandler2 clears it.
	 */
	boolean isExit;
	private static String m_serverid = "";
	/**
	 * Copied from the APPID meta-data at the end of initSDK; exit compares it, and onLoginRet
	 * receives it as the code argument.
	 */
	public static String m_appid ;
	/**
	 * First line of the sourceid.dat asset, or "" if the asset can't be opened; yxdLogin appends
	 * it to the token unless it is "0".
	 */
	private static String m_fromid = "";
	/**
	 * Value of exit_text from gameconf.txt, shown as the toast on the first back press.
	 */
	private String m_exittext = "";

	private WebView m_webView;
	private LinearLayout m_webLayout;
	
	private LinearLayout m_loading;
	/**
	 * Request code that lets onActivityResult recognise the image chooser's result.
	 */
	private int FILECHOOSER_RESULTCODE = 10028;
	/**
	 * Pending WebView upload callback, held from openFileChooser until onActivityResult answers it
	 * and clears it.
	 */
	private ValueCallback<Uri> mUploadMessage;


	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		
		// Build.VERSION.SDK is the API level as a string; from API 9 sensor landscape lets the
		// device turn to either landscape side.
		if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.GINGERBREAD){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);  
		}
		else{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}

		
		// Must be set before getGameConfig, which opens assets through actInstance.
		actInstance = this;

		m_webLayout = new LinearLayout(this);
		// Added first, so the loading overlay added afterwards is drawn above it; web views from
		// displayWebView go into this layout.
		actInstance.addContentView(m_webLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT)); 
		
		getGameConfig();
		
		// A full-screen white overlay with the centred logo, shown until closeLogo fades and
		// removes it.
		m_loading = new LinearLayout(this);
		actInstance.addContentView(m_loading, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT)); 
		m_loading.setBackgroundColor(Color.WHITE);	
		ImageView iv = new ImageView(this);
		m_loading.addView(iv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		iv.setScaleType(ImageView.ScaleType.FIT_CENTER); 
		int logoid = R.drawable.logo;
		
		iv.setImageResource(logoid);
		
		initSDK();
	}
	/**
	 * Each asset has its own try, so a missing sourceid.dat doesn't stop gameconf.txt from being
	 * read; on failure the fields stay "".
	 */
	private void getGameConfig(){
		try{ 
			InputStreamReader inputReader = new InputStreamReader(actInstance.getResources().getAssets().open("sourceid.dat"));				
			BufferedReader bufReader = new BufferedReader(inputReader);
			LineNumberReader reader = new LineNumberReader(bufReader);
			String s = reader.readLine();
			m_fromid = s;
			reader.close();
			bufReader.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		try{ 
			InputStreamReader inputReader = new InputStreamReader(actInstance.getResources().getAssets().open("gameconf.txt"));				
			BufferedReader bufReader = new BufferedReader(inputReader);
			LineNumberReader reader = new LineNumberReader(bufReader);
			String s = "";
			while((s = reader.readLine()) != null){
				// "exit_text=Bye" splits into ["exit_text","Bye"]; a value containing '=' is cut
				// at it, and "exit_text=" yields one element, so the index throws and reading ends
				// in the catch. A later matching line overwrites an earlier one.
				String[] strArray = s.split("=");
				if("exit_text".equals(strArray[0]))
					m_exittext = strArray[1];
			}
			reader.close();
			bufReader.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	private void initSDK(){
		String newappid = getMetaData("APPID");
		String newappkey = getMetaData("APPKEY");
		Log.d("INIT","APPID="+newappid + " APPKEY="+newappkey);
		// The init listener ignores both results, so SDK start-up failures are not reported to the
		// game.
		eefn = new EEFN(this, newappid, newappkey, new EEFN_Listener(){
            @Override
            public void onSuccess(Bundle data){
            }
            @Override
            public void onFailture(int code, String msg){
            }
		});
		// On success this listener first tells native code to log out. Two seconds later it passes
		// the same bundle to yxdLogin as a fresh login; the Handler is created here during
		// onCreate, so that runnable runs on the main thread.
		eefn.gameSetAccountListener(new EEFN_Listener(){
            @Override
            public void onSuccess(Bundle data){
                onLogoutRet();
            	
            	final Bundle b = data;
         		new android.os.Handler().postDelayed(
                        new Runnable() {
                            public void run() {
                            	yxdLogin(b);
                            }
                        }, 2000L);
            }
            @Override
            public void onFailture(int code, String msg){
            }
		});
		m_appid = newappid;
	}
	/**
	 * A missing key or absent meta-data gives "". Other values go through toString, so an integer
	 * 5 in the manifest comes back as "5". A failed package lookup becomes a RuntimeException.
	 */
	public String getMetaData(String key) {
	    Object value = null;
	    PackageManager packageManager = this.getPackageManager();
	    ApplicationInfo applicationInfo;
	    try {
	        applicationInfo = packageManager.getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
	        if (null != applicationInfo) {
	            if (null != applicationInfo.metaData) {
	                value = applicationInfo.metaData.get(key);
	            }
	        }
	    } catch (NameNotFoundException e) {
	        throw new RuntimeException("Could not read the name in the manifest file.", e);
	    }
	    if (null == value) {
	        value = "";
	}
	    return value.toString();
	}
	/**
	 * Returns "" when versionName is null or empty, and also when the lookup throws, since the
	 * initial "" is kept.
	 */
	public String getAppVersionName() {
	     String versionName = "";
	     try {
	        PackageManager pm = this.getPackageManager();
	        PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
	        versionName = pi.versionName;
	        if (versionName == null || versionName.length() <= 0) {
	            return "";
	        }
	     } catch (Exception e) {
	        Log.e("VersionInfo", "Exception", e);
	    }
	    return versionName;
	}
	
	/**
	 * Back events are always consumed, including ACTION_UP and repeats, and only the first
	 * ACTION_DOWN without repeats calls exit. Every other key goes to the superclass.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		boolean b = true;
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				if (0 == event.getRepeatCount()) {
					exit();
				}
			}
		} else {
			b = super.dispatchKeyEvent(event);
		}
		return b;
	}
	/**
	 * App ids A266 and A271 exit through the SDK logout; others need two presses. A press at 0 s
	 * shows the toast, a second press at 1.5 s exits, while a press at 2.5 s only shows the toast
	 * again.
	 */
	public void exit(){	
		if(m_appid.equals("A266") || m_appid.equals("A271")){
			showExitPage();
		}
		else{
			if (!isExit)  
			{  
				isExit = true;  
			    Toast.makeText(getApplicationContext(), m_exittext,  
			    Toast.LENGTH_SHORT).show();  
				mHandler2.sendEmptyMessageDelayed(0, 2000);  
			}   
			else  
			{   
				exitGame();  
			}  
		}
	}
	/**
	 * Created without a Looper argument, so it is bound to the thread that builds the activity;
	 * any message it receives re-arms the first-press state.
	 */
	Handler mHandler2 = new Handler()  
	{  
	        @Override  
	        public void handleMessage(Message msg)   
	        {  
	                super.handleMessage(msg);   
	                isExit = false;  
	        }  
	};  
	
	/**
	 * The process is killed only from the logout success callback; on failure nothing happens and
	 * the app stays open.
	 */
	public static void showExitPage()
	{
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				eefn.gameLogout(actInstance, new EEFN_Listener() {
					@Override
					public void onSuccess(Bundle bundle) {
						exitGame();
					}
					@Override
					public void onFailture(int i, String s) {
					}
				});
			}
		});
	}
	/**
	 * Starts the SDK logout through beforeDestory, then kills the process straight away without
	 * waiting for that logout's callback.
	 */
	public static void exitGame(){
		beforeDestory();
		android.os.Process.killProcess(android.os.Process.myPid());//杀死进程
	}
	public static Object getJavaActivity(){
		return actInstance;
	}

	/**
	 * Converts available bytes to whole MiB by integer division; for example, 1,610,612,736 bytes
	 * gives 1536.
	 */
	public static int getAvailMemory(){
		ActivityManager am = (ActivityManager) actInstance.getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(mi);		
		int memory = (int) ( mi.availMem  / (1024*1024));
		return memory;
	}
	/**
	 * Each call builds a new WebView inside m_webLayout, and m_webView then points only to the
	 * newest one. The margins and size are pixel values; JavaScript is on and caching is off.
	 */
	public void displayWebView(final int x, final int y, final int width, final int height) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_webView = new WebView((Cocos2dxActivity)game.getJavaActivity());
				m_webLayout.addView(m_webView);
				LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams)m_webView.getLayoutParams();
				linearParams.leftMargin = x;
				linearParams.topMargin = y;
				linearParams.width = width;
				linearParams.height = height;
				m_webView.setLayoutParams(linearParams);
				m_webView.setBackgroundColor(Color.TRANSPARENT);
				m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);  
				m_webView.getSettings().setAppCacheEnabled(false);
				m_webView.getSettings().setJavaScriptEnabled(true);
				m_webView.requestFocus();
				// A plain WebViewClient keeps link navigation inside this view instead of handing
				// it to an external browser.
				m_webView.setWebViewClient(new WebViewClient());
				m_webView.setWebChromeClient(new WebChromeClient() {
					// Older WebViews call this method. It stores the callback and opens an image
					// picker whose result comes back tagged with FILECHOOSER_RESULTCODE.
					public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
						 mUploadMessage = uploadMsg;                 
						 Intent intent = new Intent(Intent.ACTION_GET_CONTENT);                 
						 intent.addCategory(Intent.CATEGORY_OPENABLE);                  
						 intent.setType("image/*");                  
						 actInstance.startActivityForResult(Intent.createChooser(intent, "完成操作需要使用"), FILECHOOSER_RESULTCODE);             
					 }
					// Android 5.0 and later call this instead; the picked file reaches it as a one-item array.
					public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
						openFileChooser(new ValueCallback<Uri>() {
							public void onReceiveValue(Uri uri) {
								filePathCallback.onReceiveValue(uri == null ? null : new Uri[] { uri });
							}
						}, "image/*", "");
						// Returning true promises the WebView that filePathCallback will be
						// called, which onActivityResult does through the wrapper.
						return true;
					}
				});
			}
		});
	}	
	/**
	 * Loads into whichever WebView displayWebView created last.
	 */
	public void updateURL(final String url) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				m_webView.loadUrl(url);
			}
		});
	}
	/**
	 * Removes and destroys only the WebView that m_webView refers to.
	 */
	public void removeWebView() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(m_webView != null){
					m_webLayout.removeView(m_webView);
					m_webView.destroy();
				}
			}
		});
	}
	
	public static void showLoginView(){
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				eefn.gameLogin(new EEFN_Listener() {
					@Override
	                public void onSuccess(Bundle bundle) {
						yxdLogin(bundle);
	                }
	                @Override
	                public void onFailture(int i, String s) {
	                }
                });
			}
		});
	}
	/**
	 * With token "abc" and m_fromid "123", the native side receives "abc code=123"; when m_fromid
	 * is "0" the token is unchanged. The timestamp is always empty.
	 */
	public static void yxdLogin(Bundle bundle){
		String uid = bundle.getString("userid");
		String token = bundle.getString("token");
		String username = bundle.getString("username");

		if(!m_fromid.equals("0")){
			token += " code="+m_fromid;
		}
		
		onLoginRet(uid, m_appid, token, "");	
	}
	public static void showUserCenter(){
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	public static void userCoinCenter(){
	}
	private static native void nativeLoginRet(String uid, String code, String sign, String timestamp);
	private static native void nativeLogoutRet();
	/**
	 * The arguments are copied into finals for the runnable, and native code is called only on the
	 * GL thread of the activity held in Cocos2dxActivity.singleAcitivy.
	 */
	public static void onLoginRet(String uid, String code, String sign,String timestamp)
	{
		final String n_uid = uid;
		final String n_code = code;
		final String n_sign = sign;
		final String n_stamp = timestamp;
		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.singleAcitivy;
		activity.runOnGLThread(new Runnable() {
			public void run() {
				nativeLoginRet(n_uid, n_code, n_sign, n_stamp);
			}
		});
	}
	public static void onLogoutRet()
	{
		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxActivity.singleAcitivy;
		activity.runOnGLThread(new Runnable() {
			public void run() {
				nativeLogoutRet();
			}
		});
	}

	public static void gameLogout(){
		eefn.gameLogout(actInstance, new EEFN_Listener() {
			@Override
            public void onSuccess(Bundle data) {
				onLogoutRet();
            }
            @Override
            public void onFailture(int code, String msg) {
            }
		});
	}
	public static void setAccessToken(String uid, String code, String exInfo){
	}
    /**
     * Numeric SDK codes. getSDKType returns androidNone's 0 when SDK_TYPE is empty; otherwise it
     * returns 10000 plus SDK_TYPE, so SDK_TYPE 6 gives 10006.
     */
    enum TargetSDK{
    	android3K(10001),
    	androidDJ(10006),
    	androidMP(10016),
    	androidZD(10018),
    	androidJD(10021),
    	androidJF(10030),
    	androidLY(10034),
    	androidE7(10037),
    	androidYX(10040),
    	android3G(10042),
    	androidCG(10045),
    	androidNone(0);
   	 
        TargetSDK(int value) { this.value = value; }
        public int value() { return this.value; }
        private int value = 0;
    }
	/**
	 * The runnable snapshots the arguments and builds its extras in the constructor, so getSDKType
	 * runs on the calling thread. run sends the amount truncated to int (6.99 becomes 6) and the
	 * string areaId|callbackInfo|type|areaName, for example "5|x|10006|S5".
	 */
	public static void showPayView(final String areaId, final String areaName, final String roleId,
				final String callbackInfo, final String cpRechargeText, final float money)
	{
		class MyRunnable implements Runnable
		{
			protected String areaId;
			protected String areaName;
			protected String roleId;   
			protected String callbackInfo;
			protected String cpRechargeText;
            protected String exInfo;
            protected String exInfo2;
            protected String exInfo3;
			protected float money;
			public MyRunnable(final String areaId, final String areaName, final String roleId,
					final String callbackInfo, final String cpRechargeText, final float money)
			{
				this.areaId = areaId;
				this.areaName = areaName;
				this.roleId = roleId;
				this.callbackInfo = callbackInfo;
				this.cpRechargeText = cpRechargeText;
				this.exInfo = areaId+" "+callbackInfo+" "+game.getSDKType();
                this.exInfo2 = areaId+"|"+callbackInfo+"|"+game.getSDKType();
                this.exInfo3 = areaId+"-"+callbackInfo+"-"+game.getSDKType();
				this.money = money;
			}
			@Override
			public void run()
			{
				eefn.gamePay((int) this.money , this.exInfo2 + "|" + this.areaName, this.areaId, new EEFN_Listener() {
					@Override
                    public void onSuccess(Bundle data) {
                        
                    }
                    @Override
                    public void onFailture(int code, String msg) {
                        
                    }
                });
			}
		}
		actInstance.runOnUiThread(new MyRunnable(areaId, areaName, roleId, callbackInfo,cpRechargeText, money));
	}
	public static String getSDKCode(){
		return m_fromid;
	}
	/**
	 * A non-numeric SDK_TYPE throws NumberFormatException from parseInt.
	 */
	public static int getSDKType(){
		String type = actInstance.getMetaData("SDK_TYPE");
		if(!"".equals(type)){
			return 10000 + Integer.parseInt(type);
		}
		else{
			return TargetSDK.androidNone.value();
		}
	}
	/**
	 * Defaults to 1 when SDK_LANGUAGE is absent; a non-numeric value throws.
	 */
	public static int getAeraLanguage(){
		String lang = actInstance.getMetaData("SDK_LANGUAGE");
		if(!"".equals(lang)){
			return Integer.parseInt(lang);
		}
		else{
			return 1;
		}
	}
	/**
	 * The id is stored as decimal text, so 12 becomes "12", and passed to the SDK on the calling
	 * thread.
	 */
	public static void setServerAeraID(int aeraID){
		String sid = "" + aeraID;
		m_serverid = sid;
		Log.d("LOGINFO","serverid="+sid);
		eefn.gameServer(sid);
		
		actInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	/**
	 * Fades the overlay out over 300 ms, then after the same delay empties it, hides it and nulls
	 * it. Once that is done, later calls do nothing.
	 */
	public void closeLogo(){
		if(m_loading != null){
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					final int fadetime = 300;
					AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f,0.0f);
					alphaAnimation.setDuration(fadetime);
					m_loading.startAnimation(alphaAnimation);
					new android.os.Handler().postDelayed(
					    new Runnable() {
					        public void run() {
					    		m_loading.removeAllViews();
								m_loading.setVisibility(View.GONE);	
								m_loading = null;
					        }
					    }, fadetime);
				}
			});
		}
	}
	
	
	public static void setLocalNotification(int sec, String str, boolean isSound)
	{
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The SDK's lifecycle hooks are driven from here; only stop and resume are forwarded.
		eefn.onStop();
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
		eefn.onResume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onRestart() {
		super.onRestart();
	}
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}
	/**
	 * serverid must be a decimal integer or parseInt throws. The coin and currency arguments are
	 * not passed on.
	 */
	public static void setRoleInfo(String roleid, String rolename, String serverid, String servername, String level, String coin, String currency){
        eefn.submitExtendData(roleid, rolename, level, Integer.parseInt(serverid), servername);
    }
	
	
	/**
	 * Asks the SDK to log out, and on success notifies native code through onLogoutRet.
	 */
	public static void beforeDestory() {
	    eefn.gameLogout(actInstance, new EEFN_Listener() {
            @Override
            public void onSuccess(Bundle data) {
                onLogoutRet();
            }
            @Override
            public void onFailture(int code, String msg) {
            }
        });
	}
	/**
	 * Defaults to 0 when SDK_STATUS is absent; a non-numeric value throws.
	 */
	public static int getSDKStatus(){
		String info = actInstance.getMetaData("SDK_STATUS");
		if(!"".equals(info)){
			return Integer.parseInt(info);
		}
		else{
			return 0;
		}
	}
	public static String getSDKChargeExtra(){
		return actInstance.getMetaData("SDK_CHARGE_EXTRA");
	}
	public static void userRegisterRet(String name, String pwd){
	}
	/**
	 * Turns the 16 digest bytes into 32 lowercase hex digits. A negative byte gets 256 added (-1
	 * becomes 255, "ff"), and values under 16 get a leading zero (10 becomes "0a"). The input is
	 * encoded with the platform's default charset, and the result is "" if MD5 is unavailable.
	 */
	public static String getMd5Value(final String sSecret) {   
	    try {   
	        MessageDigest bmd5 = MessageDigest.getInstance("MD5");   
	        bmd5.update(sSecret.getBytes());   
	        int i;    
	        StringBuffer buf = new StringBuffer();   
	        byte[] b = bmd5.digest();    
	        for (int offset = 0; offset < b.length; offset++) {   
	            i = b[offset];   
	                if (i < 0)    
	                    i += 256;   
	                if (i < 16)   
	                    buf.append("0");   
	                buf.append(Integer.toHexString(i));   
	        }    
	        return buf.toString();   
	    	} catch (NoSuchAlgorithmException e) {   
	    		e.printStackTrace();   
	    	}    
	        return "";   
	    }
	/**
	 * Reads the label through the application context's PackageManager for this package.
	 */
	public static String getApplicationName() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = actInstance.getApplicationContext().getPackageManager();
            applicationInfo = packageManager.getApplicationInfo(actInstance.getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {

        }
        final String applicationName = (String) packageManager.getApplicationLabel(applicationInfo);
        return applicationName;
    }
	public static String staticGetPackageName() {
        return actInstance.getPackageName();
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {  
    	// A cancelled pick or a missing intent yields null, which still answers the WebView's
    	// pending request. The callback is then cleared so a later result with this code returns
    	// early.
    	if (requestCode == FILECHOOSER_RESULTCODE) {  
    		if (null == mUploadMessage) return;  
    		Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();  
    		mUploadMessage.onReceiveValue(result); 
    		mUploadMessage = null;  
    	}  
	}
}
