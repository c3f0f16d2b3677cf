/*
 * One gift the user has already claimed, as listed on the my-gifts page, including its card code
 * and the time it was added. All fields are read-only.
 */
package com._8849.kefu.entity;

public class MyGiftBean {
    private String scd_id;
    private String source_name;
    private String card;
    private String add_time;
    private String icon;

    public String getScd_id() {
        return scd_id;
    }

    public String getSource_name() {
        return source_name;
    }

    public String getCard() {
        return card;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getIcon() {
        return icon;
    }
}
