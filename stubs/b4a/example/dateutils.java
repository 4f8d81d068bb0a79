// Stand-in for the DateUtils library module: the code only names it as the type of a field.
package b4a.example;

/**
 * Empty, unlike the DateUtils module, whose subs are missing here.
 */
public class dateutils {
}
