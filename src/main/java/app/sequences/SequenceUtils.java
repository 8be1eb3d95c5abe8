package app.sequences;

import app.filecache.BlogFragmentNavigationLambda;

import java.util.Iterator;

import kotlin.sequences.ConstrainedOnceSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1;

public class SequenceUtils extends SequenceHelpers
{
    /**
     * An Iterator can be walked only once, so the result is constrained to a single iteration. A
     * second iteration of a ConstrainedOnceSequence throws.
     */
    public static Sequence asSequence(Iterator iterator)
    {
        Sequence sequence = new SequencesKt__SequencesKt$asSequence$$inlined$Sequence$1(iterator);
        return !(sequence instanceof ConstrainedOnceSequence) ? new ConstrainedOnceSequence(sequence) : sequence;
    }

    /**
     * A null seed gives the empty sequence, and nextFunction is then never used.
     */
    public static Sequence generateSequence(Object seed, androidx.navigation.d_2 nextFunction)
    {
        if (seed == null)
            return EmptySequence.empty;

        return new GeneratedSequence(new BlogFragmentNavigationLambda(seed, 19), nextFunction);
    }
}
