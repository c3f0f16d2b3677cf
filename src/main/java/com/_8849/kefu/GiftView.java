/*
 * Screen that lists the gifts of the current app, loaded in two steps. loadServiceList asks for
 * the app's service entry; ServiceListHandler stores its source id and calls loadGiftList;
 * GiftListHandler then fills the list through a new GiftAdapter. The netload, loading and reload
 * layouts share one area that each step and handler switch between. The reload area restarts from
 * the first step.
 */
package com._8849.kefu;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.brisania.multisdk.api.SdkPrefs;
import com._8849.kefu.entity.GiftBean;
import com._8849.kefu.widget.AbstractView;
import com.zalnomex.SdkUtil;
import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.util.HttpUtil;
import com.zalnomex.util.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class GiftView extends AbstractView {
    public ViewGroup netLoadLayout;
    public List<GiftBean> giftList;
    ViewGroup loadingLayout;
    ViewGroup reloadLayout;
    ListView listView;
    GiftAdapter adapter;
    String sourceId;
    /**
     * Shared with GiftAdapter for row icons.
     */
    ImageLoader imageLoader;
    /**
     * Used by GiftAdapter on each bind to print expiry dates as year-month-day.
     */
    DateFormat dateFormat;

    public GiftView(Activity activity) {
        super(activity);
        this.imageLoader = new ImageLoader(activity);
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    }

    final void loadServiceList() {
        // Shows the spinner and hides the retry area before the request goes out.
        this.netLoadLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.reloadLayout.setVisibility(View.GONE);

        RequestParams requestParams = new RequestParams();
        requestParams.put("app_id", SdkPrefs.getAppId(getActivity()));
        // Unlike loadGiftList, this uses requestUrl with a complete address rather than a path.
        HttpUtil.requestUrl("http://app.acme.example:9000/server/game_service_list.php", requestParams, new ServiceListHandler(this));
    }

    final void loadGiftList() {
        this.netLoadLayout.setVisibility(View.VISIBLE);
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.reloadLayout.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);

        RequestParams requestParams = new RequestParams();
        // app_id and token are sent only together, and only when a non-empty token is stored.
        // source_id is sent either way; on the normal path ServiceListHandler has set it just
        // before this call.
        if (!(SdkPrefs.getToken(getActivity()) == null || "".equals(SdkPrefs.getToken(getActivity())))) {
            requestParams.put("app_id", SdkPrefs.getAppId(getActivity()));
            requestParams.put("token", SdkPrefs.getToken(getActivity()));
        }
        requestParams.put("source_id", this.sourceId);
        HttpUtil.request("/source/source_card_list.php", requestParams, new GiftListHandler(this));
    }

    protected View getParent() {
        return inflate(SdkUtil.getResourceId("eefn_official_view", "layout", getActivity().getPackageName(), getActivity()));
    }

    protected void onFinishInflate() {
        this.netLoadLayout = (ViewGroup) findViewById(SdkUtil.getResourceId("netload", "id", getActivity().getPackageName(), getActivity()));
        this.loadingLayout = (ViewGroup) findViewById(SdkUtil.getResourceId("loading", "id", getActivity().getPackageName(), getActivity()));

        this.reloadLayout = (ViewGroup) findViewById(SdkUtil.getResourceId("reload", "id", getActivity().getPackageName(), getActivity()));
        this.reloadLayout.setOnClickListener(new ReloadClickListener(this));

        // loadServiceList touches only the three loading layouts found above, so it can run before
        // listView is looked up. Its reply reaches listView later through loadGiftList.
        loadServiceList();

        this.listView = (ListView) findViewById(SdkUtil.getResourceId("sourcelistView", "id", getActivity().getPackageName(), getActivity()));
    }

    public void onViewIn() {
        super.onViewIn();
    }
}
