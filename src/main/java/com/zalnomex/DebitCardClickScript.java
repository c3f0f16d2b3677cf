/*
 * Runnable that injects script into a WebView: it scans the page's anchor tags for one whose seed
 * attribute marks the debit-card link and, if one is found, dispatches a click event on it and
 * also calls click(); if none matches, the script returns without acting.
 */
package com.zalnomex;

import android.webkit.WebView;

class DebitCardClickScript implements Runnable {
    final PayWebController controller;

    DebitCardClickScript(PayWebController controller, WebView webView) {
        this.controller = controller;
        this.webView = webView;
    }

    private final WebView webView;

    @Override
    public void run() {
        webView.loadUrl("javascript:(function() {var s=document.getElementsByTagName('a');var isExit=false;for(var i=0 ; i < s.length ; i++) {var c = s[i];if(c.getAttribute('seed')==='link-debitcard'){isExit=true;break;}} ;if(!isExit){return;}var b='click'; try {  var a = document.createEvent('Event');  a.initEvent(b, true, true);  c.dispatchEvent(a);} catch (d) {alert(d);} c.click();})()");
    }
}
