/*
 * Presents several child timelines as one, translating global window and period indices into a
 * child plus a local index and back. Subclasses supply the mapping through the abstract lookups:
 * each child's first window and period offsets, and the child index for a window, period or uid.
 * This class uses them to shift indices by those offsets and to wrap uids as Pair(childUid,
 * childLocalUid). Moving across children follows plain order or the shuffled order and skips empty
 * children.
 */
package app.support;

import android.util.Pair;

import app.source.DefaultIndexShuffle;
import app.source.IndexShuffle;

import java.util.Objects;

public abstract class ConcatenatedTimeline extends PlaybackTimeline {

    public static final int DEFAULT_INDEX = 0;
    /**
     * When true, the first, last and find methods ignore the shuffle flag they receive, and the
     * find methods handle a mode value of 1 as 2.
     */
    public final boolean shuffleEnabled;
    public final IndexShuffle shuffleOrder;
    /**
     * Number of children, taken from the shuffled array's length at construction; the shuffle
     * order must be a DefaultIndexShuffle.
     */
    public final int childCount;


    public abstract PlaybackTimeline getTimelineByChildIndex(int childIndex);

    public abstract int getFirstPeriodIndexByChildIndex(int childIndex);

    public abstract int getFirstWindowIndexByChildIndex(int childIndex);

    public abstract Object getChildUidByChildIndex(int childIndex);

    /**
     * Must return the child whose period range contains the global index; the result is used
     * directly as a child index.
     */
    public abstract int getChildIndexByPeriodIndex(int periodIndex);

    public abstract int getChildIndexByWindowIndex(int windowIndex);

    /**
     * getIndexOfPeriod treats -1 as an unknown child uid, while getPeriodByUid uses the result
     * without checking it.
     */
    public abstract int getChildIndexByChildUid(Object childUid);

    public ConcatenatedTimeline(boolean shuffleEnabled, IndexShuffle shuffleOrder) {
        this.shuffleEnabled = shuffleEnabled;
        this.shuffleOrder = shuffleOrder;
        this.childCount = ((DefaultIndexShuffle)shuffleOrder).shuffled.length;
    }

    @Override
    public final int getFirstWindowIndex(boolean shuffleModeEnabled) {
        int firstWindowOffset;
        // With no children there is no window, so the result is -1.
        if (this.childCount == 0) {
            return -1;
        }
        int firstWindowIndexInChild = DEFAULT_INDEX;
        if (this.shuffleEnabled) {
            shuffleModeEnabled = false;
        }

        // In shuffle mode the start is the first child in shuffled order; with shuffled [2,0,1],
        // for example, it is child 2. Otherwise it is child 0.
        if (shuffleModeEnabled) {

            int[] indices = ((DefaultIndexShuffle)this.shuffleOrder).shuffled;
            if (indices.length > firstWindowIndexInChild) {
                firstWindowIndexInChild = indices[firstWindowIndexInChild];
            } else {
                firstWindowIndexInChild = -1;
            }

        }

        // Skip children whose timelines are empty
        while(this.getTimelineByChildIndex(firstWindowIndexInChild).isEmpty()) {

            // Steps to the next child in the same order. A result of -1 means every remaining
            // child is empty, so the timeline has no window.
            firstWindowIndexInChild = this.getNextWindowIndex(firstWindowIndexInChild, shuffleModeEnabled);
            if (firstWindowIndexInChild == -1) {
                return -1;
            }
        }

        // The global index is the child's first window offset plus the child's own first window;
        // offset 3 and local 0, for example, give 3.
        firstWindowOffset = this.getFirstWindowIndexByChildIndex(firstWindowIndexInChild);
        int childWindowIndex = this.getTimelineByChildIndex(firstWindowIndexInChild).getFirstWindowIndex(shuffleModeEnabled);

        return firstWindowOffset + childWindowIndex;
    }

    @Override
    public final int getIndexOfPeriod(Object object) {
        int foundIndex;
        // Period uids built here are Pair(childUid, periodUid), so any other object is unknown.
        if (!(object instanceof Pair)) {
            return -1;
        }
        Pair pair = (Pair)object;
        Object childUid = pair.first;
        object = pair.second;
        foundIndex = this.getChildIndexByChildUid(childUid);
        if (foundIndex == -1) {
            return -1;
        }
        // The child looks up its part of the uid. A found index is shifted by the child's first
        // period offset, so local 1 in a child whose periods start at 4 gives 5.
        int childIndex = this.getTimelineByChildIndex(foundIndex).getIndexOfPeriod(object);
        return childIndex == -1 ? -1 : this.getFirstPeriodIndexByChildIndex(foundIndex) + childIndex;
    }

