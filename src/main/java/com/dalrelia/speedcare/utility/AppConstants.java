/*
 * Shared constants: location labels with matching prices, car type labels, service display names,
 * a phone URI, two action labels, and preference name and keys.
 */
package com.dalrelia.speedcare.utility;

public class AppConstants {
    /**
     * LOCATION and LOCATION_PRICE are parallel arrays of seven entries: index 2 pairs
     * "Basundhara-Badda(800 BDT)" with 800, so the two must be edited together.
     */
    public static final String[] LOCATION = {"Uttara-Khilkhet(500 BDT)", "Gulshan-Banani(1000 BDT)", "Basundhara-Badda(800 BDT)", "Dhanmondi(1000 BDT)", "Mirpur (1000 BDT)", "Self Carrying", "Others"};
    public static final int[]    LOCATION_PRICE = {500, 1000, 800, 1000, 1000, 0, 0};
    /**
     * Holds the same two strings as CAR_TYPE_SEDAN and CAR_TYPE_SUV, in that order.
     */
    public static final String[] CAR_TYPE = {"Sedan", "SUV/Micro"};



    public static final String SERVICING_NAME = "Servicing";
    public static final String AC_NAME = "Ac System";
    public static final String FUEL_SYSTEM_NAME = "Fuel System";
    public static final String IGNITION_NAME = "Ignition System";
    public static final String BRAKE_NAME = "Brake System";
    public static final String ELECTRICAL_NAME = "Electrical Check Up";
    public static final String COOLING_NAME = "Cooling System";
    public static final String STEERING_NAME = "Steering System";
    public static final String TRANSMISSION_NAME = "Transmission System";
    public static final String SUSPENSION_NAME = "Suspension System";
    public static final String ENGINE_SYSTEM_NAME = "Engine or Mechanical System";

    public static final String CAR_TYPE_SEDAN = "Sedan";
    public static final String CAR_TYPE_SUV = "SUV/Micro";

    /**
     * Carries a tel: scheme prefix, so it is a URI rather than a bare number.
     */
    public static final String PHONE_NUMBER = "tel:+8801700000000";
    public static final String ESTIMATION = "Get An Estimation";
    public static final String FIX_YOUR_CAR = "Fix Your Car";

    public static final String SHARED_PREFERENCE_NAME = "NAME_CONTACT";
    public static final String KEY_NAME = "name";
    public static final String KEY_PHONE = "phone";

}
