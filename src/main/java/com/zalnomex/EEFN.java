/*
 * Entry point for a game: the constructor loads a stored channel configuration, picks one
 * SDKInterface adapter from its usesdk code, and the later methods for login, logout, payment,
 * lifecycle and role data delegate to that adapter. For most channels it also posts an install
 * report to a fixed endpoint; gameServer posts the chosen server id separately. initBean is static
 * and is shared with sendLog, so the most recently constructed instance decides whether debug
 * logging prints. The constructor must finish before any other instance method runs, since they
 * use sdkapi or context.
 */
package com.zalnomex;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.InitBean;
import com.brisania.multisdk.api.SDKInterface;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.api.channel.AnzhiAdapter;
import com.brisania.multisdk.api.channel.MiAdapter;
import com.brisania.multisdk.api.channel.OppoAdapter;
import com.brisania.multisdk.api.channel.UcAdapter;
import com.brisania.multisdk.api.channel.WandoujiaAdapter;
import com.brisania.multisdk.api.channel.Qihoo360Adapter;
import com.brisania.multisdk.api.channel.DefaultAdapter;
import com.brisania.multisdk.api.channel.LoginSession;
import com.brisania.multisdk.api.channel.ChannelSdk;
import com.brisania.multisdk.api.channel.GfanAdapter;
import com.brisania.multisdk.api.channel.DownjoySdk;
import com.brisania.multisdk.api.channel.DuokuAdapter;
import com.brisania.multisdk.api.channel.LenovoAdapter;
import com.brisania.multisdk.api.channel.MeizuAdapter;
import com.brisania.multisdk.net.HttpClient;
import com.brisania.multisdk.net.RequestParams;

public class EEFN {

    /**
     * Channel codes matched against InitBean.getUsesdk() in the constructor; code 14 has no case
     * there and gets the default adapter, as does any code outside 0 to 13.
     */
    public static final int _8849 = 0;
    public static final int _91 = 1;
    public static final int UC = 2;
    public static final int MI = 3;
    public static final int JIFENG = 4;
    public static final int DCN = 5;
    public static final int DUOKU = 6;
    public static final int Oppo = 7;
    public static final int _91DJ = 8;
    public static final int _360 = 9;
    public static final int WANDOUJIA = 10;
    public static final int ANZHI = 11;
    public static final int MEIZU = 13;
    public static final int LENOVO = 12;
    public static final int MUMAYI = 14;

    public static final String SDKTYPE = "sdktype";
    public static final String TOKEN = "token";

    /**
     * Static, so every EEFN instance and the static sendLog share it; each constructor call
     * replaces it.
     */
    private static InitBean initBean;

    private Context context;

    public static final String VERSION = "1.6.1";

    private SDKInterface sdkapi;

    /**
     * 订单初始化 URL
     */
    public static final String PAYINFO = "http://app.paycenter.example:9000/sdk/order/create.php";

    /**
     * 更新路径
     */
    public static final String UPDATEURL = "http://app.paycenter.example/server/game_upgrade.php";

    /**
     * checkUser URL
     */
    public static final String VERIFYUSER = "http://app.paycenter.example:9000/sdk/user/verify.php";

    /**
     * reportUserInfo Url
     */
    public static final String INGAME = "http://app.paycenter.example:9000/user/mobile_install.php";

    /**
     * reportServerInfo Url
     */
    public static final String INSERVER = "http://api.paycenter.example:9000/collect/game_login_collect.php";

