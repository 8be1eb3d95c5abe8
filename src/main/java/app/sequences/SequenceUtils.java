/*
 * asSequence wraps an iterator so the resulting sequence can be iterated only once;
 * generateSequence returns the shared empty sequence for a null seed, otherwise a
 * GeneratedSequence that restarts from seed on each iteration.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;

public class SequenceUtils
{
    public static Sequence asSequence(Iterator iterator)
    {
        Sequence sequence = SequencesKt.asSequence(iterator);
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence;
    }

    public static Sequence generateSequence(Object seed, Function1 nextFunction)
    {
        if (seed == null)
            return EmptySequence.empty;

        return new GeneratedSequence(() -> seed, nextFunction);
    }
}
