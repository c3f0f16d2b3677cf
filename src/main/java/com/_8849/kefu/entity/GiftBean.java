/*
 * One gift pack in the gift list. Every field is read-only through getters except state, which
 * CardAddResponseHandler sets to 1 after a successful claim so the row can show it as taken.
 */
package com._8849.kefu.entity;

public class GiftBean {
    private String scd_id;
    private String title;
    private String limit_time;
    private String card_num;
    private String card_num_total;
    private String icon;
    private int state;

    public String getScd_id() {
        return scd_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLimit_time() {
        return limit_time;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_num_total() {
        return card_num_total;
    }

    public String getIcon() {
        return icon;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
