// Stand-in for the Gfan (Jifeng) SDK (com.mappn.sdk, sign-in and billing; not served by any
// registry): only the members this project calls.
package com.mappn.sdk.pay.model;

public class Order {
    public final String payName;
    public final String payDesc;
    public final int money;
    public final String orderId;

    public Order(String payName, String payDesc, int money, String orderId) {
        this.payName = payName;
        this.payDesc = payDesc;
        this.money = money;
        this.orderId = orderId;
    }
}
