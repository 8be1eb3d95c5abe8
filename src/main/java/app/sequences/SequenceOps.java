/*
 * Offers two helpers: filter wraps a transforming sequence in an inverted FilteringSequence, and
 * toList drains any sequence into a list whose kind depends on how many elements it yielded.
 */
package app.sequences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.TransformingSequence;

public class SequenceOps
{
    // Keeps the elements for which the predicate returns false.
    public static final FilteringSequence filter(TransformingSequence transformingSequence, Function1 predicate)
    {
        return new FilteringSequence(transformingSequence, false, predicate);
    }

    public static List toList(Sequence sequence)
    {
        List list;
        Iterator iterator = sequence.iterator();
        // No element gives the shared EmptyList, exactly one gives a singletonList, and two or
        // more give an ArrayList; for example, a sequence of 3, 5 yields an ArrayList [3, 5]. Only
        // that last kind accepts additions.
        if (iterator.hasNext())
        {
            Object first = iterator.next();
            // Checking for a second element before allocating lets the single-element case skip
            // the ArrayList.
            if (iterator.hasNext())
            {
                ArrayList arrayList = new ArrayList();
                arrayList.add(first);
                while (iterator.hasNext())
                {
                    arrayList.add(iterator.next());
                }
                list = arrayList;
            }
            else
            {
                list = Collections.singletonList(first);
            }
        }
        else
        {
            EmptyList emptyList = EmptyList.INSTANCE;
            list = emptyList;
        }
        return list;
    }

    public static final ArrayList createList()
    {
        new ArrayList();
        throw null;
    }
}
