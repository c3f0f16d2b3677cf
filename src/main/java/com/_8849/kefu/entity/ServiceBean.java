/*
 * Holds a single source id, reached through ServiceData.getCard.
 */
package com._8849.kefu.entity;

public class ServiceBean {
    private String source_id;

    public String getSource_id() {
        return source_id;
    }
}
