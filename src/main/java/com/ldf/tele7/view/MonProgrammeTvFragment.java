/*
 * Shows a bouquet's channels in a drag-and-drop grid, filtered either by a genre spinner or by a
 * name search typed in a text field. onViewCreated runs initFilter before populate, because
 * initFilter sets the keyboard manager, the genre list and the current genre, which populate and
 * every listener read. The two filters exclude each other: choosing a genre clears the search, and
 * focusing the search field resets the genre to the first entry. populate queries BDDManager for
 * the active filter, then either creates the grid adapter or hands the new lists to the existing
 * one.
 */
package com.ldf.tele7.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.ldf.tele7.R;
import com.ldf.tele7.adapter.MesChainesDragNDropAdapter;
import com.ldf.tele7.custom.dynamicgrid.DynamicGridView;
import com.ldf.tele7.dao.mobile.Categorie;
import com.ldf.tele7.dao.mobile.Chaine;
import com.ldf.tele7.data.local.Bouquet;
import com.ldf.tele7.dialog.DialogResetBouquetFragment;
import com.ldf.tele7.sqlite.BDDManager;
import com.ldf.tele7.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MonProgrammeTvFragment extends Fragment {

	/**
	 * Static, so isInEditMode can be read without an instance; every instance shares the one
	 * value.
	 */
	private static Boolean editMode = true;

	@SuppressLint("NewApi")
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initFilter();
		populate();
	}

	private InputMethodManager imm;

	public static boolean isInEditMode() {
		return editMode;
	}

	/**
	 * Uses imm, so it is only valid after initFilter has run.
	 */
	public void hideKeyboard(){
		imm.hideSoftInputFromWindow(getView().findViewById(R.id.editChaine).getApplicationWindowToken(), 0);
	}


	@Override
	public void onDestroyView() {
		// Runs before super so getView still returns the view whose window token is needed.
		imm.hideSoftInputFromWindow(((EditText)getView().findViewById(R.id.editChaine)).getWindowToken(), 0);
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		hideKeyboard();
		super.onPause();
	}

	private Categorie filterGenre;

	private List<Categorie> listGenre;

	/**
	 * An empty string means no name search; populate then falls back to the genre filter.
	 */
	private String searchRequest="";

	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public synchronized void onTextChanged(CharSequence s, int start, int before,
				int count) {

		}

		@Override
		public synchronized void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public synchronized void afterTextChanged(Editable s) {
			// Only non-empty text refreshes the grid and shows the clear button. Emptying the
			// field only hides the button, because resetFilterSearch clears searchRequest itself
			// when it sets the text to "".
			if (((EditText) getView().findViewById(R.id.editChaine)).getText()
					.toString().length() > 0) {
				String search = ((EditText) getView().findViewById(
						R.id.editChaine)).getText().toString();
				searchRequest = search;
				populate();
				((ImageButton) getView().findViewById(R.id.buttonCroix))
				.setVisibility(View.VISIBLE);
				((ImageButton) getView().findViewById(R.id.buttonCroix))
				.setOnClickListener(croix);
			} else {
				((ImageButton) getView().findViewById(R.id.buttonCroix))
				.setVisibility(View.INVISIBLE);
			}
		}
	};

	/**
	 * Clears the genre filter. Selecting position 0 fires itemGenreListener, which applies the
	 * first genre and repopulates. The listener is then detached from the hidden button until a
	 * new genre is picked.
	 */
	private OnClickListener spinnerCroix = new OnClickListener() {

		@Override
		public void onClick(View v) {
			v.setVisibility(View.GONE);
			Spinner spinner = (Spinner) getView().findViewById(
					R.id.spinnerGenre);
			spinner.setBackgroundResource(R.drawable.chaines_chaines_bandeau2_champ_filtre);
			spinner.setSelection(0);
			v.setOnClickListener(null);
		}
	};

	private OnItemSelectedListener itemGenreListener = new OnItemSelectedListener() {

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			// A selection that matches the current genre, such as the one the spinner reports
			// after resetFilterGenre, changes nothing and must not clear the search.
			if (listGenre.get(position) == filterGenre) {
				return;
			}
			resetFilterSearch();
			filterGenre = listGenre.get(position);
			populate();
			// The first entry restores the plain background instead of marking the spinner as
			// filtered, so it gets no clear button.
			if (position > 0) {
				((Spinner) getView().findViewById(R.id.spinnerGenre))
				.setBackgroundResource(R.drawable.chaines_chaines_bandeau2_champ_fond);
				getView().findViewById(R.id.spinnerCroix).setVisibility(
						View.VISIBLE);
				getView().findViewById(R.id.spinnerCroix)
				.setOnClickListener(spinnerCroix);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
	};

	/**
	 * Clears both filters and then repopulates once, so the grid shows the first genre with no
	 * search.
	 */
	private OnClickListener croix = new OnClickListener() {

		@Override
		public void onClick(View v) {
			resetFilterGenre();
			resetFilterSearch();
			populate();
		}

	};

	private OnKeyListener keypressSearchView = new OnKeyListener() {

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Enter is consumed on both key down and key up, so the field never receives it. The
			// keyboard is hidden only on key down. Other keys return false and reach the field
			// normally.
			final boolean hasHandled = false;
			if (keyCode == KeyEvent.KEYCODE_ENTER) {
				if (event.getAction() == KeyEvent.ACTION_DOWN) {
					imm.hideSoftInputFromWindow(((EditText) getView().findViewById(R.id.editChaine)).getWindowToken(), 0);
				}
				return true;
			}
			return hasHandled;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.mes_chaines, container,false);
	}

	public MonProgrammeTvFragment() {
	}

	/**
	 * A fragment recreated through the empty constructor has a null bouquet, so populate then
	 * returns without filling the grid.
	 */
	public MonProgrammeTvFragment(Bouquet bouquet) {
		this.bouquet = bouquet;
	}

	private Bouquet bouquet;

	// propriétés
	private DynamicGridView dynamicGrid;

	private void resetFilterGenre() {
		final Spinner spinner = (Spinner) getView().findViewById(
				R.id.spinnerGenre);
		// The listener is removed around setSelection, and filterGenre is set to the same first
		// entry. Any selection the spinner still reports then matches filterGenre and is ignored.
		spinner.setOnItemSelectedListener(null);
		spinner.setSelection(0, false);
		spinner.setOnItemSelectedListener(itemGenreListener);
		filterGenre = listGenre.get(0);
	}

	/**
	 * Does not repopulate; callers decide when to refresh the grid.
	 */
	private void resetFilterSearch() {
		((EditText) getView().findViewById(R.id.editChaine)).setText("");
		((EditText) getView().findViewById(R.id.editChaine)).clearFocus();
		searchRequest = "";
		getView().findViewById(R.id.buttonCroix).setVisibility(View.INVISIBLE);
		imm.hideSoftInputFromWindow(((EditText) getView().findViewById(R.id.editChaine)).getApplicationWindowToken(), 0);
	}

	/**
	 * Needs both the activity and the view to exist. listGenre.get(0) requires getNumCategorie to
	 * return at least one category.
	 */
	public void initFilter() {
		imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		final List<String> listNameCategories = new ArrayList<String>();
		listGenre = BDDManager.getInstance().getCategories();
		listGenre = BDDManager.getInstance().getNumCategorie(listGenre);
		for (Categorie cat : listGenre) {
			listNameCategories.add(cat.getName());
		}
		filterGenre = listGenre.get(0);
		final Spinner spinner = (Spinner) getView().findViewById(
				R.id.spinnerGenre);
		final ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(
				getActivity(), R.layout.inscription_spinner_item,
				listNameCategories);
		adapter2.setDropDownViewResource(R.layout.spinner_dropdown_genre);
		spinner.setAdapter(adapter2);
		spinner.setOnItemSelectedListener(itemGenreListener);
		getView().findViewById(R.id.spinnerCroix).setVisibility(View.GONE);
		final EditText field = (EditText) getView().findViewById(R.id.editChaine);
		field.setOnKeyListener(keypressSearchView);
		field.addTextChangedListener(textWatcher);
		field.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Only resets the genre, without repopulating; the grid refreshes once the
					// user types.
					resetFilterGenre();
				}
			}
		});
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		setGridSize();
	}

	/**
	 * Re-reads the column count because the integer resource may differ per configuration.
	 */
	private void setGridSize() {
		// La vue n'est pas créé
		if (getView() == null) {
			return;
		}
		int column = getResources().getInteger(R.integer.column_bouquet);
		if (getView() != null) {
			dynamicGrid.setNumColumns(column);
		}
	}

	public void populate() {

		if (this.bouquet == null) {
			return;
		}

		dynamicGrid = (DynamicGridView) getView().findViewById(
				R.id.dynamic_grid);

		dynamicGrid.setWobbleInEditMode(false);
		List<Chaine> list = null;
		// A search takes precedence over the genre: while text is present, the genre is ignored.
		if (!(searchRequest == null || "".equals(searchRequest))) {
			list = BDDManager.getInstance().getChaineByName(
					String.valueOf(searchRequest));
		} else {
			// Genre id 0 means no genre filter, so the full ordered channel list is used.
			if (filterGenre.getId() == 0) {
				list = BDDManager.getInstance().getOrderChaine();
			} else {
				list = BDDManager.getInstance().getChaineCategorie(
						filterGenre.getId());
			}
		}
		// The full channel list is passed alongside the filtered list so the adapter has both.
		final List<Chaine> listChainesBouquets = BDDManager.getInstance()
				.getChaine();
		// If the query yields null, the grid keeps its previous content and none of the listeners
		// below are attached.
		if (list == null) {
			return;
		}
		final int column = getResources().getInteger(R.integer.column_bouquet);
		MesChainesDragNDropAdapter adapter = (MesChainesDragNDropAdapter) dynamicGrid
				.getAdapter();

		if (adapter == null) {
			adapter = new MesChainesDragNDropAdapter(this, list,
					listChainesBouquets, column);

			dynamicGrid.setAdapter(adapter);
		} else {
			// The flag is true only for the unfiltered view. For example, genre id 0 with an empty
			// search gives true, while genre id 5 or search "tf" gives false.
			adapter.setData(list, listChainesBouquets, filterGenre.getId() == 0
					&& "".equals(searchRequest));
		}

		// On affiche le logo du bouquet
		int idBouquetToLoadImage = bouquet.getIdBouquet();

		// ce bouquet utilise un logo dédié
		if (idBouquetToLoadImage == 1466184) {
			idBouquetToLoadImage = 1466184999;
		}
		ImageUtils.setLogoBouquet(getContext(), (ImageView)getView().findViewById(R.id.imgBouquet), idBouquetToLoadImage);

		// Listeners are set again on every populate call, replacing the previous ones.
		dynamicGrid.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(final AdapterView<?> parent, View view, int position,
					long id) {
				final Chaine chaine = (Chaine) parent.getItemAtPosition(position);
				((MesChainesDragNDropAdapter) parent.getAdapter()).setSelected(chaine);
			}
		});
		dynamicGrid.setOnDropListener(new DynamicGridView.OnDropListener(){
			@Override
			public void onActionDrop() {
				// Edit mode is stopped before the adapter commits the drop.
				dynamicGrid.stopEditMode();
				((MesChainesDragNDropAdapter) dynamicGrid.getAdapter())
				.drop();
			}
		});

		getView().findViewById(R.id.resetBouquet).setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The dialog receives this fragment and the bouquet it should reset.
						final DialogResetBouquetFragment dialogFrag = new DialogResetBouquetFragment();
						dialogFrag.setParams(
								MonProgrammeTvFragment.this, bouquet);
						dialogFrag.show(
								getChildFragmentManager(),
								"resetBouquet");
					}
				});
	}
}
