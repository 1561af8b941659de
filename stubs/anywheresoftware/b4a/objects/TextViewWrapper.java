// Stand-in for the runtime's TextViewWrapper: text, hint and text colour of a text view.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public void setHint(String hint) {
		getObject().setHint(hint);
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}
}
