/*
 * Shows a search field with a results list fragment that lives in a child container. The list is
 * created lazily on key presses, text changes and resume, and removed on pause, on view
 * destruction or on an outside tap. The static fragmentAdded reference is the shared state:
 * createRechFragment adds a list only when it is null, and every removal path sets it back to null
 * so the next call builds a new one. The needClean flag lets a caller keep the list through one
 * onPause. Typed or submitted text is forwarded to the list through doSearch, and an empty query
 * shows the main view and hides the no-result view.
 */
package com.ldf.tele7.view.xlarge;

import android.app.SearchManager;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.SearchView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.view.R;
import com.ldf.tele7.view.RechercheListFragment;

/**
 * <pre>
 * Fragment permettant l'affichage de la recherche
 *
 * </pre>
 *
 * @see Fragment
 */
@SuppressWarnings("ALL")
public class RechActivityXLarge extends Fragment {

    /**
     * Static, so it is shared by all instances; when false, the next onPause keeps the results
     * fragment and then resets the flag to true, so a skip lasts for one pause only.
     */
    private static boolean needClean = true;
    /**
     * Static reference to the child results fragment currently added; null means none is shown,
     * which lets createRechFragment add one and makes closeFragment report false.
     */
    private static Fragment fragmentAdded;
    private SearchView mSearchView;
    private InputMethodManager imm;


