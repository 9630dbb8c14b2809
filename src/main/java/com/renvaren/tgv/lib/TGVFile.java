package com.renvaren.tgv.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Implements an interface between TGV and the android package resources.
 */
public final class TGVFile {
	/**
	 * Mode numbers follow the C stdio SEEK_SET, SEEK_CUR and SEEK_END convention.
	 */
	public static final int SEEK_SET = 0;
	public static final int SEEK_CUR = 1;
	public static final int SEEK_END = 2;
	
	private static final String debugTag = "TGVFile.java";
	private static final  int BUFFERED_STREAM_SIZE = 4096;
	private final static String contentPrefix = "/content/";
	private final static String contentScheme = "content://";
    private Context context;
	
	
	public TGVFile( Context theContext )
	{
        context = theContext;

		initFile();
	}

	/**
	 * AssetStream objects TGV uses to pass to file operation calls as a
	 * reference.
	 */
	private class AssetStream {


		private int currentOffset = 0;
		private InputStream inputStream;
		private int fileSize = 0;
		private String fileType;
		int getCurrentOffset(){
			return currentOffset;
		}
		int getSize(){
			return fileSize;
		}
		InputStream getStream(){
			return inputStream;
		}
		String getType(){
			return fileType;
		}
		void setCurrentOffset( int theOffset ){
			currentOffset = theOffset;
		}
		void setMark(){
			// The read limit is one more than the file size: with a limit of exactly the size, the
			// read that finds the end of the stream drops the mark. So reset() can always rewind
			// to offset 0, even after the whole file has been read.
			inputStream.mark(fileSize + 1);
		}
		void setSize( int theFileSize){
			fileSize = theFileSize;
		}
		void setStream( InputStream theInputStream ){
			inputStream = theInputStream;
		}
		void setType( String theFileType ){
			fileType = theFileType;
		}
	}


	// Interface functions which TGV will call.

	/**
	 * File Resource Close, called by TGV. Closes file input stream.
	 *
	 * @param theFileStream
	 *            InputStream reference for the resource.
	 * @return 0 on success, -1 on error
	 */
	public int fileClose( AssetStream theFileStream ) {

		final InputStream inputStream = theFileStream.getStream();

		try {
			inputStream.close();

		} catch ( IOException e ) {
			TGVLog.d( debugTag, "Error in Resource Close" );
			return -1;
		}

		return 0;
	}

	/** Frees the native file resources. */
	private void closeResources() {

		TGVLog.d( debugTag, "closeResources called" );

		freeResources();
	}

	private native void freeResources();

	/**
	 * Native TGVFile initialisation. Performs necessary initialisation.
	 */
	private native void initFile();

	private int moveOffset( AssetStream theFileStream, int theOffset )
	{
		InputStream inputStream;
		/*
		 * Locate the current offset. We need it because we can
		 * only reset() to the mark.
		 */
		int actualOffset = theFileStream.getCurrentOffset();

		int skipped = 0;

		inputStream = theFileStream.getStream();

		try
		{
			/* Move offset relative to the placed mark */
			if ( theOffset < actualOffset )
			{
				/*
				 * Moving backwards: rewind to the mark and skip forward
				 * to the requested offset.
				 */
				inputStream.reset();
				// After reset() the stream is at the mark, offset 0, so the absolute target is
				// skipped.
				skipped = (int) inputStream.skip( theOffset );
				/*
				 * If nothing could be skipped, go back to the previous
				 * offset and keep it.
				 */
				if ( theOffset != 0 && skipped == 0 )
				{
					// Skip back to the old position so that the stream and the stored offset agree
					// again.
					inputStream.skip( actualOffset );
				}
				else
				{
					actualOffset = skipped;
				}
			}
			else
			{
				// A forward seek is relative to the current position, so only the difference is
				// skipped.
				skipped = (int) inputStream.skip( theOffset - actualOffset );
				if ( skipped > 0 )
				{
					actualOffset += skipped;
				}
			}

			/* Put the movements back into our Resource */
			if( actualOffset > theFileStream.getSize() )
			{
				// Clamp to the recorded size, so a seek past the end reports the size.
				actualOffset = theFileStream.getSize();
			}

		}
		catch ( IOException e )
		{
			TGVLog.d( debugTag, "Seek Error in Resource: " + e );
			return -1;
		}

		return actualOffset;
	}

