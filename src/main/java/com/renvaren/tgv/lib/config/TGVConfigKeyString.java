package com.renvaren.tgv.lib.config;

/**
 * Enumerations to specify all the keys used in the configuration process.
 */
public enum TGVConfigKeyString implements TGVConfigString {
    /**
     * border colour of focussed object
     */
    Renvaren_FocusBorderColour,
    /**
     * fill colour of focussed object
     */
    Renvaren_FocusFillColour,
    /**
     * border colour of active object
     */
    Renvaren_ActiveBorderColour,
    /**
     * fill colour of active object
     */
    Renvaren_ActiveFillColour,
    /**
     * fill colour markers for selection
     */
    Renvaren_SelectionFillColour,
    /**
     * fill colour markers for selection in text fields
     */
    Renvaren_SelectionFieldFillColour,
    /**
     * border colour for selection
     */
    Renvaren_SelectionBorderColour,
    /**
     * border width for selection
     */
    Renvaren_SelectionBorderWidth,
    /**
     * background colour for thumbnails
     */
    Renvaren_ThumbnailFillColour,
    /**
     * Rotated screens
     */
    Renvaren_rotatedScreens,
    /**
     * Fullscreen on startup ?
     */
    Renvaren_startFullscreen,
    /**
     * Default screen
     */
    Renvaren_defaultScreen,
    /**
     * Cache size in bytes
     */
    Renvaren_CacheMaxSize,
    /**
     * Maximum cache entries
     */
    Renvaren_CacheMaxEntries,
    /**
     * Image cache capacity in bytes
     */
    Renvaren_Image_Cache_Bytes,
    /**
     * Maximum resource cache size
     */
    Renvaren_resourceCacheMaxSize,
    /**
     * Maximum size for largest generated images
     */
    Renvaren_Image_MaxSize,
    /**
     * Enable auto detection
     */
    EnableAutoDetect,
    /**
     * Default Character Set
     */
    DefaultCharacterSet,
    /**
     * Installed Language
     */
    InstalledLanguage,
    /**
     * Date format
     */
    Renvaren_excelLocaleDateShort,
    /**
     * Date format
     */
    Renvaren_excelLocaleDateLong,
    /**
     * Date format
     */
    Renvaren_excelLocaleDateAndTime,
    /**
     * Date format
     */
    Renvaren_excelLocaleTime,
    /**
     * Keypad configuration
     */
    Renvaren_keyAutorepeatDelay,
    /**
     * Keypad configuration
     */
    Renvaren_keyAutorepeatRate,
    /**
     * Settings path
     */
    Renvaren_settingsPath,
    /**
     * Scaling to Reject Width
     */
	reflow_DOT_reject_DOT_width,
	/**
     * Scaling to Reject Height
     */
	reflow_DOT_reject_DOT_height,
    /**
     * Reflow configuration
     */
    Renvaren_flowMode,
    /**
     * Reflow configuration
     */
    Renvaren_flowModeKeepZoom,
    /**
     * Image placeholder configuration
     */
    Renvaren_annotateIconPlaceholder,
    /**
     * Image placeholder configuration
     */
    Renvaren_missingImagePlaceholder,
    /**
     * Image placeholder configuration
     */
    Renvaren_corruptImagePlaceholder,
    /**
     * Image placeholder configuration
     */
    Renvaren_unsupportedImagePlaceholder,
    /**
     * Image placeholder configuration
     */
    Renvaren_unloadedImagePlaceholder,
    /**
     * Image placeholder configuration
     */
    Renvaren_placeholderWidthHeight,
    /**
     * Key page up/down configuration
     */
    Renvaren_keyPageUpDownRepeat,
    /**
     * secret bookmark lock
     */
    Renvaren_secretBookmarkLock,
    /**
     * maximum number of bookmarks
     */
    Renvaren_bookmarkMax,
    /**
     * maximum number of history items
     */
    Renvaren_historyMax,
    /**
     * maximum number of bookmark categories
     */
    Renvaren_bookmarkMaxCategories,
    /**
     * maximum file length for history and bookmarks
     */
    Renvaren_historyBmMaxFileLen,
    /**
     * Default home page url (visible to user)
     */
    Renvaren_defaultHomepage,
    /**
     * Operational Home Page URL
     */
    Renvaren_homepage,
    /**
     * maximum number of thumbnails
     */
    Renvaren_thumbnailsMax,
    /**
     * maximum number of scaled thumbnails
     */
    Renvaren_thumbnailsMaxScaled,
    /**
     * Whether to show a blank thumbnail.
     */
    Renvaren_showBlankThumbnail,
    /**
     * Thumbnail width
     */
    Renvaren_thumbnailWidth,
    /**
     * Thumbnail height
     */
    Renvaren_thumbnailHeight,
    /**
     * Thumbnail height to width ratio
     */
    Renvaren_thumbnailHeightToWidthRatio,
    /**
     * Max gif animation loops
     */
    Renvaren_maxAnimLoops,
    /**
     * Cursor enable setting
     */
    Renvaren_cursorEnable,
    /**
     * Cursor id for the pointer
     */
    Renvaren_pointerBitmap,
    /**
     * Cursor id for the hourglass
     */
    Renvaren_hourglassBitmap,
    /**
     * Cursor Transparency
     */
    Renvaren_cursorTransparency,
    /**
     * Use a single page text view
     */
    Renvaren_TextDaSinglePage,
    /**
     * Point to zoom about
     */
    Renvaren_zoomAboutPoint,
    /** Maximum number of session history entries */
    Renvaren_sessionHistoryMaxEntries,
    /** Maximum number of documents */
    Renvaren_maxDocuments,
    /**
     * Multiselect alternative controls
     */
    Renvaren_multiSelectWidgetAltSelect,
    /**
     * Multiselect alternative controls
     */
    Renvaren_multiSelectWidgetAltDefocus,
    /**
     * Multiselect alternative controls
     */
    Renvaren_multiSelectWidgetAltDefocus2,
    /** Smart scrolling */
    Renvaren_enableSmartScrolling,
    /** Allow opening of empty files */
    Renvaren_AllowEmptyFiles,
    /** List of annotation file extensions */
    Renvaren_annotationFileExtension,
    /**
     * allow alternative fonts location
     */
    Renvaren_fontsDirectory,
    /**
     * Font Size
     */
    RenvarenConfig_fontSize,
    /**
     * EnableNotifyNetworkActivity
     */
    Renvaren_EnableNotifyNetworkActivity,
    /**
     * ReducedNotifyNetworkActivity
     */
    Renvaren_ReducedNotifyNetworkActivity,
    /**
     * How a screen is scaled for display
     */
    Renvaren_cuiScaleMode,
    /**
     * User assisted scale factor on top of scaleMode
     */
    Renvaren_screenScaleFactor,
    /**
     * Read files in large blocks
     */
    Renvaren_readInLargeBlocks,
    /**
     * Text for empty PowerPoint placeholders
     */
    Renvaren_PowerpointEmptyPlaceholderText,
    /**
     * Rotation update capability
     */
    Renvaren_UpdateRotationCapable,
    /**
     * Cache Exif thumbnails
     */
    Renvaren_cacheExifThumbs,
    /**
     * User directories
     */
    Renvaren_userDesktopFolder,
    /**
     * User directories
     */
    Renvaren_userDocumentsFolder,
    /**
     * User directories
     */
    Renvaren_userMoviesFolder,
    /**
     * User directories
     */
    Renvaren_userMusicFolder,
    /**
     * User directories
     */
    Renvaren_userPicturesFolder,
    /**
     * User directories
     */
    Renvaren_userWidgetsFolder,
    /** If touched start wander grid screen if pointer doesn't move this far */
    RenvarenInt_wanderThreshold,
    /**
     * Enable use of HTTP proxy
     */
    HttpProxyEnable,
    /**
     * Proxy to use for HTTP
     */
    HttpProxy,
    /**
     * Proxy to use for HTTPS
     */
    Renvaren_httpsProxy,
    /**
     * Root of ui model directory
     */
    Renvaren_uiModelDirectory,
    /**
     * Display manager page buffer size
     */
    DispmanPageBufferSize,
    /**
     * High quality cache width
     */
    Renvaren_HQCacheWidth,
    /**
     * High quality cache height
     */
    Renvaren_HQCacheHeight,
    /**
     * Resource path
     */
    Renvaren_resourcePath,
    /**
     * Allows to use inline text entry.
     */
    Renvaren_inlineTextEntry,

