package com.renvaren.tgv.lib;

/**
 * The class TGVError describes the error numbers present in libTGV.
 */
public enum TGVError implements TGVEnum
{
	/** A document MIME type has already been set and no software agent was
	 *available. */
	DOCUMENT_AGENT_MATCH_FAILED( nativeEnumAgentMatchFailed() ),

	/** Automatic document MIME type determination failed to find a suitable
	 * software agent present on the filesystem. */
	DOCUMENT_AGENT_MATCH_FAILED_NO_DATA( nativeEnumAgentMatchFailedNoData() ),

	/** A document translation has failed for some reason. */
	DOCUMENT_TRANSLATION_FAILED( nativeEnumDocumentTranslationFailed() ),

	/** libTGV has encountered an internal error and will have to be
	 * initialised again if the application is to continue. */
	DOCUMENT_INTERNAL_ERROR( nativeEnumInternalError() ),

	/** TGV has failed to open an encrypted Microsoft Compound Document or
	 *Microsoft Word Document with a user defined password. */
	DOCUMENT_PASSWORD_PROTECTED( nativeEnumDocumentPasswordProtected() ),

	/** The document is not in UTF-8 or UTF-16 and no encoding is available to
	 * the reader. */
	DOCUMENT_UNSUPPORTED_CHARSET( nativeEnumUnsupportedCharset() ),

	/** Out of memory. */
	OUT_OF_MEMORY( nativeEnumOutOfMemory() ),

	/** The settings path isn't defined and has to be set before the build of
	 * libTGV will work. */
	SETTINGS_PATH_UNDEFINED( nativeEnumSettingsPathUndefined() ),

	/** The Unsupported JavaScript popup dialog has been created. */
	UNSUPPORTED_JSPOPUP( nativeEnumUnsupportedJSPopup() ),
	
	/** The maximum upload file size has been exceeded. */
	UPLOAD_FILE_TOO_LARGE( nativeEnumUploadFileTooLarge() );

	/**
	 * The value.
	 */
	private final int value;

	/**
	 * Constructor.
	 *
	 * @param aValue the value to set
	 */
    TGVError( final int aValue )
	{
		// Filled from native code while the class initialises, so the native library must already
		// be loaded.
		value = aValue;
	}

	/**
	 * Get the value.
	 *
	 * @return return the value
	 */
    @Override
    public final int toInt()
	{
		// This is the number native code reports. It is also the key used when TGVEnumMap looks up
		// an error.
		return value;
	}

	/**
	 * Achieve {@link #DOCUMENT_AGENT_MATCH_FAILED}.
	 *
	 * @return Achieve {@link #DOCUMENT_AGENT_MATCH_FAILED}
		 */
	private static native int nativeEnumAgentMatchFailed();

	/**
	 * Achieve {@link #DOCUMENT_AGENT_MATCH_FAILED_NO_DATA}.
     *
	 * @return Achieve {@link #DOCUMENT_AGENT_MATCH_FAILED_NO_DATA}
		 */
	private static native int nativeEnumAgentMatchFailedNoData();

	/**
	 * Achieve {@link #DOCUMENT_TRANSLATION_FAILED}.
	 *
	 * @return Achieve {@link #DOCUMENT_TRANSLATION_FAILED}
		 */
	private static native int nativeEnumDocumentTranslationFailed();

	/**
	 * Achieve {@link #DOCUMENT_INTERNAL_ERROR}.
     *
	 * @return Achieve {@link #DOCUMENT_INTERNAL_ERROR}
		 */
	private static native int nativeEnumInternalError();

	/**
	 * Achieve {@link #DOCUMENT_PASSWORD_PROTECTED}.
     *
	 * @return Achieve {@link #DOCUMENT_PASSWORD_PROTECTED}
		 */
	private static native int nativeEnumDocumentPasswordProtected();

    /**
	 * Achieve {@link #DOCUMENT_UNSUPPORTED_CHARSET}.
	 *
	 * @return Achieve {@link #DOCUMENT_UNSUPPORTED_CHARSET}
     */
	private static native int nativeEnumUnsupportedCharset();

    /**
	 * Achieve {@link #OUT_OF_MEMORY}.
	 *
	 * @return Achieve {@link #OUT_OF_MEMORY}
     */
	private static native int nativeEnumOutOfMemory();

    /**
	 * Achieve {@link #SETTINGS_PATH_UNDEFINED}.
	 *
	 * @return Achieve {@link #SETTINGS_PATH_UNDEFINED}
	 */
	private static native int nativeEnumSettingsPathUndefined();

	/**
	 * Achieve {@link #UNSUPPORTED_JSPOPUP}.
	 *
	 * @return Achieve {@link #UNSUPPORTED_JSPOPUP}
	 */
	private static native int nativeEnumUnsupportedJSPopup();

	/**
	 * Achieve {@link #UPLOAD_FILE_TOO_LARGE}.
	 *
	 * @return Achieve {@link #UPLOAD_FILE_TOO_LARGE}
	 */
	private static native int nativeEnumUploadFileTooLarge();
}
