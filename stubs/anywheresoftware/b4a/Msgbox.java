// Stand-in for the runtime's Msgbox state. The boxes that Common.Msgbox shows are not modal here
// and stay with their activity, so there is nothing to dismiss.
package anywheresoftware.b4a;

public class Msgbox {
	public static boolean isDismissing;

	public static void dismiss(boolean includeProgressDialog) {
	}
}
