/*
 * Lists the services of one category for a chosen car type, giving each row an Add or Remove label
 * that puts the service into the shared cart or takes it out. The category name picks one of
 * eleven AppData lists twice: once in setLength for the row count and again per row in getView.
 * This means the two switches must pair the same constants with the same lists. The car type
 * decides which of two prices is shown and then handed to the cart calls. A click toggles the
 * label, updates AppData's cart and asks the hosting ServiceItemActivity to refresh its cart
 * count.
 */
package com.dalrelia.speedcare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.activity.ServiceItemActivity;
import com.dalrelia.speedcare.utility.AppConstants;
import com.dalrelia.speedcare.utility.AppData;

public class ServiceListAdapter extends BaseAdapter {
    Context context;
    /**
     * Category name matched against the AppConstants names in both switches; a switch on a null
     * String throws NullPointerException, so it must be set.
     */
    String serviceName;
    /**
     * Compared with CAR_TYPE_SEDAN and CAR_TYPE_SUV to choose the price getter; any other value
     * selects neither getter.
     */
    String carType;
    /**
     * Row count set by setLength; it keeps its default of 0 when serviceName matches no case,
     * which gives an empty list.
     */
    int length;
    private LayoutInflater inflater = null;
    public ServiceListAdapter(Context ctx,String service_name,String car_type){
        context = ctx;
        serviceName = service_name;
        carType = car_type;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Must run after serviceName is assigned, since setLength switches on it.
        setLength();
    }

