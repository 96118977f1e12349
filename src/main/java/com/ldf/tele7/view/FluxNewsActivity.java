package com.ldf.tele7.view;

/**
 * The news flow that large screens and rotating phones open on one news ("news"), within its
 * dossier, replay or audience list: the same pages as {@link NewsDetailsActivity}, started on the
 * given news.
 */
public class FluxNewsActivity extends NewsDetailsActivity {
}
