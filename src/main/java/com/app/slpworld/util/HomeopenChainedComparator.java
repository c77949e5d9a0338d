/*
 * Combines any number of home-open comparators into one ordering. Each pair goes to the
 * comparators in the order they were passed, and the first non-zero result decides, so later
 * comparators only break ties.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassHomeOpen;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class HomeopenChainedComparator implements Comparator<ModelClassHomeOpen> {

    List<Comparator<ModelClassHomeOpen>> listComparators;

    @SafeVarargs
    public HomeopenChainedComparator(Comparator<ModelClassHomeOpen>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassHomeOpen obj1, ModelClassHomeOpen obj2) {
        for (Comparator<ModelClassHomeOpen> comparator : this.listComparators) {
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                return result;
            }
        }
        // Reached when every comparator tied, or when none was passed, so the pair counts as
        // equal.
        return 0;
    }
}
