/*
 * Holds a flat table of named int identifiers with no behaviour. Most fields are constant
 * variables set from literals, while nine md_ fields are blank finals filled by the static
 * initializer at the end. Values rise with declaration order but leave gaps, for example add is
 * 2131361859 and the next field, alertTitle, is 2131361863.
 */
package c.a.a;

/**
 * Being final, the class cannot be extended, and since it has no instance state its fields are
 * only ever read statically.
 */
public final class i_2 {

  /**
   * A literal-initialized static final int is a compile-time constant, so javac copies the value
   * into each class that reads it. A changed number here only takes effect after those classes are
   * recompiled, and such fields may serve as switch case labels.
   */
  public static final int action_bar = 2131361840;

  public static final int action_bar_activity_content = 2131361841;

  public static final int action_bar_container = 2131361842;

  public static final int action_bar_root = 2131361843;

  public static final int action_bar_spinner = 2131361844;

  public static final int action_bar_subtitle = 2131361845;

  public static final int action_bar_title = 2131361846;

  public static final int action_container = 2131361847;

  public static final int action_context_bar = 2131361848;

  public static final int action_divider = 2131361849;

  public static final int action_image = 2131361850;

  public static final int action_menu_divider = 2131361851;

  public static final int action_menu_presenter = 2131361852;

  public static final int action_mode_bar = 2131361853;

  public static final int action_mode_bar_stub = 2131361854;

  public static final int action_mode_close_button = 2131361855;

  public static final int action_text = 2131361856;

  public static final int actions = 2131361857;

  public static final int activity_chooser_view_content = 2131361858;

  /**
   * From action_bar at 2131361840 through add at 2131361859, the values are consecutive, with
   * twenty fields for twenty numbers, and after add the sequence starts to skip.
   */
  public static final int add = 2131361859;


  public static final int alertTitle = 2131361863;



  public static final int async = 2131361872;


  public static final int blocking = 2131361883;

  public static final int bottom = 2131361884;



  public static final int buttonPanel = 2131361912;







  public static final int checkbox = 2131361940;


  public static final int chronometer = 2131361944;








  public static final int content = 2131362013;

  public static final int contentPanel = 2131362014;


  public static final int custom = 2131362026;

  public static final int customPanel = 2131362027;


  public static final int decor_content_parent = 2131362049;

  public static final int default_activity_button = 2131362050;








  public static final int edit_query = 2131362075;



  public static final int end = 2131362084;








  public static final int expand_activities_button = 2131362136;

  public static final int expanded_menu = 2131362137;






  public static final int forever = 2131362157;


  public static final int group_divider = 2131362177;




  public static final int home = 2131362185;


  public static final int icon = 2131362189;

  public static final int icon_group = 2131362190;


  public static final int image = 2131362194;



  public static final int info = 2131362204;


  public static final int italic = 2131362208;



  public static final int item_touch_helper_previous_elevation = 2131362211;



  public static final int left = 2131362373;

  /**
   * line1 and line3 hold the adjacent numbers 2131362382 and 2131362383, and no field between them
   * takes a value.
   */
  public static final int line1 = 2131362382;

  public static final int line3 = 2131362383;




  public static final int listMode = 2131362388;

  public static final int list_item = 2131362389;

  public static final int literal = 2131362390;








  /**
   * This is a blank final with no initializer, so it is not a constant expression and cannot be a
   * switch case label. Its value comes from the static block, and reading it from another class
   * triggers initialization of this class instead of being inlined.
   */
  public static final int md_button_layout;

  public static final int md_button_negative;

  public static final int md_button_neutral;

  public static final int md_button_positive;

  public static final int md_checkbox_prompt;

  public static final int md_content_layout;



  /**
   * md_control takes 2131362401 directly, sitting between md_content_layout (2131362400) and
   * md_icon_title (2131362402) from the static block. The literal and block-assigned md_ fields
   * together cover 2131362395 through 2131362410 with no gap, which is sixteen fields for sixteen
   * numbers.
   */
  public static final int md_control = 2131362401;

