// Stand-in for the outside Archiver library (flm.b4a.archiver), served by no registry: UnZip extracts a zip into a folder.
package flm.b4a.archiver;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import anywheresoftware.b4a.BA;

public class ArchiverForB4A {
	public void UnZip(BA ba, String zipDir, String zipFile, String destDir, String eventName) throws IOException {
		try (ZipInputStream in = new ZipInputStream(new FileInputStream(new java.io.File(zipDir, zipFile)))) {
			ZipEntry e;
			byte[] buffer = new byte[8192];
			while ((e = in.getNextEntry()) != null) {
				java.io.File target = new java.io.File(destDir, e.getName());
				if (e.isDirectory()) {
					target.mkdirs();
					continue;
				}
				target.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(target)) {
					int n;
					while ((n = in.read(buffer)) > 0)
						out.write(buffer, 0, n);
				}
			}
		}
	}
}
