// Part of the runtime stand-in: inflates res/layout/<name>.xml into a parent and binds it to the module:
// each view with an id goes into the module's field _<id> (its wrapper) and its click and item click
// reach the subs <id>_click and <id>_itemclick.
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

class LayoutLoader {
	static View load(BA ba, String name, ViewGroup parent) {
		// The layout is looked up as an Android XML resource under res/layout, whereas B4A's
		// LoadLayout reads the designer's .bal layout files.
		int id = ba.context.getResources().getIdentifier(name, "layout", ba.context.getPackageName());
		if (id == 0)
			throw new RuntimeException("Layout file not found: " + name);
		View root = LayoutInflater.from(ba.context).inflate(id, parent, false);
		parent.addView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		bind(ba, root);
		return root;
	}

	private static void bind(final BA ba, final View view) {
		if (view.getId() != View.NO_ID && view.getId() > 0x7f000000) {
			final String id = ba.context.getResources().getResourceEntryName(view.getId()).toLowerCase(BA.cul);
			AbsObjectWrapper<?> wrapper = field(ba, id);
			if (wrapper != null)
				wrapper.setObject(view);
			if (view instanceof ListView) {
				((ListView) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
					public void onItemClick(AdapterView<?> parent, View v, int position, long rowId) {
						ba.raiseEvent(view, id + "_itemclick", position, parent.getItemAtPosition(position));
					}
				});
			} else if (ba.subExists(id + "_click")) {
				view.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						ba.raiseEvent(view, id + "_click");
					}
				});
			}
		}
		if (view instanceof ViewGroup && !(view instanceof AdapterView))
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				bind(ba, ((ViewGroup) view).getChildAt(i));
	}

	private static AbsObjectWrapper<?> field(BA ba, String id) {
		try {
			Field f = ba.activity.getClass().getDeclaredField("_" + id);
			if (Modifier.isStatic(f.getModifiers()) || !AbsObjectWrapper.class.isAssignableFrom(f.getType()))
				return null;
			f.setAccessible(true);
			AbsObjectWrapper<?> w = (AbsObjectWrapper<?>) f.get(ba.activity);
			if (w == null) {
				w = (AbsObjectWrapper<?>) f.getType().getDeclaredConstructor().newInstance();
				f.set(ba.activity, w);
			}
			return w;
		} catch (NoSuchFieldException e) {
			return null;
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
