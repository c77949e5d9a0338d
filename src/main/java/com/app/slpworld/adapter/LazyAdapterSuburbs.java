package com.app.slpworld.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.app.slpworld.R;
import com.app.slpworld.feature.buyerenquiery.common.NameListAdapter;
import com.app.slpworld.model.SuburbModel;

import java.util.List;

/**
 * Multi-select suburb rows with a name filter. The tick is kept on each Suburb, so it survives
 * filtering and a new adapter over the same list.
 */
public class LazyAdapterSuburbs extends NameListAdapter<SuburbModel.Suburb> {

    private final LayoutInflater inflater;

    public LazyAdapterSuburbs(Context context, List<SuburbModel.Suburb> data) {
        super(context, data);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected String nameOf(SuburbModel.Suburb item) {
        return item.getSuburbName();
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = inflater.inflate(R.layout.custom_list_raw_chkbox, parent, false);
        }
        final SuburbModel.Suburb bean = getItem(position);
        ((TextView) view.findViewById(R.id.txtProperty)).setText(bean.getSuburbName());
        CheckBox chkbox = (CheckBox) view.findViewById(R.id.chkbox);
        // Detached first so rebinding a recycled row does not tick the suburb it showed before.
        chkbox.setOnCheckedChangeListener(null);
        chkbox.setChecked(bean.isChecked());
        chkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
            }
        });
        return view;
    }
}
