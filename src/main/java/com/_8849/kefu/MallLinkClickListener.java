/*
 * Opens mainView.mallUrl in whatever app handles a view intent, or shows a notice when no mall
 * address is set.
 */
package com._8849.kefu;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zalnomex.util.ToastUtil;

class MallLinkClickListener implements View.OnClickListener {
    final GiftMainView mainView;

    MallLinkClickListener(GiftMainView mainView) {
        this.mainView = mainView;
    }

    public void onClick(View v) {
        // A null URL and an empty one are treated alike, and both stop before Uri.parse.
        if (this.mainView.mallUrl == null || "".equals(this.mainView.mallUrl)) {
            ToastUtil.show(this.mainView.getActivity(), "Acme游戏商城尚在建设中，敬请留意");
            return;
        }
        Uri uri = Uri.parse(this.mainView.mallUrl);
        this.mainView.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
