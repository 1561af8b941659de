// Stand-in for the runtime's TabHostWrapper: a strip of tab buttons over the tabs' pages, each page a layout
// loaded by name into the view that the layout names (a plain ViewGroup here).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<ViewGroup> {
	private LinearLayout strip;
	private FrameLayout pages;

	public void AddTab(BA ba, String title, String layoutFile) {
		if (strip == null) {
			LinearLayout host = new LinearLayout(ba.context);
			host.setOrientation(LinearLayout.VERTICAL);
			strip = new LinearLayout(ba.context);
			pages = new FrameLayout(ba.context);
			host.addView(strip);
			host.addView(pages, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			getObject().addView(host, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		}
		final int index = strip.getChildCount();
		Button tab = new Button(ba.context);
		tab.setText(title);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setCurrentTab(index);
			}
		});
		strip.addView(tab);
		FrameLayout page = new FrameLayout(ba.context);
		LayoutLoader.load(ba, layoutFile, page);
		pages.addView(page);
		setCurrentTab(index == 0 ? 0 : getCurrentTab());
	}

	public void setCurrentTab(int index) {
		for (int i = 0; i < pages.getChildCount(); i++)
			pages.getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
	}

	int getCurrentTab() {
		for (int i = 0; i < pages.getChildCount(); i++)
			if (pages.getChildAt(i).getVisibility() == View.VISIBLE)
				return i;
		return 0;
	}
}
