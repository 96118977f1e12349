/*
 * Builds the ad tables that map each screen to an ad unit and to its allowed banner sizes. Most
 * keys are the fully qualified class name of the fragment or activity showing the ad; a few are
 * fixed strings. The size tables for phone, tablet portrait and tablet landscape are filled once,
 * when the class loads. The ad unit tables for phone, tablet and GTV are filled only when init is
 * called with a loaded Tag Manager container. All tables are public, static, mutable maps shared
 * by the whole process, so no ad unit entries exist until init has run.
 */
package com.ldf.conf;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.tagmanager.Container;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.replay.ActivityReplayCategory;
import com.ldf.tele7.replay.ActivityReplayChannel;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.FragmentReplayHome;
import com.ldf.tele7.view.AccueilFragment;
import com.ldf.tele7.view.CeSoirFragment;
import com.ldf.tele7.view.GuideTVFragment;
import com.ldf.tele7.view.NewsDetailsActivity;
import com.ldf.tele7.view.NewsMainFragment;
import com.ldf.tele7.view.NowPagerFragment;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.PlayerVideoActivity;
import com.ldf.tele7.view.ZapsterDetailsActivity;
import com.ldf.tele7.view.ZapsterMainFragment;
import com.ldf.tele7.view.xlarge.GuideTVFragmentXLarge;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static state; nothing here is kept per instance.
 */
public class DfpManager {

    /**
     * Phone ad unit per screen key, read from the container in init; empty until then.
     */
    public static final Map<String, String> listTagMob = new HashMap<>();
    /**
     * Tablet counterpart of listTagMob, with its own container keys and a different set of
     * screens.
     */
    public static final Map<String, String> listTagTab = new HashMap<>();
    /**
     * Assigned in the static block rather than at declaration; init adds only the opening and
     * preroll entries.
     */
    public static final Map<String, String> listTagGTV;
    /**
     * Phone banner sizes per screen class name; every phone entry is a one-element array holding
     * the standard BANNER size.
     */
    public static final Map<String, com.google.android.gms.ads.AdSize[]> listSizeMob = new HashMap<>();
    /**
     * Tablet size tables for portrait and landscape; in this class both hold matching arrays for
     * the same eight screens.
     */
    public static final Map<String, com.google.android.gms.ads.AdSize[]> listSizeTabPort = new HashMap<>();
    public static final Map<String, com.google.android.gms.ads.AdSize[]> listSizeTabLand = new HashMap<>();
    /**
     * Created empty in the static block and given no entries in this class.
     */
    public static final Map<String, com.google.android.gms.ads.AdSize[]> listSizeGTV;

