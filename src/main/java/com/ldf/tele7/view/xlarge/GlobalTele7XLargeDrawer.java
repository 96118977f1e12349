package com.ldf.tele7.view.xlarge;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.SearchView;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustDeeplink;
import com.atinternet.tracker.Debugger;
import com.atinternet.tracker.Privacy;
import com.batch.android.Batch;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.plus.PlusOneButton;
import com.ldf.conf.ConfigMenu;
import com.ldf.conf.TagHelper;
import com.ldf.evenementiel.home.EventHomeActivity;
import com.ldf.lamosel.version.VersionApplication;
import com.ldf.lamosel.voting.VotingApplication;
import com.ldf.logger.manager.LoggerManager;
import com.ldf.logger.utils.LogType;
import com.ldf.logger.utils.PreferencesHelper;
import com.ldf.tele7.adapter.MenuAdapter;
import com.ldf.tele7.audience.FragmentGetAudiences;
import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.dao.mobile.ItemMenu;
import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.dialog.DialogCheckPermissionFragment;
import com.ldf.tele7.dialog.DialogProgressDownloadBDD;
import com.ldf.tele7.dialog.DialogUpdateBDDFragment;
import com.ldf.tele7.dialog.DialogVersionApplication;
import com.ldf.tele7.dialog.DialogVotingApplication;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.manager.MenuManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.master.CustomApp;
import com.ldf.tele7.master.DidomiManager;
import com.ldf.tele7.master.LandingPageFragment;
import com.ldf.tele7.master.MasterFragActivityDrawer;
import com.ldf.tele7.master.MasterFragApplication;
import com.ldf.tele7.master.MasterLandingPageActivity;
import com.ldf.tele7.replay.ActivityReplayCategory;
import com.ldf.tele7.replay.ActivityReplayChannel;
import com.ldf.tele7.replay.ActivityReplayShow;
import com.ldf.tele7.replay.FragmentReplayHome;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.telecommande.TeleCommandeBoxFragment;
import com.ldf.tele7.telecommande.TeleCommandeBoxFragmentXLarge;
import com.ldf.tele7.view.APropos;
import com.ldf.tele7.view.AccueilFragment;
import com.ldf.tele7.view.AppTvFragment;
import com.ldf.tele7.view.CeSoirFragment;
import com.ldf.tele7.view.CouponFragment;
import com.ldf.tele7.view.DossiersListFragment;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.MesBouquetsFragment;
import com.ldf.tele7.view.MesChainesFragment;
import com.ldf.tele7.view.NewsListFragment;
import com.ldf.tele7.view.NewsMainFragment;
import com.ldf.tele7.view.PagerActivity;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.RechFragment;
import com.ldf.tele7.view.SettingsATDataActivity;
import com.ldf.tele7.view.Splashscreen;
import com.ldf.tele7.view.TeleComSelectListe;
import com.ldf.tele7.view.ZapsterListFragment;
import com.ldf.tele7.view.ZapsterMainFragment;
import com.localytics.android.Localytics;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

/**
 * Only one live instance is exposed through the static instance field, which is set in onCreate
 * and reset to null in onDestroy, so getInstance can return null once the activity is gone.
 */
public class GlobalTele7XLargeDrawer extends MasterFragActivityDrawer {

  // chaque page doit être déclarée à cet endroit
  public static final String TAG_APPS_TV = "tele7://AppTV";
  public static final String TAG_AUDIENCES = "tele7://Audiences";
  public static final String TAG_A_SUIVRE = "tele7://Prime/5";
  public static final String TAG_CE_SOIR = "tele7://Prime/1";
  public static final String TAG_COMPTE1 = "tele7://Compte1";
  public static final String TAG_COMPTE2 = "tele7://Compte2";
  public static final String TAG_COMPTE3 = "tele7://Compte3";
  public static final String TAG_COMPTE4 = "tele7://Compte4";
  public static final String TAG_COMPTE5 = "tele7://Compte5";
  public static final String TAG_COMPTE6 = "tele7://Compte6";
  public static final String TAG_COMPTE7 = "tele7://Compte7";
  public static final String TAG_COMPTE8 = "tele7://Compte8";
  public static final String TAG_COUPON = "tele7://Coupon";
  public static final String TAG_DOSSIERS = "tele7://Dossiers";
  public static final String TAG_EN_CE_MOMENT = "tele7://Prime/4";
  public static final String TAG_EVENT = "tele7://event";
  public static final String TAG_GUIDE_TV = "tele7://grillePrime";
  public static final String TAG_LIVE = "tele7://Live";
  public static final String TAG_LOGGER = "tele7://logger";
  public static final String TAG_MAG_PLUS = "tele7://magPlus";
  public static final String TAG_MES_CHAINES = "tele7://MesChaines";
  public static final String TAG_NEWS = "tele7://News";
  public static final String TAG_OPTIONS = "tele7://Options";
  public static final String TAG_RECH = "tele7://Recherche";
  public static final String TAG_REPLAY = "tele7://Replay";
  public static final String TAG_TELECOMMANDE = "tele7://Telecommande";
  public static final String TAG_TELECOMMANDE_POPUP_1 = "tele7://Popup1";
  public static final String TAG_WEBAPP = "tele7://WebApp";
  public static final String TAG_ZAPSTER = "tele7://Zapping";

  public static final int DIALOG_LOADING = 123;
  public static final String NOTIF_DAY_BDD_CHANGED = "tele7://day_bdd_changed";
  /**
   * Request code passed with the coarse-location request in askForPerm; onRequestPermissionsResult
   * only forwards the result to the superclass.
   */
  public static final int REQUEST_LOC_PERMISSION = 145;
  public static final int REQUEST_CODE_ORDER = 1452;

  private static final String TAG = "GlobalTele7XLargeDrawer";

  private static final int REQUEST_CODE_SIGN_IN = 1;

  /**
   * clicMenu compares a menu title literally against this value and, on a match, opens the remote
   * list with the "showTutoFreeBox" extra set to true.
   */
  public static final String MENU_TELECOMMANDE_FREEBOX = "Telecommande_Freebox";

  /**
   * Dialog id handled by onCreateDialog after loginToGoogle calls showDialog; any other id falls
   * through to the superclass.
   */
  private static final int DIALOG_GET_GOOGLE_PLAY_SERVICES = 1;

  private static final int REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES = 2;

  /**
   * Static reference to the running activity, so it outlives nothing: it is written in onCreate
   * and cleared in onDestroy.
   */
  private static GlobalTele7XLargeDrawer instance;

  public static GlobalTele7XLargeDrawer getInstance() {
    return instance;
  }

  // mapping des URL par rapport au choix dans le menu
  // on retourne a partir d'une URL, le tag d'un fragment pour mettre a jour
  public static final Map<String, Class<?>> mapFragment = Collections.synchronizedMap(new LinkedHashMap<String, Class<?>>());

  static {
    mapFragment.put("tele7://Prime/1;tele7://Prime/2;tele7://Prime/3;tele7://Prime/4;tele7://Prime/5", AccueilFragment.class);
    mapFragment.put("tele7://grillePrime", GuideTVFragmentXLarge.class);
    mapFragment.put("tele7://News", NewsMainFragment.class);
    mapFragment.put("tele7://Zapping", ZapsterMainFragment.class);
    mapFragment.put("tele7://MesChaines", MesChainesFragment.class);
    mapFragment.put("tele7://Recherche", RechFragment.class);
    mapFragment.put("tele7://Replay", FragmentReplayHome.class);
    mapFragment.put("tele7://Dossiers", DossiersListFragment.class);
    mapFragment.put("tele7://AppTV", AppTvFragment.class);
    mapFragment.put("tele7://Coupon", CouponFragment.class);
    mapFragment.put("tele7://WebApp", LandingPageFragment.class);
    mapFragment.put("tele7://Telecommande", TeleCommandeBoxFragment.class);
    mapFragment.put("tele7://Audiences", FragmentGetAudiences.class);

  }

  // tag courant a l'affichage
  public static String currentTag = "";
  // tag précedent
  public static String previousTag = "";

  private Handler uiHandler = new Handler();
  /**
   * The content_frame view, captured in onCreate; dispatchForTouchLayout forwards touch events to
   * it, so it must not be called before onCreate.
   */
  private View touchView;

  private boolean needPostTask = false;
  private int postTaskId = 0;

  /**
   * Holds the last database-update dialog shown by clicMenu or goContent; onCreate resets it to
   * null.
   */
  private DialogFragment dlDialog;
  private PlusOneButton plusOneButton;
  private boolean isDestroyed;

