/*
 * Holds the app's shared state in static fields: eleven category lists of car-service entries, a
 * cart of chosen services, and the customer's name and phone. Until loadData runs, the category
 * lists are empty. loadData rebuilds every one of them from hard-coded entries, each made from a
 * label and two integers. The cart methods add, find and remove entries by matching both label and
 * price, and resetCart empties the cart. loadData never touches the cart or the contact fields,
 * and nothing here writes the state to storage.
 */
package com.dalrelia.speedcare.utility;

import com.dalrelia.speedcare.helper.Cart;
import com.dalrelia.speedcare.model.AC_System;
import com.dalrelia.speedcare.model.Brake_System;
import com.dalrelia.speedcare.model.Cooling_System;
import com.dalrelia.speedcare.model.Electrical_check_up;
import com.dalrelia.speedcare.model.Engine_Mechanical_System;
import com.dalrelia.speedcare.model.FuelSystem;
import com.dalrelia.speedcare.model.Ignition_system;
import com.dalrelia.speedcare.model.Servicing;
import com.dalrelia.speedcare.model.Steering_System;
import com.dalrelia.speedcare.model.Suspension_System;
import com.dalrelia.speedcare.model.Transmission_System;

import java.util.ArrayList;

/**
 * Every member is static, so there is one copy of each list and field for the whole process, and
 * callers use the class without creating an instance.
 */
public class AppData {

    /**
     * Each category list starts empty and is replaced, not appended to, by loadData. Its element
     * order is the order of the add calls there, so positions in the list follow that order.
     */
    public static ArrayList<Servicing> SERVICING = new ArrayList<>();
    public static ArrayList<FuelSystem> FUEL = new ArrayList<>();
    public static ArrayList<Engine_Mechanical_System> ENGINE = new ArrayList<>();
    public static ArrayList<Electrical_check_up> ELECTRICAL = new ArrayList<>();
    public static ArrayList<Ignition_system> IGNITION = new ArrayList<>();
    public static ArrayList<Cooling_System> COOLING = new ArrayList<>();
    public static ArrayList<Brake_System> BRAKE = new ArrayList<>();
    public static ArrayList<Steering_System> STEERING = new ArrayList<>();
    public static ArrayList<AC_System> AC = new ArrayList<>();
    public static ArrayList<Suspension_System> SUSPENSION = new ArrayList<>();
    public static ArrayList<Transmission_System> TRANSMISSION = new ArrayList<>();
    /**
     * Cart entries can repeat. Only removeFromCart and resetCart make the cart smaller, and
     * loadData leaves it as it is.
     */
    public static ArrayList<Cart> CART = new ArrayList<>();
    /**
     * NAME and PHONE stay empty strings until their setters run. The setters store the argument as
     * given, null included, with no checks.
     */
    public static String NAME = "";
    public static String PHONE = "";

    public static void setNAME(String NAME) {
        AppData.NAME = NAME;
    }

    public static void setPHONE(String PHONE) {
        AppData.PHONE = PHONE;
    }

