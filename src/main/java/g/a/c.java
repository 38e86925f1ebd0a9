/*
 * Holds only public static final int constants, one per name, and no logic. Java treats each as a
 * constant variable, so a class that reads one embeds the number when that class is compiled; a
 * value edited here does not reach such readers until they are rebuilt. The names are in ascending
 * character order and the values rise with them, from 2131034112 to 2131034919. The values come in
 * runs that rise by one, with gaps between the runs.
 */
package g.a;

/**
 * Final with no declared methods; callers only read its static fields by name.
 */
public final class c {
    /**
     * Starts a run that rises by exactly one per field, from here to
     * androidx_core_secondary_text_default_material_light at 2131034140.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131034112;

    public static final int abc_background_cache_hint_selector_material_light = 2131034113;

    public static final int abc_btn_colored_borderless_text_material = 2131034114;

    public static final int abc_btn_colored_text_material = 2131034115;

    public static final int abc_color_highlight_material = 2131034116;

    public static final int abc_decor_view_status_guard = 2131034117;

    public static final int abc_decor_view_status_guard_light = 2131034118;

    public static final int abc_hint_foreground_material_dark = 2131034119;

    public static final int abc_hint_foreground_material_light = 2131034120;

    public static final int abc_primary_text_disable_only_material_dark = 2131034121;

    public static final int abc_primary_text_disable_only_material_light = 2131034122;

    public static final int abc_primary_text_material_dark = 2131034123;

    public static final int abc_primary_text_material_light = 2131034124;

    /**
     * A name that is a prefix of another sorts first, so abc_search_url_text gets 2131034125,
     * ahead of abc_search_url_text_normal at 2131034126.
     */
    public static final int abc_search_url_text = 2131034125;

    public static final int abc_search_url_text_normal = 2131034126;

    public static final int abc_search_url_text_pressed = 2131034127;

    public static final int abc_search_url_text_selected = 2131034128;

    public static final int abc_secondary_text_material_dark = 2131034129;

    public static final int abc_secondary_text_material_light = 2131034130;

    public static final int abc_tint_btn_checkable = 2131034131;

    public static final int abc_tint_default = 2131034132;

    public static final int abc_tint_edittext = 2131034133;

    public static final int abc_tint_seek_thumb = 2131034134;

    public static final int abc_tint_spinner = 2131034135;

    public static final int abc_tint_switch_track = 2131034136;

    /**
     * Where names differ only in _dark and _light, the _dark one is exactly one lower, because 'd'
     * sorts before 'l'; here the values are 2131034137 and 2131034138.
     */
    public static final int accent_material_dark = 2131034137;

    public static final int accent_material_light = 2131034138;

    public static final int androidx_core_ripple_material_light = 2131034139;

    public static final int androidx_core_secondary_text_default_material_light = 2131034140;

    /**
     * The first run ends here: 2131034159 is 19 above 2131034140, so no constant can be found by
     * adding an offset to one across this boundary.
     */
    public static final int background_floating_material_dark = 2131034159;

    public static final int background_floating_material_light = 2131034160;

    public static final int background_material_dark = 2131034161;

    public static final int background_material_light = 2131034162;

    /**
     * Another gap, from 2131034162 to 2131034172; inside each run, neighbouring values still
     * differ by one.
     */
    public static final int bright_foreground_disabled_material_dark = 2131034172;

    public static final int bright_foreground_disabled_material_light = 2131034173;

    public static final int bright_foreground_inverse_material_dark = 2131034174;

    public static final int bright_foreground_inverse_material_light = 2131034175;

    public static final int bright_foreground_material_dark = 2131034176;

    public static final int bright_foreground_material_light = 2131034177;

    public static final int button_material_dark = 2131034186;

    public static final int button_material_light = 2131034187;

    /**
     * A jump of 79, from button_material_light at 2131034187 to 2131034266.
     */
    public static final int dim_foreground_disabled_material_dark = 2131034266;

    public static final int dim_foreground_disabled_material_light = 2131034267;

    public static final int dim_foreground_material_dark = 2131034268;

    public static final int dim_foreground_material_light = 2131034269;

    public static final int error_color_material_dark = 2131034276;

    public static final int error_color_material_light = 2131034277;

    public static final int foreground_material_dark = 2131034282;

    public static final int foreground_material_light = 2131034283;

    public static final int highlighted_text_material_dark = 2131034284;

    public static final int highlighted_text_material_light = 2131034285;

    public static final int material_blue_grey_800 = 2131034305;

    public static final int material_blue_grey_900 = 2131034306;

    public static final int material_blue_grey_950 = 2131034307;

    public static final int material_deep_teal_200 = 2131034308;

    public static final int material_deep_teal_500 = 2131034309;

    /**
     * Order follows the text, not the number inside a name: material_grey_100 (2131034310) and
     * material_grey_300 (2131034311) come before material_grey_50 (2131034312), because '5' sorts
     * after '1' and '3'.
     */
    public static final int material_grey_100 = 2131034310;

    public static final int material_grey_300 = 2131034311;

    public static final int material_grey_50 = 2131034312;

    public static final int material_grey_600 = 2131034313;

    public static final int material_grey_800 = 2131034314;

    public static final int material_grey_850 = 2131034315;

    public static final int material_grey_900 = 2131034316;

    /**
     * Not every name has a dark and light twin; notification_action_color_filter and
     * notification_icon_bg_color stand alone, as do the material_ palette names.
     */
    public static final int notification_action_color_filter = 2131034433;

    public static final int notification_icon_bg_color = 2131034434;

    public static final int primary_dark_material_dark = 2131034471;

    public static final int primary_dark_material_light = 2131034472;

    public static final int primary_material_dark = 2131034473;

    public static final int primary_material_light = 2131034474;

    public static final int primary_text_default_material_dark = 2131034475;

    public static final int primary_text_default_material_light = 2131034476;

    public static final int primary_text_disabled_material_dark = 2131034477;

    public static final int primary_text_disabled_material_light = 2131034478;

    /**
     * The values jump from 2131034478 to 2131034833, so a range check between the first and last
     * values would also accept numbers that no field here holds.
     */
    public static final int ripple_material_dark = 2131034833;

    public static final int ripple_material_light = 2131034834;

    public static final int secondary_text_default_material_dark = 2131034843;

    public static final int secondary_text_default_material_light = 2131034844;

    public static final int secondary_text_disabled_material_dark = 2131034845;

    public static final int secondary_text_disabled_material_light = 2131034846;

    public static final int switch_thumb_disabled_material_dark = 2131034888;

    public static final int switch_thumb_disabled_material_light = 2131034889;

    public static final int switch_thumb_material_dark = 2131034890;

    public static final int switch_thumb_material_light = 2131034891;

    public static final int switch_thumb_normal_material_dark = 2131034892;

    public static final int switch_thumb_normal_material_light = 2131034893;

    /**
     * Highest value in the class is the one that follows, 2131034919.
     */
    public static final int tooltip_background_dark = 2131034918;

    public static final int tooltip_background_light = 2131034919;
}
