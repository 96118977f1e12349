/*
 * Hosts one DossierListCandidatsFragment, built with the dossier taken from the intent.
 */
package com.ldf.tele7.view;

import android.os.Bundle;

import com.ldf.tele7.dao.mobile.Dossier;
import com.ldf.tele7.master.DFPCommonFragmentActivity;

/** All the candidates of one dossier (the "dossier" extra), in a grid. */
public class DossiersTousCandidatActivity extends DFPCommonFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dossiers_tous_candidats_main);
		// Only on first creation; after recreation the restored fragment is kept, which a replace
		// would discard.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction()
					.replace(R.id.dossiersCandidatsContainer, new DossierListCandidatsFragment()
							.setDossier((Dossier) getIntent().getSerializableExtra("dossier")))
					.commit();
		}
	}
}
