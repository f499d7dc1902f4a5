/*
 * Resolves Android layout resource ids to binding objects and back. getDataBinder turns a layout
 * id into a small local number through a static table, switches on that number, checks that the
 * inflated root view carries the exact expected tag string, and only then constructs the matching
 * binding class. getLayoutId goes the other way, from a tag string to the layout resource id, and
 * convertBrIdToString turns a binding variable number into its name. The three lookup tables are
 * static, filled once during class initialization and only read afterwards, so all instances share
 * them. collectDependencies reports the two other mapper classes that this one relies on.
 */
package com.dortania.cc;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dortania.cc.databinding.ActivityAgreementAndTermsBindingImpl;
import com.dortania.cc.databinding.ActivityEditBindingImpl;
import com.dortania.cc.databinding.ActivityHomeBindingImpl;
import com.dortania.cc.databinding.ActivityLoginBindingImpl;
import com.dortania.cc.databinding.ActivitySettingBindingImpl;
import com.dortania.cc.databinding.ActivityWelcomeBindingImpl;
import com.dortania.cc.databinding.DialogAddDeviceBindingImpl;
import com.dortania.cc.databinding.DialogAuthorizationBindingImpl;
import com.dortania.cc.databinding.DialogFrontBindingImpl;
import com.dortania.cc.databinding.DialogGenerateQrCodeBindingImpl;
import com.dortania.cc.databinding.DialogKeyBindingBindingImpl;
import com.dortania.cc.databinding.DialogModifyLoginPasswordBindingImpl;
import com.dortania.cc.databinding.DialogPrivacyClauseBindingImpl;
import com.dortania.cc.databinding.DialogRegisterPrivacyClauseBindingImpl;
import com.dortania.cc.databinding.FragmentEditUserBindingImpl;
import com.dortania.cc.databinding.FragmentModifyWidgetButtonBindingImpl;
import com.dortania.cc.databinding.FragmentModifyWidgetDisplayBindingImpl;
import com.dortania.cc.databinding.FragmentModifyWidgetImageBindingImpl;
import com.dortania.cc.databinding.FragmentModifyWidgetProgressBarBindingImpl;
import com.dortania.cc.databinding.FragmentModifyWidgetTextBindingImpl;
import com.dortania.cc.databinding.FragmentOperationUserBindingImpl;
import com.dortania.cc.databinding.FragmentWelcomeWebBindingImpl;
import com.dortania.cc.databinding.FragmentWidgetButtonBindingImpl;
import com.dortania.cc.databinding.FragmentWidgetDisplayBindingImpl;
import com.dortania.cc.databinding.FragmentWidgetImageBindingImpl;
import com.dortania.cc.databinding.FragmentWidgetNavigationBindingImpl;
import com.dortania.cc.databinding.FragmentWidgetProgressBarBindingImpl;
import com.dortania.cc.databinding.FragmentWidgetTextBindingImpl;
import com.dortania.cc.databinding.ItemColorBindingImpl;
import com.dortania.cc.databinding.ItemDeviceAddBindingImpl;
import com.dortania.cc.databinding.ItemDeviceScanBindingImpl;
import com.dortania.cc.databinding.ItemTextBindingImpl;
import com.dortania.cc.databinding.ItemWidgetListBindingImpl;
import com.dortania.cc.databinding.ItemWidgetNavigationEditBindingImpl;
import com.dortania.cc.databinding.LayoutProgressBarHBindingImpl;
import com.dortania.cc.databinding.LayoutProgressBarVBindingImpl;
import com.dortania.cc.databinding.PopupColorListBindingImpl;
import com.dortania.cc.databinding.PopupDoubleCheckBindingImpl;
import com.dortania.cc.databinding.PopupListBindingImpl;
import com.dortania.cc.databinding.PopupModifyWidgetImageBindingImpl;
import com.dortania.cc.databinding.WidgetDisplayStyle1BindingImpl;
import com.dortania.cc.databinding.WidgetDisplayStyle2BindingImpl;
import com.dortania.cc.databinding.WidgetDisplayStyle3BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Subclass of the data binding library's mapper with no instance fields, so every instance behaves
 * identically and all lookups go through the static tables below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 43 without gaps, one per layout. None is 0 because SparseIntArray.get
   * returns 0 for an absent key, and getDataBinder relies on a positive result to mean the layout
   * id was found.
   */
  private static final int LAYOUT_ACTIVITYAGREEMENTANDTERMS = 1;

  private static final int LAYOUT_ACTIVITYEDIT = 2;

  private static final int LAYOUT_ACTIVITYHOME = 3;

  private static final int LAYOUT_ACTIVITYLOGIN = 4;

  private static final int LAYOUT_ACTIVITYSETTING = 5;

  private static final int LAYOUT_ACTIVITYWELCOME = 6;

  /**
   * Values 7 to 14 are the layouts whose names start with dialog_. Numbering follows the
   * alphabetical order of the layout names, which is also the order of the switch cases and of
   * both static tables.
   */
  private static final int LAYOUT_DIALOGADDDEVICE = 7;

  private static final int LAYOUT_DIALOGAUTHORIZATION = 8;

  private static final int LAYOUT_DIALOGFRONT = 9;

  private static final int LAYOUT_DIALOGGENERATEQRCODE = 10;

  private static final int LAYOUT_DIALOGKEYBINDING = 11;

  private static final int LAYOUT_DIALOGMODIFYLOGINPASSWORD = 12;

  private static final int LAYOUT_DIALOGPRIVACYCLAUSE = 13;

  private static final int LAYOUT_DIALOGREGISTERPRIVACYCLAUSE = 14;

  /**
   * 15 to 28 are the fragment_ layouts, 29 to 34 the item_ layouts, 35 and 36 the
   * layout_progress_bar pair, 37 to 40 the popup_ layouts and 41 to 43 the display styles.
   */
  private static final int LAYOUT_FRAGMENTEDITUSER = 15;

  private static final int LAYOUT_FRAGMENTMODIFYWIDGETBUTTON = 16;

  private static final int LAYOUT_FRAGMENTMODIFYWIDGETDISPLAY = 17;

  private static final int LAYOUT_FRAGMENTMODIFYWIDGETIMAGE = 18;

  private static final int LAYOUT_FRAGMENTMODIFYWIDGETPROGRESSBAR = 19;

  private static final int LAYOUT_FRAGMENTMODIFYWIDGETTEXT = 20;

  private static final int LAYOUT_FRAGMENTOPERATIONUSER = 21;

  private static final int LAYOUT_FRAGMENTWELCOMEWEB = 22;

  private static final int LAYOUT_FRAGMENTWIDGETBUTTON = 23;

  private static final int LAYOUT_FRAGMENTWIDGETDISPLAY = 24;

  private static final int LAYOUT_FRAGMENTWIDGETIMAGE = 25;

  private static final int LAYOUT_FRAGMENTWIDGETNAVIGATION = 26;

  private static final int LAYOUT_FRAGMENTWIDGETPROGRESSBAR = 27;

  private static final int LAYOUT_FRAGMENTWIDGETTEXT = 28;

  private static final int LAYOUT_ITEMCOLOR = 29;

  private static final int LAYOUT_ITEMDEVICEADD = 30;

  private static final int LAYOUT_ITEMDEVICESCAN = 31;

  private static final int LAYOUT_ITEMTEXT = 32;

  private static final int LAYOUT_ITEMWIDGETLIST = 33;

  private static final int LAYOUT_ITEMWIDGETNAVIGATIONEDIT = 34;

  private static final int LAYOUT_LAYOUTPROGRESSBARH = 35;

  private static final int LAYOUT_LAYOUTPROGRESSBARV = 36;

  private static final int LAYOUT_POPUPCOLORLIST = 37;

  private static final int LAYOUT_POPUPDOUBLECHECK = 38;

  private static final int LAYOUT_POPUPLIST = 39;

  private static final int LAYOUT_POPUPMODIFYWIDGETIMAGE = 40;

  private static final int LAYOUT_WIDGETDISPLAYSTYLE1 = 41;

  private static final int LAYOUT_WIDGETDISPLAYSTYLE2 = 42;

  /**
   * 43 is the highest value. Adding a layout needs a new constant, a put in each static table and
   * a new switch case, with all three kept in step.
   */
  private static final int LAYOUT_WIDGETDISPLAYSTYLE3 = 43;

  /**
   * Keyed by R.layout resource id and valued by the local ids above. The initial capacity of 43
   * equals the number of puts below, so the array does not grow while the static block runs.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Runs once when the class is initialized, before any method can read the table. A resource id
    // put twice would keep only the later local id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agreement_and_terms, LAYOUT_ACTIVITYAGREEMENTANDTERMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit, LAYOUT_ACTIVITYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_welcome, LAYOUT_ACTIVITYWELCOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_device, LAYOUT_DIALOGADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_authorization, LAYOUT_DIALOGAUTHORIZATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_front, LAYOUT_DIALOGFRONT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_generate_qr_code, LAYOUT_DIALOGGENERATEQRCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_key_binding, LAYOUT_DIALOGKEYBINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_modify_login_password, LAYOUT_DIALOGMODIFYLOGINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_privacy_clause, LAYOUT_DIALOGPRIVACYCLAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_register_privacy_clause, LAYOUT_DIALOGREGISTERPRIVACYCLAUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_edit_user, LAYOUT_FRAGMENTEDITUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_widget_button, LAYOUT_FRAGMENTMODIFYWIDGETBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_widget_display, LAYOUT_FRAGMENTMODIFYWIDGETDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_widget_image, LAYOUT_FRAGMENTMODIFYWIDGETIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_widget_progress_bar, LAYOUT_FRAGMENTMODIFYWIDGETPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_modify_widget_text, LAYOUT_FRAGMENTMODIFYWIDGETTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_operation_user, LAYOUT_FRAGMENTOPERATIONUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_welcome_web, LAYOUT_FRAGMENTWELCOMEWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_button, LAYOUT_FRAGMENTWIDGETBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_display, LAYOUT_FRAGMENTWIDGETDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_image, LAYOUT_FRAGMENTWIDGETIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_navigation, LAYOUT_FRAGMENTWIDGETNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_progress_bar, LAYOUT_FRAGMENTWIDGETPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_widget_text, LAYOUT_FRAGMENTWIDGETTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_color, LAYOUT_ITEMCOLOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_add, LAYOUT_ITEMDEVICEADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_device_scan, LAYOUT_ITEMDEVICESCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_text, LAYOUT_ITEMTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_list, LAYOUT_ITEMWIDGETLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_widget_navigation_edit, LAYOUT_ITEMWIDGETNAVIGATIONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_bar_h, LAYOUT_LAYOUTPROGRESSBARH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_progress_bar_v, LAYOUT_LAYOUTPROGRESSBARV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_color_list, LAYOUT_POPUPCOLORLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_double_check, LAYOUT_POPUPDOUBLECHECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_list, LAYOUT_POPUPLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_modify_widget_image, LAYOUT_POPUPMODIFYWIDGETIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_display_style1, LAYOUT_WIDGETDISPLAYSTYLE1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_display_style2, LAYOUT_WIDGETDISPLAYSTYLE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.widget_display_style3, LAYOUT_WIDGETDISPLAYSTYLE3);
  }

  /**
   * Builds the binding for a single inflated root view. Example: with layoutId =
   * R.layout.activity_home the table yields 3, case 3 compares the view's tag with
   * "layout/activity_home_0", and on a match a new ActivityHomeBindingImpl wrapping component and
   * view is returned. A layout id absent from the table gives 0, and the method returns null
   * without touching the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for any id that was never put, which covers every layout
    // outside these 43.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the id is known, so layouts outside the table never require a
      // tag.
      final Object tag = view.getTag();
      // A matched layout whose root has no tag fails with RuntimeException rather than returning
      // null, so callers see the mismatch instead of silently getting no binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case has the same shape: an exact String.equals test against one tag, then either
      // the binding is constructed or IllegalArgumentException is thrown, naming the layout and
      // the received tag. Values 1 to 43 are all covered, so no value the table can produce skips
      // the switch.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGREEMENTANDTERMS: {
          // equals is called on the literal, so a tag of another type, such as an Integer, simply
          // fails the test instead of throwing ClassCastException.
          if ("layout/activity_agreement_and_terms_0".equals(tag)) {
            return new ActivityAgreementAndTermsBindingImpl(component, view);
          }
          // Reached when the tag is non-null but different, for instance a root view inflated from
          // another layout. The message embeds the tag through its toString.
          throw new IllegalArgumentException("The tag for activity_agreement_and_terms is invalid. Received: " + tag);
        }
        // Case labels are the named constants, so changing a constant's value moves its case with
        // it, provided the lookup table uses the same constant.
        case  LAYOUT_ACTIVITYEDIT: {
          if ("layout/activity_edit_0".equals(tag)) {
            return new ActivityEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if ("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if ("layout/activity_setting_0".equals(tag)) {
            return new ActivitySettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWELCOME: {
          if ("layout/activity_welcome_0".equals(tag)) {
            return new ActivityWelcomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGADDDEVICE: {
          if ("layout/dialog_add_device_0".equals(tag)) {
            return new DialogAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGAUTHORIZATION: {
          if ("layout/dialog_authorization_0".equals(tag)) {
            return new DialogAuthorizationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_authorization is invalid. Received: " + tag);
        }
        // Failure path example: a view tagged "layout/dialog_add_device_0" passed with
        // R.layout.dialog_front reaches this case as 9, fails the equals test and throws with that
        // tag in the message.
        case  LAYOUT_DIALOGFRONT: {
          if ("layout/dialog_front_0".equals(tag)) {
            return new DialogFrontBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_front is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGGENERATEQRCODE: {
          if ("layout/dialog_generate_qr_code_0".equals(tag)) {
            return new DialogGenerateQrCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_generate_qr_code is invalid. Received: " + tag);
        }
        // The binding class name repeats Binding because the layout name itself ends in binding.
        // The tag still uses the plain layout name.
        case  LAYOUT_DIALOGKEYBINDING: {
          if ("layout/dialog_key_binding_0".equals(tag)) {
            return new DialogKeyBindingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_key_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMODIFYLOGINPASSWORD: {
          if ("layout/dialog_modify_login_password_0".equals(tag)) {
            return new DialogModifyLoginPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_modify_login_password is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPRIVACYCLAUSE: {
          if ("layout/dialog_privacy_clause_0".equals(tag)) {
            return new DialogPrivacyClauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_privacy_clause is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREGISTERPRIVACYCLAUSE: {
          if ("layout/dialog_register_privacy_clause_0".equals(tag)) {
            return new DialogRegisterPrivacyClauseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_register_privacy_clause is invalid. Received: " + tag);
        }
        // From here to case 28 the fragment layouts follow the same check-then-construct pattern.
        // No case inspects child views, only the root tag.
        case  LAYOUT_FRAGMENTEDITUSER: {
          if ("layout/fragment_edit_user_0".equals(tag)) {
            return new FragmentEditUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYWIDGETBUTTON: {
          if ("layout/fragment_modify_widget_button_0".equals(tag)) {
            return new FragmentModifyWidgetButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_widget_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYWIDGETDISPLAY: {
          if ("layout/fragment_modify_widget_display_0".equals(tag)) {
            return new FragmentModifyWidgetDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_widget_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYWIDGETIMAGE: {
          if ("layout/fragment_modify_widget_image_0".equals(tag)) {
            return new FragmentModifyWidgetImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_widget_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYWIDGETPROGRESSBAR: {
          if ("layout/fragment_modify_widget_progress_bar_0".equals(tag)) {
            return new FragmentModifyWidgetProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_widget_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMODIFYWIDGETTEXT: {
          if ("layout/fragment_modify_widget_text_0".equals(tag)) {
            return new FragmentModifyWidgetTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_modify_widget_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTOPERATIONUSER: {
          if ("layout/fragment_operation_user_0".equals(tag)) {
            return new FragmentOperationUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_operation_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWELCOMEWEB: {
          if ("layout/fragment_welcome_web_0".equals(tag)) {
            return new FragmentWelcomeWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_welcome_web is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETBUTTON: {
          if ("layout/fragment_widget_button_0".equals(tag)) {
            return new FragmentWidgetButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_button is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETDISPLAY: {
          if ("layout/fragment_widget_display_0".equals(tag)) {
            return new FragmentWidgetDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_display is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETIMAGE: {
          if ("layout/fragment_widget_image_0".equals(tag)) {
            return new FragmentWidgetImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_image is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETNAVIGATION: {
          if ("layout/fragment_widget_navigation_0".equals(tag)) {
            return new FragmentWidgetNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETPROGRESSBAR: {
          if ("layout/fragment_widget_progress_bar_0".equals(tag)) {
            return new FragmentWidgetProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_progress_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTWIDGETTEXT: {
          if ("layout/fragment_widget_text_0".equals(tag)) {
            return new FragmentWidgetTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_widget_text is invalid. Received: " + tag);
        }
        // Item layouts 29 to 34 go through this path as well, so each call returns a new binding
        // object. Nothing is cached between calls.
        case  LAYOUT_ITEMCOLOR: {
          if ("layout/item_color_0".equals(tag)) {
            return new ItemColorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_color is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICEADD: {
          if ("layout/item_device_add_0".equals(tag)) {
            return new ItemDeviceAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDEVICESCAN: {
          if ("layout/item_device_scan_0".equals(tag)) {
            return new ItemDeviceScanBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_device_scan is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTEXT: {
          if ("layout/item_text_0".equals(tag)) {
            return new ItemTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETLIST: {
          if ("layout/item_widget_list_0".equals(tag)) {
            return new ItemWidgetListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMWIDGETNAVIGATIONEDIT: {
          if ("layout/item_widget_navigation_edit_0".equals(tag)) {
            return new ItemWidgetNavigationEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_widget_navigation_edit is invalid. Received: " + tag);
        }
        // Cases 35 and 36 differ only by the last letter of the layout name. Their tags therefore
        // differ by one character, and the exact comparison keeps the two apart.
        case  LAYOUT_LAYOUTPROGRESSBARH: {
          if ("layout/layout_progress_bar_h_0".equals(tag)) {
            return new LayoutProgressBarHBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_bar_h is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROGRESSBARV: {
          if ("layout/layout_progress_bar_v_0".equals(tag)) {
            return new LayoutProgressBarVBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_progress_bar_v is invalid. Received: " + tag);
        }
        // Popup cases 37 to 40 are handled like every other case. The tag check is the only
        // validation done before the constructor runs.
        case  LAYOUT_POPUPCOLORLIST: {
          if ("layout/popup_color_list_0".equals(tag)) {
            return new PopupColorListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_color_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDOUBLECHECK: {
          if ("layout/popup_double_check_0".equals(tag)) {
            return new PopupDoubleCheckBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_double_check is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPLIST: {
          if ("layout/popup_list_0".equals(tag)) {
            return new PopupListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMODIFYWIDGETIMAGE: {
          if ("layout/popup_modify_widget_image_0".equals(tag)) {
            return new PopupModifyWidgetImageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_modify_widget_image is invalid. Received: " + tag);
        }
        // The three style cases differ only in a digit. A view tagged for style1 but passed with
        // the style2 layout id throws rather than being bound as the wrong class.
        case  LAYOUT_WIDGETDISPLAYSTYLE1: {
          if ("layout/widget_display_style1_0".equals(tag)) {
            return new WidgetDisplayStyle1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_display_style1 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDISPLAYSTYLE2: {
          if ("layout/widget_display_style2_0".equals(tag)) {
            return new WidgetDisplayStyle2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_display_style2 is invalid. Received: " + tag);
        }
        case  LAYOUT_WIDGETDISPLAYSTYLE3: {
          if ("layout/widget_display_style3_0".equals(tag)) {
            return new WidgetDisplayStyle3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for widget_display_style3 is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, since every matched case has already returned or
    // thrown.
    return null;
  }

  /**
   * Overload for a binding given several root views. Null or empty input returns null at once. For
   * a layout in the table it demands a tag on the first view and throws RuntimeException when
   * there is none. Every other path returns null, because no switch follows the tag check and no
   * binding is built from an array here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Checking the length before indexing keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as the single-view overload; 0 means the layout is not one of the 43.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked; the remaining elements are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, whether or not the layout was found.
    return null;
  }

  /**
   * Converts a tag string back to its layout resource id, with 0 meaning unknown. Example:
   * "layout/item_text_0" gives R.layout.item_text, while "layout/item_text_1" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // The first access to InnerLayoutIdLookup runs its static initializer, so the tag table is
    // built only when some caller first asks for a layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw NullPointerException, so the absent case is turned into
    // 0 explicitly.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable number into its name. Ids 0, 1 and 2 give "_all", "click" and
   * "viewmodel". Any other id gives null, because SparseArray.get returns null for missing keys
   * and no fallback is applied.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // As with the layout table, the first call here initializes InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a fresh list on each call, holding new instances of the two mappers this one depends
   * on. A caller may modify the list without affecting later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two adds below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Order is fixed: the base adapters mapper first, then the second mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new me.hgj.jetpackmvvm.DataBinderMapperImpl());
    return result;
  }

  /**
   * Keeps the variable-name table in its own nested class, so it is created on first use by
   * convertBrIdToString rather than when DataBinderMapperImpl itself loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 3 equals the number of entries, and the keys are the variable numbers 0 to 2.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Each key appears once. A second put with the same key would replace the name rather than
      // add another entry.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "viewmodel");
    }
  }

  /**
   * Maps each root-view tag string to its layout resource id. It is built lazily on the first
   * getLayoutId call and holds the same 43 layouts as INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the requested 43 up to 64 buckets, with a threshold of 48 at the default 0.75
     * load factor, so the 43 puts below fit without resizing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // Each tag here must be the same string getDataBinder compares for that layout. Otherwise
      // getLayoutId and getDataBinder would disagree about which tag belongs to which layout.
      sKeys.put("layout/activity_agreement_and_terms_0", R.layout.activity_agreement_and_terms);
      sKeys.put("layout/activity_edit_0", R.layout.activity_edit);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_login_0", R.layout.activity_login);
      sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
      sKeys.put("layout/activity_welcome_0", R.layout.activity_welcome);
      sKeys.put("layout/dialog_add_device_0", R.layout.dialog_add_device);
      sKeys.put("layout/dialog_authorization_0", R.layout.dialog_authorization);
      sKeys.put("layout/dialog_front_0", R.layout.dialog_front);
      sKeys.put("layout/dialog_generate_qr_code_0", R.layout.dialog_generate_qr_code);
      sKeys.put("layout/dialog_key_binding_0", R.layout.dialog_key_binding);
      sKeys.put("layout/dialog_modify_login_password_0", R.layout.dialog_modify_login_password);
      sKeys.put("layout/dialog_privacy_clause_0", R.layout.dialog_privacy_clause);
      sKeys.put("layout/dialog_register_privacy_clause_0", R.layout.dialog_register_privacy_clause);
      sKeys.put("layout/fragment_edit_user_0", R.layout.fragment_edit_user);
      sKeys.put("layout/fragment_modify_widget_button_0", R.layout.fragment_modify_widget_button);
      sKeys.put("layout/fragment_modify_widget_display_0", R.layout.fragment_modify_widget_display);
      sKeys.put("layout/fragment_modify_widget_image_0", R.layout.fragment_modify_widget_image);
      sKeys.put("layout/fragment_modify_widget_progress_bar_0", R.layout.fragment_modify_widget_progress_bar);
      sKeys.put("layout/fragment_modify_widget_text_0", R.layout.fragment_modify_widget_text);
      sKeys.put("layout/fragment_operation_user_0", R.layout.fragment_operation_user);
      sKeys.put("layout/fragment_welcome_web_0", R.layout.fragment_welcome_web);
      sKeys.put("layout/fragment_widget_button_0", R.layout.fragment_widget_button);
      sKeys.put("layout/fragment_widget_display_0", R.layout.fragment_widget_display);
      sKeys.put("layout/fragment_widget_image_0", R.layout.fragment_widget_image);
      sKeys.put("layout/fragment_widget_navigation_0", R.layout.fragment_widget_navigation);
      sKeys.put("layout/fragment_widget_progress_bar_0", R.layout.fragment_widget_progress_bar);
      sKeys.put("layout/fragment_widget_text_0", R.layout.fragment_widget_text);
      sKeys.put("layout/item_color_0", R.layout.item_color);
      sKeys.put("layout/item_device_add_0", R.layout.item_device_add);
      sKeys.put("layout/item_device_scan_0", R.layout.item_device_scan);
      sKeys.put("layout/item_text_0", R.layout.item_text);
      sKeys.put("layout/item_widget_list_0", R.layout.item_widget_list);
      sKeys.put("layout/item_widget_navigation_edit_0", R.layout.item_widget_navigation_edit);
      sKeys.put("layout/layout_progress_bar_h_0", R.layout.layout_progress_bar_h);
      sKeys.put("layout/layout_progress_bar_v_0", R.layout.layout_progress_bar_v);
      sKeys.put("layout/popup_color_list_0", R.layout.popup_color_list);
      sKeys.put("layout/popup_double_check_0", R.layout.popup_double_check);
      sKeys.put("layout/popup_list_0", R.layout.popup_list);
      sKeys.put("layout/popup_modify_widget_image_0", R.layout.popup_modify_widget_image);
      sKeys.put("layout/widget_display_style1_0", R.layout.widget_display_style1);
      sKeys.put("layout/widget_display_style2_0", R.layout.widget_display_style2);
      // Last of 43 entries, one for each local id 1 to 43, so every layout getDataBinder accepts
      // also has its tag here.
      sKeys.put("layout/widget_display_style3_0", R.layout.widget_display_style3);
    }
  }
}
