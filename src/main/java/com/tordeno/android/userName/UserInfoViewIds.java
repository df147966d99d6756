/*
 * Holds named int constants with no methods or instance state, each a public static final int.
 * Most fields take a literal in their declaration and are compile-time constants inlined by javac
 * into the classes that read them. btnExpandUserInfo, nameEmail_root, textView_email and
 * textView_name are blank finals filled in by the static initializer, so their values are read
 * from this class at run time. Many names and values match those in ViewIds, such as action_bar,
 * yet the two classes share no code, so a change to one leaves the other as it is.
 */
package com.tordeno.android.userName;

public final class UserInfoViewIds {
/**
 * Same value as ViewIds.action_bar; the match is by value only, so both must be edited together to
 * stay equal.
 */
public static final int action_bar=
2131296300;
public static final int action_bar_activity_content=
2131296301;
public static final int action_bar_container=
2131296302;
public static final int action_bar_root=
2131296303;
public static final int action_bar_spinner=
2131296304;
public static final int action_bar_subtitle=
2131296305;
public static final int action_bar_title=
2131296306;
public static final int action_container=
2131296308;
public static final int action_context_bar=
2131296309;
public static final int action_divider=
2131296310;
public static final int action_image=
2131296313;
public static final int action_menu_divider=
2131296315;
public static final int action_menu_presenter=
2131296316;
public static final int action_mode_bar=
2131296317;
public static final int action_mode_bar_stub=
2131296318;
public static final int action_mode_close_button=
2131296319;
public static final int action_text=
2131296323;
public static final int actions=
2131296324;
public static final int activity_chooser_view_content=
2131296325;
public static final int add=
2131296326;
public static final int alertTitle=
2131296333;
public static final int async=
2131296338;
public static final int text=
2131296936;
public static final int text2=
2131296938;
public static final int time=
2131296960;
/**
 * Equals the title that ViewIds assigns in its static block, but here it is a constant expression,
 * so callers inline only this copy.
 */
public static final int title=
2131296962;
public static final int blocking=
2131296345;
/**
 * Declared without a value and assigned in the static initializer; since it is not a constant
 * variable, it cannot appear as a switch case label, and reading it triggers class initialization.
 */
public static final int btnExpandUserInfo;
public static final int buttonPanel=
2131296398;
public static final int checkbox=
2131296423;
public static final int chronometer=
2131296428;
public static final int contentPanel=
2131296442;
public static final int custom=
2131296446;
public static final int customPanel=
2131296447;
public static final int decor_content_parent=
2131296458;
public static final int default_activity_button=
2131296459;
public static final int edit_query=
2131296489;
public static final int expand_activities_button=
2131296534;
public static final int expanded_menu=
2131296536;
public static final int forever=
2131296551;
public static final int home=
2131296568;
public static final int icon=
2131296571;
public static final int icon_group=
2131296574;
public static final int image=
2131296598;
public static final int info=
2131296601;
public static final int italic=
2131296637;
public static final int line1=
2131296682;
public static final int line3=
2131296683;
public static final int listMode=
2131296686;
public static final int list_item=
2131296688;
public static final int ltr=
2131296707;
public static final int message=
2131296714;
public static final int multiply=
2131296723;
/**
 * Another blank final set in the static block, so it behaves like btnExpandUserInfo.
 */
public static final int nameEmail_root;
public static final int none=
2131296748;
public static final int normal=
2131296749;
public static final int notification_background=
2131296750;
public static final int notification_main_column=
2131296751;
public static final int notification_main_column_container=
2131296752;
public static final int parentPanel=
2131296760;
public static final int progress_circular=
2131296776;
public static final int progress_horizontal=
2131296777;
public static final int radio=
2131296791;
public static final int right_icon=
2131296809;
public static final int right_side=
2131296810;
public static final int rtl=
2131296817;
public static final int screen=
2131296839;
public static final int scrollIndicatorDown=
2131296841;
public static final int scrollIndicatorUp=
2131296842;
public static final int scrollView=
2131296843;
public static final int search_badge=
2131296846;
public static final int search_bar=
2131296847;
public static final int search_button=
2131296848;
public static final int search_close_btn=
2131296849;
public static final int search_edit_frame=
2131296851;
public static final int search_go_btn=
2131296856;
public static final int search_mag_icon=
2131296857;
public static final int search_plate=
2131296858;
public static final int search_src_text=
2131296859;
public static final int search_voice_btn=
2131296861;
public static final int select_dialog_listview=
2131296864;
public static final int shortcut=
2131296874;
public static final int spacer=
2131296885;
public static final int src_atop=
2131296904;
public static final int src_in=
2131296905;
public static final int src_over=
2131296906;
public static final int submenuarrow=
2131296916;
public static final int submit_area=
2131296917;
public static final int title_template=
2131296968;
public static final int topPanel=
2131296983;
public static final int uniform=
2131297045;
public static final int wrap_content=
2131297071;
public static final int tabMode=
2131296925;
public static final int tag_transition_group=
2131296933;
public static final int up=
2131297047;
public static final int split_action_bar=
2131296901;
public static final int textSpacerNoButtons=
2131296939;
public static final int textSpacerNoTitle=
2131296940;
/**
 * textView_email and textView_name are blank finals whose values in the static block are adjacent,
 * with email one below name.
 */
public static final int textView_email;
public static final int textView_name;
public static final int titleDividerNoCustom=
2131296964;

static {
// Runs once when the class initializes; each of the four blank finals must be assigned here
// exactly once or the class fails to compile.
btnExpandUserInfo =
2131296360;
nameEmail_root =
2131296725;
textView_email =
2131296953;
textView_name =
2131296954;
}
};
