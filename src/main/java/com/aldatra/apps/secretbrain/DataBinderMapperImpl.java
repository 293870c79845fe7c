/*
 * Maps this module's data-binding layouts to their generated binding classes in both directions:
 * from a resource layout id plus the root view's tag to a new binding object, and from a tag
 * string back to the resource layout id. INTERNAL_LAYOUT_ID_LOOKUP turns the resource id into a
 * private case number from 1 to 27, and getDataBinder switches on that number, checks the view's
 * tag against one expected string and constructs the binding. InnerLayoutIdLookup gives
 * getLayoutId the reverse map, and InnerBrLookup gives convertBrIdToString the names of the
 * binding variable ids 0 to 4. All three tables are filled in static initializers and the shown
 * methods only read them. The case table, the switch and the tag map must all list the same
 * layouts, or the two directions stop agreeing.
 */
package com.aldatra.apps.secretbrain;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.aldatra.apps.secretbrain.databinding.DialogDailyRewardBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogHintBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsAddBoosterBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsCollectedClaimRewardBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsGameOverOrUndoBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsHintBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsHintTutorialBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsNewGameBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsSpecialLevelPromoBindingImpl;
import com.aldatra.apps.secretbrain.databinding.DialogMergeDragonsWinContinueOrGameOverBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentGameplayBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentLevelsBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentLevelsCompletedBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentMainBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentMergeDragonsGameoverBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentMergeDragonsGameplayBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentMergeDragonsTutorialBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentSettingsBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentSettingsLanguageBindingImpl;
import com.aldatra.apps.secretbrain.databinding.FragmentWinLevelBindingImpl;
import com.aldatra.apps.secretbrain.databinding.ItemCrossPromoGameBindingImpl;
import com.aldatra.apps.secretbrain.databinding.ItemLevelBindingImpl;
import com.aldatra.apps.secretbrain.databinding.ItemMergeDragonsBindingImpl;
import com.aldatra.apps.secretbrain.databinding.ItemSettingsBindingImpl;
import com.aldatra.apps.secretbrain.databinding.ItemSettingsLanguageBindingImpl;
import com.aldatra.apps.secretbrain.databinding.LayoutDailyRewardGiftTimerBindingImpl;
import com.aldatra.apps.secretbrain.databinding.LayoutToolbarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Turns an inflated view and its layout id into the matching generated binding class for this
 * module's layouts. Any layout id not listed returns null, so the lookup can fall through to the
 * mappers in collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Case numbers for the switch statements in getDataBinder. They start at 1 because
     * SparseIntArray.get returns 0 for a key it does not hold, so 0 must stay free to mean "not
     * one of this module's layouts". They only need to be distinct and positive, and they are
     * unrelated to the resource ids they stand for.
     */
    private static final int LAYOUT_DIALOGDAILYREWARD = 1;
    private static final int LAYOUT_DIALOGHINT = 2;
    private static final int LAYOUT_DIALOGMERGEDRAGONSADDBOOSTER = 3;
    private static final int LAYOUT_DIALOGMERGEDRAGONSCOLLECTEDCLAIMREWARD = 4;
    private static final int LAYOUT_DIALOGMERGEDRAGONSGAMEOVERORUNDO = 5;
    private static final int LAYOUT_DIALOGMERGEDRAGONSHINT = 6;
    private static final int LAYOUT_DIALOGMERGEDRAGONSHINTTUTORIAL = 7;
    private static final int LAYOUT_DIALOGMERGEDRAGONSNEWGAME = 8;
    private static final int LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELPROMO = 9;
    private static final int LAYOUT_DIALOGMERGEDRAGONSWINCONTINUEORGAMEOVER = 10;
    private static final int LAYOUT_FRAGMENTGAMEPLAY = 11;
    private static final int LAYOUT_FRAGMENTLEVELS = 12;
    private static final int LAYOUT_FRAGMENTLEVELSCOMPLETED = 13;
    private static final int LAYOUT_FRAGMENTMAIN = 14;
    private static final int LAYOUT_FRAGMENTMERGEDRAGONSGAMEOVER = 15;
    private static final int LAYOUT_FRAGMENTMERGEDRAGONSGAMEPLAY = 16;
    private static final int LAYOUT_FRAGMENTMERGEDRAGONSTUTORIAL = 17;
    private static final int LAYOUT_FRAGMENTSETTINGS = 18;
    private static final int LAYOUT_FRAGMENTSETTINGSLANGUAGE = 19;
    private static final int LAYOUT_FRAGMENTWINLEVEL = 20;
    private static final int LAYOUT_ITEMCROSSPROMOGAME = 21;
    private static final int LAYOUT_ITEMLEVEL = 22;
    private static final int LAYOUT_ITEMMERGEDRAGONS = 23;
    private static final int LAYOUT_ITEMSETTINGS = 24;
    private static final int LAYOUT_ITEMSETTINGSLANGUAGE = 25;
    private static final int LAYOUT_LAYOUTDAILYREWARDGIFTTIMER = 26;
    /**
     * The highest case number, 27, is also the number of layouts and the initial capacity of both
     * INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup.sKeys. Adding a layout needs a new number
     * here, a put in both tables and a new switch case.
     */
    private static final int LAYOUT_LAYOUTTOOLBAR = 27;

    /**
     * Keyed by the app's resource layout id, holding the case number. The capacity of 27 equals
     * the number of puts in the static block below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(27);
    static {
        // The resource ids come from the R class of the com.aldatra.merge.dragons.magic package,
        // not from this package. A second put with the same resource id would silently replace the
        // earlier case number, so every layout must appear once.
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_daily_reward, LAYOUT_DIALOGDAILYREWARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_hint, LAYOUT_DIALOGHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_add_booster, LAYOUT_DIALOGMERGEDRAGONSADDBOOSTER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_collected_claim_reward, LAYOUT_DIALOGMERGEDRAGONSCOLLECTEDCLAIMREWARD);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_game_over_or_undo, LAYOUT_DIALOGMERGEDRAGONSGAMEOVERORUNDO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_hint, LAYOUT_DIALOGMERGEDRAGONSHINT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_hint_tutorial, LAYOUT_DIALOGMERGEDRAGONSHINTTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_new_game, LAYOUT_DIALOGMERGEDRAGONSNEWGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_special_level_promo, LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELPROMO);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_win_continue_or_game_over, LAYOUT_DIALOGMERGEDRAGONSWINCONTINUEORGAMEOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_gameplay, LAYOUT_FRAGMENTGAMEPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_levels, LAYOUT_FRAGMENTLEVELS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_levels_completed, LAYOUT_FRAGMENTLEVELSCOMPLETED);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_gameover, LAYOUT_FRAGMENTMERGEDRAGONSGAMEOVER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_gameplay, LAYOUT_FRAGMENTMERGEDRAGONSGAMEPLAY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_tutorial, LAYOUT_FRAGMENTMERGEDRAGONSTUTORIAL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_settings_language, LAYOUT_FRAGMENTSETTINGSLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.fragment_win_level, LAYOUT_FRAGMENTWINLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.item_cross_promo_game, LAYOUT_ITEMCROSSPROMOGAME);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.item_level, LAYOUT_ITEMLEVEL);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.item_merge_dragons, LAYOUT_ITEMMERGEDRAGONS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.item_settings, LAYOUT_ITEMSETTINGS);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.item_settings_language, LAYOUT_ITEMSETTINGSLANGUAGE);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.layout_daily_reward_gift_timer, LAYOUT_LAYOUTDAILYREWARDGIFTTIMER);
        INTERNAL_LAYOUT_ID_LOOKUP.put(com.aldatra.merge.dragons.magic.R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Builds a new list of four new mapper objects on each call, with the capacity set to that
        // count. The order is the order of the add calls: the androidx base adapters mapper first,
        // then the three com.aldatra module mappers.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.aldatra.core.DataBinderMapperImpl());
        result.add(new com.aldatra.remoteconfig.DataBinderMapperImpl());
        result.add(new com.aldatra.utils.DataBinderMapperImpl());
        return result;
    }

    /**
     * Entry point for a single root view: it resolves the case number, requires a tag, then lets
     * the matching case check that tag before it constructs the binding.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An id that was never put into INTERNAL_LAYOUT_ID_LOOKUP yields 0 here. The method then
        // skips the tag check entirely and returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // This test alone separates known layouts from unknown ones, which is why no case number
        // may be 0 or negative.
        if(localizedLayoutId > 0) {
            // The tag is read from the root view passed in. Each case compares it with
            // String.equals called on the expected literal, so a tag of another type, such as an
            // Integer, never matches and ends in IllegalArgumentException instead of a
            // ClassCastException.
            final Object tag = view.getTag();
            // A known layout whose root view has no tag is treated as an error, not as a reason to
            // return null. The caller therefore gets an exception instead of a missing binding.
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // All 27 cases follow the same pattern: return a new binding if the tag matches that
            // layout's string, otherwise throw. No case breaks out of the switch, so a number that
            // INTERNAL_LAYOUT_ID_LOOKUP produces never reaches the final return.
            switch(localizedLayoutId) {
                case  LAYOUT_DIALOGDAILYREWARD: {
                    // Worked case: the layout id is dialog_daily_reward's resource id, the lookup
                    // gives 1, and a root tag of exactly "layout/dialog_daily_reward_0" builds
                    // DialogDailyRewardBindingImpl from the given component and view.
                    if ("layout/dialog_daily_reward_0".equals(tag)) {
                        return new DialogDailyRewardBindingImpl(component, view);
                    }
                    // A mismatch throws with the received tag in the message. For example, the tag
                    // "layout/dialog_hint_0" arriving with dialog_daily_reward's id is reported
                    // here, which shows whether the layout id or the view was wrong.
                    throw new IllegalArgumentException("The tag for dialog_daily_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGHINT: {
                    if ("layout/dialog_hint_0".equals(tag)) {
                        return new DialogHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSADDBOOSTER: {
                    if ("layout/dialog_merge_dragons_add_booster_0".equals(tag)) {
                        return new DialogMergeDragonsAddBoosterBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_add_booster is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSCOLLECTEDCLAIMREWARD: {
                    if ("layout/dialog_merge_dragons_collected_claim_reward_0".equals(tag)) {
                        return new DialogMergeDragonsCollectedClaimRewardBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_collected_claim_reward is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSGAMEOVERORUNDO: {
                    if ("layout/dialog_merge_dragons_game_over_or_undo_0".equals(tag)) {
                        return new DialogMergeDragonsGameOverOrUndoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_game_over_or_undo is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSHINT: {
                    if ("layout/dialog_merge_dragons_hint_0".equals(tag)) {
                        return new DialogMergeDragonsHintBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_hint is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSHINTTUTORIAL: {
                    if ("layout/dialog_merge_dragons_hint_tutorial_0".equals(tag)) {
                        return new DialogMergeDragonsHintTutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_hint_tutorial is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSNEWGAME: {
                    if ("layout/dialog_merge_dragons_new_game_0".equals(tag)) {
                        return new DialogMergeDragonsNewGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_new_game is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSSPECIALLEVELPROMO: {
                    if ("layout/dialog_merge_dragons_special_level_promo_0".equals(tag)) {
                        return new DialogMergeDragonsSpecialLevelPromoBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_special_level_promo is invalid. Received: " + tag);
                }
                case  LAYOUT_DIALOGMERGEDRAGONSWINCONTINUEORGAMEOVER: {
                    if ("layout/dialog_merge_dragons_win_continue_or_game_over_0".equals(tag)) {
                        return new DialogMergeDragonsWinContinueOrGameOverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for dialog_merge_dragons_win_continue_or_game_over is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTGAMEPLAY: {
                    if ("layout/fragment_gameplay_0".equals(tag)) {
                        return new FragmentGameplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_gameplay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLEVELS: {
                    // The comparison is exact, not a prefix match. A view tagged
                    // "layout/fragment_levels_completed_0" that arrives with fragment_levels' id
                    // fails here and throws, even though its tag begins with the same name.
                    if ("layout/fragment_levels_0".equals(tag)) {
                        return new FragmentLevelsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_levels is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTLEVELSCOMPLETED: {
                    if ("layout/fragment_levels_completed_0".equals(tag)) {
                        return new FragmentLevelsCompletedBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_levels_completed is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMAIN: {
                    if ("layout/fragment_main_0".equals(tag)) {
                        return new FragmentMainBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERGEDRAGONSGAMEOVER: {
                    if ("layout/fragment_merge_dragons_gameover_0".equals(tag)) {
                        return new FragmentMergeDragonsGameoverBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merge_dragons_gameover is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERGEDRAGONSGAMEPLAY: {
                    if ("layout/fragment_merge_dragons_gameplay_0".equals(tag)) {
                        return new FragmentMergeDragonsGameplayBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merge_dragons_gameplay is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTMERGEDRAGONSTUTORIAL: {
                    if ("layout/fragment_merge_dragons_tutorial_0".equals(tag)) {
                        return new FragmentMergeDragonsTutorialBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_merge_dragons_tutorial is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGS: {
                    if ("layout/fragment_settings_0".equals(tag)) {
                        return new FragmentSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTSETTINGSLANGUAGE: {
                    if ("layout/fragment_settings_language_0".equals(tag)) {
                        return new FragmentSettingsLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_settings_language is invalid. Received: " + tag);
                }
                case  LAYOUT_FRAGMENTWINLEVEL: {
                    if ("layout/fragment_win_level_0".equals(tag)) {
                        return new FragmentWinLevelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_win_level is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMCROSSPROMOGAME: {
                    if ("layout/item_cross_promo_game_0".equals(tag)) {
                        return new ItemCrossPromoGameBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_cross_promo_game is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMLEVEL: {
                    if ("layout/item_level_0".equals(tag)) {
                        return new ItemLevelBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_level is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMMERGEDRAGONS: {
                    if ("layout/item_merge_dragons_0".equals(tag)) {
                        return new ItemMergeDragonsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_merge_dragons is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGS: {
                    if ("layout/item_settings_0".equals(tag)) {
                        return new ItemSettingsBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings is invalid. Received: " + tag);
                }
                case  LAYOUT_ITEMSETTINGSLANGUAGE: {
                    if ("layout/item_settings_language_0".equals(tag)) {
                        return new ItemSettingsLanguageBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for item_settings_language is invalid. Received: " + tag);
                }
                // This layout is the one case whose binding constructor takes an array of views
                // rather than a single view.
                case  LAYOUT_LAYOUTDAILYREWARDGIFTTIMER: {
                    if ("layout/layout_daily_reward_gift_timer_0".equals(tag)) {
                        // The single root view is wrapped in a one-element array, so the same
                        // constructor serves both getDataBinder overloads.
                        return new LayoutDailyRewardGiftTimerBindingImpl(component, new View[]{view});
                    }
                    throw new IllegalArgumentException("The tag for layout_daily_reward_gift_timer is invalid. Received: " + tag);
                }
                case  LAYOUT_LAYOUTTOOLBAR: {
                    if ("layout/layout_toolbar_0".equals(tag)) {
                        return new LayoutToolbarBindingImpl(component, view);
                    }
                    throw new IllegalArgumentException("The tag for layout_toolbar is invalid. Received: " + tag);
                }
            }
        }
        // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. A known id has
        // already either returned a binding or thrown above.
        return null;
    }

    /**
     * Overload that takes several root views. Only the first view's tag decides the outcome.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // A null or empty array returns null before any lookup, which also keeps views[0] below
        // from being read out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        // Same translation as the single-view overload: an unknown resource id gives 0 and leads
        // straight to the null return.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0]'s tag is checked. The tags of the later views are not read here, and
            // the whole array goes to the binding constructor as received.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The switch has a single case. A known layout id other than
            // layout_daily_reward_gift_timer passes the null-tag check, matches no case and falls
            // through to return null. For example, fragment_main's id with a tagged views array
            // yields null, not a binding or an exception.
            switch(localizedLayoutId) {
                case  LAYOUT_LAYOUTDAILYREWARDGIFTTIMER: {
                    if ("layout/layout_daily_reward_gift_timer_0".equals(tag)) {
                        // The caller's array is passed on as it is, whereas the single-view
                        // overload builds a new one-element array.
                        return new LayoutDailyRewardGiftTimerBindingImpl(component, views);
                    }
                    // The check and the error message are the same as in the single-view overload,
                    // so a wrong tag on the first view fails in the same way whichever overload is
                    // called.
                    throw new IllegalArgumentException("The tag for layout_daily_reward_gift_timer is invalid. Received: " + tag);
                }
            }
        }
        // Returned for an unknown layout id, or for a known id that has no case in this overload's
        // switch.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag short-circuits to a null Integer without touching the map. An unknown tag
        // also gets null back from HashMap.get, and the next line turns both into 0.
        Integer layoutId = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
        // Returns 0 for a tag this module does not know; otherwise it unboxes the stored resource
        // id. For example, "layout/item_level_0" returns
        // com.aldatra.merge.dragons.magic.R.layout.item_level.
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Returns the variable name for ids 0 to 4, matching the BR constants; for example, 2
        // gives "item". SparseArray.get returns null for any other id, including negative ones.
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Holder class for the tag-to-layout map. As a nested static class, its static block runs when
     * sKeys is first accessed, which in the shown code happens only in getLayoutId, so the map is
     * not built unless that method is used.
     */
    private static class InnerLayoutIdLookup {
        /**
         * The keys are the same tag strings that getDataBinder compares against. A tag that
         * resolves here therefore also passes the tag check in the switch case for the same
         * layout.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(27);

        static {
            // Each key is the layout name with a "layout/" prefix and a "_0" suffix. A put with a
            // key already present would replace its resource id, so each tag string must be
            // unique.
            sKeys.put("layout/dialog_daily_reward_0", com.aldatra.merge.dragons.magic.R.layout.dialog_daily_reward);
            sKeys.put("layout/dialog_hint_0", com.aldatra.merge.dragons.magic.R.layout.dialog_hint);
            sKeys.put("layout/dialog_merge_dragons_add_booster_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_add_booster);
            sKeys.put("layout/dialog_merge_dragons_collected_claim_reward_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_collected_claim_reward);
            sKeys.put("layout/dialog_merge_dragons_game_over_or_undo_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_game_over_or_undo);
            sKeys.put("layout/dialog_merge_dragons_hint_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_hint);
            sKeys.put("layout/dialog_merge_dragons_hint_tutorial_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_hint_tutorial);
            sKeys.put("layout/dialog_merge_dragons_new_game_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_new_game);
            sKeys.put("layout/dialog_merge_dragons_special_level_promo_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_special_level_promo);
            sKeys.put("layout/dialog_merge_dragons_win_continue_or_game_over_0", com.aldatra.merge.dragons.magic.R.layout.dialog_merge_dragons_win_continue_or_game_over);
            sKeys.put("layout/fragment_gameplay_0", com.aldatra.merge.dragons.magic.R.layout.fragment_gameplay);
            sKeys.put("layout/fragment_levels_0", com.aldatra.merge.dragons.magic.R.layout.fragment_levels);
            sKeys.put("layout/fragment_levels_completed_0", com.aldatra.merge.dragons.magic.R.layout.fragment_levels_completed);
            sKeys.put("layout/fragment_main_0", com.aldatra.merge.dragons.magic.R.layout.fragment_main);
            sKeys.put("layout/fragment_merge_dragons_gameover_0", com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_gameover);
            sKeys.put("layout/fragment_merge_dragons_gameplay_0", com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_gameplay);
            sKeys.put("layout/fragment_merge_dragons_tutorial_0", com.aldatra.merge.dragons.magic.R.layout.fragment_merge_dragons_tutorial);
            sKeys.put("layout/fragment_settings_0", com.aldatra.merge.dragons.magic.R.layout.fragment_settings);
            sKeys.put("layout/fragment_settings_language_0", com.aldatra.merge.dragons.magic.R.layout.fragment_settings_language);
            sKeys.put("layout/fragment_win_level_0", com.aldatra.merge.dragons.magic.R.layout.fragment_win_level);
            sKeys.put("layout/item_cross_promo_game_0", com.aldatra.merge.dragons.magic.R.layout.item_cross_promo_game);
            sKeys.put("layout/item_level_0", com.aldatra.merge.dragons.magic.R.layout.item_level);
            sKeys.put("layout/item_merge_dragons_0", com.aldatra.merge.dragons.magic.R.layout.item_merge_dragons);
            sKeys.put("layout/item_settings_0", com.aldatra.merge.dragons.magic.R.layout.item_settings);
            sKeys.put("layout/item_settings_language_0", com.aldatra.merge.dragons.magic.R.layout.item_settings_language);
            sKeys.put("layout/layout_daily_reward_gift_timer_0", com.aldatra.merge.dragons.magic.R.layout.layout_daily_reward_gift_timer);
            sKeys.put("layout/layout_toolbar_0", com.aldatra.merge.dragons.magic.R.layout.layout_toolbar);
        }
    }


    /**
     * Holder for the reverse of BR, mapping each binding variable id to its name. It holds the
     * same five id and name pairs as the BR constants.
     */
    private static class InnerBrLookup {
        /**
         * The capacity of 5 equals the five entries below. Ids outside 0 to 4 are absent and read
         * back as null.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(5);

        static {
            // Id 0 maps to "_all", which the data binding library uses to signal a change to all
            // properties instead of to one named variable.
            sKeys.put(0, "_all");
            sKeys.put(1, "handler");
            sKeys.put(2, "item");
            sKeys.put(3, "title");
            sKeys.put(4, "viewModel");
        }
    }
}
