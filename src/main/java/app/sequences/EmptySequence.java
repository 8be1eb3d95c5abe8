/*
 * A sequence with no elements: its iterator ends at once, and drop or take with any count returns
 * the same shared instance.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.collections.EmptyIterator;
import kotlin.sequences.DropTakeSequence;
import kotlin.sequences.Sequence;

public final class EmptySequence implements Sequence, DropTakeSequence
{
    public static final EmptySequence empty = new EmptySequence();

    @Override
    public final Sequence drop(int count)
    {
        return empty;
    }

    @Override
    public final Sequence take(int count)
    {
        return empty;
    }

    @Override
    public final Iterator iterator()
    {
        return EmptyIterator.INSTANCE;
    }
}
