// Stand-in for the runtime's SQL library on Android's SQLite: values are bound as parameters,
// ExecQueryAsync raises <event>_querycomplete(success, cursor) on the main thread.
package anywheresoftware.b4a.sql;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class SQL extends AbsObjectWrapper<SQLiteDatabase> {
	public void Initialize(String dir, String fileName, boolean createIfNecessary) {
		new java.io.File(dir).mkdirs();
		setObject(SQLiteDatabase.openDatabase(new java.io.File(dir, fileName).toString(), null,
				createIfNecessary ? SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.OPEN_READWRITE : SQLiteDatabase.OPEN_READWRITE));
	}

	public void ExecNonQuery(String statement) {
		getObject().execSQL(statement);
	}

	public void ExecNonQuery2(String statement, List args) {
		getObject().execSQL(statement, args.getObject().toArray());
	}

	/**
	 * Runs the query on the calling thread in this stub, unlike B4A, which runs it on a background
	 * thread; only the event waits in the main thread's queue.
	 */
	public Object ExecQueryAsync(final BA ba, String eventName, String query, List args) {
		final String event = eventName.toLowerCase(BA.cul) + "_querycomplete";
		final CursorWrapper cursor = new CursorWrapper();
		boolean success;
		try {
			String[] values = null;
			if (args != null && args.getObject() != null) {
				values = new String[args.getObject().size()];
				for (int i = 0; i < values.length; i++)
					values[i] = String.valueOf(args.getObject().get(i));
			}
			cursor.setObject(getObject().rawQuery(query, values));
			cursor.getObject().getCount();
			success = true;
		} catch (RuntimeException e) {
			ba.setLastException(e);
			success = false;
		}
		final boolean ok = success;
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(cursor, event, ok, cursor);
			}
		});
		return cursor;
	}

	public static class CursorWrapper extends AbsObjectWrapper<Cursor> {
		public int getRowCount() {
			return getObject().getCount();
		}

		public void setPosition(int position) {
			getObject().moveToPosition(position);
		}

		public String GetString(String column) {
			return getObject().getString(getObject().getColumnIndexOrThrow(column));
		}

		public byte[] GetBlob(String column) {
			return getObject().getBlob(getObject().getColumnIndexOrThrow(column));
		}

		public void Close() {
			getObject().close();
		}
	}
}
