/*
 * Defines the catalogue of selectable languages as static final LanguageModel constants, and maps
 * a language to the Locale used for speech. Each constant pairs display text, a language code and
 * a flag drawable id. Many entries share R.drawable.flag_generic, so the drawable id never tells
 * two languages apart. All constants are created once, when the class is first initialized, and
 * stay the same instances for the life of the process. That shared identity is what lets
 * speechLocale recognise AUTO_DETECT by reference instead of by value.
 */
package com.elbetec.dictionaryandlanguagetranslator.util;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;
import java.util.Locale;

/**
 * Shared static LanguageModel instances, one per language. Each is built from a display name, a
 * language code and a flag drawable id. Field names copy the display name, with an underscore
 * where the name has a space. After AUTO_DETECT the fields follow the alphabetical order of
 * display names. Every code and every display name appears exactly once, so either can serve as a
 * lookup key. Keep both unique when adding a language.
 */
public class Languages {
    /**
     * The display text is the constant's own name rather than a language name, and "auto" is a
     * marker rather than a language code. This is the one entry speechLocale treats specially, and
     * only by identity. A separately created LanguageModel with the same three values is not
     * treated as auto-detect.
     */
    public static final LanguageModel AUTO_DETECT = new LanguageModel("AUTO_DETECT", "auto", R.drawable.flag_generic);
    /**
     * The third argument is a flag drawable of the app's R. Resource ids are generated at build
     * time, so their values can change between builds and should not be persisted.
     */
    public static final LanguageModel Afrikaans = new LanguageModel("Afrikaans", "af", R.drawable.flag_af);
    /**
     * Where an entry has its own flag, the resource is named flag_ plus its code, as flag_sq for
     * sq here. Entries without one use flag_generic.
     */
    public static final LanguageModel Albanian = new LanguageModel("Albanian", "sq", R.drawable.flag_sq);
    public static final LanguageModel Amharic = new LanguageModel("Amharic", "am", R.drawable.flag_generic);
    public static final LanguageModel Arabic = new LanguageModel("Arabic", "ar", R.drawable.flag_ar);
    public static final LanguageModel Armenian = new LanguageModel("Armenian", "hy", R.drawable.flag_hy);
    public static final LanguageModel Azerbaijani = new LanguageModel("Azerbaijani", "az", R.drawable.flag_az);
    public static final LanguageModel Basque = new LanguageModel("Basque", "eu", R.drawable.flag_eu);
    public static final LanguageModel Belarusian = new LanguageModel("Belarusian", "be", R.drawable.flag_be);
    public static final LanguageModel Bengali = new LanguageModel("Bengali", "bn", R.drawable.flag_bn);
    public static final LanguageModel Bosnian = new LanguageModel("Bosnian", "bs", R.drawable.flag_generic);
    public static final LanguageModel Bulgarian = new LanguageModel("Bulgarian", "bg", R.drawable.flag_bg);
    public static final LanguageModel Catalan = new LanguageModel("Catalan", "ca", R.drawable.flag_ca);
    /**
     * Codes are not all two letters: ceb here, haw for Hawaiian and hmn for Hmong have three.
     * Locale.forLanguageTag in speechLocale accepts two- and three-letter language subtags alike.
     */
    public static final LanguageModel Cebuano = new LanguageModel("Cebuano", "ceb", R.drawable.flag_generic);
    /**
     * The Chinese codes carry a region after a hyphen. Locale.forLanguageTag parses zh-CN into
     * language zh and country CN, so the region survives into the speech locale. This entry uses
     * the generic flag.
     */
    public static final LanguageModel Chinese_Simplified = new LanguageModel("Chinese Simplified", "zh-CN", R.drawable.flag_generic);
    /**
     * Android resource names can't contain a hyphen, so the flag for zh-TW is named with an
     * underscore, flag_zh_tw.
     */
    public static final LanguageModel Chinese_Traditional = new LanguageModel("Chinese Traditional", "zh-TW", R.drawable.flag_zh_tw);
    public static final LanguageModel Corsican = new LanguageModel("Corsican", "co", R.drawable.flag_generic);
    public static final LanguageModel Croatian = new LanguageModel("Croatian", "hr", R.drawable.flag_hr);
    public static final LanguageModel Czech = new LanguageModel("Czech", "cs", R.drawable.flag_cs);
    public static final LanguageModel Danish = new LanguageModel("Danish", "da", R.drawable.flag_da);
    public static final LanguageModel Dutch = new LanguageModel("Dutch", "nl", R.drawable.flag_nl);
    /**
     * speechLocale maps this entry to Locale "en" with no country. AUTO_DETECT instead gets
     * English with country GB.
     */
    public static final LanguageModel English = new LanguageModel("English", "en", R.drawable.flag_en);
    public static final LanguageModel Esperanto = new LanguageModel("Esperanto", "eo", R.drawable.flag_generic);
    public static final LanguageModel Estonian = new LanguageModel("Estonian", "et", R.drawable.flag_et);
    public static final LanguageModel Finnish = new LanguageModel("Finnish", "fi", R.drawable.flag_fi);
    public static final LanguageModel French = new LanguageModel("French", "fr", R.drawable.flag_fr);
    public static final LanguageModel Frisian = new LanguageModel("Frisian", "fy", R.drawable.flag_generic);
    public static final LanguageModel Galician = new LanguageModel("Galician", "gl", R.drawable.flag_gl);
    public static final LanguageModel Georgian = new LanguageModel("Georgian", "ka", R.drawable.flag_ka);
    public static final LanguageModel German = new LanguageModel("German", "de", R.drawable.flag_de);
    public static final LanguageModel Greek = new LanguageModel("Greek", "el", R.drawable.flag_el);
    public static final LanguageModel Gujarati = new LanguageModel("Gujarati", "gu", R.drawable.flag_gu);
    /**
     * The display text keeps its space ("Haitian Creole") while the field name has an underscore.
     * Code that matches display text against field names, or the reverse, has to convert between
     * the two.
     */
    public static final LanguageModel Haitian_Creole = new LanguageModel("Haitian Creole", "ht", R.drawable.flag_generic);
    public static final LanguageModel Hausa = new LanguageModel("Hausa", "ha", R.drawable.flag_generic);
    public static final LanguageModel Hawaiian = new LanguageModel("Hawaiian", "haw", R.drawable.flag_generic);
    /**
     * The code is iw, and the flag resource follows it as flag_iw. Any lookup by code for this
     * entry has to use iw.
     */
    public static final LanguageModel Hebrew = new LanguageModel("Hebrew", "iw", R.drawable.flag_iw);
    public static final LanguageModel Hindi = new LanguageModel("Hindi", "hi", R.drawable.flag_hi);
    public static final LanguageModel Hmong = new LanguageModel("Hmong", "hmn", R.drawable.flag_generic);
    public static final LanguageModel Hungarian = new LanguageModel("Hungarian", "hu", R.drawable.flag_hu);
    public static final LanguageModel Icelandic = new LanguageModel("Icelandic", "is", R.drawable.flag_is);
    public static final LanguageModel Igbo = new LanguageModel("Igbo", "ig", R.drawable.flag_generic);
    public static final LanguageModel Indonesian = new LanguageModel("Indonesian", "id", R.drawable.flag_id);
    public static final LanguageModel Irish = new LanguageModel("Irish", "ga", R.drawable.flag_ga);
    public static final LanguageModel Italian = new LanguageModel("Italian", "it", R.drawable.flag_it);
    public static final LanguageModel Japanese = new LanguageModel("Japanese", "ja", R.drawable.flag_ja);
    public static final LanguageModel Javanese = new LanguageModel("Javanese", "jv", R.drawable.flag_generic);
    public static final LanguageModel Kannada = new LanguageModel("Kannada", "kn", R.drawable.flag_kn);
    public static final LanguageModel Kazakh = new LanguageModel("Kazakh", "kk", R.drawable.flag_generic);
    public static final LanguageModel Khmer = new LanguageModel("Khmer", "km", R.drawable.flag_generic);
    public static final LanguageModel Kinyarwanda = new LanguageModel("Kinyarwanda", "rw", R.drawable.flag_generic);
    public static final LanguageModel Korean = new LanguageModel("Korean", "ko", R.drawable.flag_ko);
    public static final LanguageModel Kurdish = new LanguageModel("Kurdish", "ku", R.drawable.flag_generic);
    public static final LanguageModel Kyrgyz = new LanguageModel("Kyrgyz", "ky", R.drawable.flag_generic);
    public static final LanguageModel Lao = new LanguageModel("Lao", "lo", R.drawable.flag_generic);
    public static final LanguageModel Latin = new LanguageModel("Latin", "la", R.drawable.flag_la);
    public static final LanguageModel Latvian = new LanguageModel("Latvian", "lv", R.drawable.flag_lv);
    public static final LanguageModel Lithuanian = new LanguageModel("Lithuanian", "lt", R.drawable.flag_lt);
    public static final LanguageModel Luxembourgish = new LanguageModel("Luxembourgish", "lb", R.drawable.flag_generic);
    public static final LanguageModel Macedonian = new LanguageModel("Macedonian", "mk", R.drawable.flag_mk);
    public static final LanguageModel Malagasy = new LanguageModel("Malagasy", "mg", R.drawable.flag_generic);
    public static final LanguageModel Malay = new LanguageModel("Malay", "ms", R.drawable.flag_ms);
    public static final LanguageModel Malayalam = new LanguageModel("Malayalam", "ml", R.drawable.flag_generic);
    public static final LanguageModel Maltese = new LanguageModel("Maltese", "mt", R.drawable.flag_mt);
    public static final LanguageModel Maori = new LanguageModel("Maori", "mi", R.drawable.flag_generic);
    public static final LanguageModel Marathi = new LanguageModel("Marathi", "mr", R.drawable.flag_generic);
    public static final LanguageModel Mongolian = new LanguageModel("Mongolian", "mn", R.drawable.flag_generic);
    public static final LanguageModel Myanmar = new LanguageModel("Myanmar", "my", R.drawable.flag_generic);
    public static final LanguageModel Nepali = new LanguageModel("Nepali", "ne", R.drawable.flag_generic);
    public static final LanguageModel Norwegian = new LanguageModel("Norwegian", "no", R.drawable.flag_no);
    public static final LanguageModel Nyanja = new LanguageModel("Nyanja", "ny", R.drawable.flag_generic);
    public static final LanguageModel Odia = new LanguageModel("Odia", "or", R.drawable.flag_generic);
    public static final LanguageModel Pashto = new LanguageModel("Pashto", "ps", R.drawable.flag_generic);
    public static final LanguageModel Persian = new LanguageModel("Persian", "fa", R.drawable.flag_fa);
    public static final LanguageModel Polish = new LanguageModel("Polish", "pl", R.drawable.flag_pl);
    public static final LanguageModel Portuguese = new LanguageModel("Portuguese", "pt", R.drawable.flag_pt);
    public static final LanguageModel Punjabi = new LanguageModel("Punjabi", "pa", R.drawable.flag_generic);
    public static final LanguageModel Romanian = new LanguageModel("Romanian", "ro", R.drawable.flag_ro);
    public static final LanguageModel Russian = new LanguageModel("Russian", "ru", R.drawable.flag_ru);
    public static final LanguageModel Samoan = new LanguageModel("Samoan", "sm", R.drawable.flag_generic);
    public static final LanguageModel Scots_Gaelic = new LanguageModel("Scots Gaelic", "gd", R.drawable.flag_generic);
    public static final LanguageModel Serbian = new LanguageModel("Serbian", "sr", R.drawable.flag_sr);
    public static final LanguageModel Sesotho = new LanguageModel("Sesotho", "st", R.drawable.flag_generic);
    public static final LanguageModel Shona = new LanguageModel("Shona", "sn", R.drawable.flag_generic);
    public static final LanguageModel Sindhi = new LanguageModel("Sindhi", "sd", R.drawable.flag_generic);
    public static final LanguageModel Sinhala = new LanguageModel("Sinhala", "si", R.drawable.flag_generic);
    public static final LanguageModel Slovak = new LanguageModel("Slovak", "sk", R.drawable.flag_generic);
    public static final LanguageModel Slovenian = new LanguageModel("Slovenian", "sl", R.drawable.flag_sl);
    public static final LanguageModel Somali = new LanguageModel("Somali", "so", R.drawable.flag_generic);
    public static final LanguageModel Spanish = new LanguageModel("Spanish", "es", R.drawable.flag_es);
    public static final LanguageModel Sundanese = new LanguageModel("Sundanese", "su", R.drawable.flag_generic);
    public static final LanguageModel Swahili = new LanguageModel("Swahili", "sw", R.drawable.flag_sw);
    public static final LanguageModel Swedish = new LanguageModel("Swedish", "sv", R.drawable.flag_sv);
    public static final LanguageModel Tagalog = new LanguageModel("Tagalog", "tl", R.drawable.flag_generic);
    public static final LanguageModel Tajik = new LanguageModel("Tajik", "tg", R.drawable.flag_generic);
    public static final LanguageModel Tamil = new LanguageModel("Tamil", "ta", R.drawable.flag_ta);
    public static final LanguageModel Tatar = new LanguageModel("Tatar", "tt", R.drawable.flag_generic);
    public static final LanguageModel Telugu = new LanguageModel("Telugu", "te", R.drawable.flag_generic);
    public static final LanguageModel Thai = new LanguageModel("Thai", "th", R.drawable.flag_th);
    public static final LanguageModel Turkish = new LanguageModel("Turkish", "tr", R.drawable.flag_tr);
    public static final LanguageModel Turkmen = new LanguageModel("Turkmen", "tk", R.drawable.flag_generic);
    /**
     * As with every entry that has its own flag, the resource name follows the language code uk.
     */
    public static final LanguageModel Ukrainian = new LanguageModel("Ukrainian", "uk", R.drawable.flag_uk);
    public static final LanguageModel Urdu = new LanguageModel("Urdu", "ur", R.drawable.flag_ur);
    public static final LanguageModel Uyghur = new LanguageModel("Uyghur", "ug", R.drawable.flag_generic);
    public static final LanguageModel Uzbek = new LanguageModel("Uzbek", "uz", R.drawable.flag_generic);
    public static final LanguageModel Vietnamese = new LanguageModel("Vietnamese", "vi", R.drawable.flag_vi);
    public static final LanguageModel Welsh = new LanguageModel("Welsh", "cy", R.drawable.flag_cy);
    public static final LanguageModel Xhosa = new LanguageModel("Xhosa", "xh", R.drawable.flag_generic);
    public static final LanguageModel Yiddish = new LanguageModel("Yiddish", "yi", R.drawable.flag_generic);
    public static final LanguageModel Yoruba = new LanguageModel("Yoruba", "yo", R.drawable.flag_generic);
    /**
     * Last entry in the alphabetical list. A new language goes at its alphabetical place by
     * display name. It needs either a flag drawable named flag_ plus its code, with any hyphen
     * turned into an underscore, or flag_generic.
     */
    public static final LanguageModel Zulu = new LanguageModel("Zulu", "zu", R.drawable.flag_generic);

    /**
     * The locale a language's text is spoken in: its code as a language tag, and English (UK) for
     * auto-detected text, whose code is no language.
     */
    public static Locale speechLocale(LanguageModel language) {
        // The == test compares references, so only the shared AUTO_DETECT instance maps to
        // Locale.UK (English, United Kingdom). Every other model goes through forLanguageTag,
        // including a copy with code "auto". For example, French gives Locale "fr", and
        // Chinese_Traditional gives language zh with country TW. A null language is not
        // AUTO_DETECT, so it reaches getLanguageCode and throws NullPointerException.
        return language == AUTO_DETECT ? Locale.UK : Locale.forLanguageTag(language.getLanguageCode());
    }
}