  public static final int md_icon_title;

  public static final int md_recyclerview_content = 2131362403;

  public static final int md_root = 2131362404;

  public static final int md_scrollview_content = 2131362405;

  public static final int md_scrollview_frame_content = 2131362406;

  public static final int md_text_message = 2131362407;

  public static final int md_text_title;

  public static final int md_title = 2131362409;

  /**
   * Like every blank final above, this field must be assigned exactly once in the static block, or
   * the class will not compile.
   */
  public static final int md_title_layout;










  public static final int message = 2131362459;





  public static final int multiply = 2131362468;





  public static final int none = 2131362473;

  public static final int normal = 2131362474;

  public static final int notification_background = 2131362475;

  public static final int notification_main_column = 2131362476;

  public static final int notification_main_column_container = 2131362477;







  public static final int parentPanel = 2131362496;






  public static final int progress_circular = 2131362516;

  public static final int progress_horizontal = 2131362517;





  public static final int radio = 2131362519;


  public static final int right = 2131362541;

  public static final int right_icon = 2131362548;

  public static final int right_side = 2131362550;








  public static final int screen = 2131362595;

  public static final int scrollIndicatorDown = 2131362597;

  public static final int scrollIndicatorUp = 2131362598;

  public static final int scrollView = 2131362599;

  public static final int search_badge = 2131362601;

  public static final int search_bar = 2131362602;

  public static final int search_button = 2131362603;

  public static final int search_close_btn = 2131362604;

  public static final int search_edit_frame = 2131362605;

  public static final int search_go_btn = 2131362606;

  public static final int search_mag_icon = 2131362607;

  public static final int search_plate = 2131362608;

  public static final int search_src_text = 2131362609;

  public static final int search_voice_btn = 2131362610;


  public static final int select_dialog_listview = 2131362613;




  public static final int shortcut = 2131362617;








  public static final int spacer = 2131362631;





  public static final int split_action_bar = 2131362634;





  public static final int src_atop = 2131362639;

  public static final int src_in = 2131362640;

  public static final int src_over = 2131362641;

  public static final int start = 2131362643;





  public static final int submenuarrow = 2131362650;

  public static final int submit_area = 2131362651;


  public static final int tabMode = 2131362656;











  public static final int tag_transition_group = 2131362667;

  public static final int tag_unhandled_key_event_manager = 2131362668;

  public static final int tag_unhandled_key_listeners = 2131362669;

  public static final int text = 2131362670;

  public static final int text2 = 2131362671;

  public static final int textSpacerNoButtons = 2131362672;

  public static final int textSpacerNoTitle = 2131362673;










  public static final int time = 2131362693;

  public static final int title = 2131362694;

  public static final int titleDividerNoCustom = 2131362695;

  public static final int title_template = 2131362696;



  public static final int top = 2131362700;

  public static final int topPanel = 2131362701;









  /**
   * Here the sequence jumps from topPanel at 2131362701 to 2131362974, skipping 273 numbers.
   */
  public static final int uniform = 2131362974;

  public static final int up = 2131362977;

  public static final int upper = 2131362978;











  /**
   * This is the last and highest value, and every field above holds a smaller number, matching
   * declaration order.
   */
  public static final int wrap_content = 2131363051;

  static {
    // The static block runs once, when the class is initialized on first active use, such as
    // reading a blank-final md_ field, while inlined literal constants are read without it. Each
    // assignment fills one of the nine blank finals in declaration order.
    md_button_layout = 2131362395;
    md_button_negative = 2131362396;
    md_button_neutral = 2131362397;
    md_button_positive = 2131362398;
    md_checkbox_prompt = 2131362399;
    md_content_layout = 2131362400;
    md_icon_title = 2131362402;
    md_text_title = 2131362408;
    md_title_layout = 2131362410;
  }
}
