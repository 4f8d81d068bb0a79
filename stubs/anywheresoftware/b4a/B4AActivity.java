// Stand-in for the B4A runtime's B4AActivity: the mark of an activity that B4A code drives.
package anywheresoftware.b4a;

public interface B4AActivity {
}
