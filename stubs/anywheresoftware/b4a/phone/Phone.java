// Stand-in for the runtime's Phone library: its ContentChooser picks a file through ACTION_GET_CONTENT.
package anywheresoftware.b4a.phone;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class Phone {
	public static class ContentChooser {
		private String eventName;

		public void Initialize(String eventName) {
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		/** The result raises <event>_result(success, dir, fileName): a file Uri's folder and name, or File.ContentDir and the content Uri. */
		public void Show(final BA ba, String mimeType, String title) {
			Intent i = new Intent(Intent.ACTION_GET_CONTENT);
			i.setType(mimeType);
			i.addCategory(Intent.CATEGORY_OPENABLE);
			ba.startActivityForResult(new BA.IOnActivityResult() {
				public void ResultArrived(int resultCode, Intent intent) {
					Uri uri = intent == null ? null : intent.getData();
					if (resultCode != Activity.RESULT_OK || uri == null) {
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", false, "", "");
					} else if ("file".equals(uri.getScheme())) {
						java.io.File f = new java.io.File(uri.getPath());
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", true, f.getParent(), f.getName());
					} else {
						ba.raiseEventFromUI(ContentChooser.this, eventName + "_result", true,
								anywheresoftware.b4a.objects.streams.File.ContentDir, uri.toString());
					}
				}
			}, Intent.createChooser(i, title));
		}
	}
}