    @Override
    public final int getLastWindowIndex(boolean shuffleModeEnabled) {
        int firstPeriodIndexInChild;
        int childCount2 = this.childCount;
        if (childCount2 == 0) {
            return -1;
        }
        int childIndex;

        if (this.shuffleEnabled) {
            shuffleModeEnabled = false;
        }

        // In shuffle mode the start is the last child in shuffled order (child 1 for [2,0,1]);
        // otherwise it is the last child by index.
        if (shuffleModeEnabled) {

            int[] value = ((DefaultIndexShuffle)this.shuffleOrder).shuffled;
            if (value.length > 0) {
                childIndex = value[value.length - 1];
            } else {
                childIndex = -1;
            }

        } else {
            childIndex = childCount2 - 1;
        }

        // Skip children whose timelines are empty
        while(this.getTimelineByChildIndex(childIndex).isEmpty()) {
            // Walks backwards past empty children; -1 means no earlier child has a window.
            childIndex = this.getPreviousWindowIndex(childIndex, shuffleModeEnabled);
            if (childIndex == -1) {
                return -1;
            }
        }

        // The child's first window offset plus its local last window gives the global index.
        firstPeriodIndexInChild = this.getFirstWindowIndexByChildIndex(childIndex);

        int nextIndex = this.getTimelineByChildIndex(childIndex).getLastWindowIndex(shuffleModeEnabled);

        return firstPeriodIndexInChild + nextIndex;
    }

