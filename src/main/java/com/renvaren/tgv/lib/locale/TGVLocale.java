package com.renvaren.tgv.lib.locale;

/**
 * The TGVLocale class allows the setting of locale dependent properties. If 
 * a locale is not set by the is application it will be set automatically by TinyGiant Viewer.
 * Depending on the operating platform, the locale is set by either retrieving the locale from the
 *  operating system or by setting the locale by means of an HTTP header.
 * <p>
 * Setting a locale means that other properties inherit the set locale configuration.
 * The locale configuration is per {@link com.renvaren.tgv.lib.TGVView} and affects only that {@link com.renvaren.tgv.lib.TGVView}.
 * <p>
 * The locale specified influences the text translation, number representation, date format and date representation.
 */
public final class TGVLocale {
	
	/**
	 * Lazily created shared instance. It holds no per-view state in Java.
	 */
	private static TGVLocale instance = null;

    /**
     * Private constructor to prevent instantiation.
     */    
    private TGVLocale() {
    	super();
    }

    /**
     * Gets a singleton instance of this class.
     * @return An instance of this class.
     */
    public synchronized static TGVLocale getInstance() {
        // getInstance is synchronized, so only one instance is ever created.
        if(instance == null) {
            instance = new TGVLocale();
        }
        return instance;
    }    
    
    /**
     * Sets a locale for the text translation.
     * Locales are passed on in RFC 3066 format.
     * <p>
     * <em>Note:</em> This method doesn't change the language in the use interface.
     * You have to provide the JAVA application resource file yourself.
     * Details about resource files can be found in the application development tutorial.
     *
     * @param locale This is the locale to set, given as one of the enumerated locales.
     * @return true when successful; false otherwise
     *
     */
    public boolean set(TGVLocaleLocales locale) {
   	 // A null locale throws NullPointerException before the native call. The tag comes from the
   	 // enum, so only the listed tags can reach nativeSet. A native result of 1 means success.
   	 return nativeSet(locale.toRFC3066Format()) == 1;
    }  
    
    /**
     * Sets strings to be used for date representation.  These strings must be set to the 
     * correct language for the number formats to work as designed.
     *
     * @param dateFormat Format specifier for how dates should be displayed.
     * @param timeFormat Format specifier for how times should be displayed.
     * @param am "AM" postfix string to be used for representing times in the morning.
     * @param pm "PM" postfix string to be used for representing times in the afternoon.
     * @param abbreviatedMonthNames Array of abbreviated month name strings, e.g. "Jan" to "Dec".
     * There must be 12 entries in this array.
     * @param monthNames Array of month name strings, e.g. "January" to "December".
     * There must be 12 entries in this array.
     * @param abbreviatedDayNames Array of abbreviated day name strings, e.g. "Sun" to "Sat".
     * There must be 7 entries in this array.
     * @param dayNames Array of day name strings, e.g. "Sunday" to "Saturday".
     * There must be 7 entries in this array.
     * @param eraNames Array of eras, for example used with Japanese representation of years.
     * @return true when successful; false otherwise
     */
    public boolean setDateStrings(String dateFormat, String timeFormat, String am, String pm,
   		 String[] abbreviatedMonthNames, String[] monthNames, String[] abbreviatedDayNames, String[] dayNames,
   		 String[] eraNames){
   	 // The arrays are not checked here; the documented counts of 12 and 7 entries are left to the
   	 // native side. Any native result other than 1 gives false.
   	 return nativeSetDateStrings(dateFormat, timeFormat, am, pm, abbreviatedMonthNames, monthNames,
   			 abbreviatedDayNames, dayNames, eraNames) == 1;
    }

    /**
     * Sets a locale for the text translation.
     * Locales are retrieved from available translations for the UI.
     * <p>
     * <em>Note:</em> This method doesn't change the language in the use interface.
     * You have to provide the JAVA application resource file yourself.
     * The details about resource files can be found in the application development guide.
     *
     * @param localeId The localeId is the index within the available locales of TinyGiant Viewer.  Depending on the localization package, the set of available locales may differ.
     * @return true when successful; false otherwise
     *
     */
    public boolean setFromLocaleId(int localeId) {
   	 // localeId is passed through without a range check; only the native side decides whether the
   	 // index is valid.
   	 return nativeSetFromLocaleId(localeId) == 1;
    }
    
    /**
     * Sets the convention used for format numbers.
     * It accepts 1-3 strings to represent the decimal separator, separator (and digits), and 
     * the grouping separator respectively; strings not given are passed on as null.
     * @return true when successful; false otherwise
     *
     */
    public boolean setNumberConventions(String decimalSeparator) {
   	 // Missing separators are sent to native code as null. For example, setNumberConventions(",")
   	 // becomes (",", null, null).
   	 return nativeSetNumberConventions(decimalSeparator, null, null) == 1;
    }
    /**
     * See {@link #setNumberConventions(String)}.
     */
    public boolean setNumberConventions(String decimalSeparator, String separator) {
   	 // The grouping separator is sent as null here.
   	 return nativeSetNumberConventions(decimalSeparator, separator, null) == 1;
    }
    /**
     * See {@link #setNumberConventions(String)}.
     */
    public boolean setNumberConventions(String decimalSeparator, String separator, String groupingSeparator) {
   	 // All three strings are passed unchanged, and any of them may be null.
   	 return nativeSetNumberConventions(decimalSeparator, separator, groupingSeparator) == 1;
    }
    
    /**
     * Sets the difference from the Coordinated Universal Time (UTC) and local chosen 
     * time.  
     * @param hours The number of hours that the local time is different (+/-) from 
     * UTC.
     * @param minutes The number of minutes that the local time is different (+/-) from
     * UTC.  This will cannot be a larger value than the number of minutes in an hour.
     * @return true when successful; false otherwise.
     *
     */    
    public boolean setUtcDifference(int hours, int minutes) {
   	 // hours and minutes are passed without a range check, so the documented limit on minutes is
   	 // not enforced in Java.
   	 return nativeSetUtcDifference(hours, minutes) == 1;
    }
    
  /**
   * Every native setter in this class returns 1 for success.
   */
  private native int nativeSet(String locale);
  private native int nativeSetDateStrings(String dateFormat, String timeFormat, String am, String pm,
			 String[] abbreviatedMonthNames, String[] monthNames, String[] abbreviatedDayNames, String[] dayNames,
			 String[] eraNames);

  private native int nativeSetFromLocaleId(int localeId);
  private native int nativeSetNumberConventions(String decimalSeparator, String separator, String groupingSeparator);
  private native int nativeSetUtcDifference(int hours, int minutes);
        
}
