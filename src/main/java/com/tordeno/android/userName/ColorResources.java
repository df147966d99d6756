/*
 * Holds a list of named int constants with no methods or instance state, each field a public
 * static final int. Every field except _transparent takes a literal in its declaration, so those
 * are compile-time constants that javac inlines into any class reading them. _transparent is a
 * blank final set in the static initializer and is therefore read from this class at run time. The
 * values rise with declaration order, but _transparent, declared last, has the smallest value.
 */
package com.tordeno.android.userName;

/**
 * Final with no declared constructor, so it keeps the default public one; all members are static,
 * so an instance has nothing to hold.
 */
public final class ColorResources {
/**
 * Each name is split from its value across two lines within one declaration; a changed value
 * reaches callers only after they are recompiled, because javac copies constant values into their
 * bytecode.
 */
public static final int abc_background_cache_hint_selector_material_dark=
2131099651;
public static final int abc_background_cache_hint_selector_material_light=
2131099652;
public static final int abc_btn_colored_borderless_text_material=
2131099653;
public static final int abc_btn_colored_text_material=
2131099654;
public static final int abc_color_highlight_material=
2131099655;
public static final int abc_hint_foreground_material_dark=
2131099656;
public static final int abc_hint_foreground_material_light=
2131099657;
public static final int abc_input_method_navigation_guard=
2131099658;
public static final int abc_primary_text_disable_only_material_dark=
2131099659;
public static final int abc_primary_text_disable_only_material_light=
2131099660;
public static final int abc_primary_text_material_dark=
2131099661;
public static final int abc_primary_text_material_light=
2131099662;
public static final int abc_search_url_text=
2131099663;
public static final int abc_search_url_text_normal=
2131099664;
public static final int abc_search_url_text_pressed=
2131099665;
public static final int abc_search_url_text_selected=
2131099666;
public static final int abc_secondary_text_material_dark=
2131099667;
public static final int abc_secondary_text_material_light=
2131099668;
public static final int abc_tint_btn_checkable=
2131099669;
public static final int abc_tint_default=
2131099670;
public static final int abc_tint_edittext=
2131099671;
public static final int abc_tint_seek_thumb=
2131099672;
public static final int abc_tint_spinner=
2131099673;
public static final int abc_tint_switch_track=
2131099674;
/**
 * Dark and light pairs sit on adjacent values, the light entry one higher, as with 2131099675 and
 * 2131099676 here; nothing in the class ties the two together, so editing one leaves the other
 * unchanged.
 */
public static final int accent_material_dark=
2131099675;
public static final int accent_material_light=
2131099676;
public static final int background_floating_material_dark=
2131099677;
public static final int background_floating_material_light=
2131099678;
public static final int background_material_dark=
2131099679;
public static final int background_material_light=
2131099680;
/**
 * The jump from 2131099680 to 2131099695 shows the values are not contiguous; no constant in this
 * class holds the numbers in between.
 */
public static final int bright_foreground_disabled_material_dark=
2131099695;
public static final int bright_foreground_disabled_material_light=
2131099696;
public static final int bright_foreground_inverse_material_dark=
2131099697;
public static final int bright_foreground_inverse_material_light=
2131099698;
public static final int bright_foreground_material_dark=
2131099699;
public static final int bright_foreground_material_light=
2131099700;
public static final int button_material_dark=
2131099705;
public static final int button_material_light=
2131099706;
public static final int dim_foreground_disabled_material_dark=
2131099753;
public static final int dim_foreground_disabled_material_light=
2131099754;
public static final int dim_foreground_material_dark=
2131099755;
public static final int dim_foreground_material_light=
2131099756;
public static final int foreground_material_dark=
2131099765;
public static final int foreground_material_light=
2131099766;
public static final int highlighted_text_material_dark=
2131099782;
public static final int highlighted_text_material_light=
2131099783;
public static final int material_blue_grey_800=
2131099823;
public static final int material_blue_grey_900=
2131099824;
public static final int material_blue_grey_950=
2131099825;
public static final int material_deep_teal_200=
2131099826;
public static final int material_deep_teal_500=
2131099827;
public static final int material_grey_100=
2131099828;
public static final int material_grey_300=
2131099829;
/**
 * The material_grey entries follow the text order of their names, not numeric order, so grey_50
 * comes after grey_300 and has the larger value.
 */
public static final int material_grey_50=
2131099830;
public static final int material_grey_600=
2131099831;
public static final int material_grey_800=
2131099832;
public static final int material_grey_850=
2131099833;
public static final int material_grey_900=
2131099834;
public static final int notification_action_color_filter=
2131099862;
public static final int notification_icon_bg_color=
2131099863;
public static final int primary_dark_material_dark=
2131099869;
public static final int primary_dark_material_light=
2131099870;
public static final int primary_material_dark=
2131099871;
public static final int primary_material_light=
2131099872;
public static final int primary_text_default_material_dark=
2131099873;
public static final int primary_text_default_material_light=
2131099874;
public static final int primary_text_disabled_material_dark=
2131099875;
public static final int primary_text_disabled_material_light=
2131099876;
public static final int ripple_material_dark=
2131099880;
public static final int ripple_material_light=
2131099881;
public static final int secondary_text_default_material_dark=
2131099902;
public static final int secondary_text_default_material_light=
2131099903;
public static final int secondary_text_disabled_material_dark=
2131099904;
public static final int secondary_text_disabled_material_light=
2131099905;
public static final int switch_thumb_disabled_material_dark=
2131099906;
public static final int switch_thumb_disabled_material_light=
2131099907;
public static final int switch_thumb_material_dark=
2131099908;
public static final int switch_thumb_material_light=
2131099909;
public static final int switch_thumb_normal_material_dark=
2131099910;
public static final int switch_thumb_normal_material_light=
2131099911;
public static final int tooltip_background_dark=
2131099939;
public static final int tooltip_background_light=
2131099940;
/**
 * _transparent has no initializer, so it is not a constant variable: reading it forces this class
 * to initialize, and unlike the other fields it cannot be a switch case label.
 */
public static final int _transparent;

static {
// Runs once at class initialization and must assign _transparent exactly once; leaving it out
// fails compilation.
_transparent =
2131099650;
}
};
