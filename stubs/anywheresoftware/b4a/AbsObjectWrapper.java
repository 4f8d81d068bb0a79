// Stand-in for the B4A runtime's AbsObjectWrapper: a B4A object that holds an Android one.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public void setObject(T object) {
		this.object = object;
	}

	public T getObject() {
		// Null before setObject here, where B4A throws that the object should first be
		// initialized.
		return object;
	}
}
