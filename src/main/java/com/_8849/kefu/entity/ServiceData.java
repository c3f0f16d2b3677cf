/*
 * Payload of a ServiceList reply; its only member is the ServiceBean named card.
 */
package com._8849.kefu.entity;

public class ServiceData {
    private ServiceBean card;

    public ServiceBean getCard() {
        return card;
    }
}
