// Stand-in for the runtime's ListViewWrapper: rows of two lines and a bitmap, each with a value.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ListViewWrapper extends ViewWrapper<ListView> {
	public static class TwoLinesAndBitmapLayout {
		public final LabelWrapper Label = new LabelWrapper();
		public final LabelWrapper SecondLabel = new LabelWrapper();
	}

	private static class Item {
		CharSequence first, second;
		Bitmap bitmap;
		Object value;
	}

	private final TwoLinesAndBitmapLayout twoLines = new TwoLinesAndBitmapLayout();
	private final ArrayList<Item> items = new ArrayList<Item>();
	private final Adapter adapter = new Adapter();

	@Override
	public void setObject(Object object) {
		super.setObject(object);
		twoLines.Label.setObject(new TextView(((ListView) object).getContext()));
		twoLines.SecondLabel.setObject(new TextView(((ListView) object).getContext()));
		((ListView) object).setAdapter(adapter);
	}

	public TwoLinesAndBitmapLayout getTwoLinesAndBitmap() {
		return twoLines;
	}

	public void Clear() {
		items.clear();
		adapter.notifyDataSetChanged();
	}

	public void AddTwoLinesAndBitmap2(CharSequence first, CharSequence second, Bitmap bitmap, Object value) {
		Item item = new Item();
		item.first = first;
		item.second = second;
		item.bitmap = bitmap;
		item.value = value;
		items.add(item);
		adapter.notifyDataSetChanged();
	}

	private class Adapter extends BaseAdapter {
		public int getCount() {
			return items.size();
		}

		public Object getItem(int position) {
			return items.get(position).value;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			Item item = items.get(position);
			LinearLayout row = new LinearLayout(parent.getContext());
			ImageView image = new ImageView(parent.getContext());
			image.setImageBitmap(item.bitmap);
			row.addView(image, new LinearLayout.LayoutParams(96, 96));
			LinearLayout lines = new LinearLayout(parent.getContext());
			lines.setOrientation(LinearLayout.VERTICAL);
			lines.addView(line(item.first, twoLines.Label.getObject()));
			lines.addView(line(item.second, twoLines.SecondLabel.getObject()));
			row.addView(lines);
			return row;
		}

		/**
		 * Rows copy only the text colour of Label and SecondLabel in this stub, while B4A's
		 * two-lines layout also applies the labels' other settings, such as text size.
		 */
		private TextView line(CharSequence text, TextView style) {
			TextView tv = new TextView(style.getContext());
			tv.setText(text);
			tv.setTextColor(style.getCurrentTextColor());
			return tv;
		}
	}
}
