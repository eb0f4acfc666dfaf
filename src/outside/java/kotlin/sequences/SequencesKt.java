/*
 * Supplies sequence helpers: mapNotNull wraps a sequence and function in a GeneratorSequence and
 * then a FilteringSequence, toList drains a sequence into a list, firstOrNull takes the first
 * element a FilteringSequence yields, and generateSequence starts from a seed.
 */
package kotlin.sequences;

import androidx.compose.ui.node.LayoutNode$_foldedChildren$1;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.ResultKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public abstract class SequencesKt extends SequencesKt__SequencesJVMKt {
    public static FilteringSequence mapNotNull(Sequence sequence, Function1 function1) {
        GeneratorSequence sequence2 = new GeneratorSequence(sequence, function1);
        return new FilteringSequence(0, sequence2);
    }

    /**
     * Avoids an ArrayList for small results: empty input gives the shared EmptyList, one element
     * gives ResultKt.listOf(next), and two or more are copied in iteration order into a new
     * ArrayList.
     */
    public static List toList(Sequence sequence) {
        Iterator iterator = sequence.iterator();
        if (!iterator.hasNext()) {
            return EmptyList.INSTANCE;
        }
        Object next = iterator.next();
        if (!iterator.hasNext()) {
            return ResultKt.listOf(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (iterator.hasNext()) {
            arrayList.add(iterator.next());
        }
        return arrayList;
    }

    public static Object firstOrNull(FilteringSequence filteringSequence) {
        FilteringSequence$iterator$1 it = new FilteringSequence$iterator$1(filteringSequence);
        if (!it.hasNext()) {
            // Null when the sequence yields nothing.
            return null;
        }
        return it.next();
    }

    public static Sequence generateSequence(Object seed, Function1 function1) {
        // A null seed yields EmptySequence, so function1 is never called.
        if (seed == null) {
            return EmptySequence.INSTANCE;
        }
        return new GeneratorSequence(new LayoutNode$_foldedChildren$1(14, seed), function1);
    }
}
