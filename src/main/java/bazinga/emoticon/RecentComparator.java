/*
 * Orders history entries newest first by last copy time, for the sort in RecentFragment.loadItems.
 * Passing any object that is not an EmoEntry fails at the cast.
 */
package bazinga.emoticon;

import java.util.Comparator;

import app.history.EmoEntry;

// Sort with time
class RecentComparator implements Comparator{
	@Override
	public int compare(Object lhs, Object rhs) {
		return compareRecent((EmoEntry) lhs, (EmoEntry) rhs);
	}

	public int compareRecent(EmoEntry lhs, EmoEntry rhs) {
		Long lhsLong = new Long(lhs.getLastCopy());
		Long rhsLong = new Long(rhs.getLastCopy());
		// Negating reverses ascending order: times 200 and 100 compare as positive, the negation
		// makes it negative, so 200 comes first.
		return -lhsLong.compareTo(rhsLong);
	}
}
