/*
 * Lazily yields only the elements of source whose selector key has not appeared yet; the first
 * element with a given key passes and every later one with that key is skipped.
 */
package app.sequences;

import java.util.HashSet;
import java.util.Iterator;

import kotlin.collections.AbstractIterator;
import kotlin.jvm.functions.Function1;


public final class DistinctIterator extends AbstractIterator
{
    public final Iterator<Object> source;
    public final HashSet<Object> seen;
    public final Function1 selector;

    public DistinctIterator(Iterator<Object> source, Function1 selector)
    {
        this.source = source;
        this.selector = selector;
        this.seen = new HashSet<>();
    }

    @Override // kotlin.collections.AbstractIterator
    public final void computeNext()
    {
        Object nextValue;
        while (true)
        {
            Iterator<Object> iterator = this.source;
            if (!iterator.hasNext())
            {
                done();
                return;
            }

            nextValue = iterator.next();
            // HashSet.add returns false for a key already in seen, so the loop keeps pulling until
            // a new key turns up or source runs out.
            if (this.seen.add(this.selector.invoke(nextValue)))
                break;
        }

        setNext(nextValue);
    }
}
