/*
 * Maps this module's layout resources and root-view tags to their view binding classes for the
 * androidx data binding runtime. A static SparseIntArray turns each R.layout id into a dense
 * internal id from 1 to 43. getDataBinder switches on that internal id, checks the root view's tag
 * against the one string accepted for that layout, and then constructs the matching binding.
 * getLayoutId goes the other way, from a tag string to an R.layout id, through a HashMap held in a
 * nested class. convertBrIdToString names the two bindable property ids. collectDependencies
 * returns the base adapters mapper from the data binding library as the one dependency. Static
 * initializers fill every table before any method can read it.
 */
package com.zalnera.geocash;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zalnera.geocash.databinding.ActivityApproveAllowanceBindingImpl;
import com.zalnera.geocash.databinding.ActivityBlockedBindingImpl;
import com.zalnera.geocash.databinding.ActivityCalculatorBindingImpl;
import com.zalnera.geocash.databinding.ActivityClaimRewardsBindingImpl;
import com.zalnera.geocash.databinding.ActivityConnectedAppsBindingImpl;
import com.zalnera.geocash.databinding.ActivityExchangeBindingImpl;
import com.zalnera.geocash.databinding.ActivityFirstStepsBindingImpl;
import com.zalnera.geocash.databinding.ActivityLoadWalletBindingImpl;
import com.zalnera.geocash.databinding.ActivityMainBindingImpl;
import com.zalnera.geocash.databinding.ActivityMaintenanceBindingImpl;
import com.zalnera.geocash.databinding.ActivityNewsletterBindingImpl;
import com.zalnera.geocash.databinding.ActivityOnboardBindingImpl;
import com.zalnera.geocash.databinding.ActivityQrScannerAddressBindingImpl;
import com.zalnera.geocash.databinding.ActivityRankingBindingImpl;
import com.zalnera.geocash.databinding.ActivityReceiveGeoBindingImpl;
import com.zalnera.geocash.databinding.ActivityRecoverPrivateKeyBindingImpl;
import com.zalnera.geocash.databinding.ActivitySendGeoBindingImpl;
import com.zalnera.geocash.databinding.ActivitySplashAnimationBindingImpl;
import com.zalnera.geocash.databinding.ActivitySplashBindingImpl;
import com.zalnera.geocash.databinding.ActivityStatsBindingImpl;
import com.zalnera.geocash.databinding.ActivitySurveyBindingImpl;
import com.zalnera.geocash.databinding.ActivitySwapBindingImpl;
import com.zalnera.geocash.databinding.ActivitySwapGeoBindingImpl;
import com.zalnera.geocash.databinding.ActivityTransactionDetailBindingImpl;
import com.zalnera.geocash.databinding.ActivityTransactionHistoryBindingImpl;
import com.zalnera.geocash.databinding.ActivityWalletInfoBindingImpl;
import com.zalnera.geocash.databinding.FragmentAliasBindingImpl;
import com.zalnera.geocash.databinding.FragmentCreatedWalletBindingImpl;
import com.zalnera.geocash.databinding.FragmentEncrytionWalletBindingImpl;
import com.zalnera.geocash.databinding.FragmentHomeBindingImpl;
import com.zalnera.geocash.databinding.FragmentNameWalletBindingImpl;
import com.zalnera.geocash.databinding.FragmentPopupBindingImpl;
import com.zalnera.geocash.databinding.FragmentPrivateKeyBindingImpl;
import com.zalnera.geocash.databinding.FragmentProfileBindingImpl;
import com.zalnera.geocash.databinding.FragmentQrScannerBindingImpl;
import com.zalnera.geocash.databinding.FragmentReferralCodeBindingImpl;
import com.zalnera.geocash.databinding.FragmentSelectMethodBindingImpl;
import com.zalnera.geocash.databinding.FragmentSocialBindingImpl;
import com.zalnera.geocash.databinding.FragmentSwapCoverBindingImpl;
import com.zalnera.geocash.databinding.ActivityWalletDetailBindingImpl;
import com.zalnera.geocash.databinding.FragmentDecryptKeystoreBindingImpl;
import com.zalnera.geocash.databinding.FragmentMnemonicBindingImpl;
import com.zalnera.geocash.databinding.FragmentStatsBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Instances carry no fields of their own. Every lookup table is static, so all instances share it.
 * In the code shown, tables are written only inside static initializers and are read-only
 * afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids run 1 to 43 with no gaps and never 0. SparseIntArray.get returns 0 for a missing
   * key, so 0 must stay free to mean "not a layout of this module".
   */
  private static final int LAYOUT_ACTIVITYAPPROVEALLOWANCE = 1;

  /**
   * Each constant is used both as a value in INTERNAL_LAYOUT_ID_LOOKUP and as a case label in
   * getDataBinder. Because they are compile-time constants, two of them with the same value would
   * not compile as case labels.
   */
  private static final int LAYOUT_ACTIVITYBLOCKED = 2;

  private static final int LAYOUT_ACTIVITYCALCULATOR = 3;

  private static final int LAYOUT_ACTIVITYCLAIMREWARDS = 4;

  private static final int LAYOUT_ACTIVITYCONNECTEDAPPS = 5;

  private static final int LAYOUT_ACTIVITYEXCHANGE = 6;

  private static final int LAYOUT_ACTIVITYFIRSTSTEPS = 7;

  private static final int LAYOUT_ACTIVITYLOADWALLET = 8;

  private static final int LAYOUT_ACTIVITYMAIN = 9;

  private static final int LAYOUT_ACTIVITYMAINTENANCE = 10;

  private static final int LAYOUT_ACTIVITYNEWSLETTER = 11;

  private static final int LAYOUT_ACTIVITYONBOARD = 12;

  private static final int LAYOUT_ACTIVITYQRSCANNERADDRESS = 13;

  private static final int LAYOUT_ACTIVITYRANKING = 14;

  private static final int LAYOUT_ACTIVITYRECEIVEGEO = 15;

  private static final int LAYOUT_ACTIVITYRECOVERPRIVATEKEY = 16;

  private static final int LAYOUT_ACTIVITYSENDGEO = 17;

  /**
   * activity_splash is 18 and activity_splash_animation is 19. Their tags differ only by a suffix,
   * and the exact String.equals checks in the switch keep them apart.
   */
  private static final int LAYOUT_ACTIVITYSPLASH = 18;

  private static final int LAYOUT_ACTIVITYSPLASHANIMATION = 19;

  private static final int LAYOUT_ACTIVITYSTATS = 20;

  private static final int LAYOUT_ACTIVITYSURVEY = 21;

  private static final int LAYOUT_ACTIVITYSWAP = 22;

  private static final int LAYOUT_ACTIVITYSWAPGEO = 23;

  private static final int LAYOUT_ACTIVITYTRANSACTIONDETAIL = 24;

  private static final int LAYOUT_ACTIVITYTRANSACTIONHISTORY = 25;

  private static final int LAYOUT_ACTIVITYWALLETINFO = 26;

  private static final int LAYOUT_FRAGMENTALIAS = 27;

  private static final int LAYOUT_FRAGMENTCREATEDWALLET = 28;

  private static final int LAYOUT_FRAGMENTENCRYTIONWALLET = 29;

  private static final int LAYOUT_FRAGMENTHOME = 30;

  private static final int LAYOUT_FRAGMENTNAMEWALLET = 31;

  private static final int LAYOUT_FRAGMENTPOPUP = 32;

  private static final int LAYOUT_FRAGMENTPRIVATEKEY = 33;

  private static final int LAYOUT_FRAGMENTPROFILE = 34;

  private static final int LAYOUT_FRAGMENTQRSCANNER = 35;

  private static final int LAYOUT_FRAGMENTREFERRALCODE = 36;

  private static final int LAYOUT_FRAGMENTSELECTMETHOD = 37;

  private static final int LAYOUT_FRAGMENTSOCIAL = 38;

  private static final int LAYOUT_FRAGMENTSWAPCOVER = 39;

  /**
   * The numbering stops being alphabetical from here on. activity_wallet_detail gets 40 after the
   * fragment layouts, and the put calls and switch cases follow this numeric order rather than the
   * names. A new layout needs an unused number, a put in INTERNAL_LAYOUT_ID_LOOKUP, a case in
   * getDataBinder, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYWALLETDETAIL = 40;

  private static final int LAYOUT_FRAGMENTDECRYPTKEYSTORE = 41;

  private static final int LAYOUT_FRAGMENTMNEMONIC = 42;

  /**
   * 43 is the highest id and also the number of entries, which is why both lookup tables are
   * created with 43 as their capacity.
   */
  private static final int LAYOUT_FRAGMENTSTATS = 43;

  /**
   * Keyed by R.layout resource id, valued by the 1..43 constants above. The initial capacity of 43
   * equals the number of layouts, so the static block fills it without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(43);

  static {
    // Each put maps a resource id assigned at build time to its internal number. SparseIntArray
    // keeps keys sorted, so insertion order does not affect lookups. For example, after this
    // block, get(R.layout.activity_main) returns 9. Any int not put here returns the default 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_approve_allowance, LAYOUT_ACTIVITYAPPROVEALLOWANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_blocked, LAYOUT_ACTIVITYBLOCKED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_calculator, LAYOUT_ACTIVITYCALCULATOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_claim_rewards, LAYOUT_ACTIVITYCLAIMREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_connected_apps, LAYOUT_ACTIVITYCONNECTEDAPPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_exchange, LAYOUT_ACTIVITYEXCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_first_steps, LAYOUT_ACTIVITYFIRSTSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_load_wallet, LAYOUT_ACTIVITYLOADWALLET);
    // activity_main maps to 9 and activity_maintenance maps to 10. They are separate keys, so no
    // prefix relation between the names matters here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_maintenance, LAYOUT_ACTIVITYMAINTENANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_newsletter, LAYOUT_ACTIVITYNEWSLETTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_onboard, LAYOUT_ACTIVITYONBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qr_scanner_address, LAYOUT_ACTIVITYQRSCANNERADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ranking, LAYOUT_ACTIVITYRANKING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_receive_geo, LAYOUT_ACTIVITYRECEIVEGEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recover_private_key, LAYOUT_ACTIVITYRECOVERPRIVATEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_send_geo, LAYOUT_ACTIVITYSENDGEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_animation, LAYOUT_ACTIVITYSPLASHANIMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_stats, LAYOUT_ACTIVITYSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_survey, LAYOUT_ACTIVITYSURVEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swap, LAYOUT_ACTIVITYSWAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_swap_geo, LAYOUT_ACTIVITYSWAPGEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_detail, LAYOUT_ACTIVITYTRANSACTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_transaction_history, LAYOUT_ACTIVITYTRANSACTIONHISTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_info, LAYOUT_ACTIVITYWALLETINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_alias, LAYOUT_FRAGMENTALIAS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_created_wallet, LAYOUT_FRAGMENTCREATEDWALLET);
    // The layout name, the constant, the tag and the binding class all use this same spelling. The
    // tag check compares strings exactly, so they have to agree character for character.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_encrytion_wallet, LAYOUT_FRAGMENTENCRYTIONWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_name_wallet, LAYOUT_FRAGMENTNAMEWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_popup, LAYOUT_FRAGMENTPOPUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_private_key, LAYOUT_FRAGMENTPRIVATEKEY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_qr_scanner, LAYOUT_FRAGMENTQRSCANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_referral_code, LAYOUT_FRAGMENTREFERRALCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_select_method, LAYOUT_FRAGMENTSELECTMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_social, LAYOUT_FRAGMENTSOCIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_swap_cover, LAYOUT_FRAGMENTSWAPCOVER);
    // activity_wallet_detail is put after the fragment layouts to match its id 40. Position in
    // this block has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_wallet_detail, LAYOUT_ACTIVITYWALLETDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_decrypt_keystore, LAYOUT_FRAGMENTDECRYPTKEYSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mnemonic, LAYOUT_FRAGMENTMNEMONIC);
    // If a layout had a case in the switch but no put here, the lookup would return 0 and
    // getDataBinder would return null for it, never reaching its case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stats, LAYOUT_FRAGMENTSTATS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get does a binary search over the sorted resource ids. For an unknown key it
    // returns 0, the value no layout here uses. For example, passing R.layout.fragment_stats
    // yields 43, while a layout id from another module yields 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Every internal id is at least 1, so this test separates this module's layouts from
    // everything else. Anything else skips the tag check entirely and falls through to the null
    // return below.
    if(localizedLayoutId > 0) {
      // The tag is read once and compared with String.equals. A tag that is not a String never
      // equals a literal, so it reaches the IllegalArgumentException in its case rather than a
      // ClassCastException.
      final Object tag = view.getTag();
      // A missing tag on a known layout is reported as a RuntimeException, not as a null return.
      // That keeps it distinct from the case of a layout this mapper does not handle.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // There is no default branch. An internal id in the table that had no case here would leave
      // the switch and return null.
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag: "layout/", the layout name, then "_0". For example,
        // layoutId activity_approve_allowance with tag "layout/activity_approve_allowance_0"
        // builds ActivityApproveAllowanceBindingImpl. The same layoutId with
        // "layout/activity_blocked_0" throws, even though that tag is valid for another layout.
        case  LAYOUT_ACTIVITYAPPROVEALLOWANCE: {
          // The literal is the receiver of equals, so the comparison works for a tag of any type.
          // The null check above has already ruled out a null tag.
          if ("layout/activity_approve_allowance_0".equals(tag)) {
            return new ActivityApproveAllowanceBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout's root view was
          // actually passed in.
          throw new IllegalArgumentException("The tag for activity_approve_allowance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBLOCKED: {
          if ("layout/activity_blocked_0".equals(tag)) {
            return new ActivityBlockedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_blocked is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALCULATOR: {
          if ("layout/activity_calculator_0".equals(tag)) {
            return new ActivityCalculatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calculator is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCLAIMREWARDS: {
          if ("layout/activity_claim_rewards_0".equals(tag)) {
            return new ActivityClaimRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_claim_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONNECTEDAPPS: {
          if ("layout/activity_connected_apps_0".equals(tag)) {
            return new ActivityConnectedAppsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_connected_apps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEXCHANGE: {
          if ("layout/activity_exchange_0".equals(tag)) {
            return new ActivityExchangeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_exchange is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFIRSTSTEPS: {
          if ("layout/activity_first_steps_0".equals(tag)) {
            return new ActivityFirstStepsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_first_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOADWALLET: {
          if ("layout/activity_load_wallet_0".equals(tag)) {
            return new ActivityLoadWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_load_wallet is invalid. Received: " + tag);
        }
        // This case accepts only "layout/activity_main_0". The activity_maintenance tag fails this
        // equals and is handled only by case 10.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINTENANCE: {
          if ("layout/activity_maintenance_0".equals(tag)) {
            return new ActivityMaintenanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_maintenance is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWSLETTER: {
          if ("layout/activity_newsletter_0".equals(tag)) {
            return new ActivityNewsletterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_newsletter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYONBOARD: {
          if ("layout/activity_onboard_0".equals(tag)) {
            return new ActivityOnboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_onboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQRSCANNERADDRESS: {
          if ("layout/activity_qr_scanner_address_0".equals(tag)) {
            return new ActivityQrScannerAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qr_scanner_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRANKING: {
          if ("layout/activity_ranking_0".equals(tag)) {
            return new ActivityRankingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECEIVEGEO: {
          if ("layout/activity_receive_geo_0".equals(tag)) {
            return new ActivityReceiveGeoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_receive_geo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRECOVERPRIVATEKEY: {
          if ("layout/activity_recover_private_key_0".equals(tag)) {
            return new ActivityRecoverPrivateKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_recover_private_key is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSENDGEO: {
          if ("layout/activity_send_geo_0".equals(tag)) {
            return new ActivitySendGeoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_send_geo is invalid. Received: " + tag);
        }
        // Exact matching rejects "layout/activity_splash_animation_0" here. That tag is accepted
        // only under internal id 19.
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASHANIMATION: {
          if ("layout/activity_splash_animation_0".equals(tag)) {
            return new ActivitySplashAnimationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash_animation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTATS: {
          if ("layout/activity_stats_0".equals(tag)) {
            return new ActivityStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSURVEY: {
          if ("layout/activity_survey_0".equals(tag)) {
            return new ActivitySurveyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_survey is invalid. Received: " + tag);
        }
        // "layout/activity_swap_geo_0" does not match this case. It belongs to case 23, and its
        // binding class differs from ActivitySwapBindingImpl.
        case  LAYOUT_ACTIVITYSWAP: {
          if ("layout/activity_swap_0".equals(tag)) {
            return new ActivitySwapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swap is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSWAPGEO: {
          if ("layout/activity_swap_geo_0".equals(tag)) {
            return new ActivitySwapGeoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_swap_geo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONDETAIL: {
          if ("layout/activity_transaction_detail_0".equals(tag)) {
            return new ActivityTransactionDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONHISTORY: {
          if ("layout/activity_transaction_history_0".equals(tag)) {
            return new ActivityTransactionHistoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_history is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWALLETINFO: {
          if ("layout/activity_wallet_info_0".equals(tag)) {
            return new ActivityWalletInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_info is invalid. Received: " + tag);
        }
        // The fragment layouts begin here with id 27. They follow the same one-tag rule as the
        // activity layouts, and nothing in this method treats the two groups differently.
        case  LAYOUT_FRAGMENTALIAS: {
          if ("layout/fragment_alias_0".equals(tag)) {
            return new FragmentAliasBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_alias is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREATEDWALLET: {
          if ("layout/fragment_created_wallet_0".equals(tag)) {
            return new FragmentCreatedWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_created_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTENCRYTIONWALLET: {
          if ("layout/fragment_encrytion_wallet_0".equals(tag)) {
            return new FragmentEncrytionWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_encrytion_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNAMEWALLET: {
          if ("layout/fragment_name_wallet_0".equals(tag)) {
            return new FragmentNameWalletBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_name_wallet is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPOPUP: {
          if ("layout/fragment_popup_0".equals(tag)) {
            return new FragmentPopupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_popup is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPRIVATEKEY: {
          if ("layout/fragment_private_key_0".equals(tag)) {
            return new FragmentPrivateKeyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_private_key is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTPROFILE: {
          if ("layout/fragment_profile_0".equals(tag)) {
            return new FragmentProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQRSCANNER: {
          if ("layout/fragment_qr_scanner_0".equals(tag)) {
            return new FragmentQrScannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_qr_scanner is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFERRALCODE: {
          if ("layout/fragment_referral_code_0".equals(tag)) {
            return new FragmentReferralCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_referral_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSELECTMETHOD: {
          if ("layout/fragment_select_method_0".equals(tag)) {
            return new FragmentSelectMethodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_method is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSOCIAL: {
          if ("layout/fragment_social_0".equals(tag)) {
            return new FragmentSocialBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_social is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSWAPCOVER: {
          if ("layout/fragment_swap_cover_0".equals(tag)) {
            return new FragmentSwapCoverBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_swap_cover is invalid. Received: " + tag);
        }
        // This case sits after the fragment cases because of its id 40, but the switch dispatches
        // by value, not by position.
        case  LAYOUT_ACTIVITYWALLETDETAIL: {
          if ("layout/activity_wallet_detail_0".equals(tag)) {
            return new ActivityWalletDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_wallet_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDECRYPTKEYSTORE: {
          if ("layout/fragment_decrypt_keystore_0".equals(tag)) {
            return new FragmentDecryptKeystoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_decrypt_keystore is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMNEMONIC: {
          if ("layout/fragment_mnemonic_0".equals(tag)) {
            return new FragmentMnemonicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mnemonic is invalid. Received: " + tag);
        }
        // This is the last case. Any id above 43 cannot come out of the lookup table.
        case  LAYOUT_FRAGMENTSTATS: {
          if ("layout/fragment_stats_0".equals(tag)) {
            return new FragmentStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_stats is invalid. Received: " + tag);
        }
      }
    }
    // Null is returned only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP. Every known id
    // either returns a binding or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so the views[0] read below always has
    // an element.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked for null. The other entries in the array are
      // not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Returning 0 early also avoids initializing InnerLayoutIdLookup, whose static block runs on
    // the first access to sKeys. HashMap accepts a null key, so without this early return the
    // lookup would also come out as 0.
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only when it is non-null. For example, "layout/fragment_home_0"
    // returns R.layout.fragment_home, while "layout/fragment_home_1" or "" returns 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any key without an entry. Here that means every localId
    // other than 0 and 1.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 fits the single dependency added below. Each call builds a new list and a
    // new dependency instance.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because the dependency has the same simple name as this
    // class. Without it, DataBinderMapperImpl would resolve to this class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The nested holder class, and its static block, is initialized on the first access to sKeys.
   * That first access happens in the first call to convertBrIdToString.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 maps to "_all" and key 1 maps to "vm". No other ids are stored.
      sKeys.put(0, "_all");
      sKeys.put(1, "vm");
    }
  }

  /**
   * Tag to R.layout id, the inverse of the tag checks in getDataBinder. It holds the same 43
   * layouts as INTERNAL_LAYOUT_ID_LOOKUP, and each tag string must match its switch case character
   * for character.
   */
  private static class InnerLayoutIdLookup {
    /**
     * An initial capacity of 43 rounds up to 64 buckets with a resize threshold of 48 at the
     * default load factor. The 43 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(43);

    static {
      // The values are R.layout resource ids, not the internal 1 to 43 numbers. Round trip
      // example: getLayoutId("layout/activity_main_0") gives R.layout.activity_main. Passing that
      // id to getDataBinder maps it to 9, and the same tag passes case 9's equals check.
      sKeys.put("layout/activity_approve_allowance_0", R.layout.activity_approve_allowance);
      sKeys.put("layout/activity_blocked_0", R.layout.activity_blocked);
      sKeys.put("layout/activity_calculator_0", R.layout.activity_calculator);
      sKeys.put("layout/activity_claim_rewards_0", R.layout.activity_claim_rewards);
      sKeys.put("layout/activity_connected_apps_0", R.layout.activity_connected_apps);
      sKeys.put("layout/activity_exchange_0", R.layout.activity_exchange);
      sKeys.put("layout/activity_first_steps_0", R.layout.activity_first_steps);
      sKeys.put("layout/activity_load_wallet_0", R.layout.activity_load_wallet);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_maintenance_0", R.layout.activity_maintenance);
      sKeys.put("layout/activity_newsletter_0", R.layout.activity_newsletter);
      sKeys.put("layout/activity_onboard_0", R.layout.activity_onboard);
      sKeys.put("layout/activity_qr_scanner_address_0", R.layout.activity_qr_scanner_address);
      sKeys.put("layout/activity_ranking_0", R.layout.activity_ranking);
      sKeys.put("layout/activity_receive_geo_0", R.layout.activity_receive_geo);
      sKeys.put("layout/activity_recover_private_key_0", R.layout.activity_recover_private_key);
      sKeys.put("layout/activity_send_geo_0", R.layout.activity_send_geo);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_splash_animation_0", R.layout.activity_splash_animation);
      sKeys.put("layout/activity_stats_0", R.layout.activity_stats);
      sKeys.put("layout/activity_survey_0", R.layout.activity_survey);
      sKeys.put("layout/activity_swap_0", R.layout.activity_swap);
      sKeys.put("layout/activity_swap_geo_0", R.layout.activity_swap_geo);
      sKeys.put("layout/activity_transaction_detail_0", R.layout.activity_transaction_detail);
      sKeys.put("layout/activity_transaction_history_0", R.layout.activity_transaction_history);
      sKeys.put("layout/activity_wallet_info_0", R.layout.activity_wallet_info);
      sKeys.put("layout/fragment_alias_0", R.layout.fragment_alias);
      sKeys.put("layout/fragment_created_wallet_0", R.layout.fragment_created_wallet);
      sKeys.put("layout/fragment_encrytion_wallet_0", R.layout.fragment_encrytion_wallet);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_name_wallet_0", R.layout.fragment_name_wallet);
      sKeys.put("layout/fragment_popup_0", R.layout.fragment_popup);
      sKeys.put("layout/fragment_private_key_0", R.layout.fragment_private_key);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_qr_scanner_0", R.layout.fragment_qr_scanner);
      sKeys.put("layout/fragment_referral_code_0", R.layout.fragment_referral_code);
      sKeys.put("layout/fragment_select_method_0", R.layout.fragment_select_method);
      sKeys.put("layout/fragment_social_0", R.layout.fragment_social);
      sKeys.put("layout/fragment_swap_cover_0", R.layout.fragment_swap_cover);
      // activity_wallet_detail is listed after the fragments here as well. HashMap ordering is
      // independent of insertion, so this position has no effect on lookups.
      sKeys.put("layout/activity_wallet_detail_0", R.layout.activity_wallet_detail);
      sKeys.put("layout/fragment_decrypt_keystore_0", R.layout.fragment_decrypt_keystore);
      sKeys.put("layout/fragment_mnemonic_0", R.layout.fragment_mnemonic);
      // After this last put, the map holds 43 entries, still under the resize threshold of 48, so
      // no rehash happens during the static block.
      sKeys.put("layout/fragment_stats_0", R.layout.fragment_stats);
    }
  }
}
