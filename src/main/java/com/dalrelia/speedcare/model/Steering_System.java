/*
 * Represents the steering service with a name and integer prices for the two car types, sedan and
 * SUV/micro, fixed at construction.
 */
package com.dalrelia.speedcare.model;

import java.io.Serializable;

public class Steering_System implements Serializable {
    private String service_name;
    private int price_sedan;
    private int price_suv_micro;

    public String getService_name() {
        return service_name;
    }

    private void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public int getPrice_sedan() {
        return price_sedan;
    }

    private void setPrice_sedan(int price_sedan) {
        this.price_sedan = price_sedan;
    }

    public int getPrice_suv_micro() {
        return price_suv_micro;
    }

    private void setPrice_suv_micro(int price_suv_micro) {
        this.price_suv_micro = price_suv_micro;
    }

    /**
     * Arguments are stored unchanged and unchecked; mixing up the two int parameters would swap
     * the sedan and SUV prices silently.
     */
    public Steering_System(String name, int price_sed, int price_suv){
        setService_name(name);
        setPrice_sedan(price_sed);
        setPrice_suv_micro(price_suv);

    }
}