    /**
     * Public, so it can be called again to reread the size of the selected list; the adapter
     * itself calls it only from the constructor, and notifyDataSetChanged would also be needed for
     * the list to redraw with the new count.
     */
    public void setLength(){
        switch (serviceName){
            // Each case takes the size of one AppData list, and it must be the same list getView
            // reads for that constant, or getView would index a list of a different length.
            case AppConstants.SERVICING_NAME: length = AppData.SERVICING.size();
                                break;
            case AppConstants.FUEL_SYSTEM_NAME: length = AppData.FUEL.size();
                                break;
            case AppConstants.ENGINE_SYSTEM_NAME: length = AppData.ENGINE.size();
                                            break;
            case AppConstants.ELECTRICAL_NAME: length = AppData.ELECTRICAL.size();
                                break;
            case AppConstants.IGNITION_NAME: length = AppData.IGNITION.size();
                                    break;
            case AppConstants.COOLING_NAME: length = AppData.COOLING.size();
                                    break;
            case AppConstants.BRAKE_NAME: length = AppData.BRAKE.size();
                                break;
            case AppConstants.STEERING_NAME: length = AppData.STEERING.size();
                                    break;
            case AppConstants.SUSPENSION_NAME: length = AppData.SUSPENSION.size();
                                    break;
            case AppConstants.AC_NAME: length = AppData.AC.size();
                                    break;
            case AppConstants.TRANSMISSION_NAME: length = AppData.TRANSMISSION.size();
                                        break;
        }
    }
    @Override
    public int getCount() {
        return length;
    }
    @Override
    public Object getItem(int position) {
        // Returns the position as a boxed Integer rather than a service entry.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Views of a single row; a new Holder is made per getView call and captured by that row's
     * click listener, which reads and rewrites these views.
     */
    public class Holder {
        TextView name;
        TextView price;
        TextView action;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not used, so each row gets its
        // own views and its own listener.
        final View v = inflater.inflate(R.layout.service_list_item,null);

        final Holder holder = new Holder();

        holder.name = v.findViewById(R.id.tv_service_name);
        holder.price = v.findViewById(R.id.tv_price);
        holder.action = v.findViewById(R.id.tv_action);

        String n;
        // Starts at 0, so when carType is neither sedan nor SUV the cart check runs with price 0
        // and the price view keeps its layout text.
        int p = 0;

        switch(serviceName){
            // Each case repeats the same steps on its own list: set the name, set the price for
            // the car type, then set the label from AppData.checkInCart for that name and price.
            case AppConstants.SERVICING_NAME:
                n = AppData.SERVICING.get(position).getService_name();
                holder.name.setText(n);
                // Sedan uses getPrice_sedan and SUV uses getPrice_suv_micro; for example, with
                // carType equal to CAR_TYPE_SUV, p comes from getPrice_suv_micro and is shown as
                // its decimal digits.
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.SERVICING.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.SERVICING.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                // The price for the current car type is passed along with the name, so the label
                // depends on both values, not on the name alone.
                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            // Reads AppData.FUEL, the same list setLength measured for this constant, so position
            // stays within it.
            case AppConstants.FUEL_SYSTEM_NAME:
                n = AppData.FUEL.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.FUEL.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.FUEL.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            case AppConstants.ENGINE_SYSTEM_NAME:
                n = AppData.ENGINE.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.ENGINE.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.ENGINE.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            // ELECTRICAL follows the same name, price and label steps; only the list differs.
            case AppConstants.ELECTRICAL_NAME:
                n = AppData.ELECTRICAL.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.ELECTRICAL.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.ELECTRICAL.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            case AppConstants.IGNITION_NAME:
                n = AppData.IGNITION.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.IGNITION.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.IGNITION.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            case AppConstants.COOLING_NAME:
                n = AppData.COOLING.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.COOLING.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.COOLING.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            // BRAKE reads AppData.BRAKE for both the name and the price of the same position, so
            // both views describe one entry.
            case AppConstants.BRAKE_NAME:
                n = AppData.BRAKE.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.BRAKE.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.BRAKE.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            case AppConstants.STEERING_NAME:
                n = AppData.STEERING.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.STEERING.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.STEERING.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            case AppConstants.SUSPENSION_NAME:
                n = AppData.SUSPENSION.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.SUSPENSION.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.SUSPENSION.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            // This branch runs only when the adapter was built with AC_NAME as service_name.
            case AppConstants.AC_NAME:
                n = AppData.AC.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.AC.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.AC.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
            // Last case; an unmatched serviceName gives 0 rows from setLength, so getView is not
            // asked for any position in that case.
            case AppConstants.TRANSMISSION_NAME:
                n = AppData.TRANSMISSION.get(position).getService_name();
                holder.name.setText(n);
                if(carType.equals(AppConstants.CAR_TYPE_SEDAN)){
                    p = AppData.TRANSMISSION.get(position).getPrice_sedan();
                    holder.price.setText(String.format("%d",p));
                }else if(carType.equals(AppConstants.CAR_TYPE_SUV)){
                    p = AppData.TRANSMISSION.get(position).getPrice_suv_micro();
                    holder.price.setText(String.format("%d",p));
                }

                if(AppData.checkInCart(n,p)) {
                    holder.action.setText("Remove");
                }else {
                    holder.action.setText("Add");
                }
                break;
        }

        /**
         * to handle the button 'add/remove'
         * the view changes i.e. on click the button turns
         * add to remove and remove to add
         */
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Name and price are taken from the row's views rather than the list, so the cart
                // call uses the values shown; the price was written with %d, so text such as 850
                // parses back to 850.
                String name = holder.name.getText().toString();
                int price = Integer.parseInt(holder.price.getText().toString());
                // The current label sets the direction: Add becomes Remove and calls addToCart,
                // while Remove becomes Add and calls removeFromCart.
                if(holder.action.getText().equals("Add")) {
                    holder.action.setText("Remove");
                    // The cart changes before the activity's changeCartItemNumber call that
                    // follows, so the refresh sees the updated cart; the cast requires the context
                    // to be a ServiceItemActivity, or a ClassCastException is thrown.
                    AppData.addToCart(name, price);

                    ((ServiceItemActivity)context).changeCartItemNumber();
                }else {
                    holder.action.setText("Add");
                    // removeFromCart likewise runs before the activity refresh, with the same name
                    // and price that the label check used.
                    AppData.removeFromCart(name, price);

                    ((ServiceItemActivity)context).changeCartItemNumber();
                }
            }
        });
        // The row is returned with its listener attached; nothing is cached between calls.
        return v;
    }
}
