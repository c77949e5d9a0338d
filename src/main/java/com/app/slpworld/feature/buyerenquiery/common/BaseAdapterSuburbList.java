/*
 * Feeds each suburb's name to NameListAdapter for both the row label and the filter match. A null
 * suburb name would make the filter's lower-casing fail, so names must be present.
 */
package com.app.slpworld.feature.buyerenquiery.common;

import android.content.Context;

import com.app.slpworld.model.SuburbModel;

import java.util.List;

/**
 * Single-choice suburb picker rows, filtered on the suburb name.
 */
public class BaseAdapterSuburbList extends NameListAdapter<SuburbModel.Suburb> {

    public BaseAdapterSuburbList(Context context, List<SuburbModel.Suburb> list) {
        super(context, list);
    }

    @Override
    protected String nameOf(SuburbModel.Suburb item) {
        return item.getSuburbName();
    }
}
