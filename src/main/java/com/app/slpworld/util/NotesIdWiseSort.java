/*
 * Orders notes by id using the natural ordering of the id values' own compareTo.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassDisplayNotes;

import java.util.Comparator;

public class NotesIdWiseSort implements Comparator<ModelClassDisplayNotes> {

    @Override
    public int compare(ModelClassDisplayNotes lhs, ModelClassDisplayNotes rhs) {
        return lhs.getId().compareTo(rhs.getId());
    }
}
