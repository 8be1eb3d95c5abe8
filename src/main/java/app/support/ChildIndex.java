/*
 * Joins child timelines into one, storing for each child the global index of its first window and
 * first period as running totals, and a map from child uid to child position. Lookups by global
 * index search these start offsets, and lookups by child index read the arrays directly. It is
 * built either from arrays or from a collection of ServiceInitializers, whose timelines and uids
 * are read in the same iteration order so both arrays line up by index.
 */
package app.support;

import java.util.Collection;
import java.util.HashMap;

import shuffle.ShuffleOrder;
import util.IndexSearch;

public final class ChildIndex extends ConcatenatedTimeline {
    public final PlaybackTimeline[] children;
    public final int[] firstPeriodInChildIndices;
    public final int[] firstWindowInChildIndices;

    public final Object[] uids;
    public final HashMap<Object, Integer> childIndexByUid;
    public final int windowCount;
    public final int periodCount;

    public ChildIndex(Collection<? extends ServiceInitializer> serviceInitializers, ShuffleOrder shuffleOrder) {
        this(getChildren(serviceInitializers), getUids(serviceInitializers), shuffleOrder);
    }

    /**
     * Children and uids must be aligned by position; a shorter uids array throws during the loop,
     * and a repeated uid leaves the map pointing at its last child.
     */
    public ChildIndex(PlaybackTimeline[] children, Object[] uids, ShuffleOrder shuffleOrder) {
        super(false, shuffleOrder);
        int childCount = children.length;
        this.children = children;
        firstPeriodInChildIndices = new int[childCount];
        firstWindowInChildIndices = new int[childCount];
        this.uids = uids;
        childIndexByUid = new HashMap<>();
        int index = 0;
        int periodCount = 0;
        int windowCount = 0;
        // Example: window counts 2, 0 and 3 give first-window offsets [0, 2, 2] and a total of 5.
        for (PlaybackTimeline timeline : children) {
            this.children[index] = timeline;
            firstWindowInChildIndices[index] = windowCount;
            firstPeriodInChildIndices[index] = periodCount;
            windowCount += this.children[index].getWindowCount();
            periodCount += this.children[index].getPeriodCount();
            childIndexByUid.put(uids[index], index);
            index++;
        }
        this.windowCount = windowCount;
        this.periodCount = periodCount;
    }

    @Override
    public final int getChildIndexByPeriodIndex(int periodIndex) {
        // The offsets are running totals in child order, so they never decrease, and the floor
        // search runs over them.
        return IndexSearch.floorIndex(firstPeriodInChildIndices, periodIndex + 1);
    }

    @Override
    public final int getChildIndexByWindowIndex(int windowIndex) {
        return IndexSearch.floorIndex(firstWindowInChildIndices, windowIndex + 1);
    }

    @Override
    public final int getChildIndexByChildUid(Object childUid) {
        Integer index = childIndexByUid.get(childUid);
        // An unknown uid yields -1 rather than null.
        return index == null ? -1 : index;
    }

    @Override
    public final PlaybackTimeline getTimelineByChildIndex(int childIndex) {
        // No bounds check; an out-of-range index throws.
        return children[childIndex];
    }

    @Override
    public final int getFirstPeriodIndexByChildIndex(int childIndex) {
        return firstPeriodInChildIndices[childIndex];
    }

    @Override
    public final int getFirstWindowIndexByChildIndex(int childIndex) {
        return firstWindowInChildIndices[childIndex];
    }

    @Override
    public final Object getChildUidByChildIndex(int childIndex) {
        return uids[childIndex];
    }

    @Override
    public final int getWindowCount() {
        return windowCount;
    }

    @Override
    public final int getPeriodCount() {
        return periodCount;
    }

    /**
     * Order comes from the collection's iterator; getUids walks the same collection, so position i
     * matches in both arrays.
     */
    private static PlaybackTimeline[] getChildren(Collection<? extends ServiceInitializer> serviceInitializers) {
        PlaybackTimeline[] timelines = new PlaybackTimeline[serviceInitializers.size()];
        int index = 0;
        for (ServiceInitializer initializer : serviceInitializers) {
            timelines[index++] = initializer.getTimeline();
        }
        return timelines;
    }

    private static Object[] getUids(Collection<? extends ServiceInitializer> serviceInitializers) {
        Object[] uids = new Object[serviceInitializers.size()];
        int index = 0;
        for (ServiceInitializer initializer : serviceInitializers) {
            uids[index++] = initializer.getUid();
        }
        return uids;
    }
}