    /**
     * Any key event on the search view first makes sure the results list exists; Enter is consumed
     * on both its down and up events, but the keyboard is hidden only on the down event.
     */
    private View.OnKeyListener keypressSearchView = new View.OnKeyListener() {
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            createRechFragment();
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    hideKeyboard();
                }
                return true;
            }
            return false;
        }

    };

    public static boolean isNeedClean() {
        return needClean;
    }

    public static void setNeedClean(boolean needClean) {
        RechActivityXLarge.needClean = needClean;
    }

    public synchronized void closeActivity() {
        hideKeyboard();
        DataManager.getInstance(getActivity()).isGoogleTv();
    }

    /**
     * Returns true when a results list was removed, so the outside-tap handler falls back to
     * closeActivity only when no list was open; commitAllowingStateLoss lets the removal go
     * through even after the host state has been saved.
     */
    public synchronized boolean closeFragment() {
        if (fragmentAdded != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.setCustomAnimations(
                    R.anim.translate_fromtop, R.anim.translate_totop);
            ft.remove(fragmentAdded);
            fragmentAdded = null;

            ft.commitAllowingStateLoss();
            return true;
        }
        return false;
    }


    /**
     * Cree le fragment de Recherche si il existe pas
     */
    public synchronized void createRechFragment() {
        // Without a view there is no container to put the list in, so nothing is added; on Google
        // TV the slide animations are left out.
        if (fragmentAdded == null && getView() != null) {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
                ft.setCustomAnimations(
                        R.anim.translate_fromtop, R.anim.translate_totop);
            }
            fragmentAdded = new RechercheListFragment();
            // The fragment replaces whatever sits in the container of the inflated layout, and is
            // tagged so it can be found by that tag.
            ft.replace(getView().findViewById(R.id.fragmentContainerRech).getId(), fragmentAdded, "RechercheListFragment");
            ft.commitAllowingStateLoss();
        }
    }

    /**
     * Relies on imm and mSearchView having been set in onViewCreated.
     */
    public void hideKeyboard() {
        imm.hideSoftInputFromWindow(
                mSearchView.getApplicationWindowToken(), 0);
    }


    /**
     * Surcharge de la creation de la vue
     *
     * @return vue complete
     */
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.recherche,
                container, false);

        return view;

    }


    /**
     * Surcharge de la suppression de la vue
     */
    @Override
    public void onDestroyView() {
        // Removing the list here keeps the static reference from pointing at a fragment whose
        // container view is gone; any failure is only logged so super.onDestroyView still runs.
        try {
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();

            if (fragmentAdded != null) {
                ft.remove(fragmentAdded);
                fragmentAdded = null;
            }
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    /**
     * Surcharge de la pause, on verifie si on doit supprimer le fragment
     */
    @Override
    public void onPause() {


        // The list is dropped on pause unless a caller cleared needClean beforehand, in which case
        // only the flag is restored.
        if (isNeedClean()) {
            try {
                FragmentTransaction ft = getChildFragmentManager().beginTransaction();

                if (fragmentAdded != null) {
                    ft.remove(fragmentAdded);
                    fragmentAdded = null;
                }
                ft.commitAllowingStateLoss();
            } catch (Exception e) {
            }
        } else
            setNeedClean(true);
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Rebuilds the list if onPause removed it, so returning to the screen always shows one.
        createRechFragment();
        Bundle arg = new Bundle();
        arg.putString("keywords", "");
        super.onResume();
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (view == null)
            return;
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        // The tap target is looked up in the host activity; a first tap closes the results list,
        // and a tap with no list open hides the keyboard.
        if (!DataManager.getInstance(getActivity()).isGoogleTv()) {
            // Dismiss on click.
            getActivity().findViewById(R.id.alphaLayout).setOnClickListener(
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            if (!closeFragment())
                                closeActivity();
                        }
                    });
        }
        mSearchView = getView().findViewById(R.id.searchView);

        // The SearchView's inner plate, submit area and text field are found by their framework id
        // names at runtime so they can be restyled with the app's background and white text.
        int searchPlateId = getResources().getIdentifier("android:id/search_plate", null, null);
        ViewGroup searchPlate = mSearchView.findViewById(searchPlateId);
        searchPlate.setBackgroundResource(R.drawable.textfield_activated_holo_light);


        int submitAreaId = getResources().getIdentifier("android:id/submit_area", null, null);
        View submitArea = mSearchView.findViewById(submitAreaId);
        submitArea.setBackgroundResource(R.drawable.textfield_activated_holo_light);


        int searchTextId = getResources().getIdentifier("android:id/search_src_text", null, null);
        AutoCompleteTextView searchText = mSearchView.findViewById(searchTextId);
        searchText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));

        SearchManager searchManager = (SearchManager) getActivity().getSystemService(Context.SEARCH_SERVICE);

        // The searchable configuration comes from the host activity's component, which drives
        // suggestions and the default submit behaviour.
        mSearchView.setSearchableInfo(
                searchManager.getSearchableInfo(getActivity().getComponentName()));

        mSearchView.setSubmitButtonEnabled(true);

        mSearchView.requestFocus();

        mSearchView.setOnKeyListener(keypressSearchView);

        mSearchView.setOnCloseListener(new SearchView.OnCloseListener() {


            // Clearing the text without submitting, and returning true, consumes the close so the
            // view is not collapsed.
            public boolean onClose() {
                if (mSearchView.getQuery().length() > 0) {
                    mSearchView.setQuery("", false);
                }
                return true;
            }


        });


        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            // A submit acts only when a list already exists; returning false leaves the
            // SearchView's default submit handling in place.
            public boolean onQueryTextSubmit(String query) {
                if (fragmentAdded != null) {
                    int queryLength = query.length();

                    try {
                        if (queryLength > 0) {
                            createRechFragment();
                            ((RechercheListFragment) fragmentAdded).doSearch(query);
                        } else {
                            createRechFragment();
                            ((RechercheListFragment) fragmentAdded).setMainVisibility(true);
                            ((RechercheListFragment) fragmentAdded).setNoResVisibility(false);
                        }

                    } catch (Exception e) {
                    }
                }
                return false;
            }

            // Each keystroke makes sure a list exists and searches the new text, e.g. "ab" calls
            // doSearch("ab"), while clearing the field restores the main view; any exception, such
            // as no list because the view is missing, is swallowed.
            public boolean onQueryTextChange(String newText) {
                int queryLength = newText.length();

                try {
                    if (queryLength > 0) {
                        createRechFragment();
                        ((RechercheListFragment) fragmentAdded).doSearch(newText);
                    } else {
                        createRechFragment();
                        ((RechercheListFragment) fragmentAdded).setMainVisibility(true);
                        ((RechercheListFragment) fragmentAdded).setNoResVisibility(false);
                    }

                } catch (Exception e) {
                }

                return false;
            }

        });
        // Asks for the soft keyboard once the field has requested focus.
        imm.showSoftInput(mSearchView, InputMethodManager.SHOW_IMPLICIT);
    }

}
