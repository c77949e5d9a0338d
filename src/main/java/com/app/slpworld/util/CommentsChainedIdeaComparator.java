/*
 * Wraps a single IdeaCommentsDateComparator in a one-element list and compares idea comments by
 * running it. It returns that comparator's result when nonzero and 0 otherwise, so the ordering is
 * the same as that comparator's.
 */
package com.app.slpworld.util;

import com.app.slpworld.model.ModelClassIdeaCommentsList;

import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

public class CommentsChainedIdeaComparator implements Comparator<ModelClassIdeaCommentsList> {
    List<IdeaCommentsDateComparator> listComparators;

    public CommentsChainedIdeaComparator(IdeaCommentsDateComparator comparators) {
        // Arrays.asList on the single argument gives a fixed-size list holding only that
        // comparator.
        this.listComparators = Arrays.asList(comparators);
    }

    @Override
    public int compare(ModelClassIdeaCommentsList comment1, ModelClassIdeaCommentsList comment2) {
        for (Comparator<ModelClassIdeaCommentsList> comparator : listComparators) {
            int result = comparator.compare(comment1, comment2);
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }
}
