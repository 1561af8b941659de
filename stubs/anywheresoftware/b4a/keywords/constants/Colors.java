// Stand-in for the runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
	public static final int Transparent = 0;
	public static final int Black = 0xFF000000;
	public static final int Blue = 0xFF0000FF;
	public static final int Gray = 0xFF888888;
}
