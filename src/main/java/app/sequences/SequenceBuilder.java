/*
 * Creates a BuiltSequence, passes it twice along with block to CoroutineUtils.createCoroutine, and
 * stores what that returns in its result field.
 */
package app.sequences;

import app.coroutines.CoroutineUtils;

import kotlin.jvm.functions.Function2;

public class SequenceBuilder
{
    public static BuiltSequence build(Function2 block)
    {
        BuiltSequence sequence = new BuiltSequence();
        sequence.result = CoroutineUtils.createCoroutine(sequence, block, sequence);
        return sequence;
    }
}
