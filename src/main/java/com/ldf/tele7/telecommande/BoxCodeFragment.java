/*
 * Screen where the user enters the pairing code for a box remote. setType must run before the view
 * is created: the type picks one of two tutorial layouts, and the mapping supplies the prefilled
 * code and the testCode check. Tapping the validate button hides it, shows a loading text and runs
 * TestCodeTask in the background. The task's result is rendered by setResultView, where success
 * stores the mapping as the selected one, closes the host activity and, on mobile, opens the
 * remote screen through the drawer.
 */
package com.ldf.tele7.telecommande;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ldf.tele7.manager.DataManager;
import com.ldf.tele7.manager.TeleCommandeManager;
import com.ldf.tele7.utils.Utils;
import com.ldf.tele7.view.GlobalTele7Drawer;
import com.ldf.tele7.view.R;

public class BoxCodeFragment extends Fragment {
    private TeleCommandeMapping teleComMap;

    /**
     * Any type other than HD selects the second layout.
     */
    public static final int HD = 1;
    public static final int REVOLUTION = 2;
    private int type = HD;

    /**
     * res follows the testCode convention: 0 means the code was rejected, 1 accepted and -1 a
     * connection failure. Any other value only shows the button and the result text again. The
     * button reappears in every case so the user can retry.
     */
    private void setResultView(int res) {
        if (res == 0) {
            ((TextView) getView().findViewById(R.id.codeResultText)).setText("Le code renseigné est invalide.");
            ((TextView) getView().findViewById(R.id.codeResultText)).setTextColor(ContextCompat.getColor(getContext(), R.color.redfad));
        } else if (res == 1) {
            TeleCommandeManager teleComManager = TeleCommandeManager.getInstance(getActivity());
            teleComManager.setSelectedMapWCapptain(teleComMap);
            // A missing activity or a failing finish is ignored, so navigation below still runs.
            try {
                getActivity().finish();
            } catch (Exception e) {
            }
            // Navigation to the remote screen happens only on mobile and only when the drawer
            // singleton exists; the intent carries the app-internal URI plus store and title
            // extras.
            if (DataManager.getInstance(getActivity()).isMobile() && GlobalTele7Drawer.getInstance() != null) {
                Intent i = new Intent();
                i.setData(Uri.parse("tele7://Telecommande"));
                i.putExtra("store", "");
                i.putExtra("title", "Télécommande");
                GlobalTele7Drawer.getInstance().goContent(i);
            }
        } else if (res == -1) {
            ((TextView) getView().findViewById(R.id.codeResultText)).setText("Erreur lors de la connexion à l'appareil.");
            ((TextView) getView().findViewById(R.id.codeResultText)).setTextColor(ContextCompat.getColor(getContext(), R.color.redfad));
        }
        // Runs even after the success branch has finished the activity, so the view must still be
        // attached at this point.
        getView().findViewById(R.id.codeValiderButton).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.codeResultText).setVisibility(View.VISIBLE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (type == HD) {
            return inflater.inflate(R.layout.freebox_code_tuto_hd, container, false);
        } else {
            return inflater.inflate(R.layout.freebox_code_tuto_revolution, container, false);
        }
    }

    @Override
    public void onDestroyView() {
        InputMethodManager imm;
        try {
            imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getView().findViewById(R.id.codeResultText).getWindowToken(), 0);
        } catch (Exception ex) {
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a mapping, nothing is prefilled and no click listener is set, so the button does
        // nothing.
        if (teleComMap == null) {
            return;
        }
        String code = teleComMap.getCode();
        EditText et = (EditText) view.findViewById(R.id.codeText);
        et.setText((code == null) ? "" : code);

        view.findViewById(R.id.codeValiderButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public synchronized void onClick(View button) {

                // Hiding the button stops a second tap from launching a parallel test while one is
                // running.
                button.setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.codeResultText).setVisibility(View.VISIBLE);
                ((TextView) getView().findViewById(R.id.codeResultText)).setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                ((TextView) getView().findViewById(R.id.codeResultText)).setText("Chargement...");
                // Parameter order matters: the mapping must be at index 0 and the code at index 1,
                // as doInBackground reads them.
                Utils.execute(new TestCodeTask(), teleComMap, ((EditText) getView().findViewById(R.id.codeText)).getText().toString());
            }
        });
        // Keeps the soft keyboard hidden when the screen opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Must be called before onCreateView; type and mapping are kept only in fields, so a fragment
     * recreated by the system gets HD and a null mapping.
     */
    public void setType(int type, TeleCommandeMapping teleComMap) {
        this.type = type;
        this.teleComMap = teleComMap;
    }

    public class TestCodeTask extends AsyncTask<Object, Object, Integer> {
        @Override
        protected synchronized Integer doInBackground(Object... params) {
            TeleCommandeMapping telecom = (TeleCommandeMapping) params[0];
            String code = (String) params[1];
            // testCode does blocking network I/O, which is why it runs here. Passing true makes a
            // successful code also mark the mapping as selected.
            return telecom.testCode(code, true);
        }

        @Override
        public void onPostExecute(Integer res) {
            // A result that arrives after the screen was left (view destroyed) is dropped.
            if (getView() != null)
                setResultView(res);

        }
    }

}
