/*
 * Combines several ModelClassEventList comparators into one that asks them in the order given and
 * returns the first non-zero result, so each later comparator only breaks ties left by the earlier
 * ones.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassEventList;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class EventsChainedComparator implements Comparator<ModelClassEventList> {

    List<Comparator<ModelClassEventList>> listComparators;

    @SafeVarargs
    public EventsChainedComparator(Comparator<ModelClassEventList>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassEventList obj1, ModelClassEventList obj2) {
        for (Comparator<ModelClassEventList> comparator : listComparators) {
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                return result;
            }
        }
        // Reached when every comparator reports equal, or when none were given.
        return 0;
    }
}
