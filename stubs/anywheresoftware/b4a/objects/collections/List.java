// Stand-in for the B4A runtime's List.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;

/**
 * Initialize empties this same list, whereas B4A's List gets a new one.
 */
public class List extends ArrayList<Object> {
	public void Initialize() {
		clear();
	}

	public void Add(Object item) {
		add(item);
	}
}
