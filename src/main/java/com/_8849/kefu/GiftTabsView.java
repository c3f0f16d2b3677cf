/*
 * Account screen that pages between the gift list (GiftView) and my gifts (GiftMainView) in a
 * ViewPager. onFinishInflate builds a PagerAdapter over the pages list and then drives setup
 * through GiftTabHandler messages 1, 3 and 2. It also sends 4 when SdkState.myGiftOnly is set.
 * requestLogin wraps the platform device login and reports its outcome to a Handler.
 */
package com._8849.kefu;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com._8849.kefu.widget.AbstractView;
import com.brisania.multisdk.api.EEFN_Listener;
import com.brisania.multisdk.api.channel.DefaultAdapter;
import com.zalnomex.AccountDialog;
import com.zalnomex.SdkState;
import com.zalnomex.SdkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 帐号: 礼包列表和我的礼包两页
 */
public class GiftTabsView extends AbstractView {
    View loadingLayout;
    View contentLayout;
    View tabsLayout;
    ViewPager viewPager;
    /**
     * Backing list for the pager. It starts empty, so the pager has no pages until views are added
     * here and the adapter is notified.
     */
    final List<View> pages = new ArrayList<View>();
    PagerAdapter pagerAdapter;
    GiftView giftPage;
    GiftMainView myGiftPage;

    public GiftTabsView(Activity activity, AccountDialog dialog, com.zalnomex.EEFN_Listener listener) {
        super(activity);
    }

    /**
     * 平台的设备登录: 帐号保存后 handler 收到 1，失败时 -1 (obj 为信息)
     */
    public static void requestLogin(Context context, final Handler handler) {
        // Each result is sent with obtainMessage and sendToTarget, so the handler processes it on
        // its own looper, whatever thread the listener is called on.
        DefaultAdapter.verify(context, new EEFN_Listener() {
            public void onSuccess(Bundle data) {
                handler.obtainMessage(1, data).sendToTarget();
            }

            public void onFailture(int code, String msg) {
                handler.obtainMessage(-1, msg).sendToTarget();
            }
        });
    }

    /**
     * Resolves an id resource by name in the host app's package, because views are looked up by
     * name at runtime.
     */
    private int id(String name) {
        return SdkUtil.getResourceId(name, "id", getActivity().getPackageName(), getActivity());
    }

    protected View getParent() {
        return inflate(SdkUtil.getResourceId("eefn_gift_tabs", "layout", getActivity().getPackageName(), getActivity()));
    }

    protected void onFinishInflate() {
        this.loadingLayout = findViewById(id("loading"));
        this.contentLayout = findViewById(id("content"));
        this.tabsLayout = findViewById(id("tabs"));
        findViewById(id("tabSwitch")).setOnClickListener(new TabSwitchClickListener(this));
        this.viewPager = (ViewPager) findViewById(id("viewPager"));
        this.pagerAdapter = new PagerAdapter() {
            public int getCount() {
                return pages.size();
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            // The page view itself is the key object, which the identity check in isViewFromObject
            // depends on.
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged destroy and re-create every page, which
                // keeps the pager in step whenever pages is rebuilt.
                return POSITION_NONE;
            }
        };
        this.viewPager.setAdapter(this.pagerAdapter);

        // Messages are queued, not handled inline, so giftPage and myGiftPage are already set when
        // the handler processes message 1.
        Handler handler = new GiftTabHandler(this);
        handler.sendEmptyMessage(1);
        this.giftPage = new GiftView(getActivity());
        this.myGiftPage = new GiftMainView(getActivity());
        handler.sendEmptyMessage(3);
        handler.sendEmptyMessage(2);
        if (SdkState.myGiftOnly) {
            handler.sendEmptyMessage(4);
        }
    }
}