  // handler pour le delai de recherche
  private Handler HandlerSearchDelay = new Handler() {

    // Debounce target for the search box: a message arrives only 500 ms after the last keystroke,
    // because onQueryTextChange removes any pending message with what 0 before posting a new one.
    // Text shorter than two characters after trimming, such as "a ", is ignored.
    public void handleMessage(android.os.Message msg) {
      String txt = msg.getData().getString("text");
      // Si le texte est inférieur à 2 caractère on ne fait rien
      if (txt.trim().length() < 2) {
        return;
      }

      // When showListPopup is set, associated searches are requested; the answer comes back as the
      // "rechercheAssocieSuccess" or "rechercheAssocieKo" broadcast handled below.
      if (showListPopup) {
        DataManager.getInstance(getApplication()).getSearchRequest(txt);
      }
      else {
        showListPopup = true;
      }
    }
  };

  private ConnectionResult mConnectionResult;

  private DrawerLayout mDrawerLayout;
  private ActionBarDrawerToggle mDrawerToggle;
  /**
   * Drawer list; its adapter is replaced when the "MenuInit" broadcast arrives, so code should
   * read the adapter field rather than keep its own reference.
   */
  private ListView mDrawerListView;

  // Intent de submenu pour etre poste a la fermeture du onglet dans le drawer
  private Intent currentIntentToDo;

  // l'Intent de l'intent courant
  private Intent currentIntent;

  // menu par defaut au lancement ou quant le l'option back est appui sur
  // Splashscreen
  private Intent defaultMenu;

  /**
   * Menu adapter of the drawer; getMenuTitle and setSelectedButtonAdapter both return a fallback
   * while it is still null.
   */
  private MenuAdapter adapter;
  /**
   * Last fragment created by setSelectedButton; it is what that method returns, even when an
   * existing fragment was found and nothing new was created.
   */
  private Fragment mContent;
  private FragmentTransaction ft;

  /**
   * Static so the remote-control popup fragment can be removed by a later broadcast; it is null
   * whenever no box fragment has been added.
   */
  private static Fragment teleCommandeFragment;

  // receiver pour recevoir les evenements telecommande
  private BroadcastReceiver broadCastReceiver = new BroadcastReceiver() {

    // Dispatches on the action string. The actions come from two registrations of this same
    // receiver, one in onCreate and one in initMenu, and onResume itself sends "teleComSelected"
    // or "teleComNotSelected" so the popup matches the current remote mapping.
    @Override
    public void onReceive(Context context, Intent intent) {
      if ("teleComNoWifi".equals(intent.getAction())) {
        Toast.makeText(context, "Pas de connexion Wifi.", Toast.LENGTH_LONG).show();
        // Without Wi-Fi the remote popup is torn down; commitAllowingStateLoss lets this run even
        // after the activity state has been saved.
        ft = getSupportFragmentManager().beginTransaction();
        // récupération de la box si on a déjà été crée
        if (teleCommandeFragment != null) {
          ft.remove(teleCommandeFragment);
        }
        ft.commitAllowingStateLoss();
        teleCommandeFragment = null;

      } else if (TAG_LIVE.equals(intent.getAction())) {

        // setData mutates the received intent itself and returns it, so goContent sees the
        // TAG_LIVE URL whatever data the broadcast carried.
        Intent intentLive = intent.setData(Uri.parse(TAG_LIVE));
        goContent(intentLive);

      } else if ("teleComPopupFound".equals(intent.getAction())) {
        // The pairing popup waits until DidomiManager is ready and is skipped entirely while
        // consent still has to be collected.
        DidomiManager.onReadyListener(() -> {
          if (!DidomiManager.getShouldConsentBeCollected()) {
            TeleCommandeManager.getInstance(context).showFirstPairingPopup(GlobalTele7XLargeDrawer.this, intent.getStringExtra("deviceType"));
          }
          return Unit.INSTANCE;
        });
      } else if ("teleComSelected".equals(intent.getAction())) {

        // si on ajoute le fragment box
        String tagGenerated = TeleCommandeManager.getInstance(GlobalTele7XLargeDrawer.this).getCurrentMapping().getClass().getSimpleName() + "/";

        // The tag pairs the mapping class name with the fragment class, for example
        // "SomeMapping/TeleCommandeBoxFragmentXLarge", so a different mapping yields a different
        // tag and a new box fragment.
        tagGenerated += TeleCommandeBoxFragmentXLarge.class.getSimpleName();

        // Looking the fragment up by tag first keeps repeated "teleComSelected" broadcasts, such
        // as one from every onResume, from re-creating the box.
        Fragment f = getSupportFragmentManager().findFragmentByTag(tagGenerated);

        // si on a pas deja crée la box
        if (f == null) {

          ft = getSupportFragmentManager().beginTransaction();

          // on ajoute le fragment pour une box harmony
          teleCommandeFragment = new TeleCommandeBoxFragmentXLarge();
          ft.replace(R.id.popupTeleCommande, teleCommandeFragment, tagGenerated);

          ft.commitAllowingStateLoss();
          // Executing the transaction at once makes the new fragment findable by tag before the
          // next broadcast is processed.
          getSupportFragmentManager().executePendingTransactions();
        }

      } else if ((context.getPackageName() + "app_voting").equals(intent.getAction())) {

        // Voting and version dialogs are triggered by package-prefixed actions, so only this app's
        // own broadcasts match them.
        DialogFragment newFragment = new DialogVotingApplication();
        newFragment.show(getSupportFragmentManager(), "dialogVoting");

      } else if ((context.getPackageName() + "version_update_available").equals(intent.getAction())) {

        DialogFragment newFragment = new DialogVersionApplication();
        newFragment.show(getSupportFragmentManager(), "dialogVersion");

      } else if ("teleComNotSelected".equals(intent.getAction())) {
        // récupération de la fragmentTransaction si on a deja été crée
        ft = getSupportFragmentManager().beginTransaction();
        // récupération de la box si on a déjà été crée
        if (teleCommandeFragment != null) {
          ft.remove(teleCommandeFragment);
        }
        ft.commitAllowingStateLoss();
        teleCommandeFragment = null;
      } else if ((context.getPackageName() + "LamoselVersionningUpdateDone").equals(intent.getAction())) {
        // The JSON carried by the broadcast is handed to MenuManager to rebuild the menu items.
        MenuManager.getInstance(context).initMenu(intent.getStringExtra("json"));
      } else if ("MenuInit".equals(intent.getAction())) {
        // Rebuilds the drawer from the current MenuManager items; the first item's URL becomes the
        // default menu, or TAG_CE_SOIR when the list is empty. Unlike initMenu, no "title" extra
        // is added here.
        adapter = new MenuAdapter(getApplicationContext(), MenuManager.getInstance(context).getItemsMenu());
        mDrawerListView.setAdapter(adapter);
        if (adapter.getCount() > 0) {
          defaultMenu = new Intent().setData(Uri.parse(adapter.getItemAtPosition(0).getUrl()));
        }
        else {
          defaultMenu = new Intent().setData(Uri.parse(TAG_CE_SOIR));
        }
        // Reapplies the selection highlight, because the new adapter starts without one.
        adapter.setSelectedByTag(currentTag);
        // menu is only set once onCreateOptionsMenu has run, so a broadcast arriving earlier skips
        // the action-bar refresh.
        if(menu != null) {
          onPrepareOptionsMenu(menu);
          supportInvalidateOptionsMenu();
        }
      }else if ("rechercheAssocieSuccess".equals(intent.getAction())) {
        // Builds a fresh popup each time; the previous one is dismissed first so only one list is
        // ever anchored to the search view.
        List<String> listSearch = DataManager.getInstance(getApplicationContext()).getListRecherchesAssocie();

        if (listPopupWindow != null) {
          listPopupWindow.dismiss();
        }

        // Creation de la listPopup
        listPopupWindow = new ListPopupWindow(getApplicationContext());

        // Copies the results into a separate list, which the click listener below also reads to
        // know which entry was chosen.
        ArrayList<String> tabRecherches = new ArrayList<String>();
        for (String s : listSearch) {
          tabRecherches.add(s);
        }
        listPopupWindow.setAdapter(new ArrayAdapter<String>(getApplication(),R.layout.item_popupmenu, tabRecherches));

        // sv is assigned in onCreateOptionsMenu; the popup width follows the search view width.
        listPopupWindow.setAnchorView(sv);
        listPopupWindow.setWidth(sv.getWidth());

        listPopupWindow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

          @Override
          public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Clearing showListPopup before submitting through setQuery(..., true) marks the
            // submission as coming from a popup choice rather than from typing.
            showListPopup = false;
            sv.setQuery(tabRecherches.get(position), true);
            listPopupWindow.dismiss();
          }
        });

