/*
 * Lists the entries of AppData.CART read-only, one row per entry with its service name and price,
 * with no click handling. The row count is the cart size at construction, so the rows only follow
 * later cart changes if a new adapter is built.
 */
package com.dalrelia.speedcare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalrelia.speedcare.R;
import com.dalrelia.speedcare.utility.AppData;

public class CheckoutListAdapter extends BaseAdapter {
    Context context;
    int length;
    private LayoutInflater inflater = null;
    public CheckoutListAdapter(Context ctx){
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
        // Returns the position itself as a boxed Integer, not the cart entry.
        return position;
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    public class Holder {
        TextView name;
        TextView price;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflated anew on each call without a parent, ignoring convertView; each position indexes
        // AppData.CART directly, so it must be below the cart's current size.
        final View v = inflater.inflate(R.layout.checkout_list_item,null);

        final Holder holder = new Holder();

        holder.name = v.findViewById(R.id.tv_service_name);
        holder.price = v.findViewById(R.id.tv_price);

        String n = AppData.CART.get(position).getServiceName();
        holder.name.setText(n);
        int p = AppData.CART.get(position).getPrice();
        holder.price.setText(String.format("%d",p));

        return v;
    }
}
