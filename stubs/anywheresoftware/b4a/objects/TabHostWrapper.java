// Stand-in for the runtime's TabHostWrapper: each tab's page is a layout loaded by name.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TabHost;

import anywheresoftware.b4a.BA;

public class TabHostWrapper extends ViewWrapper<TabHost> {
	public void AddTab(BA ba, String title, String layoutFile) {
		TabHost th = getObject();
		if (th.getTabWidget() == null)
			th.setup();
		final FrameLayout page = new FrameLayout(ba.context);
		LayoutLoader.load(ba, layoutFile, page);
		th.addTab(th.newTabSpec(title).setIndicator(title).setContent(new TabHost.TabContentFactory() {
			public View createTabContent(String tag) {
				return page;
			}
		}));
	}

	public void setCurrentTab(int index) {
		getObject().setCurrentTab(index);
	}
}