    @Override
    public final int findNextWindowIndex(int window, int num, boolean shuffleModeEnabled) {
        int childIndex;
        int firstWindowIndex;
        int nextChildIndex;
        // buf starts as 2 only to serve as the replacement mode value below, and is then reused
        // for the child's answer.
        int buf = 2;
        
        boolean z = this.shuffleEnabled;
        if (z) {
            if (num == 1) {
                num = buf;
            }
            shuffleModeEnabled = false;
        }
        childIndex = this.getChildIndexByWindowIndex(window);
        firstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
        // The child is asked with its local index. A mode of 2 reaches it as 0, so wrapping past
        // the end is done here across children, not inside one child.
        buf = this.getTimelineByChildIndex(childIndex).findNextWindowIndex(window - firstWindowIndex, num == 2 ? 0 : num, shuffleModeEnabled);
        // The child found the window itself, so its answer only needs shifting back to a global
        // index.
        if (buf != -1) {
            return firstWindowIndex + buf;
        }
        // Empty loop body: the header alone advances to the next child until it finds one with
        // windows or reaches -1.
        for (nextChildIndex = this.getNextWindowIndex(childIndex, shuffleModeEnabled); nextChildIndex != -1 && this.getTimelineByChildIndex(nextChildIndex).isEmpty(); nextChildIndex = this.getNextWindowIndex(nextChildIndex, shuffleModeEnabled)) {
        }
        // The answer is the next non-empty child's first window, shifted by that child's window
        // offset.
        if (nextChildIndex != -1) {
            int firstWindowIndexByChildIndex = this.getFirstWindowIndexByChildIndex(nextChildIndex);
            childIndex = this.getTimelineByChildIndex(nextChildIndex).getFirstWindowIndex(shuffleModeEnabled);
            return firstWindowIndexByChildIndex + childIndex;
        }
        // Past the last child, a mode of 2 wraps around to getFirstWindowIndex; any other mode
        // ends with -1.
        if (num == 2) {
            return this.getFirstWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final TimelinePeriod getPeriod(int periodIndex, TimelinePeriod period, boolean set) {
        // Example: if a child's periods start at global 4 and its windows at 2, global period 6 is
        // the child's period 2, and the window index the child writes is raised by 2.
        int childIndex = this.getChildIndexByPeriodIndex(periodIndex);
        int firstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
        int firstPeriodIndexByChildIndex = this.getFirstPeriodIndexByChildIndex(childIndex);
        this.getTimelineByChildIndex(childIndex).getPeriod(periodIndex - firstPeriodIndexByChildIndex, period, set);
        // The child fills period with local values, so the window index is moved into the global
        // range here.
        period.windowIndex += firstWindowIndex;
        // Uids are built only when requested. When set is true, the child's uid must not be null,
        // or requireNonNull throws.
        if (set) {
            Object childUid = this.getChildUidByChildIndex(childIndex);
            Object object = period.uid;
            Objects.requireNonNull(object);
            period.uid = Pair.create(childUid, object);
        }
        return period;
    }

    @Override
    public final TimelinePeriod getPeriodByUid(Object object, TimelinePeriod period) {
        // The uid must be a Pair built by this timeline; anything else fails the cast.
        Pair pair = (Pair)object;
        Object childUid = pair.first;
        object = pair.second;
        int childIndex = this.getChildIndexByChildUid(childUid);
        int firstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
        this.getTimelineByChildIndex(childIndex).getPeriodByUid(object, period);
        period.windowIndex += firstWindowIndex;
        // The caller's full pair is stored back, so the uid matches what getPeriod produces.
        period.uid = pair;
        return period;
    }

    @Override
    public final int findPreviousWindowIndex(int window, int num, boolean shuffleModeEnabled) {
        int childIndex;
        int firstWindowIndex;
        int previousInChild;
        int previousChildIndex;
        int buf = 2;
        boolean z = this.shuffleEnabled;
        if (z) {
            if (num == 1) {
                num = buf;
            }
            shuffleModeEnabled = false;
        }
        childIndex = this.getChildIndexByWindowIndex(window);
        firstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
        // As in findNextWindowIndex, a mode of 2 reaches the child as 0, and wrapping is done
        // across children.
        previousInChild = this.getTimelineByChildIndex(childIndex).findPreviousWindowIndex(window - firstWindowIndex, num == buf ? 0 : num, shuffleModeEnabled);
        if (previousInChild != -1) {
            return firstWindowIndex + previousInChild;
        }
        // Empty loop body: the header steps to earlier children until one has windows or -1 is
        // reached.
        for (previousChildIndex = this.getPreviousWindowIndex(childIndex, shuffleModeEnabled); previousChildIndex != -1 && this.getTimelineByChildIndex(previousChildIndex).isEmpty(); previousChildIndex = this.getPreviousWindowIndex(previousChildIndex, shuffleModeEnabled)) {
        }
        // The answer is the previous non-empty child's last window, shifted by that child's first
        // window offset.
        if (previousChildIndex != -1) {
            int firstPeriodIndexByChildIndex2 = this.getFirstWindowIndexByChildIndex(previousChildIndex);
            int lastWindowIndexInChild = this.getTimelineByChildIndex(previousChildIndex).getLastWindowIndex(shuffleModeEnabled);
            return firstPeriodIndexByChildIndex2 + lastWindowIndexInChild;
        }
        // Before the first child, a mode of 2 wraps around to getLastWindowIndex; any other mode
        // ends with -1.
        if (num == 2) {
            return this.getLastWindowIndex(shuffleModeEnabled);
        }
        return -1;
    }

    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        // The child's period uid is paired with the child uid, the same shape that
        // getIndexOfPeriod and getPeriodByUid take apart.
        int childIndex = this.getChildIndexByPeriodIndex(periodIndex);
        int firstPeriodIndexInChild = this.getFirstPeriodIndexByChildIndex(childIndex);

        Object periodUid = this.getTimelineByChildIndex(childIndex).getUidOfPeriod(periodIndex - firstPeriodIndexInChild);

        Object childUid = this.getChildUidByChildIndex(childIndex);
        return Pair.create(childUid, periodUid);
    }

    @Override
    public final TimelineWindow getWindow(int window, TimelineWindow timelineWindow, long defaultPosition) {
        int firstWindowIndex;
        int firstPeriodIndex;
        // Example: global window 5 in a child whose windows start at 4 is the child's window 1,
        // and its period range is then shifted by the child's first period offset.
        int childIndex = this.getChildIndexByWindowIndex(window);
        firstWindowIndex = this.getFirstWindowIndexByChildIndex(childIndex);
        firstPeriodIndex = this.getFirstPeriodIndexByChildIndex(childIndex);
        this.getTimelineByChildIndex(childIndex).getWindow(window - firstWindowIndex, timelineWindow, defaultPosition);
        Object childUid = this.getChildUidByChildIndex(childIndex);
        // A single-window uid is replaced by the child uid, any other is paired with it
        timelineWindow.uid = !TimelineWindow.SINGLE_WINDOW_UID.equals(timelineWindow.uid)
                ? Pair.create(childUid, timelineWindow.uid)
                : childUid;
        // Both ends of the period range move together, so they stay in global period indices.
        timelineWindow.firstPeriodIndex += firstPeriodIndex;
        timelineWindow.lastPeriodIndex += firstPeriodIndex;
        return timelineWindow;
    }

    /**
     * Returns the child after childIndex, or -1 at the end. Shuffle mode uses childIndex's
     * position in the shuffled order: with shuffled [2,0,1] and indexInShuffled[0] = 1, the child
     * after 0 is shuffled[2] = 1, and the child at position 2 has no successor.
     */
    public final int getNextWindowIndex(int childIndex, boolean shuffle) {
        int shuffledIndex;
        int[] indices;
        int position;
        DefaultIndexShuffle shuffleOrder;
        if (shuffle) {
            shuffleOrder = (DefaultIndexShuffle)this.shuffleOrder;
            position = shuffleOrder.indexInShuffled[childIndex] + 1;
            indices = shuffleOrder.shuffled;

            if (position < indices.length) {
                shuffledIndex = indices[position];
            } else {
                shuffledIndex = -1;
            }

        } else if (childIndex < this.childCount - 1) {
            // In plain order the next child is childIndex + 1, as long as that child exists.
            shuffledIndex = childIndex + 1;
        } else {
            shuffledIndex = -1;
        }

        return shuffledIndex;
    }

    /**
     * Mirrors getNextWindowIndex by returning the child before childIndex in the chosen order, or
     * -1 at the start; child 0 in plain order, for example, gives -1.
     */
    public final int getPreviousWindowIndex(int childIndex, boolean shuffle) {
        int previousIndex = -1;
        int position;

        if (shuffle) {
            DefaultIndexShuffle shuffleOrder = (DefaultIndexShuffle)this.shuffleOrder;
            position = shuffleOrder.indexInShuffled[childIndex] - 1;
            int[] buffer = shuffleOrder.shuffled;
            if (position >= 0) {
                previousIndex = buffer[position];
            }
        } else if (childIndex > 0) {
            previousIndex = childIndex - 1;
        }
        return previousIndex;
    }
}
