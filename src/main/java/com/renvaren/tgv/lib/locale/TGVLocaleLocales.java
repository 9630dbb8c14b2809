package com.renvaren.tgv.lib.locale;

/** 
 * List of available locales.
 */
public enum TGVLocaleLocales {

    /**
     * Each tag is written as language, hyphen and region in lower case, and toRFC3066Format
     * returns it unchanged.
     */
    ARABIC("ar-ar"), 
    BEGALI_INDIA("bn-in"), 
    CHINESE_CHINA("zh-cn"), 
    CHINESE_TAIWAN("zh-tw"), 
    CROATIAN_CROATIA("hr-hr"), 
    CZECH_CZECH_REPUBLIC("cs-cz"), 
    DANISH_DENMARK("da-dk"), 
    DUTCH_THE_NETHERLANDS("nl-nl"), 
    ENGLISH_UNITED_KINGDOM("en-gb"), 
    ENGLISH_UNITED_STATES("en-us"), 
    FINNISH_FINLAND("fi-fi"), 
    FRENCH_CANADA("fr-ca"), 
    FRENCH_FRANCE("fr-fr"),
    GERMAN_GERMANY("de-de"),
    GREEK_GREECE("el-gr"),
    GUJARATI_INDIA("gu-in"),
    HEBREW_ISRAEL("he-il"),
    HINDI_INDIA("hi-in"),
    HUNGARIAN_HUNGARY("hu-hu"),
    ITALIAN_ITALY("it-it"),
    JAPANESE_JAPAN("ja-jp"),
    KANNADA_INDIA("kn-in"),
    KOREAN_KOREA("ko-kr"),
    MALAYALAM_INDIA("ml-in"),
    MARATHI_INDIA("mr-in"),
    NORWEGIAN("no-no"),
    ORIYA_INDIA("or-in"),
    POLISH_POLAND("pl-pl"),
    PORTUGUESE_BRAZIL("pt-br"),
    PORTUGUESE_PORTUGAL("pt-pt"),
    PUNJABI_INDIA("pa-in"),
    ROMANIAN_ROMANIA("ro-ro"),
    RUSSIAN_RUSSIA("ru-ru"),
    SLOVAK_SLOVAKIA("sk-sk"),
    SPANISH_COLOMBIA("es-co"),
    SPANISH_DOMINICAN_REPUBLIC("es-do"),
    SPANISH_SPAIN("es-es"),
    SWEDISH_SWEDEN("sv-se"),
    TAMIL_INDIA("ta-in"),
    TELUGU_INDIA("te-in"),
    THAI_THAILAND("th-th"),
    TURKISH_TURKEY("tr-tr"),
    UKRAINIAN_UKRAINE("uk-ua"), 
    VIETNAMESE_VIETNAM("vi-vn");

    /**
     * Fixed per constant and never null, so set() always passes a non-null tag to native code.
     */
    private final String rfc3066Format;
    
    private TGVLocaleLocales(String rfc3066Format) {
        this.rfc3066Format = rfc3066Format;
    }
    /**
     * Converts the locale to the RFC3066 standard.
     * RFC 3066 is the standard for the representation of language, script, country, variant triplets. This is the format used by TinyGiant 
     * Viewer for representing locales.
     */	  
    public final String toRFC3066Format() {
        // For example, ENGLISH_UNITED_KINGDOM returns "en-gb".
        return rfc3066Format;
    }
}
