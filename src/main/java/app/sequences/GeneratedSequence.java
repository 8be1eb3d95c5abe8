/*
 * Builds a fresh generateSequence on each iterator call, so initialValue is invoked again for
 * every iteration and nextFunction derives each later element from the one before it.
 */
package app.sequences;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.Sequence;

public final class GeneratedSequence implements Sequence
{
    public final Function0 initialValue;
    public final Function1 nextFunction;

    public GeneratedSequence(Function0 initialValue, Function1 nextFunction)
    {
        this.initialValue = initialValue;
        this.nextFunction = nextFunction;
    }

    @Override
    public final Iterator iterator()
    {
        return SequencesKt.generateSequence(initialValue.invoke(), nextFunction).iterator();
    }
}