    /** Zoom in key setting */
    RenvarenConfig_zoomInKey,
    /** Zoom out key setting */
    RenvarenConfig_zoomOutKey,
    /** Rotate key setting */
    RenvarenConfig_rotateKey,
    /** Previous page key setting node */
    RenvarenConfig_previousPageKey,
    /** Next page key setting node */
    RenvarenConfig_nextPageKey,
    /** Fit page key setting node */
    RenvarenConfig_fitPageKey,
    /** Fit width key setting node */
    RenvarenConfig_fitWidthKey,
    /** Fit height key setting node */
    RenvarenConfig_fitHeightKey,
    /** First page key setting node */
    RenvarenConfig_firstPageKey,
    /** Last page key setting node */
    RenvarenConfig_lastPageKey,
    /** Pan up key setting node */
    RenvarenConfig_panUpKey,
    /** Pan down key setting */
    RenvarenConfig_panDownKey,
    /** Pan left key setting */
    RenvarenConfig_panLeftKey,
    /** Pan right key setting */
    RenvarenConfig_panRightKey,
    /** Pan up full screen key setting */
    RenvarenConfig_panUpFullScreenKey,
    /** Pan down full screen key setting */
    RenvarenConfig_panDownFullScreenKey,
    /** Pan left full screen key setting */
    RenvarenConfig_panLeftFullScreenKey,
    /** Pan right full screen key setting */
    RenvarenConfig_panRightFullScreenKey,
    /** Select key setting */
    RenvarenConfig_selectKey,
    /** Defocus key setting */
    RenvarenConfig_defocusKey,
    /** Defocus key setting node 2 */
    RenvarenConfig_defocus2Key,
    /** History back key setting node */
    RenvarenConfig_historyBackKey,
    /** History forward key setting node */
    RenvarenConfig_historyForwardKey;

    /**
     * Native key names contain dots, which Java identifiers cannot, so "_DOT_" stands in for each
     * dot. Example: reflow_DOT_reject_DOT_width becomes "reflow.reject.width". Renaming a constant
     * changes the key sent to native code, because the name itself is the key.
     */
    public String toString() {
        // replaceAll treats "_DOT_" as a regular expression, but it has no special characters, so
        // it matches the literal text. Names without "_DOT_" come back unchanged, for example
        // "Renvaren_CacheMaxSize".
        return name().replaceAll("_DOT_", ".");
    }

}
