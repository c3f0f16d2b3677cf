/*
 * Exposes an order's change id, amount, type, product details and unit price through getters only;
 * no code in this class sets them.
 */
package com.brisania.multisdk.api;

/**
 * 服务器返回的订单信息(data)
 */
public class PayBean {
    private String change_id;
    private int money;
    private int type;
    private String productId;
    private String productName;
    private String productDescription;
    private String gameName;
    private double unitPrice;
    private int waresid;

    public String getChange_id() {
        return change_id;
    }

    public int getMoney() {
        return money;
    }

    public int getType() {
        return type;
    }

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public String getGameName() {
        return gameName;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public int getWaresid() {
        return waresid;
    }
}