        listPopupWindow.show();
      } else if ("rechercheAssocieKo".equals(intent.getAction())) {

        // A failed associated-search request only hides any popup already shown.
        if (listPopupWindow != null)
          listPopupWindow.dismiss();

      }
    }
  };

  private boolean isGoogleLoginGotClicked;
  private ListPopupWindow listPopupWindow;
  /**
   * Options menu saved in onCreateOptionsMenu so that broadcasts and setSelectedButton can call
   * onPrepareOptionsMenu later.
   */
  private Menu menu;

  /**
   * Last query text that was recoloured; comparing against it stops the setQuery call below from
   * recolouring again when it re-enters onQueryTextChange with the same text.
   */
  private String grid_currentQuery = "";

  private SearchView sv;
  /**
   * Decides whether the delayed search handler asks for associated searches and whether a
   * submitted query is saved to history.
   */
  private boolean showListPopup;

  /**
   * Listener installed on sv in onCreateOptionsMenu; both callbacks return false so the SearchView
   * still performs its default handling.
   */
  private final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {

    @Override
    public boolean onQueryTextChange(String newText) {
      showListPopup = true;
      Message msg = new Message();
      Bundle data = new Bundle();
      data.putString("text", newText);
      msg.setData(data);
      msg.what = 0;
      // Debounce: typing "f", "fo", "foo" within 500 ms leaves only the message for "foo" queued.
      HandlerSearchDelay.removeMessages(0);
      HandlerSearchDelay.sendMessageDelayed(msg, 500);
      // The text is re-set as a SpannableString with an opaque white foreground span so the typed
      // query shows in white; submit is false so no search is triggered.
      if (!grid_currentQuery.equals(newText)) {
        grid_currentQuery = newText;
        SpannableString coloredQuery = new SpannableString(newText);
        coloredQuery.setSpan(new ForegroundColorSpan(0xFFFFFFFF), 0, newText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sv.setQuery(coloredQuery, false);
      }
      // An emptied search box closes the suggestion popup at once instead of waiting for the
      // delayed handler.
      if (sv.getQuery().toString().equals("")) {
        if (listPopupWindow != null)
          listPopupWindow.dismiss();
      }
      return false;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
      // toggleSoftInput flips the keyboard state, which here hides the keyboard still open from
      // typing.
      InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
      if (showListPopup) {
        DataManager.getInstance(getApplicationContext()).saveRecherches(query);
      }
      else {
        showListPopup = false;
      }

      // Suppression du delais de recherche
      HandlerSearchDelay.removeMessages(0);

      // si la popup est visible on la cache
      if (listPopupWindow != null)
        listPopupWindow.dismiss();

      // previousTag is kept only when leaving a non-search page, so repeated searches still lead
      // back to the page shown before the first one when the search view collapses.
      String backupTag = currentTag;
      if (!TAG_RECH.equals(backupTag)) {
        previousTag = backupTag;
      }
      // setSelectedButton with TAG_RECH runs a new search with the current query text.
      setSelectedButton(TAG_RECH);
      return false;
    }
  };

  /**
   * Asks for coarse location with REQUEST_LOC_PERMISSION.
   */
  public void askForPerm() {
    ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.ACCESS_COARSE_LOCATION},REQUEST_LOC_PERMISSION);
  }

  /**
   * Matches the given title against localized menu strings, or against MENU_TELECOMMANDE_FREEBOX,
   * and runs the matching action; unknown titles do nothing.
   */
  public void clicMenu(String title) {
    Resources res = getResources();

    if (res.getString(R.string.menu_bdd_tv).equals(title)) {
      // dialog qui bloque le changement d'application
      dlDialog = new DialogUpdateBDDFragment();
      ((DialogUpdateBDDFragment) dlDialog).setMessage(getResources().getString(R.string.alert_dialog_maj));
      dlDialog.show(getSupportFragmentManager(), "updateBDDDialog");

    } else if (res.getString(R.string.menu_partager).equals(title)) {
      String corpsDuMail = getString(R.string.mail_partager_body);
      String sujet = getString(R.string.mail_partager_subject);
      Intent iPartage = new Intent(Intent.ACTION_SEND);
      iPartage.putExtra(Intent.EXTRA_SUBJECT, sujet);
      iPartage.putExtra(Intent.EXTRA_TEXT, corpsDuMail);
      iPartage.setType("text/plain");

      // getTagName(TAG_CE_SOIR) returns the joined Prime key, so this holds while the home page is
      // shown; setNeedRefresh(false) is set before leaving for the share chooser.
      if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
        CeSoirFragment.setNeedRefresh(false);
      }
      startActivity(Intent.createChooser(iPartage, getString(R.string.menu_partager)));

    } else if (res.getString(R.string.menu_infos).equals(title)) {
      if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
        CeSoirFragment.setNeedRefresh(false);
      }
      startActivity(new Intent(GlobalTele7XLargeDrawer.this, APropos.class));

    } else if (res.getString(R.string.menu_telecommande).equals(title)) {
      if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
        CeSoirFragment.setNeedRefresh(false);
      }
      startActivity(new Intent(GlobalTele7XLargeDrawer.this, TeleComSelectListe.class));
    } else if (MENU_TELECOMMANDE_FREEBOX.equals(title)) {
      if (currentTag.equals(getTagName(TAG_CE_SOIR))) {
        CeSoirFragment.setNeedRefresh(false);
      }
      Intent intent = new Intent(GlobalTele7XLargeDrawer.this, TeleComSelectListe.class);
      intent.putExtra("showTutoFreeBox",true);
      startActivity(intent);
    }
  }

  /**
   * Réaliser le dispatch pour la touch view
   *
   * @param event
   */
  public void dispatchForTouchLayout(MotionEvent event) {
    // Requires onCreate to have set touchView.
    touchView.dispatchTouchEvent(event);
  }

  /**
   * Permet de simuler un clic sur l'onglet demandé
   *
   * @param intent
   */
  public void executeOngletChange(Intent intent) {
    // The data string doubles as the title used to select the drawer entry.
    String title = intent.getDataString();
    executeOngletChange(intent, title);
  }

  /**
   * Created lazily with TAG_CE_SOIR and the title "Accueil" when neither initMenu nor the
   * "MenuInit" broadcast has set it yet.
   */
  public Intent getDefaultMenu() {
    if (defaultMenu == null) {
      defaultMenu = new Intent().setData(Uri.parse(TAG_CE_SOIR));
      defaultMenu.putExtra("title","Accueil");
    }
    return defaultMenu;
  }

  /**
   * Retourne le drawerLayout
   *
   * @return
   */
  public DrawerLayout getDrawerLayout() {
    return mDrawerLayout;
  }

  /**
   * Retourner le titre mise à jour.
   *
   * @param url
   * @return
   */
  public String getMenuTitle(String url, String def) {
    // Without an adapter the caller's default is used; otherwise the title comes from the drawer
    // item matching the URL.
    if (adapter == null) {
      return def;
    }
    ItemMenu itemMenu = adapter.getItemMenu(url);

    // For a webapp URL whose menu item differs from the URL that launched the activity, the fixed
    // title "Télé 7" is returned instead of the item title.
    if (itemMenu != null && url.toLowerCase().contains("tele7://webapp")
        && !itemMenu.getUrl().equals(getIntent().getDataString())) {
      return "Télé 7";

    } else if (itemMenu == null) {
      return def;

    } else {
      return itemMenu.getTitre();
    }
  }

  /**
   * Récupérer le tag s'appliquant à l'URL voulu..
   *
   * @return
   */
  public String getTagName(String url) {

    // Every entry is visited and the last match wins; the WebApp and event checks do not depend on
    // the entry, so they give the same answer on each pass. The matching is case-sensitive.
    String tag = "";

    // récupération du string dans la map
    for (Map.Entry<String, Class<?>> entry : mapFragment.entrySet()) {

      // gestion spécial pour la page WebApp
      if (url.contains(TAG_WEBAPP)) {
        // WebApp URLs that point at the coupon host map to TAG_COUPON, and all other WebApp URLs
        // map to TAG_WEBAPP.
        if (url.contains("coupon.distribeo.com")) {
          tag = TAG_COUPON;
        } else {
          tag = TAG_WEBAPP;
        }

        // ouverture d'un evenement
      } else if (url.contains(TAG_EVENT)) {
        tag = TAG_EVENT;

        // cas simple
      } else if (entry.getKey().contains(url) || url.contains(entry.getKey())) {
        tag = entry.getKey();
      }
    }

    // par defaut...
    if (tag.equals("")) {
      // An unknown URL, or an empty map, falls back to TAG_CE_SOIR.
      tag = TAG_CE_SOIR;
    }

    return tag;
  }

  /**
   * Sauter vers un fragment défini par l'url passé en paramètre.
   *
   * @param intent
   */
  public void goContent(Intent intent) {

    // Opens the database on demand, because several branches below query BDDManager.
    if (BDDManager.getInstance() == null) {
      lancement();
    }

    // récupération des datas
    String[] URL = intent.getDataString().replace("tele7://", "").split("/");

    // The scheme comes from the intent data; anything other than "tele7" is treated as a link to
    // another app.
    String scheme = intent.getScheme();

    String mainDirectory = "";
    if (URL.length >= 1) {
      mainDirectory = URL[0].toLowerCase();
    }

    String id = "";
    if (URL.length >= 2) {
      id = URL[1];
    }

    String subUrl = "";
    if (URL.length >= 3) {
      subUrl = URL[2];
    }

    // -1 means the custom tab view's visibility was not saved, so the diffusion branch does not
    // restore it.
    int visiblity = -1;

    // cas où c'est une autre application
    if (!"tele7".equals(scheme)) {

      if (isIntentAvailable(intent.getDataString())) {
        intent.setAction(Intent.ACTION_VIEW);
        startActivity(intent);

      } else if (intent.getStringExtra("store") != null) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
            + intent.getStringExtra("store").replace("http://", "").replace("market://details?id=", "").replace("market.android.com/details?id=", ""))));
      }

      // Closes the drawer and returns without touching fragments, because external links leave the
      // current page as it was.
      mDrawerLayout.closeDrawers();
      return;

    } else if (GlobalTele7Drawer.customTabView != null) {
      // Hides the action-bar custom view for every internal link; the branches that need it make
      // it visible again.
      visiblity = GlobalTele7Drawer.customTabView.getVisibility();
      GlobalTele7Drawer.customTabView.setVisibility(View.GONE);
    }

    // magplus and event links do not change the drawer highlight.
    if ("magplus".equals(mainDirectory) || "event".equals(mainDirectory)) {

    } else if (!setSelectedButtonAdapter(intent.getDataString())) {
      setSelectedButtonAdapter(intent.getDataString().replace("/" + id, ""));
    }

    // push de type ZAPSTER
    if ("zapping".equals(mainDirectory) && !"".equals(id) && !"0".equals(id)) {
      // An id of "" or "0" is not a real item, so those URLs fall to the plain zapping branch
      // further down.
      setSelectedButton(TAG_ZAPSTER);

      try {
        ZapsterListFragment.setZapsterFragmentContent(Integer.parseInt(id), getApplicationContext());
      } catch (Exception e) {
        e.printStackTrace();
        DataManager.showLogException(e);
      }

    } else if ("diffusion".equals(mainDirectory) && !"".equals(id) && !"0".equals(id)) {

      // Restores the visibility saved above, because a diffusion opens in another activity and the
      // current page stays on screen.
      if (visiblity >= 0) {
        if(GlobalTele7Drawer.customTabView != null){
          GlobalTele7Drawer.customTabView.setVisibility(visiblity);
        }

      }

      // recherche de la diffusion
      if (BDDManager.getInstance().getDiffusion(Integer.parseInt(id)) != null) {
        // Reached only when the diffusion exists in the local database; a push marked "fromPublic"
        // also finishes this activity.
        Intent intentDiffusion = new Intent(getApplicationContext(), PagerActivity.class);
        intentDiffusion.putExtra("idDiffusion", Integer.parseInt(id));
        startActivity(intentDiffusion);

        if (intent.getBooleanExtra("fromPublic", false)) {
          finish();
        }

      } else {
        // An unknown diffusion id means the local programme data is not current, so an update
        // dialog with the push-specific message is shown.
        dlDialog = new DialogUpdateBDDFragment();
        ((DialogUpdateBDDFragment) dlDialog).setMessage(getResources().getString(R.string.alert_dialog_maj_from_push));
        dlDialog.show(getSupportFragmentManager(), "updateBDDDialog");
      }

    } else if ("bandeannonce".equals(mainDirectory) && !"".equals(id) && !"0".equals(id)) {
      // Trailer pushes open the same pager with "pushBandeAnnonce" set and skip the database
      // check.
      Intent intentDiffusion = new Intent(getApplicationContext(), PagerActivity.class);
      intentDiffusion.putExtra("idDiffusion", Integer.parseInt(id));
      intentDiffusion.putExtra("pushBandeAnnonce", true);

      startActivity(intentDiffusion);

    } else if ("news".equals(mainDirectory) && !"".equals(id) && !"0".equals(id)) {
      // Switches to the news page first so that NewsListFragment can open the requested article.
      setSelectedButton(TAG_NEWS);

      try {
        NewsListFragment.setNewsFragmentContent(Integer.parseInt(id));
      } catch (Exception e) {
        DataManager.showLogException(e);
      }

    } else if ("dossiers".equals(mainDirectory) && !"".equals(id) && !"0".equals(id)) {
      Fragment f = setSelectedButton(TAG_DOSSIERS + "/" + id);

      // update le sous menu
      if (!setSelectedButtonAdapter(TAG_DOSSIERS + "/" + id)) {
        // si cela ne fonctionne pas, look in home
        setSelectedButtonAdapter(TAG_DOSSIERS);
      }

      // A failed cast or push is swallowed, leaving the dossier list displayed.
      try {
        ((DossiersListFragment) f).pushDossier(new Dossier(id));
      } catch (Exception e) {

      }

    } else if ("audiences".equals(mainDirectory)) {
      setSelectedButton(TAG_AUDIENCES);

    } else if ("event".equals(mainDirectory)) {
      // The id is passed on unchanged as EVENT_ID_KEY.
      startActivity(new Intent(this, EventHomeActivity.class).putExtra("EVENT_ID_KEY", id));

    } else if ("webappfull".equals(mainDirectory)) {

      String url = "http://" + intent.getDataString().replaceFirst("(?i)tele7://webappfull/", "");
      Intent intentWebAppFull = new Intent(getApplicationContext(), MasterLandingPageActivity.class);
      intentWebAppFull.putExtra("url",url);
      startActivity(intentWebAppFull);
      mDrawerLayout.closeDrawers();

    } else if ("testdevice".equals(mainDirectory)) {

      // Only "add" and "remove" change the test-device flag; either way the profile is pushed
      // again.
      if ("add".equals(id)) {
        UtilString.addBooleanPrefs(this, "Test", "testDevice", true);
      } else if ("remove".equals(id)) {
        UtilString.addBooleanPrefs(this, "Test", "testDevice", false);
      }

      TagHelper.getInstance(this).pushProfileInfo();

    } else if ("webapp".equals(mainDirectory)) {

      String url = "http://" + intent.getDataString().replaceFirst("(?i)tele7://webapp/", "");

      // on ouvre distribeo dans le fragment WEBAPP, le reste dans customtab
      if (url.toLowerCase().contains("coupon.distribeo.com")) {
        setSelectedButton(TAG_COUPON);
        currentTag = intent.getDataString();
      } else {
        this.launchChromeTab(url);
      }

      // push de type PRIME (CeSoir)
    } else if ("prime".equals(mainDirectory) && !"".equals(id) && !"0".equals(id)) {
      // Prime pushes show the home page and make the action-bar custom view visible again.
      Fragment f = setSelectedButton(TAG_CE_SOIR);

      if (GlobalTele7Drawer.customTabView != null) {
        GlobalTele7Drawer.customTabView.setVisibility(View.VISIBLE);
      }

      // recupération du fragment
      if (f instanceof AccueilFragment) {
        // When the home is wrapped in AccueilFragment, its content fragment is the CeSoirFragment
        // to push to.
        f = ((AccueilFragment) f).getContentFragment();
      }

      try {
        ((CeSoirFragment) f).pushToPrime(Integer.parseInt(id) - 1);
      } catch (Exception e) {
        Log.e(this.getClass().getName(), "Message (l:" + e.getStackTrace()[0].getLineNumber() + "):" + e.getMessage());
      }

      // push vers la page home des news (résumé)
    } else if ("news".equals(mainDirectory)) {
      setSelectedButton(TAG_NEWS);


      // push vers la home des replay.
    } else if ("replay".equals(mainDirectory)) {
      // The id selects the replay tab, and a third segment opens a channel, theme or show screen
      // on top of it.
      Fragment f = setSelectedButton(TAG_REPLAY);

      // depuis la home du replay...
      if (!"".equals(id) && f instanceof FragmentReplayHome) {
        ((FragmentReplayHome) f).setPage(id);

        // push spécifique à un onglet particulier
        if (!"".equals(subUrl)) {

          // gestion du push replay par rapport a l'url
          switch (id) {
            case "chaine":
              startActivity(new Intent(this, ActivityReplayChannel.class).putExtra("idChannel", subUrl));
              break;
            case "theme":
              startActivity(new Intent(this, ActivityReplayCategory.class).putExtra("idCategory", subUrl));
              break;
            case "show":
              startActivity(new Intent(this, ActivityReplayShow.class).putExtra("idShow", subUrl));
              break;
          }
        }
      }

    } else if ("dossiers".equals(mainDirectory)) {
      setSelectedButton(TAG_DOSSIERS);

    } else if ("grilleprime".equals(mainDirectory)) {
      setSelectedButton(TAG_GUIDE_TV);

      if (GlobalTele7Drawer.customTabView != null) {
        GlobalTele7Drawer.customTabView.setVisibility(View.VISIBLE);
      }

    } else if ("zapping".equals(mainDirectory)) {
      setSelectedButton(TAG_ZAPSTER);

    } else if ("meschaines".equals(mainDirectory)) {
      setSelectedButton(TAG_MES_CHAINES);

    } else if ("recherche".equals(mainDirectory)) {
      setSelectedButton(TAG_RECH);

    } else if ("telecommande".equals(mainDirectory)) {
      setSelectedButton(TAG_TELECOMMANDE);

    } else if ("dbupdate".equals(mainDirectory)) {
      // Shows the download-progress dialog for a database update.
      new DialogProgressDownloadBDD().show(getSupportFragmentManager(), "progressBDDDialog");

    } else if ("apptv".equals(mainDirectory)) {
      setSelectedButton(TAG_APPS_TV);

      // cas spécial pour le logger
    } else if ("logger".equals(mainDirectory)) {

      // "add" enables the logger and its live-track overlay without reloading the database;
      // "remove" disables it and clears stored logs. Both refresh the launcher shortcuts.
      if ("add".equals(id)) {
        // activation du logger a partir d'un push SANS rechargement de la bdd
        PreferencesHelper.getInstance(this).addBool("Logger", "LOGGER_KEY", true);
        LoggerManager.getInstance(this).setLoggerEnabled(true);

        LoggerManager.getInstance(this).setLiveTrackTypeVisible(this, LogType.DFP_BANNER, LogType.DFP_INTER, LogType.DFP_VIDEO,
            LogType.LOCALYTICS_EVENT);

        // change le comportement du long clic sur l'icone
        CustomApp.setUpShortcuts(this);

      } else if ("remove".equals(id)) {
        // désactivation du logger a partir d'un push
        PreferencesHelper.getInstance(this).addBool("Logger", "LOGGER_KEY", false);

        // effacer les logs
        LoggerManager.getInstance(this).clearLogs(this);

        // désactiver le logger
        LoggerManager.getInstance(this).setLoggerEnabled(false);

        // change le comportement du long clic sur l'icone
        CustomApp.setUpShortcuts(this);

      }
    } else {

      // The reference comparison ends the recursion: goDefaultMenu calls goContent(defaultMenu),
      // and when that URL is unknown too, this branch selects TAG_CE_SOIR instead of calling
      // goDefaultMenu again.
      if (intent == defaultMenu) {
        setSelectedButton(TAG_CE_SOIR);
      } else {
        goDefaultMenu();
      }
    }

  }

  /**
   * Convenience overload; the second argument is not read by the two-argument version.
   */
  private synchronized Fragment setSelectedButton(final String adress) {
    return  setSelectedButton(adress,true);
  }

  /**
   * Passer sur le menu par default.
   */
  public void goDefaultMenu() {
    // Uses the field directly, unlike goDefaultMenuBis, which goes through the lazy
    // getDefaultMenu.
    goContent(defaultMenu);
  }

  /**
   * Une replacement du goDefaultMenu juste pour signaler que c'est en reprise de navigation.
   */
  public void goDefaultMenuBis() {
    // Goes through executeOngletChange, so the drawer highlight is updated and an open drawer
    // defers the navigation until it closes.
    executeOngletChange(getDefaultMenu(),getDefaultMenu().getStringExtra("title"));
  }

  /**
   * Traiter un intent venant de l'exterieur de la navigation.
   */
  protected void handleIntent() {
    // Lets Adjust process the launch URI, then routes tele7 links from the intent data, or a "url"
    // extra when there is no data, through executeOngletChange marked as a push.
    if (getIntent() != null) {
      Adjust.processDeeplink(new AdjustDeeplink(getIntent().getData()), this);

      if (getIntent().getDataString() != null) {

        // prendre le lien sans les paramètres adjust
        String urlOuverte = getIntent().getDataString();
        if (urlOuverte.contains("?")) {
          urlOuverte = urlOuverte.substring(0, getIntent().getDataString().indexOf("?"));
        }

        // Data URLs with other schemes are ignored here; the "url" extra below is taken as given,
        // whatever its scheme.
        if (urlOuverte.startsWith("tele7://")) {
          Intent intent = new Intent();
          intent.putExtra("push", true);
          intent.setData(Uri.parse(urlOuverte));
          executeOngletChange(intent);
        }
      } else if (getIntent().getStringExtra("url") != null) {

        String urlOuverte = getIntent().getStringExtra("url");

        Intent intent = new Intent();
        intent.putExtra("push", true);
        intent.setData(Uri.parse(urlOuverte));
        executeOngletChange(intent);
      }
    }
  }

  /**
   * True when at least one activity resolves an ACTION_VIEW intent for the URL with
   * MATCH_DEFAULT_ONLY.
   */
  public boolean isIntentAvailable(String url) {
    PackageManager packageManager = getPackageManager();
    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
    return list.size() > 0;
  }

  /**
   * Shows the Google Play Services dialog if the services are unavailable.
   */
  public void loginToGoogle(View view) {
    // When Play Services are not available, the dialog built by onCreateDialog is shown.
    isGoogleLoginGotClicked = true;
    // let's check the returned status.
    if (GooglePlayServicesUtil.isGooglePlayServicesAvailable(getApplicationContext()) != ConnectionResult.SUCCESS) {
      // Google Services is unavailable or the service is updated.
      showDialog(DIALOG_GET_GOOGLE_PLAY_SERVICES);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int responseCode, Intent intent) {
    super.onActivityResult(requestCode, responseCode, intent);

    if (requestCode == 144) {
      LoggerManager.getInstance(this).updateLiveTrackWindowPermission(this);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The initialisation order below matters: the content view must exist before initDrawer and
    // initMenu look up their views, and initMenu already navigates.
    super.onCreate(savedInstanceState);

    instance = this;

    dlDialog = null;

    // if the config is enabled, create the debugger
    if (LoggerManager.getInstance(this).isLoggerEnabled()) {
      // Creates the AT Internet debugger overlay when the logger is enabled; debuggerShown tells
      // onDestroy to remove it.
      debuggerShown = true;
      Debugger.create(this, TagHelper.getATTracker(this));
    }

    // choix de la rotation verticale/horizontale
    if (DataManager.getInstance(this).isMobileRotationEnabled()) {
      // Rotation is free only when the setting allows it; otherwise the screen is locked to
      // portrait.
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    } else {
      this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    setContentView(R.layout.global_tele7_drawer);

    touchView = findViewById(R.id.content_frame);

    DataManager.getInstance(this).setActiveUser();

    // initActionBar creates the static customTabView and initDrawer creates mDrawerLayout, both of
    // which goContent uses when initMenu calls goDefaultMenuBis.
    initCapptain();
    initActionBar();
    initDrawer();
    initMenu();

    // Enregistrer le broadcastreceiver pour les autres événements
    IntentFilter iF = new IntentFilter();
    iF.addAction(TAG_LIVE);
    iF.addAction("HarmonyActivityPopup");
    iF.addAction("teleComPopupFound");
    iF.addAction(getPackageName() + "version_update_available");
    iF.addAction(getPackageName() + "app_voting");
    iF.addAction("rechercheAssocieSuccess");
    iF.addAction("rechercheAssocieKo");
    // Non-exported registration, so only broadcasts from this app reach the receiver; initMenu
    // registers it again for the remote and menu actions.
    ContextCompat.registerReceiver(this, broadCastReceiver, iF, ContextCompat.RECEIVER_NOT_EXPORTED);

    // Version : check new version and voting
    String url = ConfigMenu.getUrlConfig(this);
    // Starts the version check and the voting timer; their results arrive as the package-prefixed
    // broadcasts handled by the receiver.
    VersionApplication.getInstance().checkVersion(this, GlobalTele7XLargeDrawer.this, url, true);
    VotingApplication.getInstance().startChrono(this);

    // envoyer les infos de l'application a capptain
    sendAppInfoCapptain();

    if (Splashscreen.startIntent != null) {
      Splashscreen.startIntent.getBooleanExtra("fromPublic", false);
    }

    // traiter les intents externes
    if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY) == 0) {
      // An activity relaunched from recent apps would carry its old deep link, so external intents
      // are only handled for fresh launches.
      handleIntent();
    }

    if (LoggerManager.getInstance(this).isLoggerEnabled()) {
      debuggerShown = true;
    }

    // Dans l'oncreate cela permet d'assuer que c'est désactivé très tot au lancement
    Batch.Messaging.setDoNotDisturbEnabled(true);

    // Réactiver les messages une fois l'UI de consentement prête, si le consentement n'est pas à recueillir
    DidomiManager.setupUI(this, null, null, () -> {
      // Both callbacks re-enable Batch in-app messages only when no consent is required, whichever
      // of them fires first.
      if (!DidomiManager.getShouldConsentBeCollected()){
        Batch.Messaging.setDoNotDisturbEnabled(false);
      }
      return Unit.INSTANCE;
    });

    // Réactiver les messages dès que Didomi est prêt, si le consentement n'est pas à recueillir
    DidomiManager.onReadyListener(() -> {
      if (!DidomiManager.getShouldConsentBeCollected()){
        Batch.Messaging.setDoNotDisturbEnabled(false);
      }
      return Unit.INSTANCE;
    });
  }

  @Override
  protected Dialog onCreateDialog(int id) {
    // Returns null when Play Services turn out to be available after all, an error dialog with
    // REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES when the error is user-recoverable, and a plain
    // message dialog otherwise.
    if (id != DIALOG_GET_GOOGLE_PLAY_SERVICES) {
      return super.onCreateDialog(id);
    }
    int available = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
    if (available == ConnectionResult.SUCCESS) {
      return null;
    }
    if (GooglePlayServicesUtil.isUserRecoverableError(available)) {
      return GooglePlayServicesUtil.getErrorDialog(available, this, REQUEST_CODE_GET_GOOGLE_PLAY_SERVICES);
    }
    return new AlertDialog.Builder(this).setMessage("Sign in with Google is not available.").setCancelable(true).create();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflate the menu; this adds items to the action bar if it is present.
    getMenuInflater().inflate(R.menu.menu, menu);
    // Kept so later code can re-run onPrepareOptionsMenu without waiting for the framework.
    this.menu = menu;
    menu.findItem(R.id.remote).setVisible(true);

    // Définition de la gestion des images
    menu.findItem(R.id.show_image).setCheckable(true).setChecked(UtilString.getBooleanPrefs(this, "main", "showImage", false));

    MenuItem notifCheckbox = menu.findItem(R.id.notif);
    // Notifications default to checked when the preference has never been written.
    notifCheckbox.setCheckable(true).setChecked(UtilString.getBooleanPrefs(this, "capptain", "pushRegister", true));

    MenuItem searchItem = menu.findItem(R.id.search);
    // The search view instance is kept in sv, which the popup anchor, search submission and
    // setSelectedButton all read.
    sv = (SearchView) MenuItemCompat.getActionView(searchItem);
    sv.setOnQueryTextListener(queryListener);
    sv.setQueryHint("Recherche");

    MenuItemCompat.setOnActionExpandListener(searchItem, new MenuItemCompat.OnActionExpandListener() {
      @Override
      public boolean onMenuItemActionCollapse(MenuItem item) {
        // hide listPopup if visible
        if (listPopupWindow != null) {
          listPopupWindow.dismiss();
        }
        // Collapsing the search view while on the search page restores the action bar and returns
        // to previousTag.
        if (currentTag.equals(TAG_RECH)) {
          // on reset la page par default si on est dans recherche
          if (getSupportActionBar() != null) {
            // Uses GlobalTele7Drawer.customTabView without a null check, relying on initActionBar
            // having set it.
            GlobalTele7Drawer.customTabView.setVisibility(View.GONE);
            getSupportActionBar().setDisplayShowCustomEnabled(false);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
          }
          // Going back through setSelectedButton re-creates the previous fragment if it is no
          // longer attached.
          setSelectedButton(previousTag);
        }
        return true;
      }

      @Override
      public boolean onMenuItemActionExpand(MenuItem item) {
        return true;
      }
    });

    // Reset so the next typing session requests associated searches.
    showListPopup = true;
    // replacement du background de la searchView
    try {
      // Reaches the SearchView's private "mSearchPlate" field by reflection to change its
      // background and bottom padding; if the field is missing or not accessible, the error is
      // logged and the menu is still built.
      Field mSBField = SearchView.class.getDeclaredField("mSearchButton");
      mSBField.setAccessible(true);

      Field mSPField = SearchView.class.getDeclaredField("mSearchPlate");
      mSPField.setAccessible(true);

      LinearLayout searchPlate = (LinearLayout) mSPField.get(sv);
      searchPlate.setBackgroundResource(R.drawable.apptheme_textfield_activated_holo_light);
      searchPlate.setPadding(0, 0, 0, 10);

    } catch (NoSuchFieldException e) {
      Log.e("TAG", e.getMessage(), e);
    } catch (IllegalAccessException e) {
      Log.e("TAG", e.getMessage(), e);
    }

    return super.onCreateOptionsMenu(menu);
  }

  private boolean debuggerShown;

  @Override
  protected void onDestroy() {

    // Removes the debugger first and clears instance so static callers stop reaching this
    // activity.
    if (debuggerShown) {
      debuggerShown = false;
      Debugger.remove();
    }

    isDestroyed = true;
    instance = null;

    // Unregister BroadcastReceiver when on destroy
    try {
      // Unregistered once inside try, so a failure is logged instead of interrupting the teardown.
      unregisterReceiver(broadCastReceiver);
    } catch (Exception e) {
      DataManager.showLogException(e);
    }

    VotingApplication.getInstance().stopChrono(this);

    // Exceptions from the superclass teardown are only logged.
    try {
      super.onDestroy();
    } catch (Exception e) {
      DataManager.showLogException(e);
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    // gestion de la touché d'un boutton sur une WebView
    LandingPageFragment landingPage = ((LandingPageFragment) getSupportFragmentManager().findFragmentByTag(TAG_WEBAPP));

    // The WebApp fragment gets the first chance to consume keys, which lets its web view handle
    // back navigation.
    if (landingPage != null && landingPage.onKeyDown(keyCode, event)) {
      return true;
    }

    // la touche retour est traitée dans onKeyUp
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back is consumed on key down so that onKeyUp decides what it does.
      return true;
    }

    return super.onKeyDown(keyCode, event);

  }

  @Override
  public boolean onKeyUp(int keyCode, KeyEvent event) {

    // on check si on doit effacer le mesChaines Dialog
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // Back first closes the topmost channel-list popup; only when none is left does the key
      // reach the superclass.
      if (removeMesChainesPopUp()) {
        return true;
      }
    }

    return super.onKeyUp(keyCode, event);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);

    // manage fix push splashscreen
    setIntent(intent);

    // setIntent must come before handleIntent, because handleIntent and the restart logic in
    // onPostResume both read getIntent.
    handleIntent();

  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The action bar home/up action should open or close the drawer.
    if (item.getItemId() == android.R.id.home) {
      // The home button toggles the drawer rather than navigating up.
      if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
        mDrawerLayout.closeDrawers();
      } else {
        mDrawerLayout.openDrawer(Gravity.START);
      }
      return true;

    } else if (item.getItemId() == R.id.notif) {

      // Permet de réafficher le menu dans le cas où il serait désactiver
      supportInvalidateOptionsMenu();

      // ajout des prefs du user et transmission
      UtilString.addBooleanPrefs(this, "capptain", "pushRegister", !item.isChecked());
      // The stored flag is the inverse of the current check state, so each tap flips it; the
      // invalidated menu re-reads the preference when it is rebuilt.
      TagHelper.getInstance(this).pushProfileInfo();

      return true;
    } else if (item.getItemId() == R.id.suggestions) {

      // Récupérer les données depuis la string values
      Intent mailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.adresse_suggestion), null));
      // Opens a mail chooser with the suggestion address, subject and body taken from string
      // resources.
      mailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.titre_suggestion));
      mailIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.wording_suggestion));

      startActivity(Intent.createChooser(mailIntent, "Envoyer un mail de suggestions..."));

      return true;

    } else if (item.getItemId() == R.id.show_image) {

      // Toggles image display, saves it, and refreshes the programme list in the current content
      // fragment.
      item.setChecked(!item.isChecked());

      UtilString.addBooleanPrefs(this, "main", "showImage", item.isChecked());

      if (getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
        if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof CeSoirFragment) {
          ((CeSoirFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).refreshPageFragmentAdapter();
        } else if (getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AccueilFragment) {
          ((AccueilFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).refreshCeSoirAdapter();
        }
      }
      supportInvalidateOptionsMenu();

      return true;
    } else if (item.getItemId() == R.id.didomi) {
      // When the AT Internet visitor mode is "OptIn", the DidomiManager preferences are shown; any
      // other mode opens SettingsATDataActivity.
      if (Privacy.getVisitorModeString().equals("OptIn")) {
        DidomiManager.showPreference(this);
      }else{
        SettingsATDataActivity.start(this);
      }
      return true;
    } else {

      // permet de reafficher le logo TV dans la barre action
      getSupportActionBar().setIcon(R.drawable.tele7head);

      // Every other item is routed by its title through clicMenu.
      clicMenu((String) item.getTitle());
      return true;
    }

  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    // Sync the toggle state after onRestoreInstanceState has occurred.
    mDrawerToggle.syncState();
    // syncState runs after the state restore so the toggle icon matches whether the drawer is
    // open.
    super.onPostCreate(savedInstanceState);
  }


  @Override
  protected void onPostResume() {
    // Continues normally only when the database is open and updateCurrentJour returns false;
    // otherwise the activity finishes and restarts through Splashscreen.
    super.onPostResume();

    // met à jour les jours si les premieres données sont remplis (/!\ plantage sinon)
    if (isOpenDatabase() && !BDDManager.getInstance().updateCurrentJour(UtilString.getCalendar())) {
      return;
    }

    // The restart keeps the current deep link, from the intent data or else the "url" extra, so
    // the destination is not lost.
    finish();
    Intent restartIntent = new Intent(this, Splashscreen.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


    // s'assurer que l'intent est complet
    if (getIntent().getDataString() != null) {
      restartIntent.setData(Uri.parse(getIntent().getDataString()));

    } else if (getIntent().getStringExtra("url") != null) {
      restartIntent.setData(Uri.parse(getIntent().getStringExtra("url")));
    }

    startActivity(restartIntent);

  }

  @Override
  public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    // Only forwards to the superclass; nothing here reacts to the location result.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  @Override
  protected void onResume() {
    // The debugger is created again on each resume while the logger is enabled.
    super.onResume();

    // if the config is enabled, create the debugger
    if (LoggerManager.getInstance(this).isLoggerEnabled()) {
      debuggerShown = true;
      Debugger.create(this, TagHelper.getATTracker(this));
    }

    // The broadcast is handled by this activity's own receiver, so the remote popup is added or
    // removed to match the mapping.
    if (TeleCommandeManager.getInstance(this).getCurrentMapping() != null) {
      sendBroadcast(new Intent("teleComSelected"));

    } else {
      sendBroadcast(new Intent("teleComNotSelected"));
    }
    // Starts a scan for compatible boxes when TeleCommandeManager reports that one is needed.
    if (TeleCommandeManager.getInstance(this).isScanNeeded()) {
      TeleCommandeManager.getInstance(this).scanCompatibleBox(false);
    }

    if (plusOneButton != null) {
      plusOneButton.initialize("https://play.google.com/store/apps/details?id=com.ldf.tele7.view", 111);
    }

  }

  /**
   * Returns true only when a channel-list popup was actually removed, which is what lets onKeyUp
   * consume the back key.
   */
  public synchronized boolean removeMesChainesPopUp() {

    // check si mes chaines existe encore
    if ((MesChainesFragment) getSupportFragmentManager().findFragmentByTag(TAG_MES_CHAINES) == null) {
      return false;
    }

    // The first fragment in the list is the base page and is never removed here.
    List<Fragment> listF = ((MesChainesFragment) getSupportFragmentManager().findFragmentByTag(TAG_MES_CHAINES)).getFragmentAddedList();

    // le dernier element ne compte pas comme un popup et on ferme l'activité
    // a partir du deuxieme niveau
    if (listF.size() > 1) {
      try {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // With three fragments, the one at index 2 is taken out of the list and removed from the
        // screen, leaving two.
        ft.remove(listF.remove(listF.size() - 1));
        ft.commit();

        // update de la liste
        try {
          ((MesBouquetsFragment) getSupportFragmentManager().findFragmentByTag("MesChainesFragment")).populate();
        } catch (Exception e) {
          DataManager.showLogException(e);
        }
        // Refreshes the bouquet list under the removed popup; a failure there is logged and still
        // counts as a removal.
        return true;
      } catch (Exception e) {
        DataManager.showLogException(e);
        return false;
      }
    }

    return false;
  }

  /**
   * Sélectionner dans le menu l'élément correspondant au tag.
   *
   * @param currentTag
   * @return vrai si l'élément existe dans le menu
   */
  public synchronized boolean setSelectedButtonAdapter(String currentTag) {

    // Returns false and changes nothing when there is no adapter yet or the tag is not a menu
    // entry.
    if (adapter == null) {
      return false;
    }

    if (adapter.getItemMenu(currentTag) == null) {
      return false;
    }

    // The parameter hides the static field of the same name, so the class name is needed to update
    // the shared selection.
    GlobalTele7XLargeDrawer.currentTag = currentTag;
    adapter.setSelectedByTag(GlobalTele7XLargeDrawer.currentTag);
    adapter.notifyDataSetChanged();

    return true;
  }

  public void setTagTodo(Intent intent) {
    // Stores the intent that onDrawerClosed will open; null means nothing is pending.
    currentIntentToDo = intent;
  }

  /**
   * Set le dernier fragment select...
   *
   * @param intent
   */
  public void executeOngletChange(Intent intent, String title) {

    // With the drawer open, navigation is deferred until the close animation ends; with it closed,
    // the page changes at once and currentIntent records it.
    if (intent.getDataString() != null) {

      if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
        setTagTodo(intent);
        mDrawerLayout.closeDrawer(Gravity.START);
      } else {
        // Clearing the pending intent stops a later drawer close from navigating a second time.
        setTagTodo(null);
        goContent(intent);
        currentIntent = intent;
      }
    }

    // une fois le fragment selectionné, on met le texte dans le drawer
    setSelectedButtonAdapter(title);
  }

  /*
   * Initialise l'action bar
   */
  private void initActionBar() {
    // Black action bar with the logo instead of a title; the drawer indicator is enabled through
    // the home-as-up setting.
    getSupportActionBar().setBackgroundDrawable(new ColorDrawable(0xFF000000));
    getSupportActionBar().setLogo(R.drawable.tele7head);
    getSupportActionBar().setTitle("");

    // Enable customisation of the action bar
    getSupportActionBar().setDisplayShowCustomEnabled(true);
    // Enable icon in the action bar
    getSupportActionBar().setDisplayUseLogoEnabled(true);

    // Display just the logo of the action bar, without title
    getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_USE_LOGO, ActionBar.DISPLAY_SHOW_TITLE);

    // indiquer une flesh pour ouvrir le menu
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowHomeEnabled(true);

    // lancement de la custom view de la actionbar
    GlobalTele7Drawer.customTabView = getLayoutInflater().inflate(R.layout.spinner_nav, null);
    // The custom view is kept in GlobalTele7Drawer's static field, which goContent and the search
    // collapse handler show or hide.
    getSupportActionBar().setCustomView(GlobalTele7Drawer.customTabView);
    // par defaut elle n'est pas visible
    GlobalTele7Drawer.customTabView.setVisibility(View.GONE);
  }

  private void initCapptain() {
    // Once DidomiManager is ready and consent is not required, a permission dialog is shown if
    // coarse location is not granted; push registration with Localytics does not wait for this.
    DidomiManager.onReadyListener(() -> {
      if (!DidomiManager.getShouldConsentBeCollected()) {
        // Check if the permission is granted
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
          DialogCheckPermissionFragment newFragment = new DialogCheckPermissionFragment();
          newFragment.show(getSupportFragmentManager(), "dialog");
        }
      }
      return Unit.INSTANCE;
    });

    // register push notification
    Localytics.registerPush();
  }

  /*
   * Initialisation du drawer
   */
  private void initDrawer() {
    // onDrawerClosed runs the intent stored by setTagTodo unless it is the same object as
    // currentIntent; Intent does not override equals, so this is a reference comparison.
    mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

    mDrawerToggle = new ActionBarDrawerToggle(this,
        /* host Activity */mDrawerLayout,
        /* DrawerLayout object */R.string.drawer_open,
        /* "open drawer" description for accessibility */R.string.drawer_close) {
      public void onDrawerClosed(View view) {
        // gerer le clear eventuel de la page d'info lors de la fermeture de
        // la navigation par drawer,
        // on compare l'intent du prochain menu et de celui en cours.

        if (currentIntentToDo != null && (currentIntent == null || !currentIntentToDo.equals(currentIntent))) {
          // Recording it as currentIntent prevents a later close from replaying the same
          // navigation.
          goContent(currentIntentToDo);
          currentIntent = currentIntentToDo;
        }

      }

      public void onDrawerOpened(View drawerView) {
      }
    };
    // Associer le click sur l'icone dans l'actionbar
    // à une implementation de l'interface ActionBarDrawerToggle.
    mDrawerLayout.setDrawerListener(mDrawerToggle);
  }

  private void initMenu() {

    // Builds the drawer from MenuManager items, derives the default menu from the first item (or
    // TAG_CE_SOIR with title "Accueil" when empty), then navigates to it right away.
    mDrawerListView = ((ListView) findViewById(R.id.left_drawer_list));

    // on lance le mini menu
    adapter = new MenuAdapter(this, MenuManager.getInstance(this).getItemsMenu());
    mDrawerListView.setAdapter(adapter);

    MenuAdapter adapterDefaultMenu = ((MenuAdapter) mDrawerListView.getAdapter());
    if (adapterDefaultMenu.getCount() > 0) {
      defaultMenu = new Intent().setData(Uri.parse(adapterDefaultMenu.getItemAtPosition(0).getUrl())).putExtra("title", adapterDefaultMenu.getItemAtPosition(0).getTitre());
    }
    else {
      defaultMenu = new Intent().setData(Uri.parse(TAG_CE_SOIR)).putExtra("title", "Accueil");
    }

    // mDrawerLayout must already exist here because executeOngletChange checks whether the drawer
    // is open.
    goDefaultMenuBis();


    // Initialisation du receiver de la télécommande
    IntentFilter intentFilter = new IntentFilter("teleComSelected");
    intentFilter.addAction("teleComNotSelected");
    intentFilter.addAction("teleComNoWifi");
    intentFilter.addAction(getPackageName() + "LamoselVersionningUpdateDone");
    intentFilter.addAction("MenuInit");
    // The remote-control and menu actions are added to the receiver in this second registration.
    ContextCompat.registerReceiver(this, broadCastReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

    mDrawerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

      @Override
      public void onItemClick(AdapterView<?> adapter, View view, int position, long id) {

        // The clicked item's URL, store id and title travel in the intent extras; goContent uses
        // "store" for links that no installed app can open.
        ItemMenu item = ((MenuAdapter) adapter.getAdapter()).getItemAtPosition(position);

        Intent intent = new Intent();
        intent.setData(Uri.parse(item.getUrl()));
        intent.putExtra("store", item.getStore());
        intent.putExtra("title",item.getTitre());

        // on prends la premiere partie de l'URL pour connaître l'action à exécuté.
        String[] url = item.getUrl().replace("tele7://", "").split("/");
        // The first segment, lowercased, decides the special cases, as in goContent.
        String mainDir = "";
        if (url.length >= 1) {
          mainDir = url[0].toLowerCase();
        }

        // on track la navigation sur les événements AT Internet
        if (item.getUrl().contains(TAG_EVENT)) {
          // Opening an event from the menu is tracked before navigating.
          TagHelper.getInstance(GlobalTele7XLargeDrawer.this).pushATNavigation("menu::event::ouverture");
        }

        if ("webappfull".equals(mainDir)) {

          String pageUrl = item.getUrl().replaceFirst("(?i)tele7://webappfull/", "");
          pageUrl = "http://" + pageUrl;

          Intent intentRedirect = new Intent(getApplicationContext(), MasterLandingPageActivity.class);
          intentRedirect.putExtra("url",pageUrl);
          startActivity(intentRedirect);
          mDrawerLayout.closeDrawers();
          return;
        }

        // cas spécial pour le menu magplus et évent
        if (TAG_MAG_PLUS.equals(item.getUrl()) || item.getUrl().contains(TAG_EVENT)) {

          // magplus and event links bypass executeOngletChange, so they act at once without
          // waiting for the drawer to close and without changing the highlight.
          goContent(intent);

          // cas normal de clique du menu
        } else {
          executeOngletChange(intent);
        }
      }
    });

  }

  /**
   * Vérifier si la base de données existe.
   *
   * @return
   */
  private boolean isOpenDatabase() {
    try {
      // Catches Error rather than Exception, so failures of the database layer of type Error read
      // as a closed database.
      return BDDManager.getInstance() != null && BDDManager.getInstance().isOpenDatabase();
    } catch (Error e) {
      DataManager.showLogException(e);
      return false;
    }
  }

  /**
   * Lancement de la BDD et de quelques sécurités.
   */
  private void lancement() {
    // Essai d'ouverture de la bdd
    try {
      // Exceptions while opening the database are logged; BDDManager.getInstance() may then stay
      // null.
      BDDManager.initInstance(getApplicationContext());

    } catch (Exception e) {
      DataManager.showLogException(e);
    }
  }

  /**
   * Lancer une tab Chrome.
   *
   * @param url
   */
  private void launchChromeTab(final String url) {

    // Each of the four menu items gets its own PendingIntent with request code 0; the intents
    // differ in action, component or data, so they stay distinct, and FLAG_IMMUTABLE is added from
    // API 23 on.
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder().setToolbarColor(ContextCompat.getColor(this, R.color.black)).setShowTitle(true).enableUrlBarHiding();

    // creating intents for menu items
    String corpsDuMail = getString(R.string.mail_partager_body);
    String sujet = getString(R.string.mail_partager_subject);
    Intent iPartage = new Intent(Intent.ACTION_SEND);
    iPartage.putExtra(Intent.EXTRA_SUBJECT, sujet);
    iPartage.putExtra(Intent.EXTRA_TEXT, corpsDuMail);
    iPartage.setType("text/plain");
    builder.addMenuItem(getString(R.string.menu_partager), PendingIntent.getActivity(this, 0, iPartage, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));

    Intent iTeleco = new Intent(this, TeleComSelectListe.class);
    builder.addMenuItem(getString(R.string.menu_telecommande), PendingIntent.getActivity(this, 0, iTeleco, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));

    Intent iInfos = new Intent(this, APropos.class);
    builder.addMenuItem(getString(R.string.menu_infos), PendingIntent.getActivity(this, 0, iInfos, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));

    Intent iSugestions = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", getString(R.string.adresse_suggestion), null));
    iSugestions.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.titre_suggestion));
    iSugestions.putExtra(Intent.EXTRA_TEXT, getString(R.string.wording_suggestion));
    builder.addMenuItem(getString(R.string.menu_suggestions), PendingIntent.getActivity(this, 0, iSugestions, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0)));

    // empêcher le prochain passage à la pub
    MasterFragApplication.setHasToskipNextAd();

    // setHasToskipNextAd is set before launching so that returning from the tab skips the next ad.
    CustomTabsIntent customTabsIntent = builder.build();
    customTabsIntent.launchUrl(this, Uri.parse(url));
  }

  /**
   * Envoyer tous les chaines possibles à capptain si la version du numéro d'application à changé
   */
  private void sendAppInfoCapptain() {

    // Sends the channel list once per app version, comparing the stored version with the installed
    // versionCode.
    int previousVersion = 0;

    try {
      // If the stored value cannot be parsed, previousVersion stays 0, so the list is sent.
      previousVersion = Integer.parseInt(UtilString.getPrefs(getApplicationContext(), "Capptain", "versionSubmitted"));
    } catch (Exception e) {

    }

    int currentVersion = previousVersion;

    try {
      // If the package lookup fails, currentVersion stays equal to previousVersion and nothing is
      // sent.
      currentVersion = getPackageManager().getPackageInfo(this.getPackageName(), 0).versionCode;
    } catch (Exception e) {

    }

    // Example: stored "41" and versionCode 42 send the list and store "42"; the next launch finds
    // them equal and skips it.
    if (previousVersion != currentVersion) {
      FavoriteManager.sendCapptainChaine(this);
      UtilString.addPrefs(getApplicationContext(), "Capptain", "versionSubmitted", String.valueOf(currentVersion));
    }
  }

  private void setPostTask(int id) {
    this.needPostTask = true;
    this.postTaskId = id;
  }

  private synchronized Fragment setSelectedButton(String adress, boolean back) {

    // Returns null once the activity is destroyed, checked by the local flag and, from API 17 on,
    // by the framework method.
    if (isDestroyed || Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && isDestroyed()) {
      return null;
    }

    try {

      String tag = getTagName(adress);
      // Creation et ajout du fragment (global fragment permettant de faire le lien entre les diverses pages)
      if (tag != null) {
        currentTag = tag;
      }

      // uniquement si le fragment n'est pas déjà chargé
      Fragment f = getSupportFragmentManager().findFragmentByTag(adress);

      if (f == null) {
        // The fragment is stored under the full address while its class comes from the map key, so
        // different addresses with the same key yield separate fragment instances.
        mContent = Fragment.instantiate(this, mapFragment.get(currentTag).getName(), null);
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mContent, adress).commitAllowingStateLoss();
        // Executing at once lets the search branch below find the new RechFragment by tag in this
        // same call.
        getSupportFragmentManager().executePendingTransactions();

        if (needPostTask) {
          needPostTask = false;
          postTaskId = 0;
        }
      }
      // cas spécial pour la recherche on effectue une nouvelle recherche avec la chaine de caractère actuel
      if (adress.equals(TAG_RECH)) {
        // get the current search command.
        ((RechFragment) getSupportFragmentManager().findFragmentByTag(adress)).newSearch(sv.getQuery().toString());
      }

      // Permet de redessiner la page lors d'un clic sur l'icône
      if(menu != null) {
        onPrepareOptionsMenu(menu);
        supportInvalidateOptionsMenu();
      }
      // When the address already had a fragment, this is the fragment created by an earlier call,
      // not the one found above.
      return mContent;
    } catch (Exception e) {
      e.printStackTrace();
      // Any failure, including an address whose key has no fragment class, is printed and reported
      // as null.
      return null;
    }
  }

}
