/*
 * Pairs a service name with the price it was added at. The fields are never changed after
 * construction. The class is Serializable, so entries can go into an Intent or a Bundle.
 */
package com.dalrelia.speedcare.helper;

import java.io.Serializable;

/**
 * One cart entry: a service and the price it was added at for the chosen car type.
 */
public class Cart implements Serializable {
    private String serviceName;
    private int price;

    public String getServiceName() {
        return serviceName;
    }

    public int getPrice() {
        return price;
    }

    public Cart(String serviceName, int price){
        this.serviceName = serviceName;
        this.price = price;
    }
}