	/**
	 * Seek to an offset in the file resource, relative to the start, the
	 * current position or the end [see also TGVFile::moveOffset()].
	 *
	 * @param theFileStream
	 *            The type AssetStream referenced to the current resource.
	 * @param theOffset
	 *            Offset relative to the place given by theMode.
	 * @param theMode
	 *            From the start, current location or the end of the file.
	 * @return The number of bytes from the start of the file, -1 on error.
	 */
	private int seek( AssetStream theFileStream, int theOffset, int theMode )
	{
		// An unknown mode leaves this at 1 and returns it unchanged.
		int    seekToAddress = 1;

		switch ( theMode) {

		case SEEK_SET: 	/* SEEK_SET: File offset is set to offset bytes. */
			if( theOffset < 0 )
			{
				seekToAddress = -1;
			}
			else
			{
				seekToAddress = moveOffset( theFileStream, theOffset );
			}

			break;
		case SEEK_CUR: 	/* SEEK_CUR: File offset is set to its current location
							plus  offset  bytes. */
			int currentOffset = theFileStream.getCurrentOffset();

			// The target is absolute: the current offset plus the relative offset.
			seekToAddress = moveOffset( theFileStream,
								theOffset +  currentOffset );

			break;
		case SEEK_END:	/* File offset is set to size of file plus offset bytes. */

			// A positive offset from the end would go past the file, so it is rejected.
			if( theOffset > 0 )
			{
				seekToAddress = -1;

			}
			else
			{
				int size = theFileStream.getSize();

				seekToAddress = moveOffset( theFileStream,  theOffset + size );
			}
			break;

		default:
			seekToAddress = 1;
		}

		return seekToAddress;
	}


	/**
	 * Called by TGV to find the size of a resource stream.
	 *
	 * @param theFileStream
	 *            The AssetStream reference to the current resource.
	 * @return the size of the resource.
	 */
	public int fileSize( AssetStream theFileStream )
	{
		return theFileStream.getSize();
	}

    /**
	 * Called by TGV to find the type of a resource stream.
	 *
	 * @param theFileStream
	 *            The AssetStream reference to the current resource.
     * @return the file type of the resource.
	 */
	public String fileType( AssetStream theFileStream )
	{
		return theFileStream.getType();
	}