    /**
     * model初始化方法，按配置选择渠道SDK
     *
     * @param context  上下文
     * @param appid    应用的appid
     * @param appkey   应用的appkey
     * @param listener 初始化回调
     */
    public EEFN(Context context, String appid, String appkey, EEFN_Listener listener) {
        this.context = context;
        // Falls back to a config with usesdk 0 when the stored config can't be inflated, so a
        // missing config selects the default adapter with the caller's appid and appkey.
        initBean = InitBean.inflactBean(context, SdkPrefs.readConfig(context, "multiconfig"), appid, appkey);
        if (initBean == null) {
            initBean = new InitBean();
            initBean.setUsesdk(0);
            initBean.setAppid(appid);
            initBean.setAppkey(appkey);
        }
        // Cases that pass the listener to the adapter do not call it here; cases whose adapter
        // takes no listener call onSuccess with an empty Bundle right away, so the listener must
        // be non-null for them. Every case sends the install report except code 0, codes 12 and
        // 13, and the default.
        switch (initBean.getUsesdk()) {
            case _8849:
                sdkapi = new DefaultAdapter(context, initBean, listener);
                break;
            case UC:
                sdkapi = new UcAdapter(context, initBean,
                        listener);
                inGame();
                break;
            case _91:
                sdkapi = new LoginSession(context, initBean, listener);
                inGame();
                break;
            case MI:
                sdkapi = new MiAdapter(context, initBean,
                        listener);
                inGame();
                break;
            case JIFENG:
                sdkapi = new GfanAdapter(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case DCN:
                sdkapi = new DownjoySdk(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case DUOKU:
                sdkapi = new DuokuAdapter(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case Oppo:
                sdkapi = new OppoAdapter(context, initBean, listener);
                inGame();
                break;
            case _91DJ:
                sdkapi = new ChannelSdk(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case _360:
                sdkapi = new Qihoo360Adapter(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case WANDOUJIA:
                sdkapi = new WandoujiaAdapter(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case ANZHI:
                sendLog("准备初始化anzhi");
                sdkapi = new AnzhiAdapter(context, initBean);
                listener.onSuccess(new Bundle());
                inGame();
                break;
            case LENOVO:
                sendLog("联想初始化");
                sdkapi = new LenovoAdapter(context, initBean);
                listener.onSuccess(new Bundle());
                break;
            case MEIZU:
                sendLog("魅族初始化");
                sdkapi = new MeizuAdapter(context, initBean, listener);
                break;
            default:
                sdkapi = new DefaultAdapter(context, initBean, listener);
                break;
        }
        System.out.println("初始化成功, " + VERSION);
    }

    /**
     * 上报安装相关信息
     */
    private void inGame() {
        // Reads the app id, MAC and ad key from SdkPrefs and posts them; InstallHandler only runs
        // the base dispatch, so the response is not examined.
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("mac", SdkPrefs.getMac(context));
        params.put("ad_key", SdkPrefs.getAdKey(context));
        HttpClient.post(INGAME, params, new InstallHandler(this));
    }

    /**
     * 操作log
     *
     * @param log log信息
     */
    public static void sendLog(String log) {
        // Prints only when a config exists and its debug flag equals 1; before any constructor
        // call, initBean is null and nothing prints.
        if (initBean != null && initBean.getDebug() == 1) {
            System.out.println(log);
        }
    }

    AlertDialog.Builder builder;

    /**
     * 登录
     *
     * @param listener 回调参数
     */
    public void gameLogin(EEFN_Listener listener) {
        // Passes null as the adapter's third login argument.
        sdkapi.login(context, listener, null);
    }

    /**
     * 注销当前帐号
     *
     * @param context  上下文
     * @param listener 本地注销回调参数
     */
    public void gameLogout(final Context context, final EEFN_Listener listener) {
        sendLog("退出登录");
        // Wraps the caller's listener so that a successful logout also clears the stored username.
        sdkapi.logout(context, new LogoutListener(this, context, listener));
    }

    /**
     * 支付调用，所有渠道通用
     *
     * @param money           金额
     * @param object          订单附加信息
     * @param sid             区服id
     * @param paymentListener 回调
     */
    public void gamePay(int money, String object, String sid, EEFN_Listener paymentListener) {
        // The adapter takes the arguments in a different order and receives sid before money.
        sdkapi.pay(context, sid, money, object, paymentListener);
    }

    /**
     * 上报登录的区服信息
     *
     * @param sid 区服id
     */
    public void gameServer(String sid) {
        RequestParams params = new RequestParams();
        params.put("app_id", SdkPrefs.getAppId(context));
        params.put("username", SdkPrefs.getUsername(context));
        params.put("sid", sid);
        // Any exception thrown while starting the post is swallowed, so a failed report never
        // reaches the caller.
        try {
            HttpClient.post(INSERVER, params, new GameServerHandler(
                    this));
        } catch (Exception e) {
        }
    }

    /**
     * 设置帐号事件监听
     *
     * @param switchAccountListener 帐号事件回调
     */
    public void gameSetAccountListener(EEFN_Listener switchAccountListener) {
        sdkapi.setAccountListener(switchAccountListener);
    }

    public void onResume() {
        sendLog("onResume~");
        sdkapi.onResume();
    }

    public void onStop() {
        sendLog("onStop~");
        sdkapi.onStop();
    }

    /**
     * 提交游戏角色扩展数据，所有渠道通用。
     *
     * @param roleId    玩家角色ID
     * @param roleName  玩家角色名
     * @param roleLevel 游戏等级
     * @param zoneId    游戏区服ID
     * @param zoneName  游戏区服名称
     */
    public void submitExtendData(String roleId, String roleName, String roleLevel, int zoneId, String zoneName) {
        sendLog("提交游戏扩展数据 -> roleId: " + roleId + ", roleName: " + roleName + ", roleLevel: " + roleLevel + ", zoneId: " + zoneId + ", zoneName: " + zoneName);
        sdkapi.submitExtendData(roleId, roleName, roleLevel, zoneId, zoneName);
    }
}
