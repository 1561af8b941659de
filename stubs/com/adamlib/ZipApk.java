// Stand-in for the outside ZipApk library (com.adamlib), served by no registry: packs a folder's files into an apk archive.
package com.adamlib;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipApk {
	public void Compile(String sourceDir, String apkFile) throws IOException {
		java.io.File source = new java.io.File(sourceDir);
		if (!source.isDirectory())
			throw new IOException("No such folder: " + sourceDir);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apkFile))) {
			add(out, source, "");
		}
	}

	private static void add(ZipOutputStream out, java.io.File dir, String prefix) throws IOException {
		java.io.File[] files = dir.listFiles();
		java.util.Arrays.sort(files);
		for (java.io.File f : files) {
			if (f.isDirectory()) {
				add(out, f, prefix + f.getName() + "/");
			} else {
				out.putNextEntry(new ZipEntry(prefix + f.getName()));
				Files.copy(f.toPath(), out);
				out.closeEntry();
			}
		}
	}
}
