/*
 * My-gifts screen with a home panel and a gift-list panel. onFinishInflate finds each view by
 * resource name and attaches listeners that receive this view as shared state. loadGifts sends the
 * card-list request, and MyGiftListHandler gets the reply. The fields are package-visible so those
 * listeners and handlers can switch panels, fill the list and update the loading flags.
 */
package com._8849.kefu;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com._8849.kefu.entity.MyGiftBean;
import com._8849.kefu.widget.AbstractView;
import com._8849.kefu.widget.ProgressDialog;
import com.brisania.multisdk.api.SdkPrefs;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.SdkUtil;
import com.zalnomex.util.HttpUtil;
import com.zalnomex.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的礼包: 首页(我的礼包、商城、充值、搜索)和礼包列表
 */
public class GiftMainView extends AbstractView {
    View homePanel;
    View giftPanel;
    View searchResultLayout;
    TextView searchView;
    EditText searchField;
    TextView titleView;
    View loadingView;
    View contentLayout;
    View emptyView;
    ListView listView;
    ProgressDialog loadingDialog;
    ImageLoader imageLoader;
    MyGiftAdapter adapter;
    List<MyGiftBean> gifts = new ArrayList<MyGiftBean>();
    String mallUrl;
    int mode;
    boolean emptyShown;
    boolean loading;

    public GiftMainView(Activity activity) {
        super(activity);
        this.imageLoader = new ImageLoader(activity);
        this.loadingDialog = new ProgressDialog(activity);
        // SdkPrefs.metaData gives an empty string, never null, when the manifest has no MALL_URL.
        this.mallUrl = SdkPrefs.metaData(activity, "MALL_URL");
    }

    /**
     * Looks up a child by its id resource name, resolved at runtime in the host app's package. A
     * click listener is attached only when one is given.
     */
    private View view(String name, View.OnClickListener listener) {
        View view = findViewById(SdkUtil.getResourceId(name, "id", getActivity().getPackageName(), getActivity()));
        if (listener != null) {
            view.setOnClickListener(listener);
        }
        return view;
    }

    protected View getParent() {
        return inflate(SdkUtil.getResourceId("eefn_my_gift", "layout", getActivity().getPackageName(), getActivity()));
    }

    protected void onFinishInflate() {
        // These lookups run during the first getContentView call, after getParent has inflated the
        // layout, so every findViewById searches that layout.
        this.homePanel = view("homePanel", null);
        this.giftPanel = view("giftPanel", null);
        this.searchResultLayout = view("searchResult", null);
        this.searchView = (TextView) view("searchView", null);
        this.searchField = (EditText) view("searchField", null);
        this.titleView = (TextView) view("title", null);
        this.loadingView = view("loading", null);
        this.contentLayout = view("content", null);
        this.emptyView = view("empty", null);
        this.listView = (ListView) view("listView", null);
        this.listView.setOnItemClickListener(new GiftItemClickListener(this));
        view("myGifts", new LoginCheckClickListener(this));
        view("mall", new MallLinkClickListener(this));
        view("pay", new PayClickListener(this));
        view("clearSearch", new ClearSearchClickListener(this));
        view("back", new PanelShowClickListener(this));
    }

    /**
     * Opens the gift list by calling MyGiftsClickListener.onClick directly, passing giftPanel as
     * the clicked view.
     */
    void openPanel() {
        new MyGiftsClickListener(this).onClick(this.giftPanel);
    }

    void loadData() {
        openPanel();
    }

    void loadGifts(boolean showToastOnEmpty) {
        // loading is set before the request goes out; this method never clears it.
        this.loading = true;
        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", SdkPrefs.getAppId(getActivity()));
        // Both values come from SdkPrefs and are empty strings when nothing is saved or
        // configured.
        requestParams.put("token", SdkPrefs.getToken(getActivity()));
        HttpUtil.request("/user/user_card_list.php", requestParams, new MyGiftListHandler(this, showToastOnEmpty));
    }
}