    static {
        // Keys come from Class.getName(), so a lookup must use the fully qualified name, for
        // example "com.ldf.tele7.view.CeSoirFragment", not the simple name.
        listSizeMob.put(CeSoirFragment.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(NowPagerFragment.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(FragmentReplayHome.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(ActivityReplayCategory.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(ActivityReplayChannel.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(ActivityReplayShow.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(PagerActivity.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(GuideTVFragment.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        // A second put with the same key replaces the earlier entry; both hold the same BANNER
        // array, so the map ends with one PagerActivity entry and twelve entries in total.
        listSizeMob.put(PagerActivity.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(NewsMainFragment.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(NewsDetailsActivity.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(ZapsterMainFragment.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});
        listSizeMob.put(ZapsterDetailsActivity.class.getName(), new AdSize[]{com.google.android.gms.ads.AdSize.BANNER});

        // Each tablet screen offers five 90-dp-tall widths (768, 728, 1024, 1280 and 800 dp) so
        // the ad request can accept whichever fits; AdSize takes width then height in
        // density-independent pixels. A new array is built for each entry, so no two keys share
        // one array instance.
        listSizeTabPort.put(GuideTVFragmentXLarge.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(NewsMainFragment.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(AccueilFragment.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(FragmentReplayHome.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(ActivityReplayShow.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(ActivityReplayChannel.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(ActivityReplayCategory.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabPort.put(PagerActivity.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        // Landscape repeats the portrait arrays exactly; a change to one orientation's sizes must
        // be copied to the other to keep them matching.
        listSizeTabLand.put(GuideTVFragmentXLarge.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(NewsMainFragment.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(AccueilFragment.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(FragmentReplayHome.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(ActivityReplayShow.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(ActivityReplayChannel.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(ActivityReplayCategory.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});
        listSizeTabLand.put(PagerActivity.class.getName(), new com.google.android.gms.ads.AdSize[]{new com.google.android.gms.ads.AdSize(768, 90), new com.google.android.gms.ads.AdSize(728, 90), new com.google.android.gms.ads.AdSize(1024, 90), new com.google.android.gms.ads.AdSize(1280, 90), new com.google.android.gms.ads.AdSize(800, 90)});

        // A static final field without an initializer must be assigned exactly once in a static
        // block, which is why these two are set here.
        listTagGTV = new HashMap<>();
        listSizeGTV = new HashMap<>();

    }

    /**
     * Fills the three tag maps from the given container, which must already hold the values, since
     * each getString result is read once and stored. Calling init again overwrites each entry with
     * the container's current value, because HashMap.put replaces existing keys. The size maps are
     * not touched here.
     */
    public static void init(Context context, Container container) {
        // Reads a boolean preference, defaulting to false, that chooses between the test and
        // production key sets.
        final boolean test = UtilString.getBooleanPrefs(context, "Test", "testDevice", false);
        // Prefix for most container keys: a test device reads "test_mob_dfp_cesoir", otherwise
        // "googleplay_mob_dfp_cesoir".
        final String conf_code = test ? "test" : "googleplay";
        // Stored outside these maps and read without the prefix, so test and production share one
        // value.
        TagHelper.ANDROID_TAGGER_SERIAL = container.getString("ANDROID_TAGGER_SERIAL");
        container.getString(conf_code + "_mob_inmobi_banner");
        container.getString(conf_code + "_mob_inmobi_inter");
        container.getString(conf_code + "_tab_inmobi_banner");
        container.getString(conf_code + "_tab_inmobi_inter");


        // "Ouverture" is a plain string key, not a class name, so it cannot clash with a screen
        // entry.
        listTagMob.put("Ouverture", container.getString(conf_code + "_mob_dfp_ouverture"));
        listTagMob.put(CeSoirFragment.class.getName(), container.getString(conf_code + "_mob_dfp_cesoir"));
        listTagMob.put(NowPagerFragment.class.getName(), container.getString(conf_code + "_mob_dfp_actuellement"));
        listTagMob.put(FragmentReplayHome.class.getName(), container.getString(conf_code + "_mob_dfp_replay"));
        listTagMob.put(ActivityReplayShow.class.getName(), container.getString(conf_code + "_mob_dfp_replay_show"));
        listTagMob.put(ActivityReplayChannel.class.getName(), container.getString(conf_code + "_mob_dfp_replay_channel"));
        listTagMob.put(ActivityReplayCategory.class.getName(), container.getString(conf_code + "_mob_dfp_replay_category"));
        listTagMob.put(GuideTVFragment.class.getName(), container.getString(conf_code + "_mob_dfp_guidetv"));
        listTagMob.put(PagerActivity.class.getName(), container.getString(conf_code + "_mob_dfp_emission"));
        listTagMob.put(NewsMainFragment.class.getName(), container.getString(conf_code + "_mob_dfp_newslist"));
        listTagMob.put(NewsDetailsActivity.class.getName(), container.getString(conf_code + "_mob_dfp_newsdetail"));
        // This container key has no "_mob" segment, so with the production prefix it reads
        // "googleplay_dfp_zappinglist".
        listTagMob.put(ZapsterMainFragment.class.getName(), container.getString(conf_code + "_dfp_zappinglist"));
        listTagMob.put(ZapsterDetailsActivity.class.getName(), container.getString(conf_code + "_mob_dfp_zappingdetail"));
        // Both prerolls play in the same activity, so the class name is prefixed with the video
        // kind to give two distinct keys, e.g.
        // "preroll.Zapping.com.ldf.tele7.view.PlayerVideoActivity".
        listTagMob.put("preroll.BandeAnnonce." + PlayerVideoActivity.class.getName(), container.getString(conf_code + "_mob_dfp_preroll_bandeannonce"));
        listTagMob.put("preroll.Zapping." + PlayerVideoActivity.class.getName(), container.getString(conf_code + "_mob_dfp_preroll_preroll_zapping"));

        // These container keys skip the test/production prefix, so the same values are used in
        // both modes.
        listTagMob.put("MOPUB_ACCUEIL", container.getString("MOPUB_ACCUEIL"));
        listTagMob.put("MOPUB_NOW_SUIVRE", container.getString("MOPUB_NOW_SUIVRE"));
        listTagMob.put("MOPUB_PG_TV", container.getString("MOPUB_PG_TV"));
        listTagMob.put("MOPUB_NEWS", container.getString("MOPUB_NEWS"));
        listTagMob.put("MOPUB_ZAPPING", container.getString("MOPUB_ZAPPING"));


        // Tablet entries use "_tab_" keys. GuideTVFragmentXLarge and AccueilFragment have entries
        // here but none on phone, while phone screens such as CeSoirFragment have none here.
        listTagTab.put("Ouverture", container.getString(conf_code + "_tab_dfp_ouverture"));
        listTagTab.put("preroll.BandeAnnonce." + PlayerVideoActivity.class.getName(), container.getString(conf_code + "_tab_dfp_preroll_bandeannonce"));
        listTagTab.put("preroll.Zapping." + PlayerVideoActivity.class.getName(), container.getString(conf_code + "_tab_dfp_preroll_zapping"));
        listTagTab.put(GuideTVFragmentXLarge.class.getName(), container.getString(conf_code + "_tab_dfp_guidetvxlarge"));
        listTagTab.put(PagerActivity.class.getName(), container.getString(conf_code + "_tab_dfp_emission"));
        listTagTab.put(NewsMainFragment.class.getName(), container.getString(conf_code + "_tab_dfp_newslist"));
        listTagTab.put(AccueilFragment.class.getName(), container.getString(conf_code + "_tab_dfp_accueil"));
        listTagTab.put(FragmentReplayHome.class.getName(), container.getString(conf_code + "_tab_dfp_replay"));
        listTagTab.put(ActivityReplayShow.class.getName(), container.getString(conf_code + "_tab_dfp_replay_show"));
        listTagTab.put(ActivityReplayChannel.class.getName(), container.getString(conf_code + "_tab_dfp_replay_channel"));
        listTagTab.put(ActivityReplayCategory.class.getName(), container.getString(conf_code + "_tab_dfp_replay_category"));

        // Same map keys as the phone MOPUB entries, but read from the "_TAB" container keys, so
        // callers look up one name and get the value for whichever device map they choose.
        listTagTab.put("MOPUB_ACCUEIL", container.getString("MOPUB_ACCUEIL_TAB"));
        listTagTab.put("MOPUB_NOW_SUIVRE", container.getString("MOPUB_NOW_SUIVRE_TAB"));
        listTagTab.put("MOPUB_PG_TV", container.getString("MOPUB_PG_TV_TAB"));
        listTagTab.put("MOPUB_NEWS", container.getString("MOPUB_NEWS_TAB"));
        listTagTab.put("MOPUB_ZAPPING", container.getString("MOPUB_ZAPPING_TAB"));


        // The GTV map gets only the opening and the two preroll units, so a screen class lookup in
        // it returns null.
        listTagGTV.put("Ouverture", container.getString(conf_code + "_gtv_dfp_ouverture"));
        listTagGTV.put("preroll.BandeAnnonce." + PlayerVideoActivity.class.getName(), container.getString(conf_code + "_gtv_dfp_preroll_bandeannonce"));
        listTagGTV.put("preroll.Zapping." + PlayerVideoActivity.class.getName(), container.getString(conf_code + "_gtv_dfp_preroll_zapping"));

    }



}
