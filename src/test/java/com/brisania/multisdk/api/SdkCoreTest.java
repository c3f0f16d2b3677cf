/*
 * Checks three SDK helpers apart from any channel: the amount dialog that SdkPrefs.requestMoney
 * opens, InitBean parsing of the channel config, and RequestParams encoding together with SdkUtil
 * URL parsing. Results reach the recorder as strings of a code and a message.
 */
package com.brisania.multisdk.api;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.brisania.multisdk.net.RequestParams;
import com.zalnomex.SdkUtil;

import org.cocos2dx.qdhssg.GameHarness;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

public class SdkCoreTest extends GameHarness {

    @Test
    public void theAmountDialogAnswersTheAmountOrFails() throws Exception {
        start();
        // The first dialog is answered with text that is not a number, which reports 203 with the
        // amount error.
        SdkPrefs.requestMoney(activity, recorder());
        answerMoney("abc");
        SdkPrefs.requestMoney(activity, recorder());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("6");
        // The second dialog holds a valid 6 but is cancelled with the negative button. Idling the
        // main looper delivers the 205 result.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[203 金额错误, 205 取消支付]", results.toString());
    }

    @Test
    public void theConfigFallsBackToTheGamesIdsAndNoConfigIsThePlatform() throws Exception {
        start();
        // A config that is null or only whitespace gives no bean.
        assertNull(InitBean.inflactBean(activity, null, "A100", "k"));
        assertNull(InitBean.inflactBean(activity, " \n", "A100", "k"));
        // Fields missing from the JSON, here appid, fall back to the game id passed in.
        InitBean bean = InitBean.inflactBean(activity, "{\"usesdk\":12,\"appkey\":\"ck\",\"isFixed\":1}", "A100", "k");
        assertEquals(12, bean.getUsesdk());
        assertEquals("A100", bean.getAppid());
        assertEquals("ck", bean.getAppkey());
        assertEquals(1, bean.getIsFixed());
    }

    @Test
    public void requestsAreEncodedAndUrlsParsed() {
        RequestParams params = new RequestParams();
        // The pipe and the non-ASCII character are percent-encoded as UTF-8 and the space becomes
        // +. A null value keeps its key with an empty value.
        params.put("object", "7|cb 区");
        params.put("mac", null);
        assertEquals("object=7%7Ccb+%E5%8C%BA&mac=", params.toString());
        // parseUrl decodes query values, so %20 becomes a space, and a URL with no query gives an
        // empty result.
        assertEquals("-1", SdkUtil.parseUrl("http://app.paycenter.example:9000/pay/r.php?state=-1&x=a%20b").getString("state"));
        assertEquals("a b", SdkUtil.parseUrl("http://app.paycenter.example:9000/pay/r.php?state=-1&x=a%20b").getString("x"));
        assertTrue(SdkUtil.parseUrl("http://app.paycenter.example:9000/pay/r.php").isEmpty());
    }
}
