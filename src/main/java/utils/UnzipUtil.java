package utils;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Zip extraction helpers that reject entries whose names resolve outside the target directory.
 */
public class UnzipUtil {
	/**
	 * Extracts a zip file into the specified directory
	 * @param jarPath - the path of the zip file
	 * @param destinationpath - the path where to extract
	 * @throws IOException 
	 */
	public static void unzip(String jarPath, String destinationpath) throws IOException {

		File destinationFile = new File(destinationpath);

		if (!destinationFile.exists()) {
			destinationFile.mkdir(); 
		}

		ZipInputStream zipFile;

		zipFile = new ZipInputStream(new FileInputStream(jarPath));

		// Each name is checked before any path is built or written, so a name such as "../x" stops
		// extraction before it writes anything. The finally below closes the stream on every path.
		try {
			for (ZipEntry ze = zipFile.getNextEntry(); ze!=null; ze= zipFile.getNextEntry()) {
				ensureInside(destinationpath, ze.getName());
				String completePath = destinationpath+File.separator+ze.getName();


				// Missing parent folders are made, as archives need not list them as entries.
				if (ze.isDirectory()) {
					new File(completePath).mkdirs();
				} else {
					new File(completePath).getParentFile().mkdirs();
					writeEntryToFile(zipFile, completePath);
				}
				// This advances to the next entry. Entries are handled in archive order.
				zipFile.closeEntry();
			}
		} finally {
			zipFile.close();
		}
	}

	/**
	 * Extracts a specific file, indicated in the filename parameter from a zip file, jarPath and puts it on destinationpath
	 * @param jarPath - the path where the zip file is located
	 * @param filename - the name of the file to extract, including the folders structure relative to the root of the zip file, like: "imageformats/qjpeg4.dll.
	 * Take notice that File.separator is used as it is OS dependent, "\" for windows, "/" for linux
	 * @param destinationPath - the path where the file is to be extracted
	 * @throws IOException 
	 */
	public static void extractFile(String jarPath, String filename, String destinationPath) throws IOException {

		ZipInputStream cin;

		cin = new ZipInputStream(new FileInputStream(jarPath));

		try {
			for (ZipEntry ze = cin.getNextEntry(); ze!=null; ze = cin.getNextEntry()) {
				// Only the first non-directory entry whose full name matches is written. If none
				// matches, the method returns without error and writes nothing.
				if (ze.isDirectory() || !filename.equals(ze.getName())) {
					cin.closeEntry();
					continue;
				}

				String name = ze.getName();
				// The folder part is dropped so the file lands directly in destinationPath. For
				// example, "imageformats/qjpeg4.dll" with "/" as the separator is written as
				// destinationPath/qjpeg4.dll.
				int slashPosition = name.lastIndexOf(File.separator);
				if (slashPosition >-1) {
					name = name.substring(slashPosition+1, name.length());				
				}

				ensureInside(destinationPath, name);
				String finalName = destinationPath+File.separator+name;
				writeEntryToFile(cin, finalName);
				return;
			}
		} finally {
			cin.close();
		}
	}

	/**
	 * Makes sure that the entry name resolves to a location inside the given directory
	 * @param directory - the directory the entry is extracted into
	 * @param entryName - the name of the entry relative to the directory
	 * @throws IOException if the entry resolves outside of the directory
	 */
	private static void ensureInside(String directory, String entryName) throws IOException {
		// Canonical paths resolve ".." and symbolic links before comparing.
		File baseDir = new File(directory).getCanonicalFile();
		String basePath = baseDir.getPath();
		String targetPath = new File(baseDir, entryName).getCanonicalPath();
		// The trailing separator stops "/data/app2" from passing as inside "/data/app".
		String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		// An entry that resolves to the directory itself is allowed.
		if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
			throw new IOException("Entry is outside of the target directory: " + entryName);
		}
	}

	/**
	 * Writes the filesystem file with path, finalName, from the contents of the entry cin
	 * @param cin - ZipInputStream positioned at the entry to read
	 * @param finalName - the filename of the file to write
	 * @throws IOException 
	 */
	private static void writeEntryToFile(ZipInputStream cin, String finalName) throws IOException {
		// This creates the file or overwrites it.
		BufferedOutputStream outputStream = new BufferedOutputStream(
				new FileOutputStream(finalName));

		try {
			byte[] buffer = new byte[4096];
			while(true) {
				int nBytes = cin.read(buffer);
				// A value of -1 marks the end of the current entry, not the whole archive.
				if (nBytes == -1) 
					break;
				outputStream.write(buffer, 0, nBytes);
			}
		} finally {
			outputStream.close();
		}

	}

}
