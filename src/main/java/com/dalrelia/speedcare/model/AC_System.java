/*
 * Holds one priced AC service entry: a name plus separate integer prices for sedans and for
 * SUV/micro cars, all set once at construction and read through getters.
 */
package com.dalrelia.speedcare.model;

import java.io.Serializable;

public class AC_System implements Serializable {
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
     * Stores the arguments as given, with no null or range checks; private setters mean no shown
     * code changes the values afterwards.
     */
    public AC_System(String name, int price_sed, int price_suv){
        setService_name(name);
        setPrice_sedan(price_sed);
        setPrice_suv_micro(price_suv);

    }
}
