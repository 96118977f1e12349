package com.ldf.tele7.view;

import static com.ldf.tele7.StartRunnerKt.clickView;
import static com.ldf.tele7.StartRunnerKt.findText;
import static com.ldf.tele7.StartRunnerKt.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.ldf.tele7.data.local.UtilString;
import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.FavoriteManager;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.view.xlarge.GuideTVActivityXLarge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Calendar;
import java.util.Collections;

/** The options menu of the other-version screens. */
@RunWith(RobolectricTestRunner.class)
public class LegacyPagesTest {

	@Test
	public void remoteOptionOpensTheBoxChoice() {
		ActivityController<GlobalTele7Drawer> home = Robolectric.buildActivity(GlobalTele7Drawer.class).setup();
		GlobalTele7Drawer activity = home.get();
		MenuBuilder menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);

		activity.onOptionsItemSelected(menu.findItem(R.id.remote));

		assertEquals(TeleComSelectListe.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		home.pause().stop().destroy();
	}

	/**
	 * Today's guide database (as the guide downloads it), with the tables that a page reads; the
	 * guide starts afresh first, so no earlier test's day stays open.
	 */
	private static SQLiteDatabase guideDay() {
		Context context = ApplicationProvider.getApplicationContext();
		BDDManager.initInstance(context).forceInit(context);
		new File(BDDManager.DB_PATH).mkdirs();
		return SQLiteDatabase.openOrCreateDatabase(BDDManager.DB_PATH + BDDManager.getFormat().format(UtilString.getCalendar().getTime()), null);
	}

	private static void openGuideDay() {
		Calendar today = UtilString.getCalendar();
		BDDManager.getInstance().updateCurrentJour(today);
		BDDManager.getInstance().openValidDataBases(Collections.singletonList(BDDManager.getFormat().format(today.getTime())), false);
		DataManager.getInstance(ApplicationProvider.getApplicationContext()).clearDataManager();
	}

	/**
	 * On a tablet, a programme of the guide's grid opens its page (EmissionActivity, with the
	 * intent that the grid sends): its title and summary from the guide's day, and the casting
	 * hidden when no item comes for it.
	 */
	@Test
	@Config(qualifiers = "xlarge")
	public void tabletGuideTapOpensTheProgrammePage() throws Exception {
		Context context = ApplicationProvider.getApplicationContext();
		// The managers read the screen's kind once, at their first start, which an earlier test's
		// thread may make with its own screen: they start afresh on this one.
		java.lang.reflect.Field manager = DataManager.class.getDeclaredField("instance");
		manager.setAccessible(true);
		manager.set(null, null);
		assertTrue(DataManager.getInstance(context).isXLarge());
		SQLiteDatabase db = guideDay();
		for (String table : new String[] {"chaine", "speed_diffusion", "texte", "nature"}) {
			db.execSQL("DROP TABLE IF EXISTS " + table);
		}
		db.execSQL("CREATE TABLE chaine (id_chaine INTEGER, nom TEXT, description TEXT)");
		db.execSQL("CREATE TABLE texte (id_texte INTEGER, texte TEXT)");
		db.execSQL("CREATE TABLE nature (id_nature INTEGER, label_nature TEXT)");
		// Numbers are typed as the guide's tables type them, so a query's text arguments compare as numbers.
		db.execSQL("CREATE TABLE speed_diffusion (id_diffusion INTEGER, id_emission INTEGER, id_chaine INTEGER, id_texte INTEGER,"
				+ " id_nature INTEGER, id_genre INTEGER, id_serie INTEGER, id_saison INTEGER, date_diffusion TEXT, duree_diffusion INTEGER,"
				+ " titre_diffusion TEXT, sous_titre_diffusion TEXT, titre_original TEXT, sous_titre_original TEXT, csa INTEGER,"
				+ " primetime INTEGER, son TEXT, ratio TEXT, hd INTEGER, vm INTEGER, vost INTEGER, sous_titrage_malentendant INTEGER,"
				+ " direct INTEGER, inedit INTEGER, id_manifestation INTEGER, appreciation INTEGER, label_genre TEXT, label_nature TEXT,"
				+ " photo TEXT, photo_169 TEXT, couleur TEXT, nationalite TEXT, annee_realisation INTEGER, participations TEXT,"
				+ " num_sous_episode INTEGER, nb_sous_episode INTEGER, num_saison INTEGER, pilote INTEGER, num_episode INTEGER,"
				+ " nb_episode INTEGER, clair INTEGER)");
		db.execSQL("INSERT INTO chaine VALUES (192, 'TF1', '')");
		db.execSQL("INSERT INTO texte VALUES (7, 'Un braquage qui tourne mal.')");
		db.execSQL("INSERT INTO nature VALUES (1, 'Film')");
		String start = UtilString.getDateForSql(UtilString.getCalendar(), "21:05:00");
		db.execSQL("INSERT INTO speed_diffusion (id_diffusion, id_emission, id_chaine, id_texte, id_nature, date_diffusion, duree_diffusion,"
				+ " titre_diffusion, label_genre, primetime) VALUES (501, 50, 192, 7, 1, ?, 110, 'Le Casse', 'Policier', 1)", new Object[] {start});
		db.close();
		openGuideDay();
		UtilString.addPrefs(context, "FavChaine", "Bouquet:" + FavoriteManager.getBouquetIndex(context), "192");

		// Nothing in the build hosts the tablet grid (no screen or menu names it): a plain activity does.
		FragmentActivity guide = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		guide.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new GuideTVActivityXLarge()).commitNow();
		idleUntil(() -> findText(guide.getWindow().getDecorView(), "Le Casse") != null);
		clickView(guide.getWindow().getDecorView(), "Le Casse");

		Intent page = shadowOf(guide).getNextStartedActivity();
		assertEquals(EmissionActivity.class.getName(), page.getComponent().getClassName());
		EmissionActivity activity = Robolectric.buildActivity(EmissionActivity.class, page).setup().get();
		idleUntil(() -> activity.findViewById(R.id.castingLayout).getVisibility() == android.view.View.GONE);
		assertEquals("Le Casse", ((TextView) activity.findViewById(R.id.texttitre)).getText().toString());
		assertNotNull(findText(activity.getWindow().getDecorView(), "Un braquage qui tourne mal."));
		assertEquals(android.view.View.GONE, activity.findViewById(R.id.castingLayout).getVisibility());
	}
}
