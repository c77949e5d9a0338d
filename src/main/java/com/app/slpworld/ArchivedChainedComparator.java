/*
 * Orders archived bookings by several comparators in turn: the first comparator that tells two
 * bookings apart decides, and the later ones only break its ties.
 */
package com.app.slpworld;

import com.app.slpworld.model.ModelClassArchive;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class ArchivedChainedComparator implements Comparator<ModelClassArchive> {

    List<Comparator<ModelClassArchive>> listComparators;

    @SafeVarargs
    public ArchivedChainedComparator(Comparator<ModelClassArchive>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassArchive obj1, ModelClassArchive obj2) {
        for (Comparator<ModelClassArchive> comparator : this.listComparators) {
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                return result;
            }
        }
        // Bookings that are equal under every comparator, or compared with none given, count as
        // equal.
        return 0;
    }
}
