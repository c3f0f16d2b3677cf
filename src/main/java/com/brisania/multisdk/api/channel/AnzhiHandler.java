/*
 * Turns login result messages into toasts on the adapter's context: what 1 shows a fixed success
 * text, what 2 shows obj as text, and any other what is ignored.
 */
package com.brisania.multisdk.api.channel;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

/**
 * 安智登录结果: 1 登录成功，2 登录失败(obj 为失败说明)
 */
class AnzhiHandler extends Handler {
    final AnzhiAdapter channelHost;

    AnzhiHandler(AnzhiAdapter channelHost) {
        this.channelHost = channelHost;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Toast.makeText(channelHost.context, "登录成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // String.valueOf keeps a null obj from throwing; it shows the text "null" instead.
                Toast.makeText(channelHost.context, String.valueOf(msg.obj), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
