/*
 * Shows referral providers as rows with the provider's name, its abbreviation, and a circular
 * background picked from that abbreviation. Rows reuse convertView when one is offered, but the
 * child views are looked up on every call. The static inflater is replaced by each new instance.
 */
package com.app.slpworld.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.model.ModelClassRefmeProvider;

import java.util.LinkedList;
import java.util.List;

public class RefmeProviderListAdapter extends BaseAdapter {

    private Activity activity;
    private List<ModelClassRefmeProvider> items;
    /**
     * Shared by all instances and reset by each constructor to the inflater of the activity it
     * receives.
     */
    private static LayoutInflater inflater = null;

    public RefmeProviderListAdapter(Activity a, LinkedList<ModelClassRefmeProvider> d) {
        activity = a;
        items = d;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Every position yields null here and 0 from getItemId, so callers can't get a provider
        // back through the adapter.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View vi = convertView;
        if (convertView == null)
            vi = inflater.inflate(R.layout.activity_lazy_adapter_refme_providerlist, null);

        TextView txtProviderName = (TextView) vi.findViewById(R.id.txtProviderName);
        TextView txtProvider = (TextView) vi.findViewById(R.id.txtProvider);
        ImageView imgProvider = (ImageView) vi.findViewById(R.id.imgProvider);
        ModelClassRefmeProvider vmpMessage = items.get(position);
        // Writes each bound provider's name and the list size to standard output.
        System.out.println("data=== "+vmpMessage.getProvider_name()+"size== "+items.size());

        txtProviderName.setText(""+vmpMessage.getProvider_name());
        txtProvider.setText(""+vmpMessage.getProvider_abbr());

        // The background is chosen by substring in the order CS, VF, CAM, YIB, and the first match
        // wins. For example, "CSVF" gets the CS circle. An abbreviation matching none sets no
        // background here.
        String Provider_abbr = vmpMessage.getProvider_abbr();

        // If the abbreviation is null, contains throws a NullPointerException, which is printed
        // here. The row is still returned, with "null" as its abbreviation text and no background
        // set.
        try {
            if(Provider_abbr.contains("CS")){
                imgProvider.setBackgroundResource(R.drawable.bg_circle_cs);
            }
            else if(Provider_abbr.contains("VF")){
                imgProvider.setBackgroundResource(R.drawable.bg_circle_vf);
            }
            else if(Provider_abbr.contains("CAM")){
                imgProvider.setBackgroundResource(R.drawable.bg_circle_cam);
            }
            else if(Provider_abbr.contains("YIB")){
                imgProvider.setBackgroundResource(R.drawable.bg_circle_yib);
            }

        }
        catch (Exception e){
            e.printStackTrace();
        }

        return vi;
    }
}
