package com.elbetec.dictionaryandlanguagetranslator.util;

import com.dorneza.hasib.photocompressorandresizer.R;
import com.elbetec.dictionaryandlanguagetranslator.models.LanguageModel;

/**
 * Shared static LanguageModel instances, one per language. Each is built from a display name, a
 * language code and an R.dimen resource id. Field names copy the display name, with an underscore
 * where the name has a space. After AUTO_DETECT the fields follow the alphabetical order of
 * display names. Every code and every display name appears exactly once, so either can serve as a
 * lookup key. Keep both unique when adding a language.
 */
public class Languages {
    /**
     * A pseudo-entry, not a language. "auto" is not an ISO 639 code, so anything that turns codes
     * into locales must handle this entry on its own.
     */
    public static final LanguageModel AUTO_DETECT = new LanguageModel("AUTO_DETECT", "auto", R.dimen.material_filled_edittext_font_2_0_padding_top);
    /**
     * The third argument comes from the app's R or from com.google.android.material.R, depending
     * on the entry. Both are int ids generated at build time, so their values can change between
     * builds and should not be persisted.
     */
    public static final LanguageModel Afrikaans = new LanguageModel("Afrikaans", "af", com.google.android.material.R.dimen.material_emphasis_medium);
    public static final LanguageModel Albanian = new LanguageModel("Albanian", "sq", R.dimen.material_filled_edittext_font_1_3_padding_bottom);
    /**
     * Shares its resource id with AUTO_DETECT and dozens of other entries. The third value
     * therefore cannot tell languages apart; match by code or name instead.
     */
    public static final LanguageModel Amharic = new LanguageModel("Amharic", "am", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Arabic = new LanguageModel("Arabic", "ar", R.dimen.material_filled_edittext_font_1_3_padding_top);
    public static final LanguageModel Armenian = new LanguageModel("Armenian", "hy", R.dimen.material_filled_edittext_font_2_0_padding_bottom);
    public static final LanguageModel Azerbaijani = new LanguageModel("Azerbaijani", "az", R.dimen.material_font_1_3_box_collapsed_padding_top);
    public static final LanguageModel Basque = new LanguageModel("Basque", "eu", R.dimen.material_font_2_0_box_collapsed_padding_top);
    public static final LanguageModel Belarusian = new LanguageModel("Belarusian", "be", R.dimen.material_helper_text_default_padding_top);
    public static final LanguageModel Bengali = new LanguageModel("Bengali", "bn", R.dimen.material_helper_text_font_1_3_padding_horizontal);
    public static final LanguageModel Bosnian = new LanguageModel("Bosnian", "bs", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Bulgarian = new LanguageModel("Bulgarian", "bg", R.dimen.material_helper_text_font_1_3_padding_top);
    public static final LanguageModel Catalan = new LanguageModel("Catalan", "ca", R.dimen.material_input_text_to_prefix_suffix_padding);
    /**
     * Cebuano has no two-letter ISO 639-1 code, so its three-letter code is used. Hawaiian "haw"
     * and Hmong "hmn" follow the same rule. Code length is therefore not fixed at two.
     */
    public static final LanguageModel Cebuano = new LanguageModel("Cebuano", "ceb", R.dimen.material_filled_edittext_font_2_0_padding_top);
    /**
     * Only the two Chinese entries carry a region part. It is joined with a hyphen, BCP 47 style,
     * not an underscore as in Locale.toString(), and it is what separates Simplified from
     * Traditional.
     */
    public static final LanguageModel Chinese_Simplified = new LanguageModel("Chinese Simplified", "zh-CN", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Chinese_Traditional = new LanguageModel("Chinese Traditional", "zh-TW", com.google.android.material.R.dimen.material_text_view_test_line_height);
    public static final LanguageModel Corsican = new LanguageModel("Corsican", "co", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Croatian = new LanguageModel("Croatian", "hr", com.google.android.material.R.dimen.material_text_view_test_line_height_override);
    public static final LanguageModel Czech = new LanguageModel("Czech", "cs", com.google.android.material.R.dimen.material_textinput_default_width);
    public static final LanguageModel Danish = new LanguageModel("Danish", "da", com.google.android.material.R.dimen.material_textinput_max_width);
    public static final LanguageModel Dutch = new LanguageModel("Dutch", "nl", com.google.android.material.R.dimen.material_textinput_min_width);
    public static final LanguageModel English = new LanguageModel("English", "en", R.dimen.material_time_picker_minimum_screen_height);
    public static final LanguageModel Esperanto = new LanguageModel("Esperanto", "eo", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Estonian = new LanguageModel("Estonian", "et", R.dimen.material_time_picker_minimum_screen_width);
    public static final LanguageModel Finnish = new LanguageModel("Finnish", "fi", com.google.android.material.R.dimen.material_timepicker_dialog_buttons_margin_top);
    public static final LanguageModel French = new LanguageModel("French", "fr", R.dimen.mtrl_alert_dialog_background_inset_bottom);
    public static final LanguageModel Frisian = new LanguageModel("Frisian", "fy", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Galician = new LanguageModel("Galician", "gl", R.dimen.mtrl_alert_dialog_background_inset_end);
    public static final LanguageModel Georgian = new LanguageModel("Georgian", "ka", R.dimen.mtrl_alert_dialog_background_inset_start);
    public static final LanguageModel German = new LanguageModel("German", "de", R.dimen.mtrl_alert_dialog_background_inset_top);
    public static final LanguageModel Greek = new LanguageModel("Greek", "el", com.google.android.material.R.dimen.mtrl_alert_dialog_picker_background_inset);
    public static final LanguageModel Gujarati = new LanguageModel("Gujarati", "gu", R.dimen.mtrl_badge_horizontal_edge_offset);
    public static final LanguageModel Haitian_Creole = new LanguageModel("Haitian Creole", "ht", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Hausa = new LanguageModel("Hausa", "ha", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Hawaiian = new LanguageModel("Hawaiian", "haw", R.dimen.material_filled_edittext_font_2_0_padding_top);
    /**
     * "iw" is the withdrawn ISO 639 code for Hebrew; the current code is "he". A comparison
     * against a code from another source may need to accept both.
     */
    public static final LanguageModel Hebrew = new LanguageModel("Hebrew", "iw", R.dimen.mtrl_badge_long_text_horizontal_padding);
    public static final LanguageModel Hindi = new LanguageModel("Hindi", "hi", R.dimen.mtrl_badge_radius);
    public static final LanguageModel Hmong = new LanguageModel("Hmong", "hmn", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Hungarian = new LanguageModel("Hungarian", "hu", R.dimen.mtrl_badge_text_horizontal_edge_offset);
    public static final LanguageModel Icelandic = new LanguageModel("Icelandic", "is", com.google.android.material.R.dimen.mtrl_badge_text_size);
    public static final LanguageModel Igbo = new LanguageModel("Igbo", "ig", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Indonesian = new LanguageModel("Indonesian", "id", R.dimen.mtrl_badge_toolbar_action_menu_item_horizontal_offset);
    public static final LanguageModel Irish = new LanguageModel("Irish", "ga", R.dimen.mtrl_badge_toolbar_action_menu_item_vertical_offset);
    public static final LanguageModel Italian = new LanguageModel("Italian", "it", R.dimen.mtrl_badge_with_text_radius);
    public static final LanguageModel Japanese = new LanguageModel("Japanese", "ja", R.dimen.mtrl_bottomappbar_fabOffsetEndMode);
    public static final LanguageModel Javanese = new LanguageModel("Javanese", "jv", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Kannada = new LanguageModel("Kannada", "kn", R.dimen.mtrl_bottomappbar_fab_bottom_margin);
    public static final LanguageModel Kazakh = new LanguageModel("Kazakh", "kk", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Khmer = new LanguageModel("Khmer", "km", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Kinyarwanda = new LanguageModel("Kinyarwanda", "rw", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Korean = new LanguageModel("Korean", "ko", com.google.android.material.R.dimen.mtrl_bottomappbar_fab_cradle_margin);
    public static final LanguageModel Kurdish = new LanguageModel("Kurdish", "ku", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Kyrgyz = new LanguageModel("Kyrgyz", "ky", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Lao = new LanguageModel("Lao", "lo", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Latin = new LanguageModel("Latin", "la", com.google.android.material.R.dimen.mtrl_bottomappbar_fab_cradle_rounded_corner_radius);
    public static final LanguageModel Latvian = new LanguageModel("Latvian", "lv", com.google.android.material.R.dimen.mtrl_bottomappbar_fab_cradle_vertical_offset);
    public static final LanguageModel Lithuanian = new LanguageModel("Lithuanian", "lt", com.google.android.material.R.dimen.mtrl_bottomappbar_height);
    public static final LanguageModel Luxembourgish = new LanguageModel("Luxembourgish", "lb", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Macedonian = new LanguageModel("Macedonian", "mk", com.google.android.material.R.dimen.mtrl_btn_corner_radius);
    public static final LanguageModel Malagasy = new LanguageModel("Malagasy", "mg", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Malay = new LanguageModel("Malay", "ms", com.google.android.material.R.dimen.mtrl_btn_dialog_btn_min_width);
    public static final LanguageModel Malayalam = new LanguageModel("Malayalam", "ml", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Maltese = new LanguageModel("Maltese", "mt", com.google.android.material.R.dimen.mtrl_btn_disabled_elevation);
    public static final LanguageModel Maori = new LanguageModel("Maori", "mi", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Marathi = new LanguageModel("Marathi", "mr", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Mongolian = new LanguageModel("Mongolian", "mn", R.dimen.material_filled_edittext_font_2_0_padding_top);
    /**
     * The display name is a country name, but "my" is the ISO 639-1 code for the Burmese language.
     */
    public static final LanguageModel Myanmar = new LanguageModel("Myanmar", "my", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Nepali = new LanguageModel("Nepali", "ne", R.dimen.material_filled_edittext_font_2_0_padding_top);
    /**
     * "no" is the code for Norwegian as a whole, not "nb" (Bokmål) or "nn" (Nynorsk), so a locale
     * that reports one of those will not match this entry by exact code.
     */
    public static final LanguageModel Norwegian = new LanguageModel("Norwegian", "no", com.google.android.material.R.dimen.mtrl_btn_disabled_z);
    public static final LanguageModel Nyanja = new LanguageModel("Nyanja", "ny", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Odia = new LanguageModel("Odia", "or", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Pashto = new LanguageModel("Pashto", "ps", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Persian = new LanguageModel("Persian", "fa", com.google.android.material.R.dimen.mtrl_btn_elevation);
    public static final LanguageModel Polish = new LanguageModel("Polish", "pl", com.google.android.material.R.dimen.mtrl_btn_focused_z);
    public static final LanguageModel Portuguese = new LanguageModel("Portuguese", "pt", com.google.android.material.R.dimen.mtrl_btn_hovered_z);
    public static final LanguageModel Punjabi = new LanguageModel("Punjabi", "pa", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Romanian = new LanguageModel("Romanian", "ro", com.google.android.material.R.dimen.mtrl_btn_icon_btn_padding_left);
    public static final LanguageModel Russian = new LanguageModel("Russian", "ru", com.google.android.material.R.dimen.mtrl_btn_icon_padding);
    public static final LanguageModel Samoan = new LanguageModel("Samoan", "sm", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Scots_Gaelic = new LanguageModel("Scots Gaelic", "gd", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Serbian = new LanguageModel("Serbian", "sr", com.google.android.material.R.dimen.mtrl_btn_inset);
    public static final LanguageModel Sesotho = new LanguageModel("Sesotho", "st", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Shona = new LanguageModel("Shona", "sn", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Sindhi = new LanguageModel("Sindhi", "sd", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Sinhala = new LanguageModel("Sinhala", "si", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Slovak = new LanguageModel("Slovak", "sk", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Slovenian = new LanguageModel("Slovenian", "sl", com.google.android.material.R.dimen.mtrl_btn_letter_spacing);
    public static final LanguageModel Somali = new LanguageModel("Somali", "so", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Spanish = new LanguageModel("Spanish", "es", com.google.android.material.R.dimen.mtrl_btn_max_width);
    public static final LanguageModel Sundanese = new LanguageModel("Sundanese", "su", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Swahili = new LanguageModel("Swahili", "sw", com.google.android.material.R.dimen.mtrl_btn_padding_bottom);
    public static final LanguageModel Swedish = new LanguageModel("Swedish", "sv", com.google.android.material.R.dimen.mtrl_btn_padding_left);
    /**
     * "tl" is Tagalog. Filipino has its own code, "fil", which no entry here uses.
     */
    public static final LanguageModel Tagalog = new LanguageModel("Tagalog", "tl", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Tajik = new LanguageModel("Tajik", "tg", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Tamil = new LanguageModel("Tamil", "ta", com.google.android.material.R.dimen.mtrl_btn_padding_right);
    public static final LanguageModel Tatar = new LanguageModel("Tatar", "tt", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Telugu = new LanguageModel("Telugu", "te", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Thai = new LanguageModel("Thai", "th", com.google.android.material.R.dimen.mtrl_btn_padding_top);
    public static final LanguageModel Turkish = new LanguageModel("Turkish", "tr", com.google.android.material.R.dimen.mtrl_btn_pressed_z);
    public static final LanguageModel Turkmen = new LanguageModel("Turkmen", "tk", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Ukrainian = new LanguageModel("Ukrainian", "uk", com.google.android.material.R.dimen.mtrl_btn_snackbar_margin_horizontal);
    public static final LanguageModel Urdu = new LanguageModel("Urdu", "ur", com.google.android.material.R.dimen.mtrl_btn_stroke_size);
    public static final LanguageModel Uyghur = new LanguageModel("Uyghur", "ug", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Uzbek = new LanguageModel("Uzbek", "uz", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Vietnamese = new LanguageModel("Vietnamese", "vi", com.google.android.material.R.dimen.mtrl_btn_text_btn_icon_padding);
    public static final LanguageModel Welsh = new LanguageModel("Welsh", "cy", com.google.android.material.R.dimen.mtrl_btn_text_btn_padding_left);
    public static final LanguageModel Xhosa = new LanguageModel("Xhosa", "xh", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Yiddish = new LanguageModel("Yiddish", "yi", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Yoruba = new LanguageModel("Yoruba", "yo", R.dimen.material_filled_edittext_font_2_0_padding_top);
    public static final LanguageModel Zulu = new LanguageModel("Zulu", "zu", R.dimen.material_filled_edittext_font_2_0_padding_top);
}
