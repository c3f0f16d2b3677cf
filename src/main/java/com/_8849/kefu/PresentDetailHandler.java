/*
 * Turns the detail reply started by CardContentRequest into a dialog. It first dismisses the
 * loading dialog shown by GiftItemClickListener. For a reply whose state is 1, it inflates the
 * detail layout, fills title, content and icon from the data object, and shows it in a styled
 * Dialog whose close view is wired to DetailCloseClickListener. Network failures and parse errors
 * end in the same toast.
 */
package com._8849.kefu;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnomex.SdkUtil;
import com.zalnomex.util.ToastUtil;

import org.json.JSONObject;

class PresentDetailHandler extends Handler {
    final CardContentRequest request;

    PresentDetailHandler(CardContentRequest request) {
        this.request = request;
    }

    public void handleMessage(Message message) {
        // Dismissed before the switch, so the spinner goes away on every outcome, including an
        // ignored what value or a state other than 1.
        if (this.request.itemClickListener.mainView.loadingDialog != null && this.request.itemClickListener.mainView.loadingDialog.isShowing()) {
            this.request.itemClickListener.mainView.loadingDialog.dismiss();
        }

        switch (message.what) {
            case -1:
                ToastUtil.show(this.request.itemClickListener.mainView.getActivity(), "网络异常，请稍后再试");
                break;

            case 1:
                try {
                    JSONObject jsonObject = new JSONObject(message.obj.toString());
                    // org.json coerces a numeric state to text, so 1 and "1" both match. Any other
                    // state shows nothing, not even a toast.
                    if (jsonObject.getString("state").equals("1")) {
                        JSONObject dataObject = jsonObject.getJSONObject("data");

                        View contentView = this.request.itemClickListener.mainView.getActivity().getLayoutInflater().inflate(SdkUtil.getResourceId("eefn_present_detail", "layout", this.request.itemClickListener.mainView.getActivity().getPackageName(), this.request.itemClickListener.mainView.getActivity()), null);

                        TextView titleView = (TextView) contentView.findViewById(SdkUtil.getResourceId("title", "id", this.request.itemClickListener.mainView.getActivity().getPackageName(), this.request.itemClickListener.mainView.getActivity()));

                        ImageView iconView = (ImageView) contentView.findViewById(SdkUtil.getResourceId("icon", "id", this.request.itemClickListener.mainView.getActivity().getPackageName(), this.request.itemClickListener.mainView.getActivity()));

                        ImageView closeView = (ImageView) contentView.findViewById(SdkUtil.getResourceId("close", "id", this.request.itemClickListener.mainView.getActivity().getPackageName(), this.request.itemClickListener.mainView.getActivity()));

                        TextView contentText = (TextView) contentView.findViewById(SdkUtil.getResourceId("content", "id", this.request.itemClickListener.mainView.getActivity().getPackageName(), this.request.itemClickListener.mainView.getActivity()));
                        // getString throws if title or content is missing, which sends the whole
                        // reply to the catch before any dialog is built.
                        titleView.setText(dataObject.getString("title"));
                        contentText.setText(dataObject.getString("content"));
                        // The icon path gets the same file host prefix as in GiftAdapter. Only a
                        // bitmap returned at once is shown here and later handed to the close
                        // listener for recycling. A later one goes to DetailIconCallback as the
                        // background.
                        Bitmap imageBitmap = this.request.itemClickListener.mainView.imageLoader.load("http://file.acme.example:9000" + dataObject.getString("icon"), iconView, new DetailIconCallback(this));
                        if (imageBitmap != null) {
                            iconView.setImageBitmap(imageBitmap);
                        }

                        Dialog dialog = new Dialog(this.request.itemClickListener.mainView.getActivity(), SdkUtil.getResourceId("eefn_dialog", "style", this.request.itemClickListener.mainView.getActivity().getPackageName(), this.request.itemClickListener.mainView.getActivity()));
                        dialog.setContentView(contentView);
                        dialog.show();

                        // Tapping the close view recycles imageBitmap, which is null when the icon
                        // was not returned at once.
                        closeView.setOnClickListener(new DetailCloseClickListener(this, imageBitmap, dialog));
                    }
                } catch (Exception e) {
                    ToastUtil.show(this.request.itemClickListener.mainView.getActivity(), "网络异常，请稍后再试");
                }
                break;
        }
    }
}
