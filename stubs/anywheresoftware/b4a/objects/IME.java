// Stand-in for the runtime's IME library: a key filter on an edit text.
package anywheresoftware.b4a.objects;

import android.text.method.NumberKeyListener;
import android.widget.EditText;

public class IME {
	public void Initialize(String eventName) {
	}

	/** The field then takes only the given characters, with the given input type. */
	public void SetCustomFilter(Object editText, final int inputType, final String acceptedChars) {
		((EditText) editText).setKeyListener(new NumberKeyListener() {
			public int getInputType() {
				return inputType;
			}

			@Override
			protected char[] getAcceptedChars() {
				return acceptedChars.toCharArray();
			}
		});
	}
}
