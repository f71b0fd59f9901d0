/*
 * Shows each entry of the shared AppData.CART list as a row with its name, price and an action
 * label, and lets the user remove entries. The row count is read from the cart size when the
 * adapter is built and is then lowered only by this adapter's own clicks. Each click removes the
 * entry, redraws the list and, inside ServiceItemActivity, calls its change method.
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
import com.dalrelia.speedcare.utility.AppData;

public class CartListAdapter extends BaseAdapter{
    Context context;
    /**
     * Row count returned by getCount; it is not reread from AppData.CART after construction.
     */
    int length;
    private LayoutInflater inflater = null;
    public CartListAdapter(Context ctx){
        context = ctx;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        length = AppData.CART.size();
    }

    @Override
    public int getCount() {
        return length;
    }
    @Override
    public Object getItem(int position) {
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView name;
        TextView price;
        TextView action;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is not reused.
        final View v = inflater.inflate(R.layout.service_list_item,null);

        final Holder holder = new Holder();

        holder.name = v.findViewById(R.id.tv_service_name);
        holder.price = v.findViewById(R.id.tv_price);
        holder.action = v.findViewById(R.id.tv_action);


        String n = AppData.CART.get(position).getServiceName();
        holder.name.setText(n);
        int p = AppData.CART.get(position).getPrice();
        holder.price.setText(String.format("%d",p));

        // The label is picked by AppData.checkInCart for this row's name and price.
        if(AppData.checkInCart(n,p)) {
            holder.action.setText("Remove");
        }else {
            holder.action.setText("Add");
        }

        /**
         * to handle the button 'remove'
         * on click the item is removed from the cart
         * and the list shrinks by one
         */
        holder.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = holder.name.getText().toString();
                // Name and price are read back from the row's views, so removal uses what was
                // shown; the price was written with %d, so text such as 1200 parses back to 1200.
                int price = Integer.parseInt(holder.price.getText().toString());
                AppData.removeFromCart(name,price);
                // getCount reads this field, not the list, so it is lowered here alongside each
                // removal before notifyDataSetChanged redraws the rows by position.
                length--;
                notifyDataSetChanged();

                if(context instanceof ServiceItemActivity){
                    ((ServiceItemActivity)context).change();
                }
            }
        });
        return v;
    }
}
