package com.ldf.tele7.master;

import androidx.fragment.app.Fragment;

/**
 * The base of the programme page (EmissionFragment), which calls none of its own members: only
 * the fragment's.
 */
public abstract class CleaningFragment extends Fragment {
}