	/**
	 * Called from TGV to open a resource stream.
	 *
	 * Paths containing ".mcf" are opened as assets; paths starting with
	 * "/content/" are opened through the content resolver.
	 *
	 * @param theUrl
	 *            String filepath and filename of the resource
	 * @return If the resource is opened successfully it will return a valid
	 *         AssetStream, otherwise null.
	 */
	public AssetStream fileOpen( String theUrl ) {

		InputStream inputStream;

		try {
			int bufSize = BUFFERED_STREAM_SIZE;

			final AssetStream fileSystemResource = new AssetStream();

			// The check is for ".mcf" anywhere in the path, not only as the suffix.
			if( theUrl.contains( ".mcf" ) ) // open as an asset
			{
				TGVLog.d( debugTag, "opening as an asset" );

				/* Open with Random access -Important for seek function */
				inputStream = context.getAssets().open(theUrl, AssetManager.ACCESS_RANDOM );
			}
			else if( theUrl.startsWith(contentPrefix) )
			{
				/*
				 *  If we are trying to open a content file, strip the
				 *  prefix and file id from the path so that it becomes "content://%s"
				 */
				final int lastSlashIdx = theUrl.lastIndexOf('/');
				final int fileIdIdx = contentScheme.length() - 1; // start idx

				final String contentUriString = contentScheme + theUrl.substring(
						fileIdIdx, lastSlashIdx);

				final Uri contentUri = Uri.parse(contentUriString);

				final ContentResolver contentResolver = context
						.getContentResolver();

				final ParcelFileDescriptor fd = contentResolver
						.openFileDescriptor(contentUri, "r");

				fileSystemResource.setType(contentResolver.getType(contentUri));

				TGVLog.d( debugTag, "opening as a content file:"
						+ contentUriString);

				if (fd != null) {
					// The buffer is sized to the whole file so that the mark set below can cover
					// it. An empty file or one of unknown size keeps the default size.
					if (fd.getStatSize() > 0) {
						bufSize = (int) fd.getStatSize();
					}
					fd.close();
				}

				inputStream = new BufferedInputStream(contentResolver
						.openInputStream(contentUri), bufSize);
			} else {
				return null;
			}

			fileSystemResource.setStream( inputStream );

			// available() is taken as the file size, and fileSize and seek clamping rely on it.
			final int size = inputStream.available();
			fileSystemResource.setSize(size);

			// The mark must be set before any read, because every backward seek rewinds to it as
			// offset 0.
			fileSystemResource.setMark();

			TGVLog.d( debugTag, "is.markSupported():"
					+ inputStream.markSupported() );

			TGVLog.d( debugTag, "File length is " + size );

			return fileSystemResource;

		} catch ( IOException e ) {
			TGVLog.d( debugTag, "Error in Resource open: " + e );
			return null;
		}
	}

	/**
	 * Called when TGV wants to read from a resource. It will be passed a
	 * reference to an AssetStream and reads up to the given number of bytes
	 * into the buffer, advancing the maintained offset.
	 *
	 * @param theFileStream
	 *            Java InputStream reference to the current resource
	 * @param theSrc
	 *            Byte buffer for the read-in data
	 * @param theBytes
	 *            Number of bytes to read into src
	 * @return the number of bytes read, -1 on error
	 */
	public int fileRead( AssetStream theFileStream, byte[] theSrc, int theBytes )
	{
		InputStream theInputStream;
		int nRead = 0;

		theInputStream = theFileStream.getStream();

		try
		{
			nRead      = theInputStream.read( theSrc, 0, theBytes );

			// read() returns -1 at the end of the stream. This is reported as 0 and the offset is
			// left unchanged.
			if( nRead > 0 )
			{
				theFileStream.setCurrentOffset(
						theFileStream.getCurrentOffset() + nRead );
			}
			else
			{
				/* End of stream or nothing read is reported as 0. */
				nRead = 0;
			}
		}
		catch ( IOException e )
		{
			TGVLog.d( debugTag, "Read Error in Resource: " );
			return -1;
		}
		return nRead;
	}

	/**
	 * Seeks to a position in a file with a given offset starting from a place
	 * in the resource given by the seek method and called by TGV
	 *
	 * @param theFileStream
	 *            Reference to an InputStream object for the current resource
	 * @param theOffset
	 *            The offset from the place specified in theMode
	 * @param theMode
	 *            From the start, current location or the end of the file
	 * @return the new offset, or -1 on error
	 */
	public int fileSeek( AssetStream theFileStream, int theOffset, int theMode )
	{
		int returnVal;
		InputStream theInputStream = theFileStream.getStream();

		returnVal = seek( theFileStream, theOffset, theMode );

		if( returnVal < 0 )
		{
			/*
			 * Seek failed, reset the stream and skip to
			 * maintained offset
			 */
			try
			{
				// On failure, rewind and skip to the stored offset, so that the stream position
				// matches getCurrentOffset again.
				theInputStream.reset();
				theInputStream.skip( theFileStream.getCurrentOffset() );

				returnVal = -1;

			}
			catch ( IOException e )
			{
				TGVLog.d( debugTag, "Cannot seek in Resource " + e );
				returnVal = -1;
			}
		}
		else
		{
			/* re-align the current offset */
			theFileStream.setCurrentOffset( returnVal );
		}
		return returnVal;
	}
	
	
}
