/*
 * Holder for one mutable, unsynchronized ArrayList of entries, exposed directly to callers.
 */
package registry;

import java.util.ArrayList;

public final class EntryList {
    public final ArrayList entries = new ArrayList();
}