    /**
     * Each call assigns new lists before filling them, so calling it twice gives the same contents
     * with no duplicates. A caller that kept a reference to an earlier list still holds that old
     * object and should read the fields again after the call. After a call, SERVICING holds 4
     * entries, FUEL 6, ENGINE 20, ELECTRICAL 3, IGNITION 3, COOLING 6, BRAKE 12, STEERING 11,
     * SUSPENSION 9, AC 4 and TRANSMISSION 5.
     */
    public static void loadData(){

        //SERVICING
        SERVICING = new ArrayList<>();
        FUEL = new ArrayList<>();
        ENGINE = new ArrayList<>();
        ELECTRICAL = new ArrayList<>();
        IGNITION = new ArrayList<>();
        COOLING = new ArrayList<>();
        BRAKE = new ArrayList<>();
        STEERING = new ArrayList<>();
        AC = new ArrayList<>();
        SUSPENSION = new ArrayList<>();
        TRANSMISSION = new ArrayList<>();


        // One local per category is reassigned and added for each entry, and each constructor call
        // makes a new object, so no two entries share an instance. In every entry in this method,
        // the first integer is less than or equal to the second; for example, ("Car Wash", 350,
        // 500).
        Servicing s = new Servicing("Car Wash", 350, 500);
        SERVICING.add(s);
        s = new Servicing("Polish Interior & Exterior", 2500, 3500);
        SERVICING.add(s);
        s = new Servicing("Exterior Polish", 1800, 2700);
        SERVICING.add(s);
        s = new Servicing("Interior polish", 1000, 1300);
        SERVICING.add(s);

        //FUEL SYSTEM
        FuelSystem f = new FuelSystem("Fuel system service", 2000, 2500);
        FUEL.add(f);
        f = new FuelSystem("Fuel meter servicing", 1000, 1200);
        FUEL.add(f);
        f = new FuelSystem("Intector test and clean", 800, 1000);
        FUEL.add(f);
        f = new FuelSystem("Injector replace", 300, 350);
        FUEL.add(f);
        f = new FuelSystem("Fuel pump replace", 600, 800);
        FUEL.add(f);
        f = new FuelSystem("Fuel tank wash", 1200, 1500);
        FUEL.add(f);

        //ENGINE_MECHANICAL
        Engine_Mechanical_System e = new Engine_Mechanical_System("Engine replace", 6500, 8500);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Engine overhaulling (Major)", 8000, 9500);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Engine top overhaulling", 4500, 6000);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Timing belt/chain replace", 800, 1000);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Belt replace (each)", 200, 250);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Timing cover oil seal replace", 1000, 1200);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Engine main oil seal replace", 2500, 3000);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Mounting replace (Each)", 350, 450);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Head gaskit replace", 1600, 1800);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Tappet cover seal replace", 600, 700);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Plug Guide oil seal replace", 400, 500);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Accelarator/speedometer cable replace", 300, 400);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Belt adjuster/tensioner replace", 400, 500);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Engine Pulley replace", 500, 600);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Throttle replace", 300, 500);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Throttle wash", 450, 650);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Intake manifold wash", 800, 1000);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Engine Tunning", 200, 300);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Engine Oil & Filter change", 100, 150);
        ENGINE.add(e);
        e = new Engine_Mechanical_System("Spark plug Change", 300, 350);
        ENGINE.add(e);

        //ELECTRICAL CHECKUP
        Electrical_check_up ec = new Electrical_check_up("EFI check and necessary wirring (major)", 7000, 8000);
        ELECTRICAL.add(ec);
        ec = new Electrical_check_up("EFI check and necessary wirring (minor)", 3000, 3500);
        ELECTRICAL.add(ec);
        // The two integers are equal here (1000, 1000), as they are for "CVTF learning" (500,
        // 500).
        ec = new Electrical_check_up("Engine scanning & necessary works", 1000, 1000);
        ELECTRICAL.add(ec);

        //Ignition System

        Ignition_system i = new Ignition_system("Ignition coil replace", 400, 500);
        IGNITION.add(i);
        i = new Ignition_system("Distributor replace/servicing", 600, 700);
        IGNITION.add(i);
        i = new Ignition_system("High tension lead replace", 300, 400);
        IGNITION.add(i);

        //Cooling System

        Cooling_System cs = new Cooling_System("Radiator replace", 600, 700);
        COOLING.add(cs);
        cs = new Cooling_System("Radiator wash", 800, 1000);
        COOLING.add(cs);
        cs = new Cooling_System("Water pump replace", 800, 1000);
        COOLING.add(cs);
        cs = new Cooling_System("Water jacket replace", 400, 600);
        COOLING.add(cs);
        cs = new Cooling_System("Hose pipe replace", 300, 400);
        COOLING.add(cs);
        cs = new Cooling_System("Fan replace ", 400, 500);
        COOLING.add(cs);

        //Brake System

        Brake_System b = new Brake_System("Brake shoe replace", 300, 400);
        BRAKE.add(b);
        b = new Brake_System("Brake pad replace", 300, 400);
        BRAKE.add(b);
        b = new Brake_System("Brake servicing", 600, 780);
        BRAKE.add(b);
        b = new Brake_System("Master cylinder replace", 500, 600);
        BRAKE.add(b);
        b = new Brake_System("Master cylinder overhaulling", 800, 1000);
        BRAKE.add(b);
        b = new Brake_System("Wheel Cylinder replace (Pair)", 400, 500);
        BRAKE.add(b);
        b = new Brake_System("Wheel cylinder repair (Pair)", 500, 600);
        BRAKE.add(b);
        b = new Brake_System("Caliper kit replace", 500, 600);
        BRAKE.add(b);
        b = new Brake_System("Front wheel cylinder overhaulling (Each)", 700, 800);
        BRAKE.add(b);
        b = new Brake_System("Brake hose pipe replace", 250, 350);
        BRAKE.add(b);
        b = new Brake_System("Brake system bleeding", 300, 400);
        BRAKE.add(b);
        b = new Brake_System("Brake booster replace", 800, 1000);
        BRAKE.add(b);

        //Steering System

        Steering_System ss = new Steering_System("Rack end replace (Each)", 300, 400);
        STEERING.add(ss);
        ss = new Steering_System("Tie rod end replace (Each)", 300, 400);
        STEERING.add(ss);
        ss = new Steering_System("Steering column replace (Each)", 1000, 1200);
        STEERING.add(ss);
        ss = new Steering_System("Steering column bush works", 1500, 1800);
        STEERING.add(ss);
        ss = new Steering_System("Steering box bush works", 2000, 2200);
        STEERING.add(ss);
        ss = new Steering_System("Power steering pump replace", 800, 1200);
        STEERING.add(ss);
        ss = new Steering_System("Power steering pipe replace", 300, 400);
        STEERING.add(ss);
        ss = new Steering_System("Steering cross replace", 600, 800);
        STEERING.add(ss);
        ss = new Steering_System("CV joint replace (each)", 500, 700);
        STEERING.add(ss);
        ss = new Steering_System("CV joint boot cover replace", 300, 400);
        STEERING.add(ss);
        ss = new Steering_System("Power Steering box replace", 1500, 2000);
        STEERING.add(ss);

        //Suspension System

        Suspension_System sus = new Suspension_System("Shock Absorber replace (Pair)", 700, 800);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Shock Absorber mounting replace (Pair)", 700, 800);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Arm/arm bush replace", 500, 700);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Ball joint replace", 500, 700);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Link rod replace", 300, 400);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Stabilizer bush replace", 600, 800);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Coil spring replace", 600, 800);
        SUSPENSION.add(sus);
        sus = new Suspension_System("High spacer installment (pair)", 2000, 2500);
        SUSPENSION.add(sus);
        sus = new Suspension_System("Suspension System overhaulling", 2500, 3000);
        SUSPENSION.add(sus);

        //AC_System

        AC_System as = new AC_System("AC Gas charge (R134a)", 2500, 3000);
        AC.add(as);
        as = new AC_System("AC Gas charge Duel (R134a)", 4000, 4500);
        AC.add(as);
        as = new AC_System("AC System checkup and necessary works", 2500, 3000);
        AC.add(as);
        as = new AC_System("Dashboard open & fitting", 2000, 2500);
        AC.add(as);

        //Transmission System

        Transmission_System t = new Transmission_System("Gear box replace", 3500, 4000);
        // TRANSMISSION is filled last, and no other list changes after this block.
        TRANSMISSION.add(t);
        t = new Transmission_System("Gear box oil seal replace", 4000, 4500);
        TRANSMISSION.add(t);
        t = new Transmission_System("ATF flushing & replace", 800, 1200);
        TRANSMISSION.add(t);
        t = new Transmission_System("CVTF flushing and replace", 800, 1200);
        TRANSMISSION.add(t);
        t = new Transmission_System("CVTF learning", 500, 500);
        TRANSMISSION.add(t);


    }

    /**
     * Adds a new entry without checking for duplicates, so calling it twice with ("Car Wash", 350)
     * leaves two entries. Callers that need at most one entry per service can test with
     * checkInCart first.
     */
    public static void addToCart(String serviceName,int price){
        Cart c = new Cart(serviceName, price);
        CART.add(c);
    }

    /**
     * Scans the cart in order and removes only the first entry whose name and price both match.
     * With no match the cart is unchanged, and any later duplicates stay in place.
     */
    public static void removeFromCart(String serviceName,int price){
        for(Cart c: CART){
            // Both fields must match, so an entry added at price 350 is not removed by a call with
            // the same name and 500.
            if(c.getServiceName().equals(serviceName) && c.getPrice() == price){
                // The break is needed because the list is changed inside a for-each loop. If the
                // loop kept going, the iterator's next step would throw
                // ConcurrentModificationException.
                CART.remove(c);
                break;
            }
        }
    }

    /**
     * Uses the same name-and-price match as removeFromCart and stops at the first hit. On an empty
     * cart the loop never runs and the result is false.
     */
    public static boolean checkInCart(String serviceName,int price){
        boolean found = false;
        for(Cart c: CART){
            if(c.getServiceName().equals(serviceName) && c.getPrice() == price){
                found = true;
                break;
            }
        }

        return found;
    }


    public static void resetCart(){
        // Assigns a new list rather than clearing the old one. Anyone still holding a reference to
        // the previous list keeps its entries, while later calls through CART see an empty cart.
        CART = new ArrayList<>();
    }


}
