package fm.aplus.radio.modules;

import fm.aplus.radio.AppUtils;
import fm.aplus.radio.R;
import fm.aplus.radio.system.Toaster;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

/**
 * Favourite tracks are kept one per line in tracks.db, inside the favourites folder.
 */
public final class TrackStore
{
	static String path = AppUtils.getAppDirectory() + AppUtils.favouritesFolder + "/tracks.db";
	static File trackFile = new File(path);
	public static String readAll() throws IOException
	{
		// Stays null when the file does not exist, so callers get null rather than an empty
		// string.
		String str = null;
		if(trackFile.exists())
		{
			FileInputStream is = new FileInputStream(trackFile);
			str = readStream(is);
			is.close();
		}
		return str;
	}

	private static String readStream(InputStream is) throws IOException
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			// Every line, including the last, comes back ending in a single "\n".
			sb.append(line).append("\n");
		}
		reader.close();
		return sb.toString();
	}

	/**
	 * The line index is zero-based. The bytes after that line are shifted left over it and the
	 * file is then truncated. An index past the end copies nothing and leaves the file as it was.
	 */
	public static void deleteLine(Integer line) throws IOException
	{
		RandomAccessFile raf = new RandomAccessFile(trackFile, "rw");
		for(int i = 0; i < line; i++)
			raf.readLine();
		long writePos = raf.getFilePointer(); // This is the position we wish to delete.
		raf.readLine(); // Read the line we wish to delete.
		long readPos = raf.getFilePointer(); // Now at position of next line.

		byte[] buff = new byte[1024];
		int n;
		// writePos never passes readPos, so each 1024-byte chunk is written only over bytes
		// already read.
		while (-1 != (n = raf.read(buff)))
		{
			raf.seek(writePos); // Move to the place where the last line started.
			raf.write(buff, 0, n); // Write the buffer from after the line, overwriting the line we wanted to delete.
			readPos += n;
			writePos += n;
			raf.seek(readPos); // Move to the next chunk of data to be copied.
		}
		// Cuts off the tail left behind by the shift, so the file shrinks by the length of the
		// deleted line.
		raf.setLength(writePos);
		raf.close();
	}

	public static void addTrack(String track) throws IOException
	{
		// This is a substring test on the whole file, so a track that appears inside a longer
		// stored line counts as already added.
		if(!contains(track))
		{
			try
			{
				// Opened in append mode, so each track is added after the existing lines.
				FileWriter fstream = new FileWriter(trackFile, true);
				BufferedWriter out = new BufferedWriter(fstream);
				out.write(track + "\n");
				out.close();
				Toaster.showToast(AppUtils.getString(R.string.added));
			}
			catch (IOException e) {
				e.printStackTrace();
			}
		}
		else
		{
			Toaster.showToast(AppUtils.getString(R.string.alsoadded));
		}

	}

	public static boolean contains(String str)
	{
		boolean contains = false;
		try
		{
			// If readAll returns null, the exception is caught below and the result stays false.
			contains = readAll().contains(str);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return contains;
	}
}
