// Stand-in for the runtime's SpinnerWrapper: a spinner of strings.
package anywheresoftware.b4a.objects;

import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;

public class SpinnerWrapper extends ViewWrapper<Spinner> {
	private final ArrayList<String> items = new ArrayList<String>();

	public void AddAll(anywheresoftware.b4a.objects.collections.List list) {
		for (Object o : list.getObject())
			items.add(String.valueOf(o));
		getObject().setAdapter(new ArrayAdapter<String>(getObject().getContext(), android.R.layout.simple_spinner_item, items));
	}

	public String getSelectedItem() {
		int i = getObject().getSelectedItemPosition();
		return i < 0 ? "" : items.get(i);
	}
}
