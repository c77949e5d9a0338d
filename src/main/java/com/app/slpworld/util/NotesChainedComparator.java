/*
 * Chains note comparators into one ordering: each pair is compared by the first comparator passed,
 * and each later one decides only when all earlier ones returned zero, for example date first and
 * then id.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassDisplayNotes;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class NotesChainedComparator implements Comparator<ModelClassDisplayNotes> {

    List<Comparator<ModelClassDisplayNotes>> listComparators;

    @SafeVarargs
    public NotesChainedComparator(Comparator<ModelClassDisplayNotes>... comparators) {
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassDisplayNotes obj1, ModelClassDisplayNotes obj2) {
        for (Comparator<ModelClassDisplayNotes> comparator : this.listComparators) {
            int result = comparator.compare(obj1, obj2);
            if (result != 0) {
                return result;
            }
        }
        // Zero means every comparator tied, or the list is empty, so the notes count as equal.
        return 0;
    }
}
